/*
 * One cash record: amount, number, status and creation time, all strings, so any arithmetic needs
 * parsing first.
 */
package com.zaldavex.voice.modle;

public class CashBean {
    private String money;
    private String number;
    private String status;
    private String create_time;

    public String getMoney() { return money; }
    public String getNumber() { return number; }
    public String getStatus() { return status; }
    public String getCreate_time() { return create_time; }
}
