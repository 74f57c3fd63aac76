/*
 * Type-31 custom message carrying a PkInfo that has no setter here.
 */
package com.zaldavex.live.bean;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

public class PkResultMsg extends CustomMsg{

    public PkResultMsg(){
        setType(31);
    }
    private PkInfo pkInfo;

    public PkInfo getPkInfo() {
        return pkInfo;
    }
}
