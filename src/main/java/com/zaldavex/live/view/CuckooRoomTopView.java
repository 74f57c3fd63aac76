/*
 * Builds the top bar of a live room: host avatar, name, viewer count, gift tally, follow and close
 * buttons, and a horizontal strip of viewer avatars. Clicks on the close button, follow button and
 * avatar go through onClick to handlers that forward to the RoomTopClickCallback only when one is
 * set. Tapping any avatar in the strip opens a LiveUserListDialog for the room id given by setLid,
 * and choosing a user there reports that user's name to the callback. The owner fills the bar
 * through the setters, either replacing or appending to the avatar list.
 */
package com.zaldavex.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.live.adapter.LiveTopAvatarAdapter;
import com.zaldavex.voice.R;
import com.zaldavex.voice.json.live.LiveUserList;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.widget.LiveUserListDialog;
import com.http.okhttp.base.ConfigModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CuckooRoomTopView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout liveLeftTopLayout;

    private CircleImageView playerAvatar;
    private TextView playerName;
    private TextView playerNumber;
    private ImageView followButton;
    private TextView giftNumView;
    private RelativeLayout userTopLayout;
    private RecyclerView topRecyclerView;
    private ImageView closeButton;

    private LiveUserListDialog userListDialog;

    /**
     * Passed to the avatar adapter when it is created. Only setUserList and appendUserList change
     * it, and each refreshes the adapter afterwards.
     */
    private List<LiveUserList.DataBean> userList = new ArrayList<>();
    private RoomTopClickCallback callback;

    private LiveTopAvatarAdapter topAdapter;
    private Context context;
    /**
     * Room id passed to the user list dialog. If setLid was never called, String.valueOf turns the
     * null into the text "null".
     */
    private String lid;

    public CuckooRoomTopView(Context context) {
        super(context);
        initView(context);
    }

    public CuckooRoomTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CuckooRoomTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RoomTopClickCallback getRoomTopClickCallback() {
        return callback;
    }

    public void setRoomTopClickCallback(RoomTopClickCallback callback) {
        this.callback = callback;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }



    private void initView(Context context){

        View view = inflate(context,R.layout.view_room_top_view,null);
        // The inflated view is attached first because findViewById on this view searches only its
        // children.
        addView(view);

        this.context = context;
        liveLeftTopLayout = findViewById(R.id.live_left_top_layout);
        playerAvatar = findViewById(R.id.this_player_img);
        playerName = findViewById(R.id.this_player_name);
        playerNumber = findViewById(R.id.this_player_number);
        followButton = findViewById(R.id.follow_btn);
        giftNumView = findViewById(R.id.gift_num);

        userTopLayout = findViewById(R.id.rl_user_top);
        topRecyclerView = findViewById(R.id.live_top_recyclerview);
        closeButton = findViewById(R.id.live_room_close);

        closeButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        playerAvatar.setOnClickListener(this);

        initAdapter(context);
    }

    private void initAdapter(Context context){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Horizontal orientation lays the viewer avatars out in one row. Every item click opens
        // the same user list, whatever its position.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topAdapter = new LiveTopAvatarAdapter(userList);
        topRecyclerView.setLayoutManager(linearLayoutManager);
        topRecyclerView.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                showUserListDialog();
            }
        });
    }



    private void showUserListDialog() {
        // A new dialog is built on every avatar tap and kept in userListDialog, so the shut-down
        // button handler can dismiss the one currently shown.
        userListDialog = new LiveUserListDialog(context, String.valueOf(lid), new LiveUserListDialog.OnUserListActionListener() {
            @Override
            public void onViewClicked(View view) {
                if (view.getId() == R.id.user_list_shut_down) {
                    userListDialog.dismiss();
                }
            }

            @Override
            public void onUserSelected(int id, String name) {

                // Only the name is forwarded and the id is dropped. This call has no null check,
                // unlike the button handlers, so the callback must be set before a user is chosen.
                callback.onUserSelected(name);
            }
        });
        // Besides the shut-down button, touching outside the dialog also closes it.
        userListDialog.setCanceledOnTouchOutside(true);
        userListDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_btn:
                handleFollow();
                break;
            case R.id.live_room_close:
                handleClose();
                break;
            case R.id.this_player_img:
                handlePlayerClick();
                break;
        }
    }



    public interface RoomTopClickCallback {
        void onFollowClick();

        void onCloseClick();

        void onPlayerClick();

        void onUserSelected(String name);
    }


    public void setLiveAvatar(String url) {
        AppUtils.loadImageSimple(AppUtils.getFullUrl(url),playerAvatar);
    }

    public void setGiftNum(int giftNum) {
        // Example: a giftNum of 12 shows the configured income name, a full-width colon and 12.
        giftNumView.setText(ConfigModel.getInitData().getLive_income_name() + "：" + giftNum);
    }

    public void setLiveName(String liveName) {
        playerName.setText(liveName);
    }

    public void setWatchNum(int num) {
        // Example: 25 is shown as 25 followed by the character 人.
        playerNumber.setText(num+"人");
    }

    public void setUserList(List<LiveUserList.DataBean> users) {
        // Clearing before adding makes this a full replacement. appendUserList below keeps the
        // existing entries and adds any duplicates as given.
        userList.clear();
        userList.addAll(users);
        topAdapter.notifyDataSetChanged();
    }

    public void appendUserList(List<LiveUserList.DataBean> users) {
        userList.addAll(users);
        topAdapter.notifyDataSetChanged();
    }

    public void setFollowVisible(boolean isHideFollow) {
        // true shows the follow button; false sets it to GONE so it takes no space in the layout.
        followButton.setVisibility(isHideFollow?VISIBLE:GONE);
    }

    private void handleFollow(){
        // Each of these handlers does nothing when no callback is set.
        if (callback!= null){
            callback.onFollowClick();
        }

    }
    private void handleClose(){
        if (callback!= null){
            callback.onCloseClick();
        }

    }
    private void handlePlayerClick(){
        if (callback!= null){
            callback.onPlayerClick();
        }
    }
}
