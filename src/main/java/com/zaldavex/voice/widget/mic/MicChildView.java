/*
 * Renders one microphone seat in a voice room and forwards taps on it to a listener. setData or
 * setDataWithType fill the seat from a WheatTypeBean: an occupied seat shows avatar, name, badges,
 * gift count, mute state and one of two halo views, an empty seat hides those parts, and
 * updateLayout then sizes the seat for the current micType. micType is kept across calls, so a
 * seat once set to host (1) keeps the host layout until setDataWithType changes it.
 * updateGiftEarnings, updateAperture and onNumberGameEvent change a seat that is already bound.
 */
package com.zaldavex.voice.widget.mic;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.ixnenor.common.game.coin.CoinAnimView;
import com.ixnenor.common.game.number.ball.BallLayoutView;
import com.ixnenor.common.utils.GlideUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.message.SingerNumEvent;
import com.zaldavex.voice.message.SingerNumMessage;
import com.zaldavex.voice.modle.EvenWheatBean;
import com.zaldavex.voice.modle.WheatTypeBean;
import com.zaldavex.voice.modle.custommsg.CustomMsgSingerNum;
import com.zaldavex.voice.ui.live.VolumeView;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.NumberUtils;
import com.zaldavex.voice.utils.ViewUtils;
import com.zaldavex.voice.widget.LiveEmojView;

import org.greenrobot.eventbus.EventBus;

public class MicChildView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private View rootView;
    private ChildMicListener listener;
    private ImageView avatarView;
    private TextView nameView;
    private TextView adminIcon;
    private ImageView headDecorationView;
    private SVGARoomImageView svgaView;
    private VolumeView volumeView;
    private RoomApertureView apertureView;
    private LiveEmojView emojView;
    private LinearLayout gifLayout;
    private View iconLayout;
    /**
     * Looked up by the same id as avatarView, so both fields hold the same view.
     */
    private View imgView;
    private RelativeLayout imgLayout;
    private TextView gifCountView;
    /**
     * Set from the bound occupant's user id and left at its last value when the seat is later
     * emptied.
     */
    private  String userId;
    /**
     * 0 by default; 1 selects the host layout in updateLayout and the leave-notice check, 2 makes
     * an empty seat pass true to updateState, and MicParentView passes 3 for its first seat.
     */
    private int micType = 0;
    private RelativeLayout hostLeaveLayout;
    private CoinAnimView coinAnimView;
    private BallLayoutView ballLayoutView;

    public MicChildView(Context context) {
        super(context);
        initView(context);
    }

    public MicChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MicChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setData(WheatTypeBean bean) {
        bindData(bean);
    }

    /**
     * The type is stored before binding so that bindData and updateLayout both see it; plain
     * setData reuses whatever type was stored last.
     */
    public void setDataWithType(WheatTypeBean bean, int type) {
        micType = type;
        bindData(bean);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent, so the root's XML size is not applied; addView gives it this
        // layout's default wrap-content params instead.
        rootView = inflate(context, R.layout.vlive_mic_child_layout, null);
        addView(rootView);

        avatarView = rootView.findViewById(R.id.img);
        nameView = rootView.findViewById(R.id.name);
        adminIcon = rootView.findViewById(R.id.icon_zhu);
        headDecorationView = rootView.findViewById(R.id.head_decoration_iv);
        svgaView = rootView.findViewById(R.id.child_svga_view);
        volumeView = rootView.findViewById(R.id.volume_view);
        apertureView = rootView.findViewById(R.id.aperture_view);
        emojView = rootView.findViewById(R.id.emoj);
        gifLayout = rootView.findViewById(R.id.ll_gif);
        iconLayout = rootView.findViewById(R.id.rl_icon);
        imgView = rootView.findViewById(R.id.img);
        imgLayout = rootView.findViewById(R.id.img_rl);
        gifCountView = rootView.findViewById(R.id.gif_count);
        hostLeaveLayout = rootView.findViewById(R.id.top_mc_host_leave_rl);

        // Only the avatar and the gift area get click handling, and onClick tells them apart by
        // view id.
        rootView.findViewById(R.id.img).setOnClickListener(this);
        rootView.findViewById(R.id.ll_gif).setOnClickListener(this);
    }

    /**
     * A null bean skips all binding but still reaches updateLayout, so the layout for micType is
     * applied even with no data.
     */
    private void bindData(WheatTypeBean bean) {
        if (bean != null) {
            EvenWheatBean evenWheatBean = bean.getEvenWheatBean();
            if (evenWheatBean != null) {
                userId = evenWheatBean.getUser_id();
                ViewUtils.loadAvatar(evenWheatBean.getAvatar(), avatarView);
                avatarView.setVisibility(View.VISIBLE);
                emojView.setKey(evenWheatBean.getUser_id());
                nameView.setText(evenWheatBean.getUser_nickname());
                nameView.setTextColor(Color.parseColor("#FFFFFF"));
                nameView.setVisibility(View.VISIBLE);
                if (evenWheatBean.getIs_admin()) {
                    adminIcon.setVisibility(View.VISIBLE);
                    adminIcon.setBackgroundResource(R.mipmap.vlive_admin);
                } else {
                    adminIcon.setVisibility(View.GONE);
                }
                gifLayout.setVisibility(View.VISIBLE);
                gifCountView.setText(AppUtils.formatCount(evenWheatBean.getGift_earnings()));
                // The volume view receives the occupant's user id converted to an int, while the
                // empty branch passes 0; updateAperture feeds the same converted id to the halo
                // views.
                volumeView.setVolume(NumberUtils.toInt((Object) evenWheatBean.getUser_id()));
                // Voice status 1 shows the normal background; any other value shows the mute
                // background.
                if (evenWheatBean.getVoice_status() == 1) {
                    volumeView.showNormalBackground();
                } else {
                    volumeView.showMuteBackground();
                }
                if (!TextUtils.isEmpty(evenWheatBean.getHeaddress())) {
                    headDecorationView.setVisibility(View.VISIBLE);
                    GlideUtils.loadHeadImgGifToViewNoErrot(context, evenWheatBean.getHeaddress(), headDecorationView);
                } else {
                    headDecorationView.setVisibility(View.GONE);
                }
                //初始化光圈
                if (TextUtils.isEmpty(evenWheatBean.getAperture_svga())) {
                    svgaView.setVisibility(View.GONE);
                    apertureView.setVisibility(View.VISIBLE);
                } else {
                    svgaView.setVisibility(View.VISIBLE);
                    apertureView.setVisibility(View.GONE);
                }
            } else {//没有人的返回
                // Empty seat: resource 0 clears the avatar, the emoji key becomes "0" and the
                // volume drops to 0, so nothing from the previous occupant stays on screen.
                avatarView.setImageResource(0);
                apertureView.setVisibility(View.GONE);
                headDecorationView.setVisibility(View.GONE);
                adminIcon.setVisibility(View.GONE);
                gifLayout.setVisibility(View.GONE);
                nameView.setTextColor(Color.parseColor("#B26FF7"));
                nameView.setVisibility(View.GONE);
                volumeView.setVolume(0);
                svgaView.setVisibility(View.GONE);
                emojView.setKey("0");
                // The seat's own type from the bean is passed in both cases; only micType 2 adds
                // the true flag.
                if (micType == 2) {
                    volumeView.updateState(bean.getType(), true);
                } else {
                    volumeView.updateState(bean.getType(), false);
                }
            }
            // The leave notice is only turned on here; it goes away only through a call to
            // setHostLeave(false), and an empty host seat leaves it as it was.
            if (micType == 1) {//主持人麦位
                if(evenWheatBean!=null){
                if (evenWheatBean.getIs_room() != 1) { //主持人不在房间时显示离开提示
                    setHostLeave(true);
                }
                }

            }
        }
        updateLayout();
    }
    public void setHostLeave(boolean isHostLeave){
        if(isHostLeave){
            hostLeaveLayout.setVisibility(View.VISIBLE);
        }else{
            hostLeaveLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                // Each branch returns early with no listener, so taps before setChilcMicListener
                // do nothing.
                if (listener == null) {
                    return;
                }
                listener.onAvatarClick(avatarView);
                break;
            case R.id.ll_gif:
                if (listener == null) {
                    return;
                }
                listener.onGifClick();
                break;

        }
    }

    /**
     * Host mode (1) forces the master badge and background and uses ConvertUtils.dp2px(1f) margins. Every other
     * mode uses ConvertUtils.dp2px(5f). Both keep the icon area at 75 by 75 and the avatar area at 55 by 55.
     */
    private void updateLayout() {
        if (micType != 1) {
            // The cast needs volumeView's parent to be a RelativeLayout; the margins are written
            // into the existing params object.
            LayoutParams layoutParams = (LayoutParams) volumeView.getLayoutParams();
            layoutParams.setMargins(ConvertUtils.dp2px(5f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(5f));
            // ViewUtils.setViewSize receives the raw numbers 75 and 55, while the margins are
            // converted from dp here.
            ViewUtils.setViewSize(iconLayout, 75, 75);
            ViewUtils.setViewSize(imgLayout, 55, 55);
        } else {
            // Host mode replaces whatever admin badge bindData chose, even on an empty host seat.
            adminIcon.setVisibility(View.VISIBLE);
            adminIcon.setBackgroundResource(R.mipmap.vlive_room_master);
            volumeView.showMasterBackground();
            LayoutParams layoutParams = (LayoutParams) volumeView.getLayoutParams();
            layoutParams.setMargins(ConvertUtils.dp2px(1f), ConvertUtils.dp2px(1f), ConvertUtils.dp2px(1f), ConvertUtils.dp2px(1f));
            ViewUtils.setViewSize(iconLayout, 75, 75);
            ViewUtils.setViewSize(imgLayout, 55, 55);
        }
    }

    /**
     * Adds giftAmount to the bean's stored earnings and writes the sum back as text, so the bean
     * carries the running total. Example: stored "12" plus "3.5" gives 15.5, shown through
     * AppUtils.formatCount and stored as "15.5"; stored "12" plus "3" is stored as "15.0". Exactly
     * "0" resets display and bean to zero instead of adding. Both strings must parse as doubles,
     * or Double.valueOf throws NumberFormatException.
     */
    public void updateGiftEarnings(EvenWheatBean evenWheatBean, String giftAmount) {
        if ("0".equals(giftAmount)) {
            gifCountView.setText("0");
            evenWheatBean.setGift_earnings(String.valueOf(0));
        } else {
            Double oldEarnings = Double.valueOf(evenWheatBean.getGift_earnings());
            Double newEarnings = Double.valueOf(giftAmount);
            Double tempEarnings = oldEarnings + newEarnings;
            gifCountView.setText(AppUtils.formatCount(String.valueOf(tempEarnings)));
            evenWheatBean.setGift_earnings(String.valueOf(tempEarnings));
        }
    }


    /**
     * Repeats bindData's choice of visible halo view, then plays it: a non-empty SVGA URL goes to
     * svgaView.loadSvga, otherwise apertureView.show starts the fade. Both receive the user id
     * converted to an int, and loadSvga ignores -1.
     */
    public void updateAperture(EvenWheatBean evenWheatBean) {
        if (TextUtils.isEmpty(evenWheatBean.getAperture_svga())) {
            svgaView.setVisibility(View.GONE);
            apertureView.setVisibility(View.VISIBLE);
        } else {
            svgaView.setVisibility(View.VISIBLE);
            apertureView.setVisibility(View.GONE);
        }
        Log.e("isThisPosiIsShowAnim", String.valueOf(evenWheatBean.getAperture_svga()));
        if (!TextUtils.isEmpty(evenWheatBean.getAperture_svga())) {
            svgaView.loadSvga(NumberUtils.toInt((Object) evenWheatBean.getUser_id()), evenWheatBean.getAperture_svga());
        } else {
            apertureView.show(NumberUtils.toInt((Object) evenWheatBean.getUser_id()));
        }
    }
    /**
     * Game id "1" lays a coin animation over the seat, "2" a ball animation, and any other id does
     * nothing. Each kind is created only while its field is null, so a second event of the same
     * kind during a running animation is dropped. When an animation ends it removes itself, clears
     * its field so the next event can start one, and posts a SingerNumMessage with the same
     * payload on the default EventBus.
     */
    public void onNumberGameEvent(SingerNumEvent ev){
        Log.e("showNumGame","msgNumberGameEvent");
        CustomMsgSingerNum singerNum = ev.getSingerNum();
    if("1".equals(singerNum.getGameId())) {
        if(coinAnimView==null){
            coinAnimView = new CoinAnimView(context);
            coinAnimView.setAnimMode(2,NumberUtils.toInt((Object) singerNum.getGameInfoBean().getNumber()));
            coinAnimView.setAnimFinishListener(new CoinAnimView.AnimFinishListener() {
                @Override
                public void onAnimFinishListener() {
                    removeView(coinAnimView);
                    coinAnimView = null;
                    EventBus.getDefault().post(new SingerNumMessage(singerNum));
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // A new view's id is View.NO_ID (-1), and RelativeLayout treats any non-zero value for
            // the ALIGN_PARENT rules as set, so these rules pin the overlay to the top-left
            // corner.
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, coinAnimView.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, coinAnimView.getId());
            params.setMargins(ConvertUtils.dp2px(5f), 0, 0, 0);
            addView(coinAnimView, params);
        }

    }else if("2".equals(singerNum.getGameId())){
        if(ballLayoutView==null){
            ballLayoutView = new BallLayoutView(context);
            // The ball view takes the number as a string, while the coin view above gets it
            // converted to an int.
            ballLayoutView.setAnimMode(2,""+singerNum.getGameInfoBean().getNumber());
            ballLayoutView.setAnimFinishListener(new BallLayoutView.AnimFinishListener() {
                @Override
                public void onAnimFinishListener() {
                    removeView(ballLayoutView);
                    ballLayoutView = null;
                    EventBus.getDefault().post(new SingerNumMessage(singerNum));
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, ballLayoutView.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, ballLayoutView.getId());
            params.setMargins(ConvertUtils.dp2px(16f), ConvertUtils.dp2px(25f), 0, 0);
            addView(ballLayoutView, params);
        }
    }

    }

    /**
     * Replaces any earlier listener; passing null stops click forwarding.
     */
    public void setChilcMicListener(ChildMicListener listener) {
        this.listener = listener;
    }

    public interface ChildMicListener {
        void onAvatarClick(ImageView view);

        void onGifClick();
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters this view from the default EventBus when it leaves the window.
        EventBus.getDefault().unregister(this);
    }

}
