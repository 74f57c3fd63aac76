/*
 * Read-only name, num and logo strings for one guild.
 */
package com.zaldavex.voice.modle;

public class GuildModel {
    private String name;
    private String num;
    private String logo;

    public String getName() { return name; }
    public String getNum() { return num; }
    public String getLogo() { return logo; }
}
