/*
 * Shows a box-opening game inside a RelativeLayout. Construction inflates the layout, sets up a
 * horizontal box list and a three-column price grid, and then fetches the box list. Picking a box
 * stores its id and position, shows its image and reloads the prices for that box. Picking a price
 * buys with the selected box id, after a confirmation dialog when the deduction setting is "0". A
 * successful buy shakes the box, swaps in its open image and then shows the won gifts, while
 * isShowAnim blocks box changes.
 */
package com.ixnenor.common.game.box.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.dialog.YouXinStyleTextDialog;
import com.ixnenor.common.game.box.adaper.BoxListAdaper;
import com.ixnenor.common.game.box.adaper.BoxPriceListAdaper;
import com.ixnenor.common.game.box.bean.BoxGameSettBean;
import com.ixnenor.common.game.box.bean.BoxGiftInfoBean;
import com.ixnenor.common.game.box.bean.BoxListInfoBean;
import com.ixnenor.common.game.box.bean.BoxPriceListInfoBean;
import com.ixnenor.common.game.box.bean.BoxWinBean;
import com.ixnenor.common.game.box.dialog.BoxGiftRankDialog;
import com.ixnenor.common.game.box.dialog.BoxMoreSettDialog;
import com.ixnenor.common.game.box.dialog.BoxTipDialog;
import com.ixnenor.common.game.box.dialog.BoxWinGiftDialog;
import com.ixnenor.common.game.box.dialog.GiftPullDialog;
import com.ixnenor.common.game.box.dialog.WinGiftHistoryDialog;
import com.ixnenor.common.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.R;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

/**
 * Acts as its own click listener for the header icons and as the listener for BoxMoreSettDialog,
 * so the more dialog's menu actions land on the methods below.
 */
public class OutOfTheBoxGameView extends RelativeLayout implements View.OnClickListener, BoxMoreSettDialog.SelectItemListener {

    private Context context;

    private View view;

    private RecyclerView boxListRv;
    private RecyclerView boxPriceListRv;

    private BoxListAdaper boxListAdaper;

    /**
     * Both lists are handed to their adapters by reference and later refilled with clear and
     * addAll, so they must stay the same instances for notifyDataSetChanged to show the new rows.
     */
    private List<BoxListInfoBean.DataBean.ListBean> giftBoxList = new ArrayList<>();
    private List<BoxPriceListInfoBean.DataBean.ListBean> priceList = new ArrayList<>();

    private BoxPriceListAdaper boxPriceListAdaper;

    private ContentLoadingProgressBar progressBar;

    private ImageView boxIconIv;
    private ImageView boxOpenIconIv;

    //规则
    private String boxGameRule;

    /**
     * Box id sent with every buy; set from the first box after loading and from each tapped box,
     * and stays 0 if the server returns no boxes.
     */
    private int selectBoxId;

    /**
     * Index into giftBoxList used after the shake to find the open image; starts at 0 to match the
     * box that loading selects first.
     */
    private int selectBoxPosi = 0;

    /**
     * True from the start of the shake until showGiftData runs. While it is set, box taps are
     * ignored and a further successful buy skips the animation and shows its result at once.
     */
    private boolean isShowAnim;

    //是否自动购买
    private String game_box_deduction;

    /**
     * Only the two-argument constructor sets this; views built from XML leave it null, and it is
     * passed unchanged to the buy request.
     */
    private String voiceId;

    /**
     * State for isFrequentlyClick: the time of the previous call and a 300 ms window.
     */
    private long lastClickTime = 0;
    private long RESTRICT_TIME = 300l;

    public OutOfTheBoxGameView(Context context, String voiceId) {
        super(context);
        this.voiceId = voiceId;
        initView(context);
    }

    public OutOfTheBoxGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OutOfTheBoxGameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a root, so MATCH_PARENT params are set by hand before adding; otherwise
        // the layout's root params would be dropped.
        view = inflate(context, R.layout.view_out_of_box_layout, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(view);

        // Both adapters are created before initData starts the request, so its callback can always
        // call notifyDataSetChanged.
        initBoxRv();
        initBoxPriceRv();

        progressBar = view.findViewById(R.id.box_buy_progress);

        boxIconIv = view.findViewById(R.id.out_of_box_icon);
        boxOpenIconIv = view.findViewById(R.id.out_of_box_open_icon);

        initOnClick();
        initData();
    }

    private void initBoxPriceRv() {
        boxPriceListRv = view.findViewById(R.id.out_of_price_select_rv);
        boxPriceListRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        boxPriceListAdaper = new BoxPriceListAdaper(getContext(), priceList);
        boxPriceListRv.setAdapter(boxPriceListAdaper);

        boxPriceListAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Shown before the branch; the buy callbacks and the cancel button are what hide
                // it again.
                progressBar.show();
                // When deduction is "0" the user confirms a prompt quoting this price's money and
                // the currency name; confirm buys and cancel only hides the progress bar. Any
                // other value buys at once.
                if ("0".equals(game_box_deduction)) {
                    YouXinStyleTextDialog youXinStyleTextDialog = new YouXinStyleTextDialog(context);
                    youXinStyleTextDialog.setContent("是否花费" + priceList.get(position).getMoney() + ConfigModel.getInitData().getCurrency_name() + "开启宝箱?", "取消", "确定");
                    youXinStyleTextDialog.show();

                    youXinStyleTextDialog.setSelectItemListener(new YouXinStyleTextDialog.SelectItemListener() {
                        @Override
                        public void onConfimClickListener() {
                            buyBoxGift(priceList.get(position).getId());
                        }

                        @Override
                        public void onCancleClickListener() {
                            progressBar.hide();
                        }
                    });
                } else {
                    buyBoxGift(priceList.get(position).getId());
                }
            }
        });

    }

    private void buyBoxGift(Integer priceId) {
        Api.buyBoxGift(voiceId, selectBoxId, priceId, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                progressBar.hide();
                // Only code 1 counts as success; any other code just toasts the server message,
                // and the progress bar is already hidden in both cases.
                BoxWinBean boxWinBean = new Gson().fromJson(s, BoxWinBean.class);
                if (boxWinBean.getCode() == 1) {
                    BoxWinBean.DataBean data = boxWinBean.getData();
                    List<BoxGiftInfoBean> winningGiftList = data.getWinning();

                    // A result that arrives while a shake is running drops the animation and goes
                    // straight to the result dialog.
                    if (isShowAnim) {
                        boxIconIv.clearAnimation();
                        showGiftData(winningGiftList, data);
                        return;
                    }

                    isShowAnim = true;

                    // Five swings over 1200 ms, so each full swing takes 240 ms.
                    Animation animation = shakeAnimation(5);
                    boxIconIv.startAnimation(animation);

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // After the shake the open image takes the closed one's place, and the
                            // gift dialog follows 400 ms later, about 1.6 s after the buy
                            // succeeded.
                            boxOpenIconIv.setVisibility(VISIBLE);
                            boxIconIv.setVisibility(GONE);

                            // selectBoxPosi cannot change here, because box taps are ignored while
                            // isShowAnim is true.
                            GlideUtils.loadImgToView(getContext(), giftBoxList.get(selectBoxPosi).getOpen_img(), boxOpenIconIv);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showGiftData(winningGiftList, data);
                                }
                            }, 400);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else {
                    ToastUtils.showShort(boxWinBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressBar.hide();
            }
        });
    }

    private void showGiftData(List<BoxGiftInfoBean> winningGiftList, BoxWinBean.DataBean data) {
        // Shows the won gifts together with data.getOnly(), then puts the closed image back and
        // clears isShowAnim so boxes can be chosen and shaken again.
        BoxWinGiftDialog boxWinGiftDialog = new BoxWinGiftDialog(getContext(), winningGiftList, data.getOnly());
        boxWinGiftDialog.showCenter();

        boxOpenIconIv.setVisibility(GONE);
        boxIconIv.setVisibility(VISIBLE);

        isShowAnim = false;
    }

    private void initBoxRv() {
        boxListRv = view.findViewById(R.id.out_of_box_list_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        boxListRv.setLayoutManager(layoutManager);

        boxListAdaper = new BoxListAdaper(getContext(), giftBoxList);
        boxListRv.setAdapter(boxListAdaper);

        boxListAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //动画播放时不能点击
                if (isShowAnim) return;

                // Stops any animation left on the icon before its image is replaced with the new
                // box.
                boxIconIv.clearAnimation();

                selectBoxPosi = position;

                //刷新选中状态
                for (int i = 0; i < giftBoxList.size(); i++) {
                    if (i == position) {
                        giftBoxList.get(i).setSelect(true);
                    } else {
                        giftBoxList.get(i).setSelect(false);
                    }
                }

                GlideUtils.loadImgToView(getContext(), giftBoxList.get(position).getImg(), boxIconIv);
                selectBoxId = giftBoxList.get(position).getId();
                // The price request is asynchronous; the grid keeps the old box's prices until the
                // response replaces priceList.
                getBoxPriceList(giftBoxList.get(position).getId());

                boxListAdaper.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        getBoxListInfo();
    }

    private void getBoxListInfo() {
        // On code 1 this stores the deduction setting and the rule text, replaces the box list and
        // auto-selects the first box. An empty list selects nothing and requests no prices; any
        // other code toasts the message.
        Api.getBoxListInfo(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);

                BoxListInfoBean boxListInfoBean = new Gson().fromJson(s, BoxListInfoBean.class);
                if (boxListInfoBean.getCode().intValue() == 1) {
                    BoxListInfoBean.DataBean data = boxListInfoBean.getData();
                    game_box_deduction = data.getUser_info().getGame_box_deduction();
                    boxGameRule = data.getRule();
                    giftBoxList.clear();
                    giftBoxList.addAll(data.getList());

                    if (giftBoxList.size() > 0) {
                        giftBoxList.get(0).setSelect(true);
                        GlideUtils.loadImgToView(getContext(), giftBoxList.get(0).getImg(), boxIconIv);
                        selectBoxId = giftBoxList.get(0).getId();

                        getBoxPriceList(giftBoxList.get(0).getId());
                    }

                    boxListAdaper.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(boxListInfoBean.getMsg());
                }
            }
        });
    }

    private void getBoxPriceList(Integer boxId) {
        // The id is sent as text, so box 7 becomes "7".
        Api.getBoxPriceListInfo(boxId + "", new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);

                BoxPriceListInfoBean boxPriceListInfoBean = new Gson().fromJson(s, BoxPriceListInfoBean.class);
                if (boxPriceListInfoBean.getCode().intValue() == 1) {
                    BoxPriceListInfoBean.DataBean data = boxPriceListInfoBean.getData();
                    priceList.clear();
                    // The old prices are cleared first, so they never mix with those of the newly
                    // selected box.
                    priceList.addAll(data.getList());

                    boxPriceListAdaper.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(boxPriceListInfoBean.getMsg());
                }
            }
        });
    }

    private void initOnClick() {
        // Registers this view as the click listener for the tip icon, the more icon and the open
        // area.
        view.findViewById(R.id.out_of_box_tip_iv).setOnClickListener(this);
        view.findViewById(R.id.out_of_box_more_iv).setOnClickListener(this);
        view.findViewById(R.id.out_of_box_open_rl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.out_of_box_tip_iv) {
            // Opens the rule text stored by the last box-list load, or null if that load has not
            // finished.
            new BoxTipDialog(context, boxGameRule).showBottom();
        } else if (v.getId() == R.id.out_of_box_more_iv) {
            // A new dialog is built on each tap with the current deduction value. It is kept in a
            // field so setAutoBoxPay can dismiss it after a successful change.
            boxMoreSettDialog = new BoxMoreSettDialog(getContext(), game_box_deduction);
            boxMoreSettDialog.showBottom();
            boxMoreSettDialog.setSelectItemListener(this);
        }
    }

    private BoxMoreSettDialog boxMoreSettDialog;

    @Override
    public void onWinHistoryListener() {
        new WinGiftHistoryDialog(context).showBottom();
    }

    @Override
    public void onRankListener() {
        new BoxGiftRankDialog(context).showBottom();
    }

    @Override
    public void onPullListener() {
        new GiftPullDialog(context).showBottom();
    }

    @Override
    public void onAutoPayListener() {
        // When deduction is "1" the prompt offers to turn direct deduction off; for any other
        // value it offers to turn it on.
        String openStr = "1".equals(game_box_deduction) ? "关闭" : "开启";
        YouXinStyleTextDialog youXinStyleTextDialog = new YouXinStyleTextDialog(context);
        youXinStyleTextDialog.setContent("是否" + openStr + "直接扣费开箱功能?", "取消", "确定");
        youXinStyleTextDialog.show();

        youXinStyleTextDialog.setSelectItemListener(new YouXinStyleTextDialog.SelectItemListener() {
            @Override
            public void onConfimClickListener() {
                // The request is only sent on confirm; cancel closes the prompt with no change.
                setAutoBoxPay();
            }

            @Override
            public void onCancleClickListener() {
            }
        });
    }

    public void setAutoBoxPay() {
        // On code 1 the deduction value returned by the server replaces the local one and the more
        // dialog closes. The server message is toasted whatever the code.
        Api.setGameSett("1", new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                BoxGameSettBean boxGameSettBean = new Gson().fromJson(s, BoxGameSettBean.class);
                if (boxGameSettBean.getCode().intValue() == 1) {
                    game_box_deduction = boxGameSettBean.getData().getGame_box_deduction();
                    boxMoreSettDialog.dismiss();
                }
                ToastUtils.showShort(boxGameSettBean.getMsg());
            }
        });
    }

    /**
     * 判断是否快速点击,每次点击都更新时间
     *
     * @return 是否快速点击
     */
    public boolean isFrequentlyClick() {
        // The stored time is updated even when the click counts as frequent. For example, calls at
        // 1000 and 1250 ms give 250 ≤ 300 and return true. The first call compares against 0, so
        // it returns false.
        long currentTimeMillis = System.currentTimeMillis();
        long timeInterval = currentTimeMillis - lastClickTime;
        lastClickTime = currentTimeMillis;
        return timeInterval <= this.RESTRICT_TIME;
    }

    /**
     * 开箱动画
     *
     * @param counts 次数
     */
    public static Animation shakeAnimation(int counts) {
        // Rotates up to 20 degrees around the image centre. CycleInterpolator follows a sine, so
        // the angle swings between +20 and -20 degrees counts times within 1200 ms and ends back
        // at 0.
        RotateAnimation mTranslateAnim = new RotateAnimation(0, 20, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mTranslateAnim.setInterpolator(new CycleInterpolator(counts));
        mTranslateAnim.setRepeatCount(0);
        mTranslateAnim.setDuration(1200);
        return mTranslateAnim;
    }
}
