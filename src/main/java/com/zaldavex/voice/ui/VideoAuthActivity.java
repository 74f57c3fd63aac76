/*
 * Runs a hold-to-record clip screen. Pressing the record button discards earlier parts and starts
 * the recorder, and releasing it stops the recorder. The recorder's completion callback then
 * decides whether the restart/next panel replaces the recording panel. The recorder is created and
 * its preview started in initTopBar, and resetRecord, onTouch and onDestroy all use that same
 * instance. The latest completion result is kept in recordResult, and "next" passes its video and
 * cover paths to the uploader, whose listener is this activity.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.utils.OssInfoLoader;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.tencent.ugc.TXUGCRecord;
import com.tencent.ugc.TXRecordCommon.ITXVideoRecordListener;
import com.tencent.ugc.TXRecordCommon.TXRecordResult;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Records a short clip with the recorder, shows progress while recording, then offers "restart" or
 * "next", which uploads the clip. The onRecord*(...) methods receive the recorder's callbacks
 * through ITXVideoRecordListener.
 */
public class VideoAuthActivity extends BaseActivity implements View.OnTouchListener, OssInfoLoader.OssListener, ITXVideoRecordListener {
    /**
     * Created in initView with this activity as its listener; uploadVideo hands it the recorded
     * file paths.
     */
    private OssInfoLoader uploader;
    private TXUGCRecord recorder;
    /**
     * Latest result from onRecordComplete, stored whatever its return code. It stays null until
     * the first recording finishes, and while it is null, "next" does nothing.
     */
    private TXRecordResult recordResult;

    private LinearLayout contentLayout;
    private LinearLayout nextLayout;
    private QMUIProgressBar progressBar;
    private Button recordButton;
    private ImageView nextView, restartView;

    /**
     * Wall-clock milliseconds taken at ACTION_DOWN, used at ACTION_UP to measure how long the
     * button was held, then zeroed.
     */
    private long recordStartTime;

    /**
     * Both limits are in milliseconds. They feed the recorder config and the held-time check in
     * onTouch, and maxRecordTime is also the divisor for the progress bar.
     */
    private int minRecordTime = 3000;
    private int maxRecordTime = 10000;


    /*********************
     * 重写系统方法
     *********************/

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_auth;
    }

    @Override
    protected void initView() {
        uploader = new OssInfoLoader();
        uploader.setListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        recordButton = (Button) findViewById(R.id.btn_record);
        progressBar = (QMUIProgressBar) findViewById(R.id.pg_bar);
        nextLayout = (LinearLayout) findViewById(R.id.ll_record_next);
        contentLayout = (LinearLayout) findViewById(R.id.ll_record_content);
        restartView = (ImageView) findViewById(R.id.iv_restart);
        nextView = (ImageView) findViewById(R.id.iv_next);

        // A touch listener rather than a click listener, so recording follows press and release.
        recordButton.setOnTouchListener(this);

        restartView.setOnClickListener(this);
        nextView.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        initTopBar();
    }

    @Override
    public void onClick(View view) {
        // Both views are registered in initListeners: restart returns to the recording panel, and
        // next uploads the saved result.
        switch (view.getId()) {
            case R.id.iv_restart:
                resetRecord();
                break;
            case R.id.iv_next:
                uploadVideo();
                break;
        }
    }


    /*********************
     * 自定义方法
     *********************/

    private void initTopBar() {
        // The recorder is obtained with the application context, and this activity registers as
        // its listener, so recorder callbacks arrive in the onRecord methods.
        recorder = TXUGCRecord.getInstance(getApplicationContext());
        recorder.setVideoRecordListener((ITXVideoRecordListener) this);

        // 初始化界面
        TXCloudVideoView videoView = (TXCloudVideoView) findViewById(R.id.video_view);
        com.tencent.ugc.TXRecordCommon.TXUGCSimpleConfig config = new com.tencent.ugc.TXRecordCommon.TXUGCSimpleConfig();
        config.videoQuality = 1;
        config.isFront = true;
        config.minDuration = minRecordTime;
        config.maxDuration = maxRecordTime;
        recorder.startCameraSimplePreview(config, videoView);
    }

    private void uploadVideo() {
        // 开始上传视频
        if (recordResult != null) {
            // The loading indicator stays up until initComponents dismisses it.
            showLoading(getString(R.string.loading_now_upload_video));
            uploader.start(recordResult.videoPath, recordResult.coverPath);
        }
    }

    private void resetRecord() {
        progressBar.setProgress(0);
        nextLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        // Runs on restart and on every ACTION_DOWN, so all earlier recorded parts are discarded
        // before recording begins again.
        recorder.getPartsManager().deleteAllParts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Parts are deleted and the preview stopped before release, which is the last recorder
        // call.
        recorder.getPartsManager().deleteAllParts();
        recorder.stopCameraPreview();
        recorder.release();
    }

    /**
     * 录制监听
     */
    @Override
    public void onRecordEvent(int i, Bundle bundle) {
        LogUtils.d("onRecordEvent event id = " + i);

        if (i == 3) // 无摄像头权限
        {
            Toast.makeText(this, R.string.open_camera_error, Toast.LENGTH_SHORT).show();
        } else if (i == 4) // 无麦克风权限
        {
            Toast.makeText(this, R.string.open_audio_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRecordProgress(long l) {
        // Example: l = 5000 with maxRecordTime 10000 gives p = 0.5 and a bar value of 50; at the
        // maximum the bar reaches 100.
        float p = ((float) l / (float) maxRecordTime);
        LogUtils.i("进度:" + (p * 100));
        progressBar.setProgress((int) (p * 100));
    }

    @Override
    public void onRecordComplete(TXRecordResult result) {
        LogUtils.i("视频录制Complete:retCode" + result.retCode + "- msg:" + result.descMsg + "视频路径:" + result.videoPath + " 视频预览图片:" + result.coverPath);
        // Codes 0 and 2 lead to the next step. Code 1 keeps the layout as it is. Any other code shows
        // the message in descMsg and keeps the layout as it is.
        switch (result.retCode) {
            case 0:
                showRecordNext();
                break;
            case 1: // 录制的视频小于最小录制时间
                break;
            case 2: // 录制视频达到最大录制时间
                showRecordNext();
                break;
            default:
                toast(result.descMsg);
        }

        // Kept even for code 1 or an error code, but the next panel, and so uploadVideo, only
        // appears after code 0 or 2.
        recordResult = result;
    }

    private void showRecordNext() {
        // 显示进行下一步愿意
        contentLayout.setVisibility(View.GONE);
        nextLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            recordButton.setText("");
            recordButton.setBackgroundResource(R.drawable.bg_auth_video_record_btn);
            // 开始录制
            resetRecord();
            recorder.startRecord();

            recordStartTime = System.currentTimeMillis();

        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // 结束录制
            recorder.stopRecord();

            // This wall-clock check only drives the toast. The recorder still receives its own
            // minimum through config.minDuration.
            long ts = System.currentTimeMillis() - recordStartTime;
            // Example: releasing 2000 ms after pressing gives ts = 2000, below minRecordTime 3000,
            // so the too-short toast shows.
            recordStartTime = 0;
            if (ts < minRecordTime) {
                toast(getString(R.string.video_min_time));
            }

            recordButton.setText(R.string.click_beat);
            recordButton.setBackgroundResource(R.drawable.bg_auth_video_record_btn_up);
        }

        // Returning false leaves the event unconsumed, so the button's default touch handling
        // still runs.
        return false;
    }


    /*********************
     * 接口回调
     *********************/

    @Override
    public void initComponents() {
        // Hides the loading indicator shown by uploadVideo.
        dismissLoading();
    }

}
