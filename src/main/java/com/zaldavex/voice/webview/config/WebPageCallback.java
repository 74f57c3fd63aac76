/*
 * Declares the hooks a page host implements; WebPageClient calls onUnhandledUrl, hideLoading and
 * initTopBar on it.
 */
package com.zaldavex.voice.webview.config;

public interface WebPageCallback {
    void showProgress();

    void hideProgress();

    void onLoadProgress(int progress);

    void onPageError();

    void onUnhandledUrl();

    void onClose();

    void initTopBar();

    void hideLoading();
}
