/*
 * Carries one CustomMsg in a public field with no accessors.
 */
package com.zaldavex.voice.message;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

public class CustomMsgHolder {
    public CustomMsg customMsg;
}
