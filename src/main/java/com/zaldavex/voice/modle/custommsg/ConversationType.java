package com.zaldavex.voice.modle.custommsg;

/**
 * 聊天类型
 */
public enum ConversationType {
    /**
     * Invalid is declared first, so its ordinal is 0; reordering the constants changes every
     * ordinal.
     */
    Invalid,   //无效
    C2C,
    Group,
    System     //系统消息
}
