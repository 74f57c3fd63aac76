/*
 * Lets the user edit a room's announcement. initEvent reads the room id from the host intent's id
 * extra and fills the text box from Api.getRoomNotice. onRetry sends the box's current text with
 * Api.setRoomNotice while a loading dialog is shown. roomId is set only in initEvent, so onRetry
 * depends on initEvent having run first.
 */
package com.zaldavex.voice.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.modle.HintBean;
import com.zaldavex.voice.utils.ViewUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SetRoomNoticeFragment extends BaseFragment {
    @BindView(R.id.ed)
    EditText ed;
    String roomId;

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void refreshViews(View rootView) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setroomvotice;
    }

    @Override
    protected void initData(View view) {

    }

    @Override
    protected void initEvent(View view) {
        roomId = getActivity().getIntent().getStringExtra("id");
        Api.getRoomNotice(roomId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString throws when announcement is absent. Such a reply is only logged,
                    // and the box keeps its current text.
                    String notice = jsonObject.getString("announcement");
                    ed.setText(notice);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public String getTitle() {
        return "房间公告";
    }

    @Override
    public void onRetry() {
        // The loading dialog is dismissed once the request ends, in onSuccess or onError.
        com.qmuiteam.qmui.widget.dialog.QMUITipDialog dialog = ViewUtils.createLoadingDialog(getContext());
        dialog.show();
        // Sends whatever the box holds, an empty string included, with no length or emptiness
        // check.
        Api.setRoomNotice(roomId, ed.getText().toString(), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                dialog.dismiss();
                // A success reply toasts and then leaves through onBackPressed. The null check
                // skips leaving when the fragment is no longer attached to an activity. Any other
                // reply only shows a toast.
                if (HintBean.get(json).isOk()) {
                    ToastUtils.showShort("保存成功");
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                } else {
                    ToastUtils.showShort("sampleapp");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dialog.dismiss();
            }
        });
    }

    @Override
    public String getEmptyText() {
        return "完成";
    }
}
