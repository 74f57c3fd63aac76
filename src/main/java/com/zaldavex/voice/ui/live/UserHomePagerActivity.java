/*
 * Shows a user's profile page: avatar, level, follow counts, received gifts and photos.
 * initListeners takes the profile id from the "id" extra, and loadUserInfo3 fetches the page data.
 * On success, the response is stored in userData and bindUserInfo fills every view from it. Click
 * handlers then act on userData: following reloads the profile, the more button opens a dialog for
 * blocking or reporting, and blocking flips userData's black flag and mirrors it in the IM
 * blacklist. The gift and photo grids collapse and expand on their own flags.
 */
package com.zaldavex.voice.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.list.UserGiftAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.json.JsonRequestDoLoveTheUser;
import com.zaldavex.voice.json.JsonRequestTarget;
import com.zaldavex.voice.json.jsonmodle.TargetUserData;
import com.zaldavex.voice.ui.CuckooContactActivity;
import com.zaldavex.voice.ui.EditActivity;
import com.zaldavex.voice.ui.ReportActivity;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.ViewUtils;
import com.zaldavex.voice.utils.im.ImMessageSender;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class UserHomePagerActivity extends BaseActivity {
    /**
     * Id of the profile being shown, taken from the "id" extra and sent as the target of the home
     * page request.
     */
    String userId4;
    @BindView(R.id.im_more)
    ImageView im_more;


    @BindView(R.id.head_img)
    ImageView head_img;
    @BindView(R.id.user_icon)
    ImageView user_icon;//用户头像
    @BindView(R.id.im_sex)
    ImageView im_sex;//用户性别


    @BindView(R.id.click_follow)
    TextView click_follow;//关注
    @BindView(R.id.click_fans)
    TextView click_fans;//粉丝
    @BindView(R.id.user_name)
    TextView user_name;//用户名字
    @BindView(R.id.tv_level)
    TextView tv_level;//用户等级
    @BindView(R.id.tv_city)
    TextView tv_city;//用户城市
    @BindView(R.id.tv_id)
    TextView tv_id;//用户ID
    @BindView(R.id.tv_signature)//用户签名
    TextView tv_signature;

    @BindView(R.id.recy_gif)
    RecyclerView recy_gif;

    @BindView(R.id.recy_imgs)
    RecyclerView recy_imgs;//图片集合
    @BindView(R.id.tv_is_online)
    TextView tv_is_online;


    @BindView(R.id.gift_list_show)
    ImageView gift_list_show;//展示礼物按钮
    @BindView(R.id.image_list_show)
    ImageView image_list_show;//展示图片按钮
    @BindView(R.id.tv_follow)
    TextView tv_follow;//关注按钮
    @BindView(R.id.click_edit)
    ImageView click_edit;//编辑资料
    @BindView(R.id.ll_follow_letter)
    LinearLayout ll_follow_letter;//关注和私信按钮
    @BindView(R.id.tv_show_gift)
    TextView tv_show_gift;
    @BindView(R.id.tv_show_image)
    TextView tv_show_image;
    @BindView(R.id.gift_count)
    TextView gift_count;
    /**
     * Each flag is true while its grid is visible. The matching tap in onClick flips it along with
     * the grid's visibility, arrow and label.
     */
    private boolean giftListExpanded = true;
    private boolean imageListExpanded = true;



    /**
     * Set only by a successful loadUserInfo3. The more dialog and most click handlers read it, so
     * they need a finished first load.
     */
    private TargetUserData userData;


    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, UserHomePagerActivity.class);
        intent.putExtra("id", userId);
        context.startActivity(intent);
    }



    /**
     * Builds a fresh dialog on every im_more tap and stores it in moreDialog, which the
     * dialog-button cases in onClick dismiss. The block entry reads relieve_black when is_black is
     * 1, so its label follows the flag that toggleBlackUser last set.
     */
    private void initComponents() {
        moreDialog = createBottomDialog(
                R.layout.dialog_float_meun,
                new int[]{R.id.join_black_list, R.id.report_this_user, R.id.dialog_dis},
                20
        );
        TextView join_black_list = moreDialog.findViewById(R.id.join_black_list);
        if (userData.getIs_black()==1) {
            join_black_list.setText(getResources().getString(R.string.relieve_black));
        }
        moreDialog.show();
    }

    /**
     * Opens ReportActivity with the shown user's id under REPORT_USER_ID.
     */
    private void initTopBar() {

        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("REPORT_USER_ID", userData.getId());
        startActivity(intent);
    }
    /**
     * 添加或移除黑名单用户
     */
    private void toggleBlackUser() {
        // The loading view stays up until the server answers; both callbacks dismiss it.
        showLoading(getResources().getString(R.string.loading_action));
        Api.doRequestBlackUser(userId, token, userData.getId(), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String json, okhttp3.Call call, Response response) {

                dismissLoading();
                JsonRequestBase obj = JsonRequestBase.getJsonObj(json, JsonRequestBase.class);
                // On code 1, is_black is flipped at once, before the IM call answers, so the
                // dialog label follows the server result whatever the IM call returns. For
                // example, is_black 1 becomes 0 and the user is removed from the IM blacklist.
                if (obj.getCode() == 1) {
                    toast(getResources().getString(R.string.action_success));
                    if (userData.getIs_black() == 1) {
                        userData.setIs_black(0);
                        ImMessageSender.removeFromBlacklist(userData.getId(),new TIMValueCallBack<List<TIMFriendResult>>() {
                            // A failed unblock is toasted to the user, while a failed block below
                            // is only logged.
                            @Override
                            public void onError(int i, String s) {
                                LogUtils.i("解除拉黑用户失败:"+s);
                                toast(s);
                            }

                            @Override
                            public void onSuccess(List<TIMFriendResult> list) {
                                LogUtils.i("解除拉黑用户成功");
                            }
                        });
                    } else {
                        userData.setIs_black(1);
                        ImMessageSender.addToBlacklist(userData.getId(),new TIMValueCallBack<List<TIMFriendResult>>() {
                            @Override
                            public void onError(int i, String s) {
                                LogUtils.i("拉黑用户失败:"+s);
                            }

                            @Override
                            public void onSuccess(List<TIMFriendResult> list) {
                                LogUtils.i("拉黑用户成功");
                            }
                        });
                    }
                } else {
                    toast(obj.getMsg());

                }
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                dismissLoading();

            }
        });
    }

    /**
     * Any status other than "0", including null, shows the followed label in the unselected
     * colour, and "0" shows "+关注" in white. For example, follow value 1 from followUser becomes
     * "1" and reads 已关注.
     */
    private void updateFollowButton(String attentionStatus) {
        tv_follow.setText("0".equals(attentionStatus) ? "+关注" : "已关注");
        tv_follow.setTextColor("0".equals(attentionStatus) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_room_title_unselect));
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initListeners() {
        // userId4 must be set before loadUserInfo3, which sends it as the profile to fetch.
        userId4 = getIntent().getStringExtra("id");
        QMUIStatusBarHelper.translucent(this);
        loadUserInfo3();
    }
    /**
     * Sends the follow request for id with SaveData's id and token. On code 1 the button is
     * updated from the returned follow value at once, then the whole profile is reloaded so the
     * counts catch up. Other codes show the server message.
     */
    private void followUser(String id) {
        Api.doLoveTheUser(id, SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return UserHomePagerActivity.this;
            }

            @Override
            public void onSuccess(String s, okhttp3.Call call, Response response) {
                JsonRequestDoLoveTheUser doLoveTheUser = (JsonRequestDoLoveTheUser) JsonRequestDoLoveTheUser.getJsonObj(s, JsonRequestDoLoveTheUser.class);

                if (doLoveTheUser.getCode() == 1) {
                    updateFollowButton(String.valueOf(doLoveTheUser.getFollow()));
                    loadUserInfo3();
                } else {
                    ToastUtils.showShort("关注当前player:" + doLoveTheUser.getMsg());

                }
            }
        });
    }

    private Dialog moreDialog;


    @OnClick({R.id.im_more,
            R.id.tv_follow, R.id.click_fans, R.id.click_follow, R.id.click_edit,
            R.id.tv_is_online,R.id.im_close, R.id.ll_gift_list_show, R.id.ll_image_list_show,
            R.id.click_letter,
    })
    @Override
    public void onClick(View view) {
        // join_black_list, report_this_user and dialog_dis belong to the more dialog; those cases
        // dismiss moreDialog, which initComponents sets.
        switch (view.getId()) {
            case R.id.im_more:

                initComponents();
                break;
            case R.id.join_black_list:
                toggleBlackUser();
                moreDialog.dismiss();
                break;
            case R.id.report_this_user:
                initTopBar();


                moreDialog.dismiss();
                break;
            case R.id.dialog_dis:

                moreDialog.dismiss();
                break;
            case R.id.tv_follow:
                followUser(userData.getId());
                break;

            case R.id.click_fans:
                openActivityWithParam(CuckooContactActivity.class, "粉丝");
                break;
            case R.id.click_follow:
                openActivityWithParam(CuckooContactActivity.class, "关注");
                break;
            case R.id.click_edit:
                openActivity(EditActivity.class);
                break;
            // Enters the room named by voice_id. This button is only shown when voice_id is
            // non-empty and not "0".
            case R.id.tv_is_online:
                ChatLauncher.enterVoiceRoom(this, userData.getVoice_id(),"");
                break;
            case R.id.click_letter:
                ChatLauncher.startPrivateChat(this, userData.getId());

                break;
            case R.id.im_close:finish();break;
            // Collapsing hides the grid and shows a down arrow with 展开; expanding restores it with
            // an up arrow and 收起.
            case R.id.ll_gift_list_show:
                if (giftListExpanded) {
                    recy_gif.setVisibility(View.GONE);
                    gift_list_show.setBackgroundResource(R.mipmap.arrow_down_gray);
                    tv_show_gift.setText("展开");
                    giftListExpanded = false;
                } else {
                    recy_gif.setVisibility(View.VISIBLE);
                    gift_list_show.setBackgroundResource(R.mipmap.arrow_up_gray);
                    tv_show_gift.setText("收起");
                    giftListExpanded = true;
                }
                break;
            case R.id.ll_image_list_show:
                if (imageListExpanded) {
                    recy_imgs.setVisibility(View.GONE);
                    image_list_show.setBackgroundResource(R.mipmap.arrow_down_gray);
                    tv_show_image.setText("展开");
                    imageListExpanded = false;
                } else {
                    recy_imgs.setVisibility(View.VISIBLE);
                    image_list_show.setBackgroundResource(R.mipmap.arrow_up_gray);
                    tv_show_image.setText("收起");
                    imageListExpanded = true;
                }
                break;

        }

    }



    /**
     * Treats the page as the user's own profile when userData's id equals SaveData's id. In that
     * case the edit button is shown and the follow/message row and more button are hidden;
     * otherwise the reverse.
     */
    private void bindUserInfo() {//填充信息

        if (userData.getId().equals(SaveData.getInstance().getId())) {
            click_edit.setVisibility(View.VISIBLE);
            ll_follow_letter.setVisibility(View.GONE);//关注和私信按钮
            im_more.setVisibility(View.GONE);
        } else {
            click_edit.setVisibility(View.GONE);
            ll_follow_letter.setVisibility(View.VISIBLE);//关注和私信按钮
            im_more.setVisibility(View.VISIBLE);
        }
        ViewUtils.loadAvatar(userData.getAvatar(),user_icon);

        user_name.setText(userData.getUser_nickname());
        ViewUtils.setLevelBadge(this, tv_level, userData.getLevel());
        tv_city.setText(userData.getAddress());

        // Shows the luck number when it is non-zero, else the plain id. For example, luck 0 with
        // id 1024 gives 账号:1024, and luck 8888 gives 账号:8888.
        tv_id.setText("账号:" + (userData.getLuck() == 0 ? userData.getId() : userData.getLuck()));
        tv_signature.setText(userData.getSignature());
        if (!TextUtils.isEmpty(userData.getSignature())) {
            tv_signature.setText(userData.getSignature());
        } else {
            tv_signature.setText("暂未设置签名");
        }

        // The voice-room entry appears only for a non-empty voice_id other than "0".
        if (!TextUtils.isEmpty(userData.getVoice_id()) && !"0".equals(userData.getVoice_id())) {
            tv_is_online.setVisibility(View.VISIBLE);
        } else {
            tv_is_online.setVisibility(View.GONE);
        }

        // Sex 1 uses the boy icon; any other value, including 0, uses the girl icon.
        im_sex.setBackgroundResource(1 == userData.getSex() ? R.mipmap.ic_user_boy : R.mipmap.ic_user_girl);
        // Gifts use a four-column grid with an empty view for an empty list. A new adapter is made
        // on each bind, so the reload after following replaces the old one.
        recy_gif.setLayoutManager(new GridLayoutManager(this, 4));
        UserGiftAdapter userGiftAdapter = new UserGiftAdapter(this, userData.getGift());
        userGiftAdapter.setEmptyView(R.layout.layout_empty, recy_gif);
        recy_gif.setAdapter(userGiftAdapter);

        click_follow.setText("关注 " + userData.getAttention_all());
        click_fans.setText("粉丝 " + userData.getAttention_fans());
        updateFollowButton(userData.getAttention());
        gift_count.setText("收到的礼物(" + userData.getGift_count() + ")");

        // Each img entry becomes a full URL. A present but empty list falls back to the avatar
        // alone, and a null list leaves datas empty.
        List<String> datas = new ArrayList();

        if (userData.getImg() != null) {
            for (TargetUserData.ImgBean imgBean : userData.getImg()) {
                datas.add(AppUtils.getFullUrl(imgBean.getImg()));
            }
            if (userData.getImg().size() == 0) {
                datas.add(AppUtils.getFullUrl(userData.getAvatar()));
            }
        }


        // Three-column photo grid. Each cell loads its URL through ViewUtils.loadImageOrEmpty and
        // hides its sel marker.
        recy_imgs.setLayoutManager(new GridLayoutManager(this, 3));
        BaseQuickAdapter<String, BaseViewHolder> listAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.set_backgroud_item, datas) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                bindImage(holder, item);
            }

            protected void bindImage(BaseViewHolder holder, String url) {
                ImageView img = holder.getView(R.id.img);
                ViewUtils.loadImageOrEmpty(url, img);
                holder.setVisible(R.id.sel, false);
            }
        };
        recy_imgs.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        //更新头像
        if (!datas.isEmpty()) {
            // The header is a blurred copy of the first photo, or of the avatar when the photo
            // list is empty. With a null photo list the header is not touched.
            AppUtils.loadBlurredImage(this, datas.get(0), head_img, 10);
        }


    }


    /**
     * Fetches home page data for userId4 with the base class's userId and token. On code 1 it
     * replaces userData and rebinds every view; otherwise it toasts the message and keeps the old
     * data.
     */
    private void loadUserInfo3() {


        Api.getUserHomePageInfo(userId4, userId, token, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, okhttp3.Call call, Response response) {
                JsonRequestTarget jsonRequestTarget = JsonRequestTarget.getJsonObj(s);
                if (jsonRequestTarget.getCode() == 1) {
                    userData = jsonRequestTarget.getData();
                    bindUserInfo();
                } else toast(jsonRequestTarget.getMsg());

            }
        });
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_home_pager;
    }



}
