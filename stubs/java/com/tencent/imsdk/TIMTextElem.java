// Stand-in for the Tencent IM SDK v1 TIMTextElem.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private String text = "";

    public void setText(String text) { this.text = text; }

    public String getText() { return text; }

    public TIMElemType getType() { return TIMElemType.Text; }
}
