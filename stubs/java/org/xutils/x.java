// Stand-in for xUtils3 entry point x (org.xutils:xutils, not served): x.http() downloads files over okhttp3 and
// reports on the main thread like xUtils does.
package org.xutils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class x {
    private static Application app;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Application app() {
        if (app == null) {
            try {
                // On a device, xUtils throws when x.Ext.init has not run. This stub first takes
                // the current application from ActivityThread by reflection.
                app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("please invoke x.Ext.init(app) on Application#onCreate()", e);
            }
        }
        return app;
    }

    public static HttpManager http() {
        return x::download;
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Callback.Cancelable download(RequestParams params, Callback.CommonCallback<T> callback) {
        AtomicBoolean cancelled = new AtomicBoolean();
        Call call = CLIENT.newCall(new Request.Builder().url(params.getUri()).build());
        Callback.ProgressCallback<T> progress = callback instanceof Callback.ProgressCallback
                ? (Callback.ProgressCallback<T>) callback : null;
        if (progress != null) MAIN.post(progress::onWaiting);
        new Thread(() -> {
            if (progress != null) MAIN.post(progress::onStarted);
            File file = new File(params.getSaveFilePath());
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) throw new java.io.IOException("HTTP " + response.code());
                long total = body.contentLength();
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) dir.mkdirs();
                long current = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, false)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        if (progress != null && total > 0) {
                            long now = current;
                            MAIN.post(() -> progress.onLoading(total, now, true));
                        }
                    }
                }
                MAIN.post(() -> {
                    // The result is always the saved File, cast to T. An exception thrown by
                    // onSuccess is not caught. xUtils instead converts the response to the
                    // callback's result type and passes such an exception to onError with
                    // isOnCallback true.
                    callback.onSuccess((T) file);
                    callback.onFinished();
                });
            } catch (Exception e) {
                MAIN.post(() -> {
                    if (cancelled.get()) callback.onCancelled(new Callback.CancelledException("cancelled by user"));
                    else callback.onError(e, false);
                    callback.onFinished();
                });
            }
        }, "xutils-download").start();
        return new Callback.Cancelable() {
            @Override
            public void cancel() {
                cancelled.set(true);
                call.cancel();
            }

            @Override
            public boolean isCancelled() {
                return cancelled.get();
            }
        };
    }
}
