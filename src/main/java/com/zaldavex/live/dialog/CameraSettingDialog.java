/*
 * Builds a vertical list of three clickable text rows in code and toggles the matching camera
 * setting when one is tapped. Each flag lives as long as the dialog object and starts as front
 * camera, no mirror and flash off; its new value is passed to the listener. A handled tap also
 * dismisses the dialog.
 */
package com.zaldavex.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 摄像头设置：切换摄像头、镜像、闪光灯
 */
public class CameraSettingDialog extends Dialog implements View.OnClickListener {

    public interface CameraSettingListener {
        void onSwitchCamera(boolean front);

        void onMirrorChanged(boolean mirror);

        void onFlashChanged(boolean on);
    }

    private CameraSettingListener cameraSettingListener;
    /**
     * Toggled before the listener call, so the first switch tap reports false, meaning the back
     * camera.
     */
    private boolean front = true;
    private boolean mirror = false;
    private boolean flash = false;
    private final TextView switchView;
    private final TextView mirrorView;
    private final TextView flashView;

    public CameraSettingDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        switchView = item(root, "切换摄像头");
        mirrorView = item(root, "镜像");
        flashView = item(root, "闪光灯");
        setContentView(root);
    }

    private TextView item(LinearLayout root, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(40, 30, 40, 30);
        view.setOnClickListener(this);
        root.addView(view);
        return view;
    }

    public void setCameraSettingListener(CameraSettingListener listener) {
        this.cameraSettingListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener a tap does nothing, not even dismiss, and no flag flips, so the flags
        // only change when the listener is told.
        if (cameraSettingListener == null) return;
        // Rows are told apart by identity with the views created in the constructor.
        if (v == switchView) {
            front = !front;
            cameraSettingListener.onSwitchCamera(front);
        } else if (v == mirrorView) {
            mirror = !mirror;
            cameraSettingListener.onMirrorChanged(mirror);
        } else if (v == flashView) {
            flash = !flash;
            cameraSettingListener.onFlashChanged(flash);
        }
        dismiss();
    }
}
