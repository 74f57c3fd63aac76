// Stand-in for the Tencent IM SDK v1 TIMElem.
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
