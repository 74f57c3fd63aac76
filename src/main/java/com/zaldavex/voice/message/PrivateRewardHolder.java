/*
 * Carries one CustomMsgPrivateReword in a public field with no accessors.
 */
package com.zaldavex.voice.message;

import com.zaldavex.voice.modle.custommsg.CustomMsgPrivateReword;

public class PrivateRewardHolder {
    public CustomMsgPrivateReword privateRewardMsg;
}
