/*
 * A reply with money and income as top-level strings, plus a list array of CashBean entries. Both
 * amounts need parsing before any arithmetic.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.modle.CashBean;
import java.util.List;

public class JsonRequestUserIncomePageInfo extends JsonRequestBase {
    private String money;
    private String income;
    private List<CashBean> list;

    public String getMoney() { return money; }
    public String getIncome() { return income; }
    public List<CashBean> getList() { return list; }
}
