// Stand-in for the Tencent IM SDK v1 TIMElemType (the kinds the relay carries).
package com.tencent.imsdk;

public enum TIMElemType {
    Text, Custom
}
