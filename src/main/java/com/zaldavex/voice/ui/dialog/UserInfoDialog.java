/*
 * Shows a user's profile card with actions to message, open a home page, follow, or remove a best
 * friend. onC dispatches by view id. The message and home-page actions hide the dialog and then
 * launch elsewhere, while follow and remove call the server and then update the card or notify
 * OnDeleteListener. Both server calls send SaveData's id and token and use the dialog's context
 * field. hide also cancels OkGo requests tagged with this dialog.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.R;
import com.zaldavex.voice.json.JsonRequestDoLoveTheUser;
import com.zaldavex.voice.modle.UserInfoBean;
import com.zaldavex.voice.ui.BaseDialog2;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.ui.live.homepage.CuckooHomePageActivity;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class UserInfoDialog extends BaseDialog2 {
    @BindView(R.id.info_icon)
    ImageView icon;
    @BindView(R.id.info_name)
    TextView name;
    @BindView(R.id.info_level)
    TextView level;
    @BindView(R.id.info_top)
    TextView top;
    @BindView(R.id.info_fans)
    TextView fans;
    @BindView(R.id.info_center)
    TextView center;
    @BindView(R.id.info_bottom)
    TextView bottom;
    @BindView(R.id.info_follow)
    TextView follow;
    @BindView(R.id.info_gift)
    TextView gift;
    @BindView(R.id.sex)
    View sex;
    @BindView(R.id.delete_best_friend)
    TextView deleteBestFriend;
    @BindView(R.id.noble_img_iv)
    ImageView nobleIv;

    /**
     * Id opened by the home-page action, separate from the userInfo id used by the icon tap.
     */
    private String homePageUserId;
    private UserInfoBean userInfo;
    private Context context;
    /**
     * Id sent to the server by removeBestFriend.
     */
    private String friendId;
    /**
     * Notified only after a removal the server reports as successful; it may be null.
     */
    OnDeleteListener listener;


    protected UserInfoDialog() {
        super(null);
    }

    @Override
    public void onInit() {
        super.onInit();
        bindViews();
    }

    @OnClick({R.id.info_msg, R.id.info_icon, R.id.info_follow, R.id.info_gift, R.id.delete_best_friend,R.id.info_home_page})
    public void onC(View v) {
        switch (v.getId()) {
            case R.id.info_msg:
                hide();
                // Reads the id from userInfo, so userInfo and its list must be set before this
                // click.
                ChatLauncher.startChat(context, userInfo.getList().getId());
                break;
            case R.id.info_icon:
                hide();
                CuckooHomePageActivity.start(context, userInfo.getList().getId());
                break;
            case R.id.info_follow:
                followUser(userInfo.getList().getId());
                break;
            case R.id.delete_best_friend:
                removeBestFriend();
                break;
            case R.id.info_home_page:
                hide();
                CuckooHomePageActivity.start(context, homePageUserId);
                break;
            // Ids not listed here do nothing.
            default:
                break;
        }
    }

    private void removeBestFriend() {
        Api.deleteBestFriendMsg(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), friendId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                // Context handed to JsonCallback for its JSON handling.
                return context;
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                JsonRequestBase base = JsonRequestBase.getJsonObj(result, JsonRequestBase.class);
                // Code 1 means success: the dialog hides and the listener is told. The server
                // message is shown as a toast either way.
                if (base.getCode() == 1) {
                    hide();
                    if (listener != null) {
                        listener.onDeleted();
                    }
                }
                ToastUtils.showShort(base.getMsg());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void followUser(String id) {
        Api.doLoveTheUser(id, SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return context;
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                JsonRequestDoLoveTheUser requestFollow = (JsonRequestDoLoveTheUser) JsonRequestDoLoveTheUser.getJsonObj(result, JsonRequestDoLoveTheUser.class);
                if (requestFollow.getCode() == 1) {
                    // A getFollow() of 0 restores the follow prompt in the blue color; any other
                    // value shows the followed label in the unselected color.
                    follow.setText(requestFollow.getFollow() == 0 ? "+关注" : "已关注");
                    follow.setTextColor(requestFollow.getFollow() == 0 ? context.getResources().getColor(R.color.blue_user_dialog) : context.getResources().getColor(R.color.color_room_title_unselect));
                } else {
                    // On a non-1 code the server message is shown and the label is left unchanged.
                    ToastUtils.showShort("关注当前player:" + requestFollow.getMsg());
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.user_info_layout;
    }

    @Override
    public void hide() {
        super.hide();
        // Cancels pending OkGo requests whose tag is this dialog, after the base hide has run.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Callback used by removeBestFriend once the server confirms the removal.
     */
    public interface OnDeleteListener {
        void onDeleted();
    }
}
