/*
 * Shows a list of the room's online users. showUsers displays the dialog at 80% width, puts the
 * count from users.getSum() in the title, and fills the list with one row per entry of
 * users.getUserlist(). Tapping a row opens a RoomUserInfoDialog for that user's id, passing along
 * the liveController and chatSender given to showUsers. setup must have bound title and recy
 * before showUsers runs.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.modle.RoomUsersBean;
import com.zaldavex.voice.ui.BaseDialog2;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.zaldavex.voice.utils.PrivilegeUtils;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 在线观众
 */
public class OnlineUsersDialog extends BaseDialog2 {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recy)
    RecyclerView recy;

    public OnlineUsersDialog(Context context) {
        super(context);
    }

    @Override
    public void setup() {
        super.setup();
        bindViews();
    }

    /**
     * Each call builds a new layout manager and a new adapter, replacing whatever list was shown
     * before.
     */
    public void showUsers(final RoomUsersBean users,  final LiveRoomState liveController, final RoomActionCallback chatSender) {
        super.onShow();
        setWidthRatio(0.8f);
        title.setText("在线观众(" + users.getSum() + ")");
        recy.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        BaseQuickAdapter<RoomUsersBean.UserlistBean, BaseViewHolder> adapter
                = new BaseQuickAdapter<RoomUsersBean.UserlistBean, BaseViewHolder>(R.layout.rank_main_item, users.getUserlist()) {
            @Override
            protected void convert(BaseViewHolder helper, RoomUsersBean.UserlistBean item) {

                TextView    tv_nick_name=(TextView) helper.getView(R.id.name);
                ImageView iv_noble_iv =(ImageView) helper.getView(R.id.iv_noble_iv);

                // The num and right views of the rank_main_item layout are hidden in this list.
                helper.setVisible(R.id.num, false);

                helper.setVisible(R.id.right, false);
                ViewUtils.loadAvatar(item.getAvatar(), (ImageView) helper.getView(R.id.icon));

                helper.setText(R.id.name, item.getUser_nickname());

                TextView twLevel = (TextView)helper.getView(R.id.level);
                ViewUtils.setLevelBadge(mContext, twLevel, item.getLevel());

                View itemView = helper.getView(R.id.bg);
                itemView.setBackground(null);

                ImageView ivMedal = (ImageView) helper.getView(R.id.iv_medal);
                // Every branch sets visibility and text colour explicitly, because a recycled row
                // would otherwise keep the medal, noble badge or name colour of a previous user.
                if (TextUtils.isEmpty(item.getMedal_icon())) {
                    ivMedal.setVisibility(View.GONE);
                } else {
                    ivMedal.setVisibility(View.VISIBLE);
                    ViewUtils.loadImage(item.getMedal_icon(), ivMedal);
                }

                // Only the exact string "1" marks a noble. The name colour comes from the
                // privilege id, and an empty result falls back to white. A non-empty colour must
                // be a format Color.parseColor accepts, or that call throws.
                if("1".equals(item.getIs_noble())){
                    iv_noble_iv.setVisibility(View.VISIBLE);

                    ViewUtils.loadAvatar(item.getNoble_img(),iv_noble_iv);
                    String color =  PrivilegeUtils.getNameColor(item.getPrivilege_id());

                    tv_nick_name.setTextColor(TextUtils.isEmpty(color)?Color.parseColor("#ffffff"):Color.parseColor(color));

                }else {

                    iv_noble_iv.setVisibility(View.GONE);
                    tv_nick_name.setTextColor(Color.parseColor("#ffffff"));
                }

            }
        };
        recy.setAdapter(adapter);

        //设置列表点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list the adapter was built from, so it selects the
                // tapped user.
                new RoomUserInfoDialog(OnlineUsersDialog.this.context).showForUser(users.getUserlist().get(position).getUser_id(), liveController, chatSender);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_online_users;
    }
}
