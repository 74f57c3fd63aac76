/*
 * Lists the current user's friends, optionally narrowed by a search keyword, with one row per
 * person. Each row shows an avatar, account number, sex icon, level badge, noble marks and a
 * follow button. loadData sends userId, token, pageNum and keyword, then feeds code 1 replies to
 * showData; setKeyword stores a new filter and reloads. The follow button calls followUser, which
 * writes the server's new follow value back into the row's item and restyles the same button, so
 * later rebinds agree with what was shown. Rows with a voice_id swap the follow button for an icon
 * that opens a chat, and tapping a row opens that user's home page.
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

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Friends of the current user, optionally filtered by a keyword, in a single vertical list. Every
 * row shows the followed state unless the item's stored focus says otherwise.
 */
public class FriendListFragment extends BaseListFragment<AboutAndFans> {


    /**
     * Search filter sent with every list request. It stays null until setKeyword is called, so the
     * first loads send null.
     */
    private String keyword;

    @Override
    protected void bindViews(View view) {


    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<AboutAndFans, BaseViewHolder>(R.layout.contact_user_item, dataList) {


            @Override
            protected void convert(BaseViewHolder holder, AboutAndFans item) {
                bindItem(holder, item);
            }

            /**
             * 绑定ItemView
             *
             * @param holder
             * @param item
             */
            protected void bindItem(BaseViewHolder holder, AboutAndFans item) {

                ViewUtils.loadAvatar(item.getAvatar(), (ImageView) holder.getView(R.id.aboutandans_img));
                // The account label prefers luck when it is non-zero. With luck 0 and id 1234 the
                // label is "账号:1234"; with luck 8888 it is "账号:8888".
                holder.setText(R.id.name, item.getUser_nickname())
                        .setText(R.id.id, item.getLuck() == 0 ? "账号:" + item.getId() : "账号:" + item.getLuck());

                // Only sex "1" gets the boy icon; any other value, null included, gets the girl
                // icon.
                holder.getView(R.id.sex).setBackgroundResource("1".equals(item
                        .getSex()) ? R.mipmap.ic_user_boy : R.mipmap.ic_user_girl);
                // An empty or null focus counts as followed. Otherwise focus must be a decimal
                // integer string: it is parsed, passed through NumberUtils.toFlag, and only a
                // result of 1 means followed.
                boolean followed = TextUtils.isEmpty(item.getFocus())
                        || NumberUtils.toFlag(Integer.valueOf(item.getFocus())) == 1;
                holder.setText(R.id.aboutandfans_loveme, followed ? "已关注" : "+关注");
                holder.setBackgroundRes(R.id.aboutandfans_loveme, followed ? R.drawable.shape_bt_grayr20 : R.drawable.shape_bt_follow);
                // The listener captures this row's item and button, so followUser can update both
                // without a rebind.
                holder.getView(R.id.aboutandfans_loveme).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followUser(item, (TextView) holder.getView(R.id.aboutandfans_loveme));

                    }
                });

                // A voice_id that is present and not "0" hides the follow button and shows the
                // planning icon. Both views are set in each branch because recycled holders keep
                // the previous row's visibility.
                if(item.getVoice_id()!=null&&!item.getVoice_id().equals("0")){
                    holder.getView(R.id.aboutandfans_loveme).setVisibility(View.GONE);
                    holder.getView(R.id.iv_planning).setVisibility(View.VISIBLE);

                } else {
                    holder.getView(R.id.aboutandfans_loveme).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_planning).setVisibility(View.GONE);
                }
                // The listener is attached on every row, but it can only fire where the branch
                // above made the icon visible, since a GONE view takes no clicks.
                holder.getView(R.id.iv_planning).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatLauncher.startChat(getActivity(), item.getVoice_id(), "");
                    }
                });
                /**
                 *  对应的等级
                 */
                ViewUtils.setLevelBadge(mContext, (TextView) holder.getView(R.id.level), item.getLevel());

                ImageView noble_img = holder.getView(R.id.noble_img_iv);
                TextView name_view = holder.getView(R.id.name);

                // Visibility and name color are set in both branches for the same recycling
                // reason. A noble row whose privilege has no color falls back to the default dark
                // gray.
                if ("1".equals(item.getIs_noble())) {
                    noble_img.setVisibility(View.VISIBLE);
                    ViewUtils.loadAvatar(item.getNoble_img(), noble_img);

                    String privilege_color = PrivilegeUtils.getPrivilegeColor(item.getPrivilege_id());
                    name_view.setTextColor(!TextUtils.isEmpty(privilege_color) ?
                            Color.parseColor(privilege_color) : Color.parseColor("#323232"));

                } else {
                    noble_img.setVisibility(View.GONE);
                    name_view.setTextColor(Color.parseColor("#323232"));
                }

            }

        };

    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }


    @Override
    protected void refreshList(View view) {
        // Redraws the current dataList without fetching anything.
        listAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initListeners(View view) {
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh requests again with the current pageNum and keyword.
        loadData(false);
    }


    /**
     * Replaces the filter and immediately requests the list with it.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        page = 1;
        loadData(false);
    }

    @Override
    protected void loadData(boolean refresh) {
        // Only code 1 counts as success. Any other code ends the loading state and shows the
        // server message; a network error ends it and offers a retry.
        Api.getFriendsDataList(userId, token, pageNum, keyword, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getActivity();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonAboutFans json = JsonAboutFans.getJsonObj(s);
                if (json.getCode() == 1) {
                    List<AboutAndFans> list = json.getData();
                    showData(list);
                } else {
                    finishLoading();
                    showMessage(getContext(), "获取好友列表::" + json.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                onLoadDataError();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the tapped friend's home page by id.
        CuckooHomePageActivity.start(getContext(), dataList.get(position).getId());
    }


    /**
     * 好友关注
     *
     * @param data
     * @param v
     */
    private void followUser(AboutAndFans data, TextView v) {
        // Sends a follow request for data's id. On code 1 the button's text and background follow
        // the same toFlag rule that bindItem uses. Any other code only shows a toast and leaves
        // both the button and the item unchanged.
        Api.doLoveTheUser(data.getId(), userId, token, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getActivity();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                final JsonRequestDoLoveTheUser json = (JsonRequestDoLoveTheUser) JsonRequestDoLoveTheUser.getJsonObj(s, JsonRequestDoLoveTheUser.class);

                if (json.getCode() == 1) {
                    // Stored before restyling, so a later rebind of this row reads the same state
                    // from focus.
                    data.setFocus(String.valueOf(json.getFollow()));
                    showMessage(getContext(), json.getMsg());
                    if (NumberUtils.toFlag(Integer.valueOf(json.getFollow())) == 1) {
                        v.setText("已关注");
                        v.setBackgroundResource(R.drawable.shape_bt_grayr20);
                    } else {
                        v.setText("+关注");
                        v.setBackgroundResource(R.drawable.shape_bt_follow);
                    }
                } else {
                    showToast(getContext(), "关注当前player:" + json.getMsg());
                }
            }
        });
    }
}
