/*
 * Shows another user's profile page. It reads the target user id from the launch intent, fetches
 * that user's profile, and fills a header, a picture banner and a tabbed pager from the result.
 * View fields are filled in two ways: the annotated ones by the companion view-binding class, and
 * the rest by findViewById in initListeners. Both must be in place before any tab is styled. The
 * activity is the click listener for the tabs, toolbar buttons and bottom menu rows, and routes
 * each click by view id in onClick. Follow and block actions call the server and then update the
 * cached userData and the labels in place. The app bar's scroll offset fades in the toolbar
 * colour.
 */
package com.zaldavex.voice.ui.live.homepage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.PageFragmentAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.fragment.CuckooHomePageUserInfoFragment;
import com.zaldavex.voice.fragment.PrivatePhotoFragment;
import com.zaldavex.voice.json.JsonRequest;
import com.zaldavex.voice.json.JsonRequestTarget;
import com.zaldavex.voice.json.jsonmodle.TargetUserData;
import com.zaldavex.voice.ui.EditActivity;
import com.zaldavex.voice.ui.ReportActivity;
import com.zaldavex.voice.ui.WebViewActivity;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.NumberUtils;
import com.zaldavex.voice.utils.PrivilegeUtils;
import com.zaldavex.voice.utils.ViewUtils;
import com.zaldavex.voice.utils.im.ImMessageSender;
import com.zaldavex.voice.widget.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CuckooHomePageActivity
        extends BaseActivity
        implements ViewPager.OnPageChangeListener {

    /**
     * Page changes come from tab clicks, which map info to page 0, picture to 1, mount to 2 and
     * friend to 3. initListeners passes true to setNoScroll before the first tab is styled.
     */
    NoScrollViewPager viewPager;

    @BindView(R.id.home_page_nested_sc)
    NestedScrollView nestedSc;
    @BindView(R.id.home_page_app_bar)
    AppBarLayout appBarLayout;

    TextView userIdTv;

    private TextView userIdBarTv;
    private TextView locationTv;
    private TextView fansNumberTv;
    private TextView attributeNumberTv;
    private TextView loveMeTv;
    private TextView levelTv;
    private XBanner bannerView;
    private TextView infoBtnTv;
    private TextView mountBtnTv;
    private TextView pictureBtnTv;
    private TextView friendBtnTv;

    /**
     * Built in initEvents over the fragments list, which holds the user-info page at index 0 and
     * the private-photo page at index 1.
     */
    private PageFragmentAdapter pagerAdapter;

    /**
     * Ids of the rows in the current bottom menu; showFloatMenu rebuilds this array each time it
     * opens the menu.
     */
    private int[] dialogItemIds;
    /**
     * Banner models fed to the XBanner. fillUserInfo appends to this list, and onStart resumes
     * auto-play only when it is non-empty.
     */
    private ArrayList<HomePageBannerInfo> bannerItems = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * Id of the profile being viewed, read from the "userId" extra in initView. It is compared
     * with the signed-in id from SaveData to detect the user's own page.
     */
    private String userId5;
    /**
     * Null until loadUserInfo4 succeeds. The menu-button case returns early while it is null, so
     * showFloatMenu can read it.
     */
    private TargetUserData userData;
    /**
     * The most recently created bottom menu; the menu-row cases in onClick dismiss this instance
     * after acting.
     */
    private Dialog dialog;
    /**
     * Drawable placed below the selected tab's text. It is loaded here before the first selectTab
     * call needs it.
     */
    private Drawable selectDrawable;

    @BindView(R.id.home_page_shop_icon)
    ImageView shopIconIv;
    @BindView(R.id.home_page_title_name)
    TextView titleName;
    @BindView(R.id.home_page_sex_iv)
    ImageView sexIv;
    @BindView(R.id.noble_img_iv)
    ImageView nobleIv;
    @BindView(R.id.home_page_join_room_rl)
    RelativeLayout joinRoomRl;
    @BindView(R.id.home_page_title_bar_rl)
    Toolbar topBarRl;

    /**
     * The non-annotated views are found first because initTopBar attaches listeners to them and
     * selectTab(0) restyles them. selectTab also relies on shopIconIv, which the view-binding
     * class fills.
     */
    @Override
    protected void initListeners() {
        QMUIStatusBarHelper.translucent(this);

        selectDrawable = getResources().getDrawable(R.mipmap.home_page_select_item_iv);
        userIdBarTv = (TextView) findViewById(R.id.userinfo_bar_userid);
        locationTv = (TextView) findViewById(R.id.userinfo_bar_location_text);
        fansNumberTv = (TextView) findViewById(R.id.fans_number);
        attributeNumberTv = (TextView) findViewById(R.id.attribute_number);
        loveMeTv = (TextView) findViewById(R.id.userinfo_bar_loveme);
        levelTv = (TextView) findViewById(R.id.tv_level);
        bannerView = findViewById(R.id.home_page_wallpaper);

        infoBtnTv = (TextView) findViewById(R.id.tv_btn_info);
        mountBtnTv = (TextView) findViewById(R.id.tv_btn_mount);
        pictureBtnTv = (TextView) findViewById(R.id.tv_btn_picture);
        friendBtnTv = (TextView) findViewById(R.id.tv_btn_friend);
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);

        userIdTv = (TextView) findViewById(R.id.tv_user_id);

        initTopBar();
        initBanner();
        viewPager.setNoScroll(true);
        // Starts on the info tab, which matches the pager's initial page 0.
        selectTab(0);
        initComponents();
    }

    private void initComponents() {

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the app bar scrolled away, from 0 when fully expanded to 1 when
                // fully collapsed. For example, an offset of -150 over a range of 300 gives 0.5.
                float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();

                Log.e("percent", "" + percent);

                // The toolbar background and the title fade in together as the bar collapses, both
                // scaled by the same fraction through applyAlpha.
                topBarRl.setBackgroundColor(applyAlpha(Color.WHITE, percent));
                titleName.setTextColor(applyAlpha(Color.BLACK, percent));
            }
        });

    }

    /**
     * Keeps the RGB channels and scales only the existing alpha by the factor, truncating toward
     * zero. For example, Color.WHITE with 0.5 gives alpha (int)(255 * 0.5) = 127, so the result is
     * argb(127, 255, 255, 255).
     */
    public int applyAlpha(int color, float alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alphaInt = (int) (Color.alpha(color) * alpha);
        return Color.argb(alphaInt, red, green, blue);
    }

    /**
     * Routes the four tab labels, the follow label, and the back, menu and chat buttons to this
     * activity's onClick.
     */
    private void initTopBar() {
        infoBtnTv.setOnClickListener(this);
        loveMeTv.setOnClickListener(this);
        mountBtnTv.setOnClickListener(this);
        friendBtnTv.setOnClickListener(this);
        pictureBtnTv.setOnClickListener(this);

        findViewById(R.id.float_back).setOnClickListener(this);
        findViewById(R.id.float_meun).setOnClickListener(this);
        findViewById(R.id.userinfo_bar_chat).setOnClickListener(this);
    }

    /**
     * Each banner page casts its model to HomePageBannerInfo and loads its imageUrl into the
     * custom_imageview_layout ImageView. That view comes from the page layout that fillUserInfo
     * passes to setBannerData.
     */
    private void initBanner() {
        bannerView.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.custom_imageview_layout);
                HomePageBannerInfo data = (HomePageBannerInfo) model;
                AppUtils.loadLauncherImage(CuckooHomePageActivity.this, data.getImageUrl(), imageView);
            }
        });
    }


    /**
     * Launches the page for a given user. The id travels as the "userId" extra, which initView
     * reads into userId5.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, CuckooHomePageActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }


    /**
     * Creates both fragments with userId5, so it needs initView to have already read the intent
     * extra; otherwise the fragments receive a null id.
     */
    @Override
    protected void initEvents() {

        fragments.add(CuckooHomePageUserInfoFragment.newInstance(userId5));
        fragments.add(PrivatePhotoFragment.newInstance(userId5));

        // Keeps one page on each side of the current one alive, which with two fragments keeps
        // both alive.
        viewPager.setOffscreenPageLimit(1);

        pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }


    /**
     * Reads the target id and starts the profile request; the page itself is filled later, from
     * the network callback.
     */
    @Override
    protected void initView() {
        userId5 = getIntent().getStringExtra("userId");
        loadUserInfo4();
    }

    @Override
    protected Context getContext() {
        return CuckooHomePageActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_home_page;
    }

    @Override
    protected void initData() {

    }

    /**
     * Index of the selected tab, set only by selectTab. onClick uses it to decide which web page
     * the shop icon opens.
     */
    private int currentTab = 0;

    /**
     * Handles every click routed to the activity: from initTopBar, from the bottom menu rows, and
     * from the two views the view-binding class wires. The tab cases update the label style and
     * the pager together so the two stay in step.
     */
    @Override
    @OnClick({2131297008, 2131297003})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_info:
                selectTab(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_btn_mount:
                selectTab(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_btn_picture:
                selectTab(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_btn_friend:
                selectTab(3);
                viewPager.setCurrentItem(3);
                break;
            case R.id.float_back:
                finish();
                break;
            case R.id.dialog_dis:
                dialog.dismiss();
                break;
            case R.id.edit_mine:
                startActivity(new Intent(this, EditActivity.class));
                dialog.dismiss();
                break;
            case R.id.float_meun:
                if (userData == null) {
                    return;
                }
                showFloatMenu();
                break;
            case R.id.report_this_user:
                openReportPage();
                dialog.dismiss();
                break;
            case R.id.join_black_list:
                toggleBlackList();
                dialog.dismiss();
                break;
            case R.id.userinfo_bar_chat:
                openChat(false);
                break;
            case R.id.userinfo_bar_loveme:
                toggleAttention();
                break;
            case R.id.home_page_shop_icon:
                // The shop icon is visible only on tabs 2 and 3 (see selectTab). Tab 2 opens the
                // page from getDressup_url with getMydressup_url as a second entry, tab 3 opens
                // the page from getFriend_url, and other tabs do nothing.
                if (currentTab == 2) {
                    WebViewActivity.openUrl(this, true, "装扮商城", ConfigModel.getInitData().getApp_h5().getDressup_url(), "我的装扮", ConfigModel.getInitData().getApp_h5().getMydressup_url());
                } else if (currentTab == 3) {
                    WebViewActivity.openUrl(this, true, "挚友商城", ConfigModel.getInitData().getApp_h5().getFriend_url());
                }
                break;

            case R.id.home_page_join_room_rl:
                ChatLauncher.joinVoiceRoom(CuckooHomePageActivity.this, userData.getVoice_id() + "", "");
                break;

        }
    }


    /**
     * Styles all four labels so that exactly one is marked selected, shows the shop icon only for
     * tabs 2 and 3, and records currentTab. Any other value changes nothing.
     */
    private void selectTab(int type) {
        switch (type) {
            case 0:
                setTabStyle(infoBtnTv, null, null, null, selectDrawable, true);
                setTabStyle(mountBtnTv, null, null, null, null, false);
                setTabStyle(friendBtnTv, null, null, null, null, false);
                setTabStyle(pictureBtnTv, null, null, null, null, false);

                shopIconIv.setVisibility(View.INVISIBLE);
                currentTab = type;
                break;
            case 1:
                setTabStyle(infoBtnTv, null, null, null, null, false);
                setTabStyle(mountBtnTv, null, null, null, null, false);
                setTabStyle(friendBtnTv, null, null, null, null, false);
                setTabStyle(pictureBtnTv, null, null, null, selectDrawable, true);

                shopIconIv.setVisibility(View.INVISIBLE);
                currentTab = type;
                break;
            case 2:
                setTabStyle(infoBtnTv, null, null, null, null, false);
                setTabStyle(mountBtnTv, null, null, null, selectDrawable, true);
                setTabStyle(friendBtnTv, null, null, null, null, false);
                setTabStyle(pictureBtnTv, null, null, null, null, false);

                shopIconIv.setVisibility(View.VISIBLE);
                currentTab = type;
                break;
            case 3:
                setTabStyle(infoBtnTv, null, null, null, null, false);
                setTabStyle(mountBtnTv, null, null, null, null, false);
                setTabStyle(friendBtnTv, null, null, null, selectDrawable, true);
                setTabStyle(pictureBtnTv, null, null, null, null, false);

                shopIconIv.setVisibility(View.VISIBLE);

                currentTab = type;
                break;
        }
    }

    /**
     * Sets the compound drawables, passing the select drawable as the bottom one for the chosen
     * tab and null elsewhere. The text is then fake-bolded and coloured colorTextG4 when selected,
     * or colorTextG3 when not.
     */
    private void setTabStyle(TextView textView, Drawable left, Drawable top, Drawable right, Drawable bottom, boolean isSelect) {
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

        TextPaint paint = textView.getPaint();
        paint.setFakeBoldText(isSelect);

        if (isSelect) {
            textView.setTextColor(getResources().getColor(R.color.colorTextG4));
        } else {
            textView.setTextColor(getResources().getColor(R.color.colorTextG3));

        }
    }

    private void openChat(boolean forceCreate) {
        ChatLauncher.startChat(this, userId5);
    }

    /**
     * On one's own page the menu uses the layout with the edit row and hides the block and report
     * rows; for anyone else it uses the layout without edit. In both cases the listed ids go to
     * createBottomDialog, and onClick has a case for each of them.
     */
    private void showFloatMenu() {
        if (SaveData.getInstance().getId().equals(userId5)) {
            dialogItemIds = new int[]{
                    R.id.edit_mine,
                    R.id.join_black_list,

                    R.id.report_this_user,

                    R.id.dialog_dis
            };
            dialog = createBottomDialog(R.layout.dialog_float_meun, dialogItemIds, 20);
            dialog.findViewById(R.id.join_black_list).setVisibility(View.GONE);
            dialog.findViewById(R.id.report_this_user).setVisibility(View.GONE);

        } else {
            dialogItemIds = new int[]{
                    R.id.join_black_list, R.id.report_this_user,
                    R.id.dialog_dis
            };
            dialog = createBottomDialog(R.layout.dialog_float_meun_no_edit, dialogItemIds, 20);
        }
        // The block row exists in both layouts, so this lookup finds it even when it is hidden.
        // Its label switches to relieve_black when the user is already blocked; otherwise the
        // layout's own text stays.
        TextView blank_txt = dialog.findViewById(R.id.join_black_list);
        if (userData.getIs_black() == 1) {
            blank_txt.setText(R.string.relieve_black);
        }
        dialog.show();
    }

    private void openReportPage() {
        Intent reportIntent = new Intent(this, ReportActivity.class);
        reportIntent.putExtra("REPORT_USER_ID", userId5);
        startActivity(reportIntent);
    }

    /**
     * Copies the loaded userData into the header views, appends its pictures to the banner, then
     * starts the banner. It runs only after a successful profile response.
     */
    private void fillUserInfo() {
        // Shows the luck value when it is non-zero and falls back to the plain id otherwise. For
        // example, luck 0 and id 1234 give "ID:  1234", while luck 8888 gives "ID:  8888".
        userIdTv.setText("ID:  " + (userData.getLuck() == 0 ? userData.getId() : userData.getLuck()));

        userIdBarTv.setText(userData.getUser_nickname());
        titleName.setText(userData.getUser_nickname()+"");
        // Any sex value other than 1 shows the girl image.
        if (userData.getSex() == 1) {
            sexIv.setImageResource(R.mipmap.boy_img);
        } else {
            sexIv.setImageResource(R.mipmap.girl_img);
        }

        // The animation is built but never started.
        if (NumberUtils.toInt((Object) userData.getIs_visible_bottom_btn()) != 0 && userData.getSex() == 2) {
            new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f).setDuration(500);
        }
        if (!TextUtils.isEmpty(userData.getLevel())) {
            ViewUtils.setLevelBadge(this, levelTv, userData.getLevel());
        }

        // Hides the follow label and the menu button on one's own page; the follow label's text is
        // still set below.
        if (SaveData.getInstance().getId().equals(userId5)) {
            loveMeTv.setVisibility(View.GONE);
            findViewById(R.id.float_meun).setVisibility(View.GONE);
        }
        loveMeTv.setText(NumberUtils.toInt((Object) userData.getAttention()) == 1 ?
                "已关注" : "+ 关注");
        if (!TextUtils.isEmpty(userData.getAge())) {
            locationTv.setVisibility(View.VISIBLE);
            locationTv.setText(userData.getAge() + " 岁");
        } else {
            locationTv.setVisibility(View.GONE);
        }
        fansNumberTv.setText(getString(R.string.fans) + ":" + userData.getAttention_fans());
        attributeNumberTv.setText("关注:" + userData.getAttention_all());

        // Noble users get a badge image and a name colour taken from their privilege id, with
        // #333333 used when no colour is found.
        if ("1".equals(userData.getIs_noble())) {
            nobleIv.setVisibility(View.VISIBLE);
            ViewUtils.loadAvatar(userData.getNoble_img(), nobleIv);

            String noble_color = PrivilegeUtils.getNobleColor(userData.getPrivilege_id());
            userIdBarTv.setTextColor(!TextUtils.isEmpty(noble_color) ? Color.parseColor(noble_color) : Color.parseColor("#333333"));
        } else {
            nobleIv.setVisibility(View.GONE);
        }
        //修改是否已经在直播
        if (!"0".equals(userData.getVoice_id())) {
            joinRoomRl.setVisibility(View.VISIBLE);
        } else {
            joinRoomRl.setVisibility(View.GONE);
        }

        //背景墙

        if (userData.getImg() != null) {

            // Each picture becomes one banner item with a full URL. When the list is present but
            // empty, the avatar becomes the single item; when the list is null, nothing is added.
            for (TargetUserData.ImgBean item : userData.getImg()) {
                HomePageBannerInfo bannerInfo = new HomePageBannerInfo();
                bannerInfo.setImageUrl(AppUtils.getFullUrl(item.getImg()));
                bannerItems.add(bannerInfo);
            }


            if (userData.getImg().size() == 0) {

                HomePageBannerInfo bannerInfo = new HomePageBannerInfo();
                bannerInfo.setImageUrl(AppUtils.getFullUrl(AppUtils.getFullUrl(userData.getAvatar())));
                bannerItems.add(bannerInfo);

            }
        }
        // Uses banner_custom_layout for each page, which is the layout whose ImageView the adapter
        // from initBanner fills.
        bannerView.setBannerData(R.layout.banner_custom_layout, bannerItems);
        bannerView.startAutoPlay();

    }


    /**
     * Flips the follow state on the server. On code 1 it flips the cached attention value between
     * "1" and "0" locally, without reloading the profile, then refreshes the label.
     */
    private void toggleAttention() {
        Api.doLoveTheUser(userId5, userId, token, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }


            @Override
            public void onSuccess(String json, Call call, Response response) {
                super.onSuccess(json, call, response);
                JsonRequest jsonRequest = JsonRequest.getJsonObj(json);
                // If the profile never loaded, userData is null and only the server-side state
                // changes.
                if (jsonRequest.getCode() == 1 && userData != null) {
                    if (NumberUtils.toInt((Object) userData.getAttention()) == 1) {
                        userData.setAttention("0");
                    } else {
                        userData.setAttention("1");
                    }
                    loveMeTv.setText(NumberUtils.toInt((Object) userData.getAttention()) == 1 ?
                            "已关注" : "+ 关注");

                }
            }
        });
    }


    /**
     * Fetches the profile with userId5 as the target. On code 1 it caches the data and fills the
     * views; on any other code it shows the server's message.
     */
    private void loadUserInfo4() {
        Api.getUserHomePageInfo(userId5, userId, token, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }


            @Override
            public void onSuccess(String data, Call call, Response response) {
                JsonRequestTarget request = JsonRequestTarget.getJsonObj(data);
                if (request.getCode() == 1) {
                    userData = request.getData();
                    fillUserInfo();
                } else {
                    toast(request.getMsg());
                }
            }
        });
    }

    /**
     * 屏蔽或者解除屏蔽此用户，IM消息
     */
    private void toggleBlackList() {
        // The loading indicator is cleared in both onSuccess and onError.
        showLoading(getString(R.string.loading_action));
        Api.doRequestBlackUser(userId, token, userId5, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                dismissLoading();

                // Code 1 means the server accepted the request. The cached is_black flag then
                // decides whether the IM call removes the user from the IM blacklist or adds them
                // to it.
                JsonRequestBase request = JsonRequestBase.getJsonObj(data, JsonRequestBase.class);
                if (request.getCode() == 1) {
                    toast(getResources().getString(R.string.action_success));
                    // is_black is flipped once the server succeeds, before the IM call returns. An
                    // IM failure is shown and does not roll the flag back.
                    if (userData.getIs_black() == 1) {
                        userData.setIs_black(0);
                        ImMessageSender.removeFromBlacklist(userId5, new TIMValueCallBack<List<TIMFriendResult>>() {
                            @Override
                            public void onError(int i, String s) {
                                LogUtils.i("解除拉黑用户失败:" + s);
                                toast(s);
                            }

                            @Override
                            public void onSuccess(List<TIMFriendResult> result) {
                                LogUtils.i("解除拉黑用户成功:");
                                handleResult(result);
                            }


                            private void handleResult(List<TIMFriendResult> result) {
                            }
                        });

                    } else {
                        userData.setIs_black(1);
                        ImMessageSender.addToBlacklist(userId5, new TIMValueCallBack<List<TIMFriendResult>>() {
                            @Override
                            public void onError(int i, String s) {
                                LogUtils.i("拉黑用户失败:" + s);
                            }

                            @Override
                            public void onSuccess(List<TIMFriendResult> result) {
                                LogUtils.i("拉黑用户成功:");
                                handleResult(result);
                            }


                            private void handleResult(List<TIMFriendResult> result) {
                            }
                        });
                    }
                } else {
                    toast(request.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                dismissLoading();
            }
        });
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Mirrors the tab-click handling so the labels follow the pager when the page changes by other
     * means. Calling setCurrentItem with the page just selected leaves the pager on that page.
     */
    @Override
    public void onPageSelected(int i) {
        switch (i) {
            case 0:
                selectTab(0);
                viewPager.setCurrentItem(0);
                break;
            case 1:
                selectTab(1);
                viewPager.setCurrentItem(1);
                break;
            case 2:
                selectTab(2);
                viewPager.setCurrentItem(2);
                break;
            case 3:
                selectTab(3);
                viewPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    @Override
    public void onStart() {
        super.onStart();
        // bannerItems is empty until the profile has loaded, so the first start does nothing and
        // fillUserInfo starts play itself.
        if (!bannerItems.isEmpty()) {
            bannerView.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Auto-play is restarted in onStart once the banner has data.
        bannerView.stopAutoPlay();
    }
}
