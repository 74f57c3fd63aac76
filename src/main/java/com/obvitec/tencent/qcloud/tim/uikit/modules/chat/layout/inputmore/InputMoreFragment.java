/*
 * Acts as the target for picker results. It returns an empty frame as its view, and in
 * onActivityResult it turns a successful photo or file pick into a Uri for the callback.
 */
package com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvitec.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.io.File;
import java.util.List;

// Host of the picker requests: photo (188, PictureSelector) and file (1011); hands the chosen Uri to the callback.
public class InputMoreFragment extends Fragment {
    private List actions;
    private IUIKitCallBack callback;

    public void setActions(List actions) { this.actions = actions; }

    public void setCallback(IUIKitCallBack callback) { this.callback = callback; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty view is enough, since this fragment only receives results.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, missing data or a missing callback end here with no call at all, not
        // even onError.
        if (callback == null || resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == 188) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            // Only the first chosen item is passed on, as a file Uri built from its path.
            if (media != null && !media.isEmpty()) callback.onSuccess(Uri.fromFile(new File(media.get(0).getPath())));
        } else if (requestCode == 1011 && data.getData() != null) {
            callback.onSuccess(data.getData());
        }
    }
}
