// Stand-in for the Tencent IM SDK v1 TIMCustomElem.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];

    public void setData(byte[] data) { this.data = data; }

    public byte[] getData() { return data; }

    public TIMElemType getType() { return TIMElemType.Custom; }
}
