/*
 * Dialog fragment that shows one user's ranking list inside a child fragment. The six-argument
 * constructor stores the weekly flag, ids, nickname and room callbacks. initView uses them to
 * create the VoiceUserTicketRankListFragment once, places it in R.id.fragment, and sets the title
 * from the nickname. onStart sizes the window and registers with EventBus, and onStop unregisters,
 * so registration lasts only while the fragment is started.
 */
package com.zaldavex.voice.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.dialog.BaseLazyFragment;
import com.zaldavex.voice.fragment.VoiceUserTicketRankListFragment;
import com.zaldavex.voice.message.MsgHolder;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.zaldavex.voice.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class RankDialogFragment extends BaseLazyFragment {

    private boolean isWeekly;
    private String userId;
    private String roomId;
    private String userNickname;

    private VoiceUserTicketRankListFragment rankListFragment;

    private RoomActionCallback chatSender;

    private LiveRoomState liveController;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Callback handed to the child list so it can close this dialog.
     */
    public interface DismissListener {
        public void onDismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Used when the system recreates the fragment. In that case every field keeps its default,
     * such as isWeekly false and null ids, because nothing here restores them.
     */
    public RankDialogFragment() {
    }

    public RankDialogFragment(boolean isWeekly, String roomId, String userId, String userNickname,
                              LiveRoomState liveController, RoomActionCallback chatSender) {
        this.isWeekly = isWeekly;
        this.roomId = roomId;
        this.userId = userId;
        this.userNickname = userNickname;
        this.liveController = liveController;
        this.chatSender = chatSender;

    }

    @Override
    public void initView(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // The child is built only on the first initView; later calls reuse it, with its callbacks
        // still set, and just re-attach it.
        if (rankListFragment == null) {
            rankListFragment = VoiceUserTicketRankListFragment.newInstance(isWeekly, roomId, userId, userNickname);
            rankListFragment.setRoomCallback(liveController);
            rankListFragment.setClearCallback(chatSender);
            rankListFragment.setRankDialogListener(new DismissListener() {
                @Override
                public void onDismiss() {
                    dismiss();
                }
            });
        }

        // replace removes any fragment already in R.id.fragment, so repeated calls still leave a
        // single list.
        fragmentTransaction.replace(R.id.fragment, rankListFragment);
        fragmentTransaction.commit();

        tv_title.setText(userNickname + "的真爱榜");
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Multiplying before dividing keeps integer precision: a 1999 px screen gives 1999*4/5 =
        // 1599, not 1596.
        layoutParams.height = ViewUtils.getScreenHeight()*4/5;
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        layoutParams.dimAmount = 0f;
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setWindowAnimations(R.style.LiveGiftDialogAnimation);//添加动画
        // This registration is paired with the unregister in onStop. EventBus throws if the same
        // object registers twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);//注册EventBus监听

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);//取消EventBus监听


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_dialog;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMsgEventThread(MsgHolder msg) {
    }


}
