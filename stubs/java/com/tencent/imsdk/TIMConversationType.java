// Stand-in for the Tencent IM SDK v1 TIMConversationType.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C, Group
}
