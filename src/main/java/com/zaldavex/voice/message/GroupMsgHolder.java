/*
 * Carries one MsgModel in a public field with no accessors.
 */
package com.zaldavex.voice.message;

import com.zaldavex.voice.modle.custommsg.MsgModel;

public class GroupMsgHolder {
    public MsgModel msgModel;
}
