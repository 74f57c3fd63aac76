/*
 * Shows a paged list of the users the current user follows, filterable by keyword. Each row offers
 * a follow toggle, a room-entry icon when the user has a non-"0" voice_id, and opens the profile
 * on tap. loadData asks getAboutDataList for the inherited page and the keyword. It feeds the
 * parsed list to onLoadDataResult, or reports failure through onLoadDataError and a toast. Tapping
 * the button runs toggleFollow, whose reply updates both the row object and the button, keeping
 * later rebinds consistent with what the user saw.
 */
package com.zaldavex.voice.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseListFragment;
import com.zaldavex.voice.json.JsonAboutFans;
import com.zaldavex.voice.json.JsonRequestDoLoveTheUser;
import com.zaldavex.voice.json.jsonmodle.AboutAndFans;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.ui.live.homepage.CuckooHomePageActivity;
import com.zaldavex.voice.utils.NumberUtils;
import com.zaldavex.voice.utils.PrivilegeUtils;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的关注
 */

public class FollowListFragment extends BaseListFragment<AboutAndFans> {
    /**
     * 搜索关键字
     */
    private String keyword;

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter reads the inherited dataList, so rows reflect whatever the base list stored
        // after the last load.
        return new BaseQuickAdapter<AboutAndFans, BaseViewHolder>(R.layout.contact_user_item,
                dataList) {

            @Override
            protected void convert(BaseViewHolder helper, AboutAndFans item) {
                bindItem(helper, item);
            }

            // Both outcomes of every condition set the view explicitly, since row views are reused
            // and would otherwise show another user's leftover state.
            protected void bindItem(final BaseViewHolder helper, final AboutAndFans item) {
                ViewUtils.loadAvatar(item.getAvatar(), (ImageView) helper.getView(R.id.aboutandans_img));
                helper.setText(R.id.name, item.getUser_nickname());
                // luck overrides id whenever it is non-zero. For example, luck 0 with id 1024
                // gives 账号:1024, and luck 8888 gives 账号:8888.
                helper.setText(R.id.id, item.getLuck() == 0 ? "账号:" + item.getId() : "账号:" + item.getLuck());
                // Only the exact string "1" picks the boy icon; null or anything else shows the
                // girl icon.
                if ("1".equals(item.getSex())) {
                    helper.getView(R.id.sex).setBackgroundResource(R.mipmap.ic_user_boy);
                } else {
                    helper.getView(R.id.sex).setBackgroundResource(R.mipmap.ic_user_girl);
                }
                // focus is a string converted by NumberUtils.toInt, and the value 1 alone means
                // followed.
                if (NumberUtils.toInt(item.getFocus()) == 1) {// 已经关注了
                    helper.setText(R.id.aboutandfans_loveme, "已关注");
                    helper.setBackgroundRes(R.id.aboutandfans_loveme, R.drawable.shape_bt_grayr20);
                } else {
                    helper.setText(R.id.aboutandfans_loveme, "+关注");
                    helper.setBackgroundRes(R.id.aboutandfans_loveme, R.drawable.shape_bt_follow);
                }
                // Setting the listener on every bind ties it to the item currently bound to this
                // holder.
                helper.getView(R.id.aboutandfans_loveme).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleFollow(item, (TextView) helper.getView(R.id.aboutandfans_loveme));
                    }
                });
                //用户是否正在直播
                if (item.getVoice_id() != null && !item.getVoice_id().equals("0")) {
                    // A non-null voice_id other than "0" hides the follow button and shows the
                    // room icon; otherwise the reverse.
                    helper.getView(R.id.aboutandfans_loveme).setVisibility(View.GONE);
                    helper.getView(R.id.iv_planning).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.aboutandfans_loveme).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_planning).setVisibility(View.GONE);
                }
                //进入房间
                helper.getView(R.id.iv_planning).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the room given by this row's voice_id, which is non-"0" whenever
                        // the icon is showing.
                        ChatLauncher.enterRoom(getActivity(), item.getVoice_id(), "");
                    }
                });
                //等级
                ViewUtils.setLevelBadge(mContext, (TextView) helper.getView(R.id.level), item.getLevel());
                // 是否贵族，贵族图标
                ImageView nobleImgIv = helper.getView(R.id.noble_img_iv);
                TextView nickname = helper.getView(R.id.name);
                // For nobles, the badge image is loaded and the nickname takes the privilege
                // colour. An empty colour string falls back to #323232, the grey used for everyone
                // else.
                if ("1".equals(item.getIs_noble())) {
                    nobleImgIv.setVisibility(View.VISIBLE);
                    ViewUtils.loadAvatar(item.getNoble_img(), nobleImgIv);
                    String color = PrivilegeUtils.getNicknameColor(item.getPrivilege_id());
                    nickname.setTextColor(TextUtils.isEmpty(color) ? Color.parseColor("#323232") : Color.parseColor(color));
                } else {
                    nobleImgIv.setVisibility(View.GONE);
                    nickname.setTextColor(Color.parseColor("#323232"));
                }
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void initEvent(View v) {

    }

    @Override
    protected void refreshViews(View v) {

    }

    @Override
    protected void initData(View view) {
        // Redraws the current contents of dataList without fetching anything.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void reload() {
        // Repeats the request for the current page and keyword; loadData ignores the false flag.
        loadData(false);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Going back to page 1 ensures a changed keyword is searched from its first page.
        page = 1;
        loadData(false);
    }

    @Override
    protected void loadData(boolean isLoadMore) {
        // The keyword is sent as-is and is null until setKeyword has been called at least once.
        Api.getAboutDataList(userId, token, page, keyword, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getActivity();
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                JsonAboutFans aboutFans = JsonAboutFans.getJsonObj(json);
                // Code 1 is the sole success value. Any other code fails the load in the base list
                // and toasts the server message after the list name.
                if (aboutFans.getCode() == 1) {
                    onLoadDataResult(aboutFans.getData());
                } else {
                    onLoadDataError();
                    showToast(getContext(), "获取关注列表::" + aboutFans.getMsg());
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // dataList is indexed by the clicked position, so the adapter and dataList must stay in
        // the same order.
        CuckooHomePageActivity.start(getContext(), dataList.get(position).getId());
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Each tap sends one toggle request, and the button shows whatever follow state the server
     * returns.
     */
    private void toggleFollow(final AboutAndFans fans, final TextView textView) {
        Api.doLoveTheUser(fans.getId(), userId, token, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getActivity();
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                JsonRequestDoLoveTheUser requestDoLoveTheUser = (JsonRequestDoLoveTheUser) JsonRequestDoLoveTheUser.getJsonObj(json, JsonRequestDoLoveTheUser.class);
                if (requestDoLoveTheUser.getCode() == 1) {
                    // Writing the returned follow value onto the row object keeps the next bind
                    // consistent with the button updated just below.
                    fans.setFocus(String.valueOf(requestDoLoveTheUser.getFollow()));
                    showToast(getContext(), requestDoLoveTheUser.getMsg());
                    if (NumberUtils.toInt(requestDoLoveTheUser.getFollow()) == 1) {
                        textView.setText("已关注");
                        textView.setBackgroundResource(R.drawable.shape_bt_grayr20);
                    } else {
                        textView.setText("+关注");
                        textView.setBackgroundResource(R.drawable.shape_bt_follow);
                    }
                } else {
                    // A non-1 code leaves the row object and button untouched and only logs the
                    // message.
                    logDebug("关注当前player:" + requestDoLoveTheUser.getMsg());
                }

            }
        });
    }
}
