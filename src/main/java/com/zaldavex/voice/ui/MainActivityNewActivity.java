/*
 * Main screen of the app: a ViewPager with three fragment pages driven by a bottom tab, plus
 * start-up work for the session. Setup builds the pages and links the tab, resumes the heartbeat,
 * logs in to IM, shows a loading dialog and asks the server for the user's auth status. The auth
 * reply dismisses the dialog and then either stores the new status in the saved user model or
 * calls onAfterInit. The room cache is cleared on create, during setup and on destroy, and
 * onDestroy undoes the tab's bus registration and the heartbeat.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.PageFragmentAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.dialog.LoadingDialog;
import com.zaldavex.voice.user.RoomCache;
import com.zaldavex.voice.modle.AuthBean;
import com.zaldavex.voice.ui.fragment.ConversationFragment;
import com.zaldavex.voice.ui.fragment.MainHomeFragment;
import com.zaldavex.voice.ui.fragment.MainMineFragment;
import com.zaldavex.voice.ui.helper.LoginUtils;
import com.zaldavex.voice.utils.HeartbeatManager;
import com.zaldavex.voice.utils.RoomNavigator;
import com.zaldavex.voice.widget.MainBottomTab;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivityNewActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab)
    MainBottomTab tab;

    /**
     * The one loading dialog this screen tracks. It is dismissed by the auth reply, by initTopBar
     * before a replacement is shown, and by onDestroy.
     */
    private LoadingDialog loadingDialog2;


    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        RoomCache.getInstance().clearRoom();
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Page order fixes the tab positions: 0 is the home page, 1 the conversation list and 2
        // the mine page. tab.setUp(vp) ties the tab to these indexes.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainHomeFragment());
        fragments.add(ConversationFragment.newInstance(true));
        fragments.add(new MainMineFragment());
        vp.setAdapter(new PageFragmentAdapter(getSupportFragmentManager(), fragments));
        tab.setUp(vp);
        // Paired with unregisterBus in onDestroy.
        tab.registerBus();

    }

    /**
     * Resumes the heartbeat, which onDestroy pauses again, then shows the loading dialog and
     * starts the IM login.
     */
    @Override
    protected void initEvents() {
        // 心跳
        HeartbeatManager.getInstance().resumeHeartbeat();

        initTopBar();
        LoginUtils.loginIm();
    }

    @Override
    protected void initView() {
        initComponents();
    }

    /**
     * Dismisses any dialog still showing before creating a new one, so only the latest dialog is
     * referenced.
     */
    private void initTopBar() {

        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }

        loadingDialog2 = LoadingDialog.show(this);
    }

    public void initComponents() {
        // This callback dismisses the dialog only in onSuccess.
        Api.isAuth(new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String json, Call ca, Response re) {
                if (loadingDialog2 != null) {
                    loadingDialog2.dismiss();
                }
                AuthBean authBean = (AuthBean) AuthBean.getJsonObj(json, AuthBean.class);
                // Code 1 copies is_auth into the saved user model and writes it back through
                // refreshUserConfig. Code 10001 runs onAfterInit instead. Any other code changes
                // nothing beyond the dismissed dialog.
                if (authBean.getCode() == 1) {
                    UserModel userModel = SaveData.getInstance().getUserInfo();
                    userModel.setUser_auth_status(authBean.getIs_auth());
                    SaveData.refreshUserConfig(userModel);
                } else if (authBean.getCode() == 10001) {
                    onAfterInit();
                }
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("Main", "onActivityResult: ");
        // Only request code 100 with result code 200 is handled; the room navigator is then called
        // with two empty strings.
        if (requestCode == 100 && resultCode == 200) {
            RoomNavigator.enterRoomIfAuthorized(MainActivityNewActivity.this, "", "");
        }
    }

    @Override
    public void onBackPressed() {

        // Back sends the user to the home screen instead of finishing, so this activity and its
        // pages stay alive in the background.
        Intent home = new Intent();
        home.setAction(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The room cache is cleared here and again in initListeners and onDestroy, so a room left
        // over from an earlier screen is not carried into this one.
        RoomCache.getInstance().clearRoom();
    }

    @Override
    protected void onStop() {

        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup mirrors setup: the tab leaves the bus, the room cache is cleared, the heartbeat
        // is paused and any showing dialog is dismissed.
        tab.unregisterBus();
        RoomCache.getInstance().clearRoom();
        HeartbeatManager.getInstance().pauseHeartbeat();
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }

    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mainact;
    }
}
