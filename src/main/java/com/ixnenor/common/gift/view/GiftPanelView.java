/*
 * Implements a gift-sending panel with three tabs: purchasable gifts, the user's bag, and friend
 * gifts. Each tab is a ViewPager of CuckooGiftListPageAdapter pages with a row of dot indicators,
 * and the panel adds a recipient picker and a count picker. Building the panel inflates the
 * layout, wires listeners and adapters, then starts the list, bag, friend and balance requests,
 * whose callbacks fill the adapters and build the dots. The chosen gift id arrives through an
 * EventBus CuckooSelectGiftEvent, and the active tab is kept in selectPosi. The recipient flags
 * live in selUsers, which runs parallel to users with index 0 as a synthetic all-seats row, and
 * the chosen count is count_sel into count_data. Sending reads all of these, and whether the
 * recipient list is VISIBLE picks both who receives the gift and which endpoint family the request
 * goes to.
 */
package com.ixnenor.common.gift.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.base.ARIntentCommon;
import com.ixnenor.common.base.JsonRequestBase;
import com.ixnenor.common.event.CuckooSelectGiftEvent;
import com.ixnenor.common.gift.adaper.CuckooGiftListPageAdapter;
import com.ixnenor.common.gift.model.GifCountBean;
import com.ixnenor.common.gift.model.GiftModel;
import com.ixnenor.common.gift.model.JsonRequestDoGetWealthPage;
import com.ixnenor.common.gift.model.JsonRequestGetGiftList;
import com.ixnenor.common.gift.model.LiveGetGift;
import com.ixnenor.common.gift.model.LiveSendGiftBackBean;
import com.ixnenor.common.utils.GlideUtils;
import com.ixnenor.common.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.R;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Self-contained panel view that owns its data requests. Hosts register a DoSendGiftListen to hear
 * about successful sends and call setSendModel to supply the recipient context.
 */
public class GiftPanelView extends RelativeLayout implements View.OnClickListener {

    private QMUIViewPager vpg_content;
    private QMUIViewPager vpg_content_bag;
    private QMUIViewPager vpg_content_friend;

    private LinearLayout ll_gift;
    private LinearLayout ll_bag;
    private LinearLayout ll_friend;
    private LinearLayout llpoint;
    private LinearLayout ll_point_bag;
    private LinearLayout ll_point_friend;
    private Context context;
    private String toUserId;
    private String liveUid;
    private String lid;
    private View btn_send;
    private String voiceId;
    private View ll_charge;
    private CuckooGiftListPageAdapter mAdapterGift;
    private CuckooGiftListPageAdapter myBagGiftPageAdapter;
    private CuckooGiftListPageAdapter myBestFriendPageAdapter;
    /**
     * Active tab, one of "gift", "bag" or "friend". It picks the send path in clickSend, the count
     * rule in getGifCount, and whether the count list may open.
     */
    private String selectPosi = "gift";
    protected QMUITipDialog tipD;
    /**
     * Set only by onRefreshLiveGiftCoinEvent, and shared by all three tabs. Every send path treats
     * a value of zero or less as no gift chosen.
     */
    private int selectGiftId;
    /**
     * Count reported with the last gift selection event. getGifCount returns it when the bag tab's
     * "-1" count entry is chosen.
     */
    private String selectMyGitNum;

    private View ll_send_gift_all;
    private View ll_send_gift_bag;
    private View ll_send_gift_friend;

    public interface DoSendGiftListen {
        void onSuccess(LiveSendGiftBackBean model);
    }

    private DoSendGiftListen doSendGiftListen;

    /**
     * The voiceId passed here is sent with every gift request. The XML constructors below leave it
     * null.
     */
    public GiftPanelView(Context context, String voiceId) {
        super(context);
        this.voiceId = voiceId;
        init(context);
    }

    public GiftPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The context must be stored before initView, because the page adapters and the dot views
     * built later are created with this field.
     */
    protected void init(Context context) {
        this.context = context;
        initView(context);
    }

    /**
     * Stores the ids and loads the recipient list. lid selects which users the server returns, and
     * liveUid marks which row gets the owner badge.
     */
    public void setSendModel(String toUserId, String lid, String liveUid) {
        this.toUserId = toUserId;
        this.lid = lid;
        this.liveUid = liveUid;
        requestHttpGetUserList();
    }

    /**
     * Hiding the recipient list makes sendGiftUserIsPusher false, so every send goes straight to
     * toUserId through the deal_api endpoints.
     */
    public void setSendModel(String toUserId) {
        this.toUserId = toUserId;
        user_list.setVisibility(GONE);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and then added, so it becomes the single child
        // of this RelativeLayout.
        View v = inflate(context, R.layout.view_live_send_gift, null);
        addView(v);
        // Guarded because onAttachedToWindow also registers, and registering the same subscriber
        // twice with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        ll_send_gift_all = v.findViewById(R.id.ll_send_gift_all);
        ll_send_gift_bag = v.findViewById(R.id.ll_send_gift_bag);
        ll_send_gift_friend = v.findViewById(R.id.ll_best_friend_bag);
        vpg_content = v.findViewById(R.id.vpg_content);
        vpg_content_bag = v.findViewById(R.id.vpg_content_bag);
        vpg_content_friend = v.findViewById(R.id.vpg_content_best_friend);
        ll_gift = v.findViewById(R.id.ll_gift);
        ll_bag = v.findViewById(R.id.ll_bag);
        ll_friend = v.findViewById(R.id.ll_best_friend);
        llpoint = v.findViewById(R.id.ll_point);
        ll_point_bag = v.findViewById(R.id.ll_point_bag);
        ll_point_friend = v.findViewById(R.id.ll_point_best_friend);
        user_list = v.findViewById(R.id.user_list);
        count_list = v.findViewById(R.id.count_list);
        ll_charge = v.findViewById(R.id.ll_charge);
        tv_diamonds = v.findViewById(R.id.tv_diamonds);
        btn_send = v.findViewById(R.id.btn_send);
        sel_icon = v.findViewById(R.id.sel_icon);
        sel_tv = v.findViewById(R.id.sel_name);

        // Must come after every findViewById above, because initData wires listeners and adapters
        // on these fields.
        initData();
    }

    /**
     * Order matters. register() creates the three page adapters that the request callbacks fill,
     * and requestGiftData reads mAdapterGift's count to decide whether to fetch.
     */
    private void initData() {
        //初始化
        register();
        //读取数据
        requestGiftData();
        // false tells the bag and friend callbacks to build their dot indicators, which later
        // refresh calls skip.
        requestBagData(false);
        requestFriendData(false);
        //请求钻石数据
        requestGetWealthPageInfo();
        //初始化用户选择
        initChoiseUser();
        //初始化数量选择
        initChoiseCount();
    }

    private RecyclerView user_list;
    private BaseQuickAdapter selectToUserAdapter;
    /**
     * users and selUsers are parallel: selUsers[i] is the selection flag for users.get(i), and
     * index 0 is the synthetic all-seats row. selUsers stays empty until requestHttpGetUserList
     * rebuilds both.
     */
    private List<UserModel> users = new ArrayList<>();
    private boolean[] selUsers = {};

    private void initChoiseUser() {
        user_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        user_list.setAdapter(selectToUserAdapter = new BaseQuickAdapter<UserModel, BaseViewHolder>(R.layout.send_gif_user_item) {
            @Override
            protected void convert(BaseViewHolder helper, UserModel item) {
                // The check mark follows the flag at the same adapter position, so selUsers has to
                // be resized whenever users is replaced.
                helper.getView(R.id.choice).setVisibility(selUsers[helper.getAdapterPosition()] ? View.VISIBLE : View.GONE);
                GlideUtils.loadGiftIcon(item.getAvatar(), (ImageView) helper.getView(R.id.icon));
                helper.setText(R.id.name, item.getUser_nickname());
                helper.addOnClickListener(R.id.icon);

                TextView numView;
                numView = (TextView) helper.getView(R.id.item_gift_mac_location_tv);
                // Badge rules: row 0 gets the all-seats badge, and row 1 gets the owner badge only
                // when its id equals liveUid. Any other row shows its seat number as location
                // minus one, so a location of "3" displays 2 followed by the seat suffix.
                if (helper.getAdapterPosition() == 0) {
                    numView.setBackgroundResource(R.mipmap.live_all_mac_right_img);
                    numView.setTextColor(Color.parseColor("#ffffff"));
                    numView.setText("全麦");
                } else if (helper.getAdapterPosition() == 1 && item.getId().equals(liveUid)) {
                    numView.setBackgroundResource(R.mipmap.live_push_mac_right_img);
                    numView.setTextColor(Color.parseColor("#ffffff"));
                    numView.setText("房主");
                } else {
                    numView.setBackgroundResource(R.mipmap.live_normal_mac_right_img);
                    numView.setTextColor(Color.parseColor("#333333"));
                    numView.setText(StringUtils.toInt(item.getLocation()) - 1 + "麦");
                }
            }
        });
        // A tap on the avatar and a tap anywhere on the row both go to setectSendUser, so either
        // one toggles the recipient.
        selectToUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.icon)
                    setectSendUser(adapter, position);
            }
        });
        selectToUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setectSendUser(adapter, position);
            }
        });
    }

    /**
     * Toggling row 0 sets or clears every flag, including its own. Clearing a real user always
     * clears flag 0. Selecting a real user sets flag 0 once all real users are chosen: with users
     * of size 4, the third real pick makes selSize() 3, which equals 4 - 1.
     */
    private void setectSendUser(BaseQuickAdapter adapter, int position) {
        if (position == 0) {
            if (selUsers[position]) {
                for (int i = 0; i < users.size(); i++) {
                    selUsers[i] = false;
                }
            } else {
                for (int i = 0; i < users.size(); i++) {
                    selUsers[i] = true;
                }
            }
        } else {
            if (selUsers[position]) {
                selUsers[position] = false;
                if (selUsers[0]) {
                    selUsers[0] = false;
                }
            } else {
                selUsers[position] = true;
                //除开0以外的所有的选项
                if (selSize() == users.size() - 1)
                    selUsers[0] = true;
            }
        }

        // Header summary. More than one user shows a count, or the "all seats" label once every
        // real user is chosen. Exactly one shows the selected row's avatar and name, and none shows
        // the prompt.
        if (selSize() > 1) {
            if (selSize() == users.size() - 1) {
                GlideUtils.loadNetImgToView(getContext(), "", sel_icon);
                sel_tv.setText("全麦用户");
            } else {
                GlideUtils.loadNetImgToView(getContext(), "", sel_icon);
                sel_tv.setText("共选择" + selSize() + "用户");
            }
        } else if (selSize() == 1) {
            // The search starts at 1 because selSize() ignores index 0, so the single counted flag
            // is always a real user row.
            int sel = 1;
            while (!selUsers[sel]) sel++;
            UserModel userModel = (UserModel) adapter.getData().get(sel);
            GlideUtils.loadNetImgToView(getContext(), userModel.getAvatar(), sel_icon);
            sel_tv.setText(userModel.getUser_nickname());
        } else {
            GlideUtils.loadNetImgToView(getContext(), "", sel_icon);
            sel_tv.setText("请选择");
        }

        // A full refresh is needed because one tap can change flags on several rows, including row
        // 0.
        adapter.notifyDataSetChanged();
    }

    /**
     * Makes the bag tab active: white text and the slide background on ll_bag, with the bag send
     * row the only one visible.
     */
    private void selectMyGiftBag() {
        setSelecPosi(getResources().getColor(R.color.white),
                Color.parseColor("#A79FAE"),
                Color.parseColor("#A79FAE"),
                R.drawable.self_ten_zerod_black_slide_bac,
                0,
                0,
                GONE,
                VISIBLE,
                GONE,
                "bag");
    }

    /**
     * Makes the purchasable gift tab active, with its send row the only one visible.
     */
    private void selectBuyGift() {
        setSelecPosi(Color.parseColor("#A79FAE"),
                getResources().getColor(R.color.white),
                Color.parseColor("#A79FAE"),
                0,
                R.drawable.self_ten_zerod_black_slide_bac,
                0,
                VISIBLE,
                GONE,
                GONE,
                "gift");
        // The "-1" count entry exists only in the list fetched on the bag tab. If it is still
        // selected when moving to this tab, the selection drops back to the first entry so
        // getGifCount returns a real sum.
        if (count_data != null && "-1".equals(count_data.get(count_sel).getId())) {
            count_sel = 0;
            tv_count.setText("x " + count_data.get(0).getSum());
        }


    }

    /**
     * Makes the friend tab active. clickCount also refuses to open the count list on this tab.
     */
    private void selectBestFriend() {
        setSelecPosi(Color.parseColor("#A79FAE"),
                Color.parseColor("#A79FAE"),
                getResources().getColor(R.color.white),
                0,
                0,
                R.drawable.self_ten_zerod_black_slide_bac,
                GONE,
                GONE,
                VISIBLE,
                "friend");

    }

    /**
     * The seventh, eighth and ninth arguments set the visibility of ll_send_gift_all,
     * ll_send_gift_bag and ll_send_gift_friend in that order, whatever their parameter names say.
     * The last argument becomes the active tab used by clickSend and getGifCount.
     */
    private void setSelecPosi(int mColor, int buyColor, int friendColor, int bagBackground, int giftBackground, int friendBackground, int vpg_content_bag, int vpg_content_best_friend, int gone, String selectPosi) {
        ((TextView) findViewById(R.id.tv_my_gift)).setTextColor(mColor);
        ((TextView) findViewById(R.id.tv_buy_gift)).setTextColor(buyColor);
        ((TextView) findViewById(R.id.tv_best_friend)).setTextColor(friendColor);
        findViewById(R.id.ll_bag).setBackgroundResource(bagBackground);
        findViewById(R.id.ll_gift).setBackgroundResource(giftBackground);
        findViewById(R.id.ll_best_friend).setBackgroundResource(friendBackground);
        ll_send_gift_all.setVisibility(vpg_content_bag);
        ll_send_gift_bag.setVisibility(vpg_content_best_friend);
        ll_send_gift_friend.setVisibility(gone);
        this.selectPosi = selectPosi;
    }

    /**
     * Index of the chosen row in count_data. count_data stays null until the count list is first
     * fetched, and until then getGifCount falls back to "1", which matches the initial "x 1"
     * label.
     */
    private int count_sel = 0;
    private RecyclerView count_list;
    private BaseQuickAdapter giftCountAdapter;
    private List<GifCountBean.DataBean> count_data;
    private TextView tv_count;
    private TextView sel_tv;
    private TextView tv_diamonds;
    private ImageView sel_icon;

    private void initChoiseCount() {
        tv_count = findViewById(R.id.tv_count);
        tv_count.setText("x 1");
        // Starts INVISIBLE rather than GONE, so toggling it in clickCount only changes what is
        // drawn.
        count_list.setVisibility(INVISIBLE);
        count_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        count_list.setAdapter(giftCountAdapter = new BaseQuickAdapter<GifCountBean.DataBean, BaseViewHolder>(R.layout.sel_count_item) {
            @Override
            protected void convert(BaseViewHolder helper, GifCountBean.DataBean item) {
                helper.getView(R.id.choice).setVisibility(helper.getAdapterPosition() == count_sel ? View.VISIBLE : View.GONE);
                // The "-1" entry is the bag tab's all-of-this-gift option. It has no sum, so only
                // its name is shown.
                if (item.getId().equals("-1")) {
                    helper.setText(R.id.name, item.getName());
                } else {
                    helper.setText(R.id.name, item.getName() + " " + item.getSum() + "个");
                }
            }
        });
        giftCountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a row stores the index, closes the list and rewrites the header label.
                // The "-1" entry shows its name and every other entry shows its sum.
                count_sel = position;
                count_list.setVisibility(INVISIBLE);
                adapter.notifyDataSetChanged();
                if (count_data.get(position).getId().equals("-1")) {
                    tv_count.setText("x " + count_data.get(position).getName());
                } else {
                    tv_count.setText("x " + count_data.get(position).getSum());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send) {
            clickSend();
        } else if (v.getId() == R.id.ll_charge) {
            // Opens the wallet H5 page whose address comes from the app's init config.
            ARIntentCommon.openH5Activity(true, "钱包", ConfigModel.getInitData().getApp_h5().getMy_wallet());
        } else if (v.getId() == R.id.click_choice) {
            clickChoiceUser();
        } else if (v.getId() == R.id.ll_gift) {
            // Each tab switch also closes an open count list, because the list's contents depend
            // on the tab it was fetched for.
            selectBuyGift();
            hideCountList();
        } else if (v.getId() == R.id.ll_bag) {
            selectMyGiftBag();
            hideCountList();
        } else if (v.getId() == R.id.ll_best_friend) {
            selectBestFriend();
            hideCountList();
        } else if (v.getId() == R.id.click_count) {
            clickCount();
        }
    }

    /**
     * When closed, opening it refetches the count list every time, so the bag-only "-1" entry
     * appears or disappears to match the current tab. On the friend tab it stays closed and a
     * toast is shown instead.
     */
    private void clickCount() {
        if (count_list.getVisibility() == VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_out);
            count_list.startAnimation(animation);
            count_list.setVisibility(INVISIBLE);
        } else {
            if ("friend".equals(this.selectPosi)) {
                count_list.setVisibility(INVISIBLE);
                ToastUtils.showShort("赠送宝石无法选择数量");
                return;
            }
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_in);
            count_list.startAnimation(animation);
            count_list.setVisibility(VISIBLE);
            requestHttpGetGiftCountList();
        }
    }

    /**
     * Plays the closing animation only when the list is actually shown.
     */
    private void hideCountList() {
        if (count_list.getVisibility() == VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_out);
            count_list.startAnimation(animation);
            count_list.setVisibility(INVISIBLE);
        }
    }

    /**
     * initSlidingView must run first so the adapters exist before any request callback fills them.
     * click_count and click_choice are looked up on this view, which contains the inflated layout.
     */
    private void register() {
        initSlidingView();
        btn_send.setOnClickListener(this);
        ll_charge.setOnClickListener(this);
        ll_gift.setOnClickListener(this);
        ll_bag.setOnClickListener(this);
        ll_friend.setOnClickListener(this);
        findViewById(R.id.click_count).setOnClickListener(this);
        findViewById(R.id.click_choice).setOnClickListener(this);
    }

    private void initSlidingView() {
        initGiftVpAdapter();
        initBagVpAdapter();
        initFriendVpAdapter();
    }

    /**
     * Friend tab pager. Its dots are children of ll_point_friend in page order, created by
     * requestFriendData, and lastPositionFriend tracks the enabled one.
     */
    private void initFriendVpAdapter() {
        myBestFriendPageAdapter = new CuckooGiftListPageAdapter(context);
        vpg_content_friend.setAdapter(myBestFriendPageAdapter);
        vpg_content_friend.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Disables the previous dot and enables the new one, so after the first page
                // change exactly one dot is lit.
                ll_point_friend.getChildAt(lastPositionFriend).setEnabled(false);
                ll_point_friend.getChildAt(position).setEnabled(true);
                lastPositionFriend = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Bag tab pager, with the same dot handling through ll_point_bag and lastPositionBag.
     */
    private void initBagVpAdapter() {
        myBagGiftPageAdapter = new CuckooGiftListPageAdapter(context);
        vpg_content_bag.setAdapter(myBagGiftPageAdapter);
        vpg_content_bag.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ll_point_bag.getChildAt(lastPositionBag).setEnabled(false);
                ll_point_bag.getChildAt(position).setEnabled(true);
                lastPositionBag = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Purchasable gift pager, with dots in llpoint tracked by lastPosition.
     */
    private void initGiftVpAdapter() {
        mAdapterGift = new CuckooGiftListPageAdapter(context);
        vpg_content.setAdapter(mAdapterGift);
        vpg_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                llpoint.getChildAt(lastPosition).setEnabled(false);
                llpoint.getChildAt(position).setEnabled(true);
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //请求钻石等级数据
    private void requestGetWealthPageInfo() {
        // Shows the current coin balance in tv_diamonds when the response code is 1. Other codes
        // leave the label unchanged.
        Api.doRequestGetWealthPageInfo(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestDoGetWealthPage model = (JsonRequestDoGetWealthPage) JsonRequestDoGetWealthPage.getJsonObj(s, JsonRequestDoGetWealthPage.class);
                if (model.getCode() == 1) {
                    tv_diamonds.setText(model.getCoin());
                }
            }
        });
    }

    //礼物列表数据
    private void requestFriendData(final boolean isRefresh) {
        // isRefresh is false only on the first load, which builds one dot per page. Refreshes
        // after a friend gift is sent pass true so dots are not appended a second time.
        Api.doRequestGetBestFriend(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return GiftPanelView.this.getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestGetGiftList model = (JsonRequestGetGiftList) JsonRequestBase.getJsonObj(s, JsonRequestGetGiftList.class);
                if (model.getCode() == 1) {
                    setFriendDataGift(model.getList());

                    if (!isRefresh) {
                        for (int i = 0; i < myBestFriendPageAdapter.getCount(); i++) {
                            View viewPointFriend = new View(context);
                            viewPointFriend.setBackgroundResource(R.drawable.point_selector);
                            // Dots are 8 by 8 pixels, 20 pixels apart, and all start disabled
                            // until a page change lights one.
                            LinearLayout.LayoutParams params_friend = new LinearLayout.LayoutParams(8, 8);
                            if (i != 0) {
                                params_friend.leftMargin = 20;
                            }
                            viewPointFriend.setEnabled(false);
                            ll_point_friend.addView(viewPointFriend, params_friend);
                        }
                        lastPositionFriend = 0;
                    }

                    // Reapplies the current gift selection, because updateData has just replaced
                    // the page contents.
                    myBestFriendPageAdapter.refreshGiftSelectStatus(selectGiftId);
                } else {
                    ToastUtils.showLong(model.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }

    //礼物列表数据
    public void requestGiftData() {
        // Fetches only while the adapter has no pages. Otherwise it just redraws, so repeated
        // calls do not append more dots to llpoint.
        if (mAdapterGift.getCount() <= 0) {
            requestHttpGetGiftList();
        } else {
            mAdapterGift.notifyDataSetChanged();
        }
    }

    /**
     * A recipient must be picked only when the picker list is visible. The recipient string is
     * either toUserId or the comma-joined ids from getSendUID, and the active tab then picks the
     * send path.
     */
    private void clickSend() {
        if (!isSel() && sendGiftUserIsPusher()) {
            ToastUtils.showShort("请选择用户");
            return;
        }
        //执行点击发送礼物所有逻辑
        String sendUserUid;
        if (!sendGiftUserIsPusher()) {
            sendUserUid = toUserId;
        } else {
            sendUserUid = getSendUID();
        }
        Log.e("sendFriendGift", "" + sendUserUid);
        switch (selectPosi) {
            case "bag":
                sendBagGift(sendUserUid);
                break;
            case "friend":
                // Friend gifts take a single recipient, so a joined string such as "12,34" splits
                // into 2 parts and is refused.
                if (sendUserUid.split(",").length > 1) {
                    ToastUtils.showShort("宝石每次只能赠送一人");
                } else {
                    sendFriendGift(sendUserUid);
                }
                break;
            case "gift":
                Log.e("sendFriendGift", "" + sendUserUid.split(",").length);
                sendGift(sendUserUid);
                break;
        }
    }

    /**
     * Any visibility other than VISIBLE counts as false, including INVISIBLE after clickChoiceUser
     * collapses the list. In that case sends target toUserId through the deal_api endpoints.
     */
    public boolean sendGiftUserIsPusher() {
        return user_list.getVisibility() == VISIBLE;
    }

    private void sendFriendGift(String sendUserUid) {
        // A selectGiftId of zero or less means no selection event has arrived yet.
        if (selectGiftId <= 0) {
            ToastUtils.showShort("请选择礼物");
            return;
        }
        requestHttpDoSendFriendGift(sendUserUid);
    }

    private void sendGift(String sendUserUid) {
        if (selectGiftId <= 0) {
            ToastUtils.showShort("请选择礼物");
            return;
        }
        requestHttpDoSendGift(sendUserUid);
    }

    private void sendBagGift(String sendUserUid) {
        if (selectGiftId <= 0) {
            ToastUtils.showShort("请选择礼物");
            return;
        }
        // Compares the current user's id with the joined id string from the picker before sending.
        if (SaveData.getInstance().getId().equals(getSendUID())) {
            ToastUtils.showLong("不能给自己送礼物！");
            return;
        }
        requestHttpSendBagGift(sendUserUid);
    }

    /**
     * Opening the list refetches the recipients, which resets the flags to toUserId alone. If
     * toUserId is not found, the callback hides the list again.
     */
    private void clickChoiceUser() {
        if (user_list.getVisibility() == VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_out);
            user_list.startAnimation(animation);
            user_list.setVisibility(INVISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_in);
            user_list.startAnimation(animation);
            user_list.setVisibility(VISIBLE);
            requestHttpGetUserList();
        }
    }

    /**
     * Replaces the pages of the purchasable tab and tells its pager to re-create them.
     */
    public void setDataGift(List<GiftModel> giftModels) {
        mAdapterGift.updateData(giftModels);
        vpg_content.getAdapter().notifyDataSetChanged();
    }

    public void setBagDataGift(List<GiftModel> giftModels) {
        myBagGiftPageAdapter.updateData(giftModels);
        myBagGiftPageAdapter.notifyDataSetChanged();
        vpg_content_bag.getAdapter().notifyDataSetChanged();
    }

    /**
     * Replaces the friend tab pages. Callers that set data outside requestFriendData do not
     * rebuild the dot row.
     */
    public void setFriendDataGift(List<GiftModel> giftModels) {
        myBestFriendPageAdapter.updateData(giftModels);
        myBestFriendPageAdapter.notifyDataSetChanged();
        vpg_content_friend.getAdapter().notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread. The panel registers in initView and onAttachedToWindow, and
     * unregisters in onDetachedFromWindow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLiveGiftCoinEvent(CuckooSelectGiftEvent event) {
        // Applies to whichever tab is active. The count is kept only when the event carries a
        // non-empty value, so an earlier count survives events without one.
        selectGiftId = event.getGiftId();
        if (!TextUtils.isEmpty(event.getNum()) && event.getNum() != null) {
            selectMyGitNum = event.getNum();
        }
    }

    /**
     * Returns the quantity as a string. Before any count list is fetched it returns "1". On the
     * bag tab the "-1" entry yields the event-supplied selectMyGitNum, and otherwise the chosen
     * row's sum is used.
     */
    private String getGifCount() {
        if ("bag".equals(selectPosi)) {
            if (count_data == null) return "1";
            if (count_data.get(count_sel).getId().equals("-1")) {
                return selectMyGitNum;
            } else {
                return count_data.get(count_sel).getSum();
            }
        } else {
            return count_data == null ? "1" : count_data.get(count_sel).getSum();
        }

    }

    /**
     * True when any real user row is flagged. Index 0 is skipped so the all-seats flag alone never
     * counts as a choice.
     */
    private boolean isSel() {
        for (int i = 0; i < selUsers.length; i++) {
            if (i != 0) {
                if (selUsers[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts flagged real users only: flags [true, true, false, true] give 2.
     */
    private int selSize() {
        int num = 0;
        for (int i = 0; i < selUsers.length; i++) {
            if (i != 0) {
                if (selUsers[i]) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Joins the user_id of each flagged real user in list order, separated by commas. Users at
     * indexes 1 and 3 with ids "12" and "34" give "12,34", and no selection gives an empty string.
     */
    private String getSendUID() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < users.size(); i++) {
            if (i != 0)
                if (selUsers[i]) {
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.append(",");
                    }
                    sb.append(users.get(i).getUser_id());
                }
        }
        Log.i("礼物", "getSendUID: " + sb.toString());
        return sb.toString();
    }

    /**
     * Index of the currently enabled dot in llpoint. The two fields below do the same for the bag
     * and friend dot rows.
     */
    private int lastPosition;

    private int lastPositionBag;
    private int lastPositionFriend;

    /**
     * Loads the bag tab. The first call with false builds the dots, and the refreshes after a bag
     * send pass true.
     */
    private void requestBagData(final boolean isRefresh) {
        Api.doRequestGetMyGift(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return GiftPanelView.this.getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestGetGiftList model = (JsonRequestGetGiftList) JsonRequestBase.getJsonObj(s, JsonRequestGetGiftList.class);
                if (model.getCode() == 1) {
                    setBagDataGift(model.getList());

                    if (!isRefresh) {
                        for (int i = 0; i < myBagGiftPageAdapter.getCount(); i++) {
                            View viewPointBag = new View(context);
                            viewPointBag.setBackgroundResource(R.drawable.point_selector);
                            LinearLayout.LayoutParams params_friend = new LinearLayout.LayoutParams(8, 8);
                            if (i != 0) {
                                params_friend.leftMargin = 20;
                            }
                            viewPointBag.setEnabled(false);
                            ll_point_bag.addView(viewPointBag, params_friend);
                        }
                        lastPositionBag = 0;
                    }

                    myBagGiftPageAdapter.refreshGiftSelectStatus(selectGiftId);
                } else {
                    ToastUtils.showLong(model.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }


    private void requestHttpSendBagGift(String sendUserUid) {
        // A visible picker uses the gift_api endpoint and a hidden one uses deal_api. The same
        // rule applies to normal gifts with different paths.
        String url = sendGiftUserIsPusher() ? "/gift_api/send_bag_gift" : "/deal_api/send_bag_gift";
        Api.sendBagGift(url, SaveData.getInstance().getId(), SaveData.getInstance().getToken(), voiceId, String.valueOf(selectGiftId), sendUserUid, getGifCount(), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return GiftPanelView.this.getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                LiveSendGiftBackBean sendGiftBackBean = LiveSendGiftBackBean.objectFromData(s);
                if (sendGiftBackBean.getCode() == 1) {
                    // The bag is reloaded on both success and failure so the shown quantities
                    // match the server. Only success notifies the listener.
                    requestBagData(true);
                    if (doSendGiftListen != null)
                        doSendGiftListen.onSuccess(sendGiftBackBean);
                } else {
                    requestBagData(true);
                    ToastUtils.showLong(sendGiftBackBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }

    /**
     * 发送普通礼物
     */
    private void requestHttpDoSendGift(String sendUserUid) {
        String url = sendGiftUserIsPusher() ? "/gift_api/gift_giving" : "/deal_api/send_gift";
        Api.sendGift(url, SaveData.getInstance().getId(), SaveData.getInstance().getToken(), voiceId, String.valueOf(selectGiftId), sendUserUid, getGifCount(), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return GiftPanelView.this.getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                LiveSendGiftBackBean sendGiftBackBean = LiveSendGiftBackBean.objectFromData(s);
                if (sendGiftBackBean.getCode() == 1) {
                    // A successful purchase updates the coin label from the response and stores
                    // the sender's new level before notifying the listener.
                    tv_diamonds.setText(sendGiftBackBean.getCoin());
                    SaveData.getInstance().updateLevel(sendGiftBackBean.getSend().getFrom_level());
                    if (doSendGiftListen != null)
                        doSendGiftListen.onSuccess(sendGiftBackBean);
                } else {
                    ToastUtils.showLong(sendGiftBackBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }


    /**
     * 发送好友礼物
     */
    private void requestHttpDoSendFriendGift(String sendUserUid) {
        // Friend gifts send no count. They never call doSendGiftListen and only reload the friend
        // tab on success.
        Api.sendFriendGift(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), voiceId, String.valueOf(selectGiftId), sendUserUid, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return GiftPanelView.this.getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("bestFriendLog", "sendFriendGift --- " + s);
                JsonRequestBase sendGiftBackBean = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (sendGiftBackBean.getCode() == 1) {

                    requestFriendData(true);

                    ToastUtils.showLong(sendGiftBackBean.getMsg());
                } else if (sendGiftBackBean.getCode() == 10093) {
                    ToastUtils.showLong(sendGiftBackBean.getMsg());
                    ARIntentCommon.openH5Activity(true, "挚友商城", ConfigModel.getInitData().getApp_h5().getFriend_url());
                } else {
                    ToastUtils.showLong(sendGiftBackBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }


    private void requestHttpGetUserList() {
        Api.doGetGiftEarningsUser(lid, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // fastjson parses the raw body here, rather than using a model class as the other
                // callbacks do.
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("code") == 1) {
                    List<UserModel> userModels = JSON.parseArray(jsonObject.getString("list"), UserModel.class);
                    users.clear();
                    // Rebuilds users with a synthetic row of id "0" at index 0, followed by the
                    // server list, so the adapter positions line up with the badge and selection
                    // rules.
                    UserModel userModel = new UserModel();
                    userModel.setId("0");
                    userModel.setUser_nickname("全麦用户");
                    users.add(userModel);
                    users.addAll(userModels);
                    // The iterator's remove is used so the current user can be dropped from users
                    // while it is being iterated.
                    Iterator<UserModel> userModelIterator = users.iterator();
                    while (userModelIterator.hasNext()) {
                        UserModel m = userModelIterator.next();
                        if (m.getUser_id().equals(SaveData.getInstance().getId())) {
                            userModelIterator.remove();
                        }
                    }
                    // Flags are re-created at the new size. Only a real row whose user_id equals
                    // toUserId starts selected, and that row also fills the header.
                    selUsers = new boolean[users.size()];
                    boolean isSetSel = false;
                    for (int i = 0; i < users.size(); i++) {
                        if (toUserId != null && i != 0) {
                            if (users.get(i).getUser_id().equals(toUserId)) {
                                isSetSel = true;
                                selUsers[i] = true;

                                GlideUtils.loadImgToView(users.get(i).getAvatar(), sel_icon);
                                sel_tv.setText(users.get(i).getUser_nickname());

                            } else {
                                selUsers[i] = false;
                            }
                        } else {
                            selUsers[i] = false;
                        }
                    }
                    selectToUserAdapter.setNewData(users);
                    selectToUserAdapter.notifyDataSetChanged();
                    // If no row matches toUserId, the list is hidden, so sends target toUserId
                    // through deal_api.
                    if (!isSetSel)
                        user_list.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * 获取礼物列表数据
     */
    private void requestHttpGetGiftList() {
        // Loads the purchasable gifts and appends one dot per page to llpoint. It is reached only
        // through requestGiftData while the adapter is empty.
        Api.getliveGifts(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return GiftPanelView.this.getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                LiveGetGift getGift = LiveGetGift.objectFromData(s);
                if (getGift.getCode() == 1) {
                    setDataGift(getGift.getData());

                    for (int i = 0; i < mAdapterGift.getCount(); i++) {
                        View viewPoint = new View(context);
                        viewPoint.setBackgroundResource(R.drawable.point_selector);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(8, 8);
                        if (i != 0) {
                            params.leftMargin = 20;
                        }
                        viewPoint.setEnabled(false);
                        llpoint.addView(viewPoint, params);
                    }
                    lastPosition = 0;
                } else {
                    ToastUtils.showLong(getGift.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }

    private void requestHttpGetGiftCountList() {
        Api.getGifCountList(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                GifCountBean gifCountBean = GifCountBean.get(s);
                // The list is replaced on each open. On the bag tab a "-1" entry is appended last,
                // so its index equals the server count.
                count_data = gifCountBean.getData();
                if ("bag".equals(selectPosi)) {
                    GifCountBean.DataBean dataBean = new GifCountBean.DataBean();
                    dataBean.setId("-1");
                    dataBean.setName("全部");
                    count_data.add(dataBean);
                }
                // Keeps count_sel in range when the new list is shorter: a previous index of 5 in
                // a 6-entry bag list falls back to 0 in a 5-entry list, and the label is rewritten
                // to match.
                if (count_sel >= count_data.size() && !count_data.isEmpty()) {
                    count_sel = 0;
                    tv_count.setText("x " + count_data.get(0).getSum());
                }
                giftCountAdapter.setNewData(count_data);
                giftCountAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * With false, it clears the bag dot row, rebuilds one dot per current page and enables the
     * first. With true it does nothing.
     */
    private void refreshPoint(boolean isRefresh) {
        if (!isRefresh) {
            ll_point_bag.removeAllViews();
            for (int i = 0; i < myBagGiftPageAdapter.getCount(); i++) {
                View viewPointBag = new View(context);
                viewPointBag.setBackgroundResource(R.drawable.point_selector);
                LinearLayout.LayoutParams params_friend = new LinearLayout.LayoutParams(8, 8);
                if (i != 0) {
                    params_friend.leftMargin = 20;
                }
                viewPointBag.setEnabled(false);
                ll_point_bag.addView(viewPointBag, params_friend);
            }
            lastPositionBag = 0;
            if (ll_point_bag.getChildCount() > 0)
                ll_point_bag.getChildAt(0).setEnabled(true);
        }
    }

    /**
     * Registers again when the view is reattached, because onDetachedFromWindow unregisters.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The listener hears successful bag and normal gift sends. Friend gift sends do not call it.
     */
    public void setDoSendGiftListen(DoSendGiftListen doSendGiftListen) {
        this.doSendGiftListen = doSendGiftListen;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters so EventBus stops delivering selection events to a detached panel.
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
