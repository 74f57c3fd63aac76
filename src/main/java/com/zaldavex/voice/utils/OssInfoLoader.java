/*
 * Uploads two local files, a video and its cover, using an upload token and domain fetched from
 * the server, then submits the two resulting urls back to the server. start records the paths and
 * either requests the upload info or reuses the info kept from an earlier success, so later starts
 * on the same loader skip that request. Every outcome handled here, success or failure, ends by
 * calling the listener's initComponents if one is set, so the listener learns only that the flow
 * has finished.
 */
package com.zaldavex.voice.utils;

import com.ixnenor.common.base.JsonRequestBase;
import com.ixnenor.common.qiniu.CuckooQiniuFileUploadUtils;
import com.zaldavex.voice.json.JsonDoRequestGetOssInfo;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.http.okhttp.interfaces.JsonCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * OSS 信息加载器
 * 负责从服务器请求 OSS 信息
 */
public class OssInfoLoader {

    /**
     * Set only in handleOssInfo, which runs after a response with code 1; it stays null until
     * then, and that null is what makes start fetch.
     */
    private JsonDoRequestGetOssInfo ossInfo;

    private String objectKey;
    private String objectName;
    private OssListener listener;
    /**
     * Read once in the constructor. The submit call uses this id and token, while the info request
     * reads SaveData again at the moment it runs.
     */
    private UserModel userModel;


    public OssInfoLoader() {
        userModel = SaveData.getInstance().getUserInfo();
    }




    /**
     * Both arguments are file paths. The listener may be set at any point before the callbacks
     * fire, because they read the field only then.
     */
    public void start(String objectKey, String objectName) {
        this.objectKey = objectKey;
        this.objectName = objectName;
        if (ossInfo == null) {
            requestOssInfo();
        } else {
            handleOssInfo(ossInfo);
        }
    }
    private void requestOssInfo() {
        Api.doRequestGetOSSInfo(SaveData.getInstance().getId(), SaveData.getInstance().getToken(),
                new JsonCallback() {
                    @Override
                    public void onSuccess(String result, okhttp3.Call call, Response response) {
                        JsonDoRequestGetOssInfo oss = (JsonDoRequestGetOssInfo) JsonRequestBase.getJsonObj(result, JsonDoRequestGetOssInfo.class);
                        // Only code 1 goes on to handleOssInfo. Any other code passes the server
                        // message on and notifies the listener.
                        if (NumberUtils.toInt(oss.getCode())==1){
                            handleOssInfo(oss);
                        }else {
                            com.blankj.utilcode.util.ToastUtils.showLong(oss.getMsg());
                            if(listener!=null) listener.initComponents();
                        }
                    }
                    @Override
                    public void onError(okhttp3.Call call, Response response, Exception e) {
                        // The listener hears about network errors only if one has been set.
                        super.onError(call, response, e);
                        if(listener!=null) listener.initComponents();
                    }
                });
    }
    public void setListener(OssListener listener) {
        this.listener = listener;
    }

    /**
     * Uploads the clip (objectKey) and its cover (objectName) with the token in hand, submits both
     * urls, shows the server's message and tells the listener. The info is kept for the next start.
     */
    private void handleOssInfo(JsonDoRequestGetOssInfo result){
        ossInfo = result;
        List<File> files = new ArrayList<>();
        files.add(new File(objectKey));
        files.add(new File(objectName));
        new CuckooQiniuFileUploadUtils().uploadFile("video", files, result.getData().getToken(), result.getData().getDomain(), urls -> {
            // With fewer than two urls the pair cannot be submitted, so the flow ends here and
            // only the listener is notified.
            if (urls.size() < 2) {
                if (listener != null) listener.initComponents();
                return;
            }
            // urls.get(0) and urls.get(1) go out as the two url arguments, in the same positions
            // as the objectKey and objectName files in the list. The fourth argument is sent
            // empty.
            Api.doSubmitAuthVideo(userModel.getId(), userModel.getToken(), urls.get(0), urls.get(1), "", new JsonCallback() {
                @Override
                public void onSuccess(String s, okhttp3.Call call, Response response) {
                    com.blankj.utilcode.util.ToastUtils.showLong(JsonRequestBase.getJsonObj(s, JsonRequestBase.class).getMsg());
                    if (listener != null) listener.initComponents();
                }

                @Override
                public void onError(okhttp3.Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    if (listener != null) listener.initComponents();
                }
            });
        });
    }



    public interface OssListener {
        void initComponents();
    }


}
