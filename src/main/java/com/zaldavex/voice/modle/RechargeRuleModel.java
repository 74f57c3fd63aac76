/*
 * One recharge option: money, give, a preformatted coin string and an id, all strings with getters
 * only, so formatCoin is shown as it arrives.
 */
package com.zaldavex.voice.modle;

public class RechargeRuleModel {
    private String formatCoin;
    private String money;
    private String give;
    private String id;

    public String getFormatCoin() { return formatCoin; }
    public String getMoney() { return money; }
    public String getGive() { return give; }
    public String getId() { return id; }
}
