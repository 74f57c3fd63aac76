/*
 * A reply holding one top-level int, follow, which reads 0 when absent.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;

public class JsonRequestDoLoveTheUser extends JsonRequestBase {
    private int follow;

    public int getFollow() { return follow; }
}
