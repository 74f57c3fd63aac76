/*
 * Fetches one audio file for each people and number pair into a fixed folder, or reuses it if it
 * is already there. startDownload first builds the target path with getSongFilePath, which also
 * stores the ".mp3" extension in ext. The OkGo FileCallback then writes to that same folder and
 * name, so a finished file passes the existence check next time. The single shared instance holds
 * isDownload, which blocks a new start until the running request reports success or error.
 */
package com.ixnenor.common.download;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;

import okhttp3.Response;
import okhttp3.Call;

public class DownloadManger {

    /**
     * Set only once a request is sent and cleared in both callbacks; the early returns never set
     * it.
     */
    private boolean isDownload;

    private static DownloadManger sManager;
    private DownloadListener downloadListener;
    /**
     * Written by getSongFilePath and read when naming the download, so that call must come before
     * the FileCallback is built.
     */
    private String ext;

    public static DownloadManger getInstance() {
        if (sManager == null) {
            sManager = new DownloadManger();
        }
        return sManager;
    }

    /**
     * 开始下载 url
     */
    public void startDownload(String url, String number, String people, final DownloadListener downloadListener) {
        if (isDownload) {
            ToastUtils.showShort("有文件正在下载中");
            return;
        }
        this.downloadListener = downloadListener;

        //检测是否已经存在了，存在直接回调
        String songPath = getSongFilePath(url, number, people);
        if (songPath == null) {
            if (downloadListener != null) {
                downloadListener.onDownloadErrorListener();
            }
            return;
        }
        try {
            // If the exists check throws, the error is only printed and a fresh download starts.
            if (new File(songPath).exists()) {
                if (downloadListener != null) {
                    downloadListener.onDownloadSuccessListener(songPath);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        isDownload = true;
        OkGo.get(url)
                .execute(new FileCallback("storage/emulated/0/bogoVideo/downloadvideo/", people + "-" + number + ext) {  //文件下载时，需要指定下载的文件目标文件夹的文件路径和文件名
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        isDownload = false;
                        Log.e("startDownload", file.getPath());
                        if (downloadListener != null) {
                            downloadListener.onDownloadSuccessListener(file.getPath());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        isDownload = false;
                        Log.e("startDownload", e.toString());
                        if (downloadListener != null) {
                            downloadListener.onDownloadErrorListener();
                        }
                    }
                });
    }

    /**
     * Returns null when number or songUrl is empty, and startDownload reports that as an error;
     * the url only has to be non-empty and is not part of the path.
     */
    public String getSongFilePath(String songUrl, String number, String people) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        if (TextUtils.isEmpty(songUrl)) {
            return null;
        }

        String extension = ".mp3";
        ext = extension;
        return "storage/emulated/0/bogoVideo/downloadvideo/" +
                people + "-" + number + extension;
    }

    /**
     * Success gets the local path of an existing or new file; error carries no detail.
     */
    public interface DownloadListener {
        void onDownloadSuccessListener(String path);

        void onDownloadErrorListener();
    }
}
