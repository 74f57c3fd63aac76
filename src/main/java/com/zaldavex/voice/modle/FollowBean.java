/*
 * Request reply adding a follow state as an int, which reads as 0 when absent.
 */
package com.zaldavex.voice.modle;

import com.ixnenor.common.base.JsonRequestBase;

public class FollowBean extends JsonRequestBase {
    private int follow;

    public int getFollow() { return follow; }
}
