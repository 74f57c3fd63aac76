/*
 * Carries one CustomMsgCloseVideo in a public field with no accessors.
 */
package com.zaldavex.voice.message;

import com.zaldavex.voice.modle.custommsg.CustomMsgCloseVideo;

public class CloseVideoHolder {
    public CustomMsgCloseVideo closeVideoMsg;
}
