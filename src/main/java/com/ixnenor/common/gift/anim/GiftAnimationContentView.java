/*
 * Queues gift events and plays them as banners stacked vertically. addGift only appends a model to
 * the list. After startHandel, a BGTimedTaskManage set to 800 calls onRunTask. onRunTask shows the
 * head of the queue unless two banners are still sliding in. Each banner slides in from the right
 * edge and is removed one second after its slide ends. stopHandel clears the banners and stops the
 * timer, and destoryHandel detaches and releases it.
 */
package com.ixnenor.common.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ixnenor.common.gift.anim.model.GiftAnimationModel;
import com.ixnenor.common.task.BGTimedTaskManage;
import com.ixnenor.common.utils.StringUtils;
import com.ixnenor.common.utils.Utils;
import com.example.common.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物动画
 * 包含统计数量动画
 */
public class GiftAnimationContentView extends LinearLayout implements BGTimedTaskManage.BGTimeTaskRunnable {

    private BGTimedTaskManage bgTimedTaskManage;
    private List<GiftAnimationModel> list = new ArrayList<>();
    /**
     * Counts banners whose slide-in has not finished yet. onRunTask compares it with 2 to limit
     * how many banners start together.
     */
    private int nowGiftCount = 0;
    private Context context;
    private TextView giftNumTv;

    public GiftAnimationContentView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public GiftAnimationContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public GiftAnimationContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        bgTimedTaskManage = new BGTimedTaskManage();
        setOrientation(VERTICAL);
    }

    public void addGift(GiftAnimationModel model) {
        Log.e("GiftAnimationContent" , "addGift");
        list.add(model);
    }

    protected int getLayoutRes() {
        return R.layout.item_gift_animation_new_layout;
    }

    /**
     * Builds one banner from the model, adds it to this layout and starts its slide. The model is
     * then dropped from the head of the queue.
     */
    private void showGiftAnimation(GiftAnimationModel model) {
        nowGiftCount = nowGiftCount + 1;
        final View view = View.inflate(getContext(), getLayoutRes(), null);
        TextView userNickname = (TextView) view.findViewById(R.id.tv_user_nickname);
        CircleImageView userAvatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
        CircleImageView gift = (CircleImageView) view.findViewById(R.id.iv_gift);
        TextView tipText = (TextView) view.findViewById(R.id.gift_content_tv);
        userNickname.setText(model.getUserNickname());
        Utils.loadHttpImg(getContext(), Utils.getCompleteImgUrl(model.getUserAvatar()), userAvatar);

        Utils.loadHttpImg(getContext(), Utils.getCompleteImgUrl(model.getGiftIcon()), gift);

        LinearLayout rightUserInfo = (LinearLayout) view.findViewById(R.id.right_user_info);
        // A getGiftModel of 0 hides the recipient part and uses "送出" ("sent"), so the sender
        // nickname can take up to 6 ems. Any other value shows the recipient with "送给" ("sent to")
        // and cuts the sender nickname to 3 ems to make room.
        if (model.getGiftModel() == 0) {
            rightUserInfo.setVisibility(GONE);
            tipText.setText("送出");
            userNickname.setMaxEms(6);
        } else {
            rightUserInfo.setVisibility(VISIBLE);
            tipText.setText("送给");
            TextView userNicknameRight = (TextView) view.findViewById(R.id.tv_user_nickname_right);
            CircleImageView userAvatarRight = (CircleImageView) view.findViewById(R.id.iv_avatar_right);
            userNicknameRight.setText(model.getToUserNickname());
            Utils.loadHttpImg(getContext(), Utils.getCompleteImgUrl(model.getToUserAvatar()), userAvatarRight);
            userNickname.setMaxEms(3);
        }

        // giftNumTv has to be assigned before initHeartAnim runs, because that method animates
        // this field.
        giftNumTv = (TextView) view.findViewById(R.id.tv_gift_num);
        giftNumTv.setText(model.getGiftCount() + "");

        // The text size shrinks as the count grows: 5 gives 33, 50 gives 28, 500 gives 24 and 5000
        // gives 20. A count of exactly 10 is not above 10, so it keeps 33.
        if(StringUtils.toInt(model.getGiftCount()) > 999){
            giftNumTv.setTextSize(20);
        } else if(StringUtils.toInt(model.getGiftCount()) > 99) {
            giftNumTv.setTextSize(24);
        } else if(StringUtils.toInt(model.getGiftCount()) > 10) {
            giftNumTv.setTextSize(28);
        } else {
            giftNumTv.setTextSize(33);
        }

        //初始化动画
        initHeartAnim();

        addView(view);
        // Slides horizontally from ScreenUtils.getScreenWidth() to 0 over 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                "translationX", ScreenUtils.getScreenWidth(), 0);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The slot is freed as soon as the slide ends, while the view stays on screen one
                // more second. A new banner can therefore start while an earlier one is still
                // showing. The check keeps the counter from going below zero.
                if (nowGiftCount != 0) {
                    nowGiftCount = nowGiftCount - 1;
                }
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeView(view);
                    }
                }, 1000);
            }
        });
        animator.setDuration(1000).start();
        //本条数据开始执行
        if (list.size() != 0) {
            // Removing the head right after the banner starts means the next tick shows the next
            // model. This removal and list.get(0) in onRunTask rely on each other.
            list.remove(0);
        }
    }

    /**
     * Divides by scaledDensity and rounds: with a scaledDensity of 2, an input of 33 gives 16.5 +
     * 0.5, which becomes 17.
     */
    public int px2sp(float sp) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp / fontScale + 0.5f);
    }

    public void startHandel() {
        bgTimedTaskManage.setTime(800);
        bgTimedTaskManage.setTimeTaskRunnable(this);
        bgTimedTaskManage.startRunnable(true);
    }

    @Override
    public void onRunTask() {
        if (list.size() == 0) {
            return;
        }
        // With two banners still sliding in, this tick is skipped and the queued model waits for a
        // later tick.
        if (nowGiftCount == 2) {
            return;
        }
        showGiftAnimation(list.get(0));
    }

    public void stopHandel() {
        // Only the banners are removed. Models still queued in list stay there and play if
        // startHandel is called again.
        removeAllViews();
        if (bgTimedTaskManage != null)
            bgTimedTaskManage.stopRunnable();
    }

    public void destoryHandel() {
        if (bgTimedTaskManage != null) {
            // The runnable is cleared before the manager is destroyed and the field set to null,
            // so the manager no longer holds a reference back to this view.
            bgTimedTaskManage.setTimeTaskRunnable(null);
            bgTimedTaskManage.destoryRunnable();
            bgTimedTaskManage = null;
        }
    }

    /**
     * 初始化爱心动画
     */
    private void initHeartAnim() {
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.tobig_anim_layout);
        // setFillAfter keeps the count view in the animation's final state after the animation
        // ends.
        animation.setFillAfter(true);
        giftNumTv.startAnimation(animation);

    }

}
