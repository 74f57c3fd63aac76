/*
 * Type-22 custom message wrapping a PkInfo that, unlike in the type-27 and type-31 messages, has a
 * setter.
 */
package com.zaldavex.live.bean;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

public class PkInfoMsg extends CustomMsg {
    public PkInfoMsg() {
        setType(22);
    }

    private PkInfo pkInfo;

    public PkInfo getPkInfo() {
        return pkInfo;
    }

    public void setPkInfo(PkInfo pkInfo) {
        this.pkInfo = pkInfo;
    }
}
