/*
 * Declares five notice kinds as plain constants, with no fields or behavior.
 */
package com.zaldavex.voice.ui.helper;

public enum NoticeType {
    NOTIFY,
    INFO,
    APPLY,
    ERR,
    NOTIFY_MSG,
}
