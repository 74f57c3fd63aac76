/*
 * Carries one CustomMsgPrivateGift in a public field with no accessors.
 */
package com.zaldavex.voice.message;

import com.zaldavex.voice.modle.custommsg.CustomMsgPrivateGift;

public class PrivateGiftHolder {
    public CustomMsgPrivateGift privateGiftMsg;
}
