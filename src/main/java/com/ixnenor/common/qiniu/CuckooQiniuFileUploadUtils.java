/*
 * Turns local files into remote urls in two stages: it fetches an upload token and domain, then
 * posts the files one at a time, starting each post only after the previous one has succeeded.
 * uploadFileLocalMedia maps picker items to files through getFileUrl. The three-argument
 * uploadFile fetches the token, and the five-argument one skips that step. uploadNext passes the
 * growing url list through its own callbacks, so the urls keep the files' order.
 */
package com.ixnenor.common.qiniu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.AppConfig;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Qiniu-style upload: an upload token from /app_api/get_qiniu_upload_token (data.token, data.domain),
 * then each file posted (token, key, file) to MAIN_URL + "/qiniu/upload", reply {"key"}; the file's
 * url is domain + "/" + key. The callback gets the urls in order, or an empty list on any failure.
 */
public class CuckooQiniuFileUploadUtils {
    public interface CuckooQiniuFileUploadCallback {
        void onUploadFileSuccess(List<String> urls);
    }

    /**
     * An empty media list still makes the token request, then gives the callback an empty list.
     */
    public void uploadFileLocalMedia(String dir, List<LocalMedia> medias, CuckooQiniuFileUploadCallback callback) {
        List<File> files = new ArrayList<>();
        for (LocalMedia media : medias) {
            files.add(new File(getFileUrl(media)));
        }
        uploadFile(dir, files, callback);
    }

    /** Local path of a picked file: compressed, else cropped, else original. */
    public String getFileUrl(LocalMedia media) {
        // With neither a compressed nor a cropped copy, getRealPath is preferred, and getPath is
        // used only when it is null.
        if (media.isCompressed()) {
            return media.getCompressPath();
        }
        if (media.isCut()) {
            return media.getCutPath();
        }
        return media.getRealPath() != null ? media.getRealPath() : media.getPath();
    }

    public void uploadFile(String dir, List<File> files, CuckooQiniuFileUploadCallback callback) {
        Api.doRequestGetOSSInfo(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The reply must parse, hold a data object and carry code 1; getIntValue gives 0
                // for a missing code, so that case also fails.
                JSONObject reply = JSON.parseObject(s);
                JSONObject data = reply == null ? null : reply.getJSONObject("data");
                if (data == null || reply.getIntValue("code") != 1) {
                    callback.onUploadFileSuccess(new ArrayList<>());
                    return;
                }
                // Without a domain, the server base url stands in, so urls become MAIN_URL + "/" +
                // key.
                String domain = data.getString("domain") != null ? data.getString("domain") : AppConfig.MAIN_URL;
                uploadFile(dir, files, data.getString("token"), domain, callback);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onUploadFileSuccess(new ArrayList<>());
            }
        });
    }

    /** Uploads with a token and domain already in hand. */
    public void uploadFile(String dir, List<File> files, String token, String domain, CuckooQiniuFileUploadCallback callback) {
        uploadNext(dir, files, 0, token, domain, new ArrayList<>(), callback);
    }

    private void uploadNext(String dir, List<File> files, int index, String token, String domain, List<String> urls, CuckooQiniuFileUploadCallback callback) {
        // Reached once every file has been posted; with no files it fires at once with an empty
        // list.
        if (index >= files.size()) {
            callback.onUploadFileSuccess(urls);
            return;
        }
        // Each call posts one file, with the token and its key as form fields, to the server's
        // upload path; domain is used only to build the resulting url.
        File file = files.get(index);
        // e.g. dir avatar, file a.jpg and a clock of 1234 ms give avatar/1234_a.jpg.
        String key = dir + "/" + System.currentTimeMillis() + "_" + file.getName();
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.MAIN_URL + "/qiniu/upload").params("token", token, new boolean[0]))
                .params("key", key, new boolean[0])).params("file", file)).execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject reply = JSON.parseObject(s);
                // A reply without a key ends the chain: urls already collected are dropped and the
                // callback gets an empty list, as onError below also does.
                if (reply == null || reply.getString("key") == null) {
                    callback.onUploadFileSuccess(new ArrayList<>());
                    return;
                }
                // The server's key is used, not the local one; with domain D and key
                // avatar/1234_a.jpg the url is D/avatar/1234_a.jpg.
                urls.add(domain + "/" + reply.getString("key"));
                uploadNext(dir, files, index + 1, token, domain, urls, callback);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onUploadFileSuccess(new ArrayList<>());
            }
        });
    }
}
