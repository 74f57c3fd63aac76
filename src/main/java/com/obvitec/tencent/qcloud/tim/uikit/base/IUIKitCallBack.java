package com.obvitec.tencent.qcloud.tim.uikit.base;

/**
 * Result of a kit call (IM login, message send, picker): data on success, module + code + text on error.
 */
public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
