/*
 * A payment option with a display name and an icon, getters only.
 */
package com.zaldavex.voice.modle;

public class PayMenuModel {
    private String pay_name;
    private String icon;

    public String getPay_name() { return pay_name; }
    public String getIcon() { return icon; }
}
