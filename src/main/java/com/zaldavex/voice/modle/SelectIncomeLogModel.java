/*
 * One income log row: user_id and nickname, profit, content and create_time, all kept as strings,
 * so profit needs parsing before any arithmetic.
 */
package com.zaldavex.voice.modle;

public class SelectIncomeLogModel {
    private String user_nickname;
    private String user_id;
    private String profit;
    private String content;
    private String create_time;

    public String getUser_nickname() { return user_nickname; }
    public String getUser_id() { return user_id; }
    public String getProfit() { return profit; }
    public String getContent() { return content; }
    public String getCreate_time() { return create_time; }
}
