/*
 * Renders the centre of a voice room: a host seat (masterMcv), a grid of guest seats (view_mpv),
 * the room ID and heat labels, and share and ranking buttons. setRoomData must run first, because
 * it stores the LiveRoomState in roomInfo and fills wheatList, which the gift-earnings methods,
 * the EventBus handlers and click all read. Position 0 of the room's wheat_type list is the host
 * seat and positions 1..n make up wheatList, so grid index i is room position i+1. Seat data is
 * changed inside the shared room state and then rebound, while speaking and number-game events
 * arrive over EventBus between initView and unregisterBus.
 */
package com.zaldavex.voice.ui.live;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.dialog.ShareDialog;
import com.zaldavex.voice.message.SingerNumEvent;
import com.zaldavex.voice.modle.EvenWheatBean;
import com.zaldavex.voice.modle.VolumeBean;
import com.zaldavex.voice.modle.WheatTypeBean;
import com.zaldavex.voice.modle.custommsg.CustomMsgSingerNum;
import com.zaldavex.voice.ui.CuckooVoice7DaysOrderActivity;
import com.zaldavex.voice.ui.dialog.RoomUserInfoDialog;
import com.zaldavex.voice.ui.dialog.WheatSetDialog;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.zaldavex.voice.widget.mic.MicChildView;
import com.zaldavex.voice.widget.mic.MicParentView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRoomCenterView extends BaseView {
    @BindView(R.id.voice_heat_tv)
    TextView heatTv;
    @BindView(R.id.head_decoration_iv)
    ImageView headDecorationIv;
    @BindView(R.id.vlive_mpv)
    MicParentView view_mpv;
    @BindView(R.id.vlive_room_id)
    TextView tv_id; // 房间号码
    @BindView(R.id.roomer_mic_mcv)
    MicChildView masterMcv;
    OnRoomEventListener listener;
    /**
     * Room state passed to setRoomData. It is null until then, and the methods that read it do not
     * check for null.
     */
    private LiveRoomState roomInfo;
    /**
     * Guest seats only: wheat_type entries from index 1 onward, in order. setRoomData,
     * updateWheatList and refreshWheatList clear and refill it in place, and the two event
     * handlers search it by index.
     */
    private List<WheatTypeBean> wheatList = new ArrayList<>();
    private RoomActionCallback roomCallback;


    public LiveRoomCenterView(Context context) {
        super(context);
    }

    public LiveRoomCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRoomCenterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView(View view) {
        // Registers with the default EventBus so both @Subscribe methods receive events.
        // unregisterBus must be called before the view is dropped, or the bus keeps a reference to
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vlive_centerview;
    }

    public void setHostLeave(boolean host) {
        masterMcv.setHostLeave(host);
    }

    public void setHeatData(String hotScore) {
        heatTv.setText("热度: " + hotScore);
    }

    /**
     * 刷新麦位
     */
    public void updateWheatList(final LiveRoomState liveRoomState, int micIndex) {
        // micIndex is one above the room position: 1 selects the host seat, and any other value k
        // redraws grid child k-2. For example, micIndex 3 gives grid index 1, which is
        // wheatList.get(1), the entry for wheat_type[2]. A value of 0, or one above wheat_type's
        // size, makes that get throw.
        List<WheatTypeBean> wheatListd = liveRoomState.getRoomInfo().getVoice().getWheat_type();
        // For a guest seat the whole guest list is rebuilt with fresh occupants before one child
        // is redrawn. This keeps wheatList aligned with wheat_type, and setEvenWheatBean updates
        // the beans held in the room state itself.
        if (micIndex != 1) {
            wheatList.clear();
            for (int i = 0; i < wheatListd.size(); i++) {
                // Skips position 0, the host seat, which is bound separately through
                // setMasterWheat.
                if (i > 0) {
                    EvenWheatBean itwheatbean = liveRoomState.getRoomInfo().getEvenBeanForPosi(i);
                    wheatListd.get(i).setEvenWheatBean(itwheatbean);
                    wheatList.add(wheatListd.get(i));
                }
            }
            // Redraws just the changed child. onVolumeEvent calls the same method with true as the
            // third argument.
            view_mpv.updateChild(micIndex - 2, wheatList.get(micIndex - 2), false);
        } else {
            // For the host seat only position 0's occupant is reattached and the host view
            // rebound, and wheatList is left as it was.
            EvenWheatBean hostwheatBean = liveRoomState.getRoomInfo().getEvenBeanForPosi(0);
            wheatListd.get(0).setEvenWheatBean(hostwheatBean);
            setMasterWheat(wheatListd.get(0));
        }
    }

    public void setRoomData(final LiveRoomState liveRoomState) {
        Log.i("CenterView", "修改: " + liveRoomState);
        // Shows the luck number when it is non-zero, otherwise the owner's user id. For example,
        // luck 0 shows user_id and luck 8888 shows "ID: 8888".
        String id = liveRoomState.getRoomInfo().getVoice().getLuck() == 0 ? liveRoomState.getRoomInfo().getVoice().getUser_id() : String.valueOf(liveRoomState.getRoomInfo().getVoice().getLuck());
        tv_id.setText("ID: " + id);
        // Stored before the lists are built, because later calls such as refreshWheatList and the
        // event handlers read it.
        this.roomInfo = liveRoomState;
        List<WheatTypeBean> wheatListd = liveRoomState.getRoomInfo().getVoice().getWheat_type();
        EvenWheatBean hostWheatBean = liveRoomState.getRoomInfo().getEvenBeanForPosi(0);
        wheatListd.get(0).setEvenWheatBean(hostWheatBean);
        setMasterWheat(wheatListd.get(0));

        // Same rebuild as updateWheatList: every guest position gets its current occupant attached
        // before the grid receives the list.
        wheatList.clear();
        for (int i = 0; i < wheatListd.size(); i++) {
            if (i > 0) {
                EvenWheatBean itwheatbean = liveRoomState.getRoomInfo().getEvenBeanForPosi(i);
                wheatListd.get(i).setEvenWheatBean(itwheatbean);
                wheatList.add(wheatListd.get(i));
            }

        }

        // The grid gets the full list, then a new click listener replaces the old one. Each call
        // captures this liveRoomState, so grid clicks act on the most recently passed state.
        view_mpv.setData(wheatList);
        view_mpv.setParentMicListener(new MicParentView.ParentMicListener() {
            @Override
            public void onAvatarClick(int index, ImageView view) {
                // 已上麦
                EvenWheatBean itwheatbean = liveRoomState.getRoomInfo().getEvenBean(index);
                // getEvenBean(index) looks up the occupant by grid index. A non-null result means
                // the seat is taken, so the user card opens. roomCallback is passed on, so it
                // should be set beforehand.
                if (itwheatbean != null) {
                    new RoomUserInfoDialog(getContext()).showForUser(itwheatbean.getUser_id(), liveRoomState, roomCallback);
                } else {
                    // 未上麦
                    List<WheatTypeBean> wheatTypeBeanList = liveRoomState.getRoomInfo().getVoice().getWheat_type();
                    // Converts the grid index to a room position by adding 1, because position 0
                    // (the host) is not in the grid.
                    final WheatTypeBean wheatTypeBean = wheatTypeBeanList.get(index + 1);
                    //房主不可点击头像上麦
                    if (liveRoomState.getRoomInfo().isMC() || liveRoomState.getRoomInfo().getUser().getIs_admin_b()) {
                        // An MC or admin gets the seat-management popup for room position index+1
                        // instead of taking the seat. The popup is shifted left by half its
                        // measured content width and 20 px down from the avatar.
                        WheatSetDialog dialog = new WheatSetDialog(getContext(), index + 1, liveRoomState, roomCallback);
                        dialog.showAsDropDown(view, -dialog.getContentView().getMeasuredWidth() / 2, 20);
                    } else {
                        EvenWheatBean myWheat = liveRoomState.getRoomInfo().findMe();
                        // Seats of type "1" are not taken directly: the callback only receives the
                        // new mic index index+1. Any other seat type is toggled on at position
                        // index+1.
                        if ("1".equals(wheatTypeBean.getType())) {
                            // If the user already holds a seat, that seat is released first. It is
                            // passed as getLocation() - 1, so a stored location counts one above
                            // the positions given to onSeatToggled(true, ...).
                            if (myWheat != null) {
                                //主动下麦
                                roomCallback.onSeatToggled(false, myWheat.getLocation() - 1);
                                roomCallback.onMicIndexChanged(index + 1);
                            } else {
                                roomCallback.onMicIndexChanged(index + 1);
                            }
                        } else {
                            if (myWheat != null) {
                                //主动下麦
                                roomCallback.onSeatToggled(false, myWheat.getLocation() - 1);
                                try {
                                    // Blocks the calling thread for 500 ms between leaving the old
                                    // seat and taking the new one, so the two toggles are not sent
                                    // back to back.
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                roomCallback.onSeatToggled(true, index + 1);
                            } else {
                                roomCallback.onSeatToggled(true, index + 1);
                            }
                        }

                    }
                }

            }

            @Override
            public void onGifClick(int position) {
                // A gift tap on an occupied grid seat passes the occupant's id and nickname to the
                // callback. Empty seats and a missing callback are ignored.
                EvenWheatBean itwheatbean = liveRoomState.getRoomInfo().getEvenBean(position);
                if (itwheatbean != null && roomCallback != null) {
                    roomCallback.onNotified(itwheatbean.getUser_id(), itwheatbean.getUser_nickname());
                }
            }
        });
    }

    private void setMasterWheat(final WheatTypeBean wheatTypeBean) {
        masterMcv.setDataWithType(wheatTypeBean, 1);
        // Replaced on every call, so the listener always captures the WheatTypeBean most recently
        // bound to the host view.
        masterMcv.setChilcMicListener(new MicChildView.ChildMicListener() {
            @Override
            public void onAvatarClick(ImageView view) {
                // Requires the host seat to carry an EvenWheatBean, because getEvenWheatBean() is
                // dereferenced without a check. It uses the roomInfo field rather than a captured
                // state.
                new RoomUserInfoDialog(getContext()).showForUser(wheatTypeBean.getEvenWheatBean().getUser_id(), roomInfo, roomCallback);
            }

            @Override
            public void onGifClick() {
                if (wheatTypeBean != null && roomCallback != null) {
                    roomCallback.onNotified(wheatTypeBean.getEvenWheatBean().getUser_id(), wheatTypeBean.getEvenWheatBean().getUser_nickname());
                }
            }
        });
    }

    public void setListener(OnRoomEventListener listener) {
        this.listener = listener;
    }

    /**
     * Used by the seat actions and dialogs. Only the gift-tap paths check it for null, so it
     * should be set before users can tap seats.
     */
    public void setRoomCallBack(RoomActionCallback callback) {
        this.roomCallback = callback;
    }

    /**
     * 更新用户礼物的收益
     *
     * @param userId   用户ID
     * @param giftNum  收益额
     * @param position 增加的收益值
     */
    public void updateGiftEarnings(String userId, String giftNum, int position) {
        // If either the id or the amount is empty, the per-user update is skipped. addGiftEarnings
        // then sees an empty id too (or the same id) and, in the empty case, only rebinds the
        // grid.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(giftNum)) {
            addGiftEarnings(userId, position);
            return;
        }
        // getTopEvenBean is the occupant shown in masterMcv, as in onVolumeEvent. The host's
        // amount goes straight to that view, and the grid is not rebound on that branch.
        EvenWheatBean bean = roomInfo.getRoomInfo().getTopEvenBean();
        //主持人收益更新
        if (bean != null && userId.equals(bean.getUser_id())) {
            masterMcv.updateGiftEarnings(bean, giftNum);
        }
        //其他观众收益更新
        else {
            bean = roomInfo.getRoomInfo().getEvenBean(userId);
            if (bean != null) {
                // Earnings are stored as strings: parsed as doubles, summed, and turned back into
                // a string. For example, "10" plus "5" stores "15.0". A non-numeric stored value
                // makes Double.valueOf throw NumberFormatException.
                bean.setGift_earnings("" + (Double.valueOf(bean.getGift_earnings()) + Double.valueOf(giftNum)));
            }
            addGiftEarnings(userId, position);

        }

    }

    /**
     * 增加用户收益
     *
     * @param userId   用户ID
     * @param position 增加的收益值
     */
    public void addGiftEarnings(String userId, int position) {
        // An empty id or a zero position adds nothing and only rebinds the grid from the room
        // state.
        if (TextUtils.isEmpty(userId) || position == 0) {
            refreshWheatList();
            return;
        }
        // If userId is the room owner's id, this branch only rebinds. Otherwise position is added
        // to the bean found for the owner's user id, so "15.0" plus 5 stores "20.0", and the grid
        // is then rebound.
        if (roomInfo.getRoomInfo().getVoice().getUser_id().equals(userId)) {
            refreshWheatList();
        } else {
            EvenWheatBean bean = roomInfo.getRoomInfo().getEvenBean(roomInfo.getRoomInfo().getVoice().getUser_id());
            if (bean != null) {
                bean.setGift_earnings("" + (Double.valueOf(bean.getGift_earnings()) + position));
            }
            refreshWheatList();
        }
    }

    /**
     * 重置用户收益
     *
     * @param userId 用户ID
     */
    public void resetGiftEarnings(String userId) {
        // An empty id is ignored, and nothing is rebound.
        if (TextUtils.isEmpty(userId)) return;
        EvenWheatBean bean = roomInfo.getRoomInfo().getTopEvenBean();
        // The host is reset through masterMcv with "0". Any other occupant has its stored earnings
        // set to "0", and then the grid is rebound.
        if (bean != null && userId.equals(bean.getUser_id())) {
            masterMcv.updateGiftEarnings(bean, "0");
        } else {
            bean = roomInfo.getRoomInfo().getEvenBean(userId);
            if (bean != null) {
                bean.setGift_earnings("0");
            }
            refreshWheatList();
        }
    }

    private void refreshWheatList() {
        // Rebuilds wheatList from the current room state without reattaching occupants. It relies
        // on the EvenWheatBeans attached earlier by setRoomData or updateWheatList, then binds
        // with bindData instead of setData.
        List<WheatTypeBean> mWheatTypeBeanList = roomInfo.getRoomInfo().getVoice().getWheat_type();
        wheatList.clear();
        for (int i = 0; i < mWheatTypeBeanList.size(); i++) {
            if (i > 0) {
                wheatList.add(mWheatTypeBeanList.get(i));
            }
        }
        Log.e("LiveRoomCenterView", "全部刷新1");
        view_mpv.bindData(wheatList);
    }

    @OnClick({R.id.click_share, R.id.click_love_list})
    public void click(View view) {
        // The ranking button opens the 7-day order screen with the room id under "id" and the
        // owner id under "toUid". The share button builds a dialog from the room state, using the
        // voice record's avatar as the share URL and share_voice as the title.
        switch (view.getId()) {
            case R.id.click_love_list:
                Intent intent = new Intent(getContext(), CuckooVoice7DaysOrderActivity.class);

                intent.putExtra("id", roomInfo.getRoomInfo().getVoice().getId());
                intent.putExtra("toUid", roomInfo.getRoomInfo().getVoice().getUser_id());
                getContext().startActivity(intent);
                break;
            case R.id.click_share:
                ShareDialog shareDialog = new ShareDialog(getContext(), roomInfo);
                shareDialog.setShareUrl(roomInfo.getRoomInfo().getVoice().getAvatar());
                shareDialog.setShareTitle(roomInfo.getRoomInfo().getShare_voice());
                shareDialog.show();
                break;
        }
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so the seat views can be changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVolumeEvent(VolumeBean volumeBean) {
        Log.e("onVolumeEvent", "" + volumeBean.id);
        // When the speaker is the MC, the host view's aperture is updated. Otherwise the first
        // grid seat whose occupant id equals the event id (as a string) is redrawn, and if nothing
        // matches, nothing changes.
        if (roomInfo.getRoomInfo().isMC(String.valueOf((volumeBean.id)))) {
            final EvenWheatBean itwheatbean = roomInfo.getRoomInfo().getTopEvenBean();
            masterMcv.updateAperture(itwheatbean);
        } else {
            for (int i = 0; i < wheatList.size(); i++) {
                if (wheatList.get(i).getEvenWheatBean() != null && String.valueOf(volumeBean.id).equals(wheatList.get(i).getEvenWheatBean().getUser_id())) {
                    view_mpv.updateChild(i, wheatList.get(i), true);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onM(SingerNumEvent singerNumEvent) {
        CustomMsgSingerNum singerNum = singerNumEvent.getSingerNum();
        // Routes number-game events by sender id in the same way as onVolumeEvent: to the host
        // view if the sender is the MC, otherwise to the first matching grid child.
        if (roomInfo.getRoomInfo().isMC(String.valueOf(singerNum.getSender().getId()))) {
            masterMcv.onNumberGameEvent(singerNumEvent);
        } else {
            for (int i = 0; i < wheatList.size(); i++) {
                if (wheatList.get(i).getEvenWheatBean() != null && String.valueOf(singerNum.getSender().getId()).equals(wheatList.get(i).getEvenWheatBean().getUser_id())) {
                    view_mpv.dispatchChildEvent(i, singerNumEvent);
                    break;
                }
            }
        }
    }

    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    public interface OnRoomEventListener {
    }

    /**
     * Holds two strings set at construction. The fields are package-private and not final, so code
     * in this package can still change them.
     */
    public static class StringPair {
        String first;
        String second;

        public StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }
    }
}
