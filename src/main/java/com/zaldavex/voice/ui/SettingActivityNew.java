/*
 * Shows the settings screen: a top bar with a back button and three grouped lists of tappable
 * rows, all built in code. Each row gets a view id and uses this activity as its click listener,
 * so one onClick switch routes every tap. The routes are navigation, cache clearing, a logout
 * confirmation and a language switch. initEvents uses the views that initListeners looks up, so it
 * must run after initListeners. Changing the language updates the Resources configuration, stores
 * the choice in shared preferences, then restarts the main activity in a cleared task.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.floatingview.FloatingWindowManager;
import com.zaldavex.voice.ui.helper.CacheUtils;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.ui.helper.LoginUtils;
import com.zaldavex.voice.user.RoomCache;
import com.zaldavex.voice.utils.DialogUtils;
import com.ixnenor.common.utils.SharedPreferencesUtils;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.RequestConfig;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Serves as the single click listener for the back button, every added row and the logout view;
 * only ids with a case in onClick do anything.
 */
public class SettingActivityNew extends BaseActivity {

    private QMUITopBar topBar;
    private QMUIGroupListView accountGroupList;
    private QMUIGroupListView cacheGroupList;
    private QMUIGroupListView aboutGroupList;
    private QMUICommonListItemView clearCacheItem;
    /**
     * Phone number read from the launching intent and passed unchanged to the password screen;
     * null if the extra was absent.
     */
    private String mobile;
    /**
     * Reused by several onClick branches; each branch assigns it before starting the activity.
     */
    private Intent intent;

    @Override
    protected void initListeners() {
        // These lookups must succeed before initComponents and initTopBar run, since both
        // dereference the fields without null checks.
        topBar     = (QMUITopBar) findViewById(R.id.qmui_top_bar);
        accountGroupList = (QMUIGroupListView) findViewById(R.id.groupListView1);
        cacheGroupList = (QMUIGroupListView) findViewById(R.id.groupListView2);
        aboutGroupList = (QMUIGroupListView) findViewById(R.id.groupListView3);
    }


    @Override
    protected void initEvents() {
        // getStringExtra yields null when start() was bypassed and no "mobile" extra was set.
        mobile = getIntent().getStringExtra("mobile");
        initComponents();
        initTopBar();
    }

    private void initComponents() {
        // The button's id is all_backbtn, so a tap reaches onClick's back case and finishes the
        // activity.
        topBar.addLeftImageButton(R.drawable.icon_back_black, R.id.all_backbtn).setOnClickListener(this);
        topBar.setTitle("设置");
    }

    private void initTopBar() {
        //账号与安全
        QMUICommonListItemView itemWithArrow0 = accountGroupList.createItemView("账号与安全");
        itemWithArrow0.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // The id set here is the value onClick switches on to decide what a tap does.
        itemWithArrow0.setId(R.id.account_security);
        //修改密码
        QMUICommonListItemView passwordSetting = accountGroupList.createItemView("修改密码");
        passwordSetting.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        passwordSetting.setId(R.id.sett_pwd);

        //通知提醒
        QMUICommonListItemView push = accountGroupList.createItemView("通知提醒");
        push.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        push.setId(R.id.sett_notification);

        //黑名单
        QMUICommonListItemView itemWithArrow04 = accountGroupList.createItemView(getString(R.string.black_list));
        itemWithArrow04.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemWithArrow04.setId(R.id.sett_black);

        // Only rows passed to addItemView appear in the section, in the order added, each with
        // this activity as its click listener.
        QMUIGroupListView.newSection(this)
                .addItemView(itemWithArrow0, this)
                .addItemView(passwordSetting, this)
                .addItemView(itemWithArrow04, this)
                .addTo(accountGroupList);
        clearCacheItem = cacheGroupList.createItemView("清除缓存");
        clearCacheItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        clearCacheItem.setId(R.id.sett_clear_cache);
        // The size is computed once here and recomputed only after a clear in onClick.
        clearCacheItem.setDetailText(CacheUtils.getCacheSize(getApplicationContext()));

        QMUIGroupListView.newSection(this)
                .addItemView(clearCacheItem, this)
                .addTo(cacheGroupList);

        QMUICommonListItemView itemWithArrow07 = aboutGroupList.createItemView(getString(R.string.about_me));
        itemWithArrow07.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemWithArrow07.setId(R.id.sett_about_me);

        QMUICommonListItemView networkCheckItem = aboutGroupList.createItemView("网络诊断");
        networkCheckItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        networkCheckItem.setId(R.id.sett_network_check);
        QMUIGroupListView.newSection(this)
                .addItemView(itemWithArrow07, this)
                .addTo(aboutGroupList);

    }

    /**
     * 退出登录
     */
    private void navigateToLogin() {
        LoginUtils.logout(this, true);
    }

    @Override
    @OnClick(R.id.ll_logout)
    public void onClick(View v) {
        // Dispatches purely on the tapped view's id; an id with no case is ignored.
        switch (v.getId()) {
            case R.id.all_backbtn://返回
                finish();
                break;
            case R.id.ll_logout: //退出
                new MaterialDialog.Builder(this)
                        .content("是否退出登录？")
                        .positiveText(R.string.agree)
                        .negativeText(R.string.disagree)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // TextUtils.isEmpty treats null and "" alike, so the floating
                                // window is dismissed and quitLiveRoom called only when RoomCache
                                // holds a real room id.
                                if (!TextUtils.isEmpty(RoomCache.getInstance().getRoomId())) {
                                    FloatingWindowManager.getInstance().dismiss();
                                    quitLiveRoom();
                                }
                                // Runs whether or not a room was left, always after any room
                                // cleanup.
                                navigateToLogin();
                            }
                        })
                        .show();
                break;
            case R.id.sett_custom_video_coin:
                openFeeWebPage();
                break;
            case R.id.sett_black:
                intent = new Intent(this, BlackListActivity.class);
                startActivity(intent);
                break;
            case R.id.custom_qq: //客服
                openCustomQq();
                break;
            case R.id.upload_log:
                checkLogFile();
                break;
            case R.id.sett_clear_cache:
                CacheUtils.clearCache(getApplicationContext());
                // Re-reads the size after clearing so the row's detail text shows the new value.
                clearCacheItem.setDetailText(CacheUtils.getCacheSize(getApplicationContext()));
                break;
            case R.id.sett_about_me:
                WebViewActivity.start(this, false, getString(R.string.about_me), RequestConfig.getConfigObj().getNewBitGuideUrl());
                break;
            case R.id.sett_pwd:
                intent = new Intent(this, SetPasswordActivity.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("password", "loginPsd");
                startActivity(intent);
                break;
            case R.id.sett_switch_language: //选择切换语言
                showLanguageDialog();
                break;
            case R.id.feed_back:
                openFeedback();
                break;
            case R.id.account_security:
                intent = new Intent(this, CuckooAccountSecureActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void openFeedback() {
        WebViewActivity.start(this, true, getString(R.string.about_me), ConfigModel.getInitData().getApp_h5().getUser_feedback());
    }

    private void checkLogFile() {
        // Formats today's date as eight digits (year, month, day), so the path points at one log
        // file per day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String currentTime = simpleDateFormat.format(new Date());
        String logFilePath = "/sdcard/" + currentTime + ".log";
        File logFile = new File(logFilePath);
        // When today's file is absent, a long toast is shown and the method returns.
        if (!logFile.exists()) {
            ToastUtils.showLong("日志文件不存在！");
            return;
        }
    }

    /*
     * 显示切换语言弹窗
     * */
    private void showLanguageDialog() {

        // The array order is the index mapping: which 0 selects simplified Chinese, and any other
        // index selects traditional.
        String[] arrStr = {"中文简体","中文繁体"};
        DialogUtils.createListDialog(SettingActivityNew.this, arrStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    changeLanguage("zh_simple");
                } else {
                    changeLanguage("zh_traditional");
                }
            }
        }).show();
    }

    /**
     * 打开联系客服页面
     */
    private void openCustomQq() {
        ChatLauncher.openChat(this);
    }

    /**
     * 打开收费规则说明页面
     */
    private void openFeeWebPage() {
        WebViewActivity.start(this, true, getString(R.string.about_me), ConfigModel.getInitData().getApp_h5().getUser_fee());
    }

    /**
     * Static launcher; the mobile argument becomes the "mobile" extra that initEvents reads.
     */
    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, SettingActivityNew.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    /**
     * 切换语言的方法
     *
     * @param type zh_simple 或 zh_traditional，其他值恢复默认语言
     */
    private void changeLanguage(String type) {
        //1.获取资源对象
        Resources resources = getResources();
        //2.获取配置对象Configuration
        Configuration configuration = resources.getConfiguration();
        //3.获取显示对象
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // type must be non-null because equals is called on it; the callers here pass only the two
        // literal tags.
        if (type.equals("zh_simple")) {
            configuration.locale = Locale.SIMPLIFIED_CHINESE;
            // Stores the same tag under the "LANGUAGE" key.
            SharedPreferencesUtils.setParam(this, "LANGUAGE", "zh_simple");
        } else if (type.equals("zh_traditional")) {
            configuration.locale = Locale.TRADITIONAL_CHINESE;
            SharedPreferencesUtils.setParam(this, "LANGUAGE", "zh_traditional");
        } else {
            // The fallback branch writes nothing to preferences, so any earlier stored choice
            // stays.
            configuration.locale = Locale.getDefault();
        }
        // Applies the changed locale to this Resources object before the UI is rebuilt.
        resources.updateConfiguration(configuration, displayMetrics);

        // This activity finishes, then the main activity starts with NEW_TASK and CLEAR_TASK, so
        // the task's existing activities are removed and the new ones load strings under the new
        // locale.
        finish();
        Intent intent = new Intent(this, MainActivityNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain qmui_top_bar, groupListView1 to 3 and ll_logout, because
        // initListeners and the binding look them up.
        return R.layout.activity_setting_new;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
