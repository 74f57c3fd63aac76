/*
 * The constructor sets the type. is_admin is an int, so a missing value reads as 0, the unset
 * case.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;

// IM type 64: admin set (1) / unset (0).
public class CustomSetAdminMsg extends CustomMsg {
    private int is_admin;

    public CustomSetAdminMsg() {
        setType(64);
    }

    public int getIs_admin() { return is_admin; }
    public void setIs_admin(int is_admin) { this.is_admin = is_admin; }
}
