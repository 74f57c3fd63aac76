/*
 * Shows a preview image whose address comes from the hosting activity's intent. When the select
 * button is tapped, it posts two EventBus messages, one carrying the intent's bid extra, and then
 * closes the hosting activity. The fragment keeps no state; everything it reads comes from
 * getActivity().getIntent() when it is called.
 */
package com.zaldavex.voice.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.message.ExtraMessage;
import com.zaldavex.voice.message.StringMessage;
import com.zaldavex.voice.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class PreviewFragment extends BaseFragment {

    @BindView(R.id.img)
    ImageView img;


    @Override
    protected int getLayoutId() {
        return R.layout.preview_fragment;
    }

    @Override
    protected void initView(View mainView) {
        // The image address is read from the "img" intent extra each time the view is set up.
        ViewUtils.loadImageOrEmpty(getActivity().getIntent().getStringExtra("img"), img);

    }

    @Override
    protected void initEvent(View mainView) {

    }

    @Override
    protected void initData(View mainView) {

    }

    @Override
    protected void refreshViews(View mainView) {

    }

    @OnClick({R.id.sel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sel:
                ViewUtils.createLoadingDialog(getContext());
                // Both extras are read from the hosting activity's intent, but only bid is sent
                // on. The id extra is used only in the log line.
                String id=getActivity().getIntent().getStringExtra("id");
                String bid=getActivity().getIntent().getStringExtra("bid");
                Log.i("背景", "ID: "+id+","+bid);

                // An ExtraMessage with no payload is posted first, and then a StringMessage
                // carrying bid. Both go to the default bus before the activity finishes.
                EventBus.getDefault().post(new ExtraMessage());
                StringMessage text = new StringMessage();
                text.setText(bid);
                EventBus.getDefault().post(text);
                // Closing the hosting activity ends the preview right after both events are
                // posted.
                getActivity().finish();
                break;
        }

    }

    @Override
    public String getPageName() {
        // The page name returned to the base fragment for this screen.
        return "房间背景预览";
    }

    @Override
    public void onRetry() {

    }

    @Override
    public String getEmptyText() {
        return "";
    }
}
