package com.http.okhttp.interfaces;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of every Api call: hands the raw reply text to onSuccess on the main thread. Callers
 * override what they need; onError's shared handling only logs (callers add their own toasts).
 */
public class JsonCallback extends AbsCallback<String> {

    public Context getContextToJson() {
        return null;
    }

    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body().string();
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        Log.d("JsonCallback", "onSuccess: " + s);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Log.e("JsonCallback", "request failed: " + (call != null ? call.request().url() : "") + " " + e, e);
    }
}
