/*
 * Type-27 custom message carrying a PkInfo, readable here but with no setter.
 */
package com.zaldavex.live.bean;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

public class PkStatusMsg extends CustomMsg{

    public PkStatusMsg(){
        setType(27);
    }

    private PkInfo pkInfo;

    public PkInfo getPkInfo() {
        return pkInfo;
    }
}
