/*
 * Runs the message tab: two server requests fill an unread-count badge and a best-friend message
 * row, and three tappable views open the contacts screen or web pages. onResume calls
 * loadMessages, so both requests run again each time the fragment returns to the foreground, such
 * as after closing a page it opened. Each callback writes only to its own views. The view fields
 * are filled by MainMessageFragment_ViewBinding before any click or callback reads them.
 */
package com.zaldavex.voice.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.json.JsonGetMsgPage;
import com.zaldavex.voice.ui.CuckooContactActivity;
import com.zaldavex.voice.ui.WebViewActivity;
import com.zaldavex.voice.ui.helper.LoginUtils;
import com.zaldavex.voice.utils.NumberUtils;
import com.zaldavex.voice.utils.ViewUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

public class MainMessageFragment extends BaseFragment {


    @BindView(R.id.rl_system_message)
    RelativeLayout rl_system_message;
    @BindView(R.id.bg)
    View bg;

    @BindView(R.id.tv_un_read_msg_count)
    TextView tv_un_read_msg_count;
    @BindView(R.id.message_content)
    TextView bestFriendMsgContentTv;
    @BindView(R.id.message_num)
    TextView bestFriendMsgNumTv;

    @Override
    protected int getLayoutId() {
        return R.layout.home_message_fragment;
    }

    @Override
    protected void initView(View mainView) {

        // Padding is applied to the header background only; the other views keep the layout's own
        // spacing.
        ViewUtils.setStatusBarPadding(bg);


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

    @Override
    @OnClick({
            R.id.best_friend_invite_rl, R.id.rl_system_message,R.id.iv_contacts})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_contacts:
                // The contacts screen is opened with no extras, unlike the follow and fans entries
                // in MainMineFragment, which pass a tab label.
                startActivity(new Intent(getContext(), CuckooContactActivity.class));
                break;
            case R.id.rl_system_message:
                // The web address comes from the init config loaded elsewhere. The title string
                // and the flag are passed to WebViewActivity unchanged.
                WebViewActivity.start(getContext(), true, "系统消息", ConfigModel.getInitData().getApp_h5().getSystem_message());
                break;

            case R.id.best_friend_invite_rl:
                WebViewActivity.start(getContext(), true, "挚友邀请", ConfigModel.getInitData().getApp_h5().getFriend_invite_url());
                break;

        }
    }

    /**
     * Sends two independent requests with the saved user id and token. They may complete in either
     * order, and neither waits for the other.
     */
    private void loadMessages() {
        //未读消息数
        Api.getMsgPageInfo(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new JsonCallback() {

            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                JsonGetMsgPage bean = (JsonGetMsgPage) JsonRequestBase.getJsonObj(json, JsonGetMsgPage.class);
                // Only code 1 updates the badge. Any other code from this request leaves the badge
                // as it was.
                if (bean.getCode() == 1) {
                    // The sum is converted with NumberUtils before comparing. A sum of 3 shows the
                    // badge with the text "3".
                    if (NumberUtils.toInt((Object) bean.getSum()) > 0) {
                        tv_un_read_msg_count.setText(bean.getSum());
                        tv_un_read_msg_count.setVisibility(View.VISIBLE);
                    } else if (bean.getCode() == 10001) {
                        LoginUtils.showKickOutDialog(getActivity());
                    } else {
                        // A sum of 0 or less hides the badge, so an old count from an earlier
                        // resume does not stay on screen.
                        tv_un_read_msg_count.setVisibility(View.GONE);
                    }
                }
            }
        });

        //挚友消息
        Api.getBestFriendMsg(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new JsonCallback() {

            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                JsonGetMsgPage bean = (JsonGetMsgPage) JsonRequestBase.getJsonObj(json, JsonGetMsgPage.class);
                if (bean.getCode() == 1) {
                    // For this request the response object's list holds a single best-friend entry
                    // rather than a collection.
                    JsonGetMsgPage.BestFriendMsgInfo bestFriendMsgInfo = bean.getList();
                    // A null message shows the placeholder text. Prefixing with an empty string
                    // turns any other value into its string form.
                    bestFriendMsgContentTv.setText(bestFriendMsgInfo.getMsg() == null ? "暂无消息" : "" + bestFriendMsgInfo.getMsg());
                    // Visibility and text are set separately: a count of 0 hides the view, and a
                    // count of 5 shows "5". The text is updated in both cases.
                    bestFriendMsgNumTv.setVisibility(bestFriendMsgInfo.getCount() == 0 ? View.GONE : View.VISIBLE);
                    bestFriendMsgNumTv.setText("" + bestFriendMsgInfo.getCount());
                } else if (bean.getCode() == 10001) {
                    // Code 10001 from this request shows the kick-out dialog for the current
                    // activity.
                    LoginUtils.showKickOutDialog(getActivity());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here, not in initData, keeps both counts current after the user reads messages
        // in the pages opened above.
        loadMessages();
    }


}
