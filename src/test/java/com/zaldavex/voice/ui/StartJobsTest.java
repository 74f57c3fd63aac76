/*
 * Runs the app's real start screens under Robolectric against the stub server: splash routing, SMS
 * and password login, profile completion, mobile binding, the main tabs, forced logout, incoming
 * calls and the home room lists. Activities are built with setup(), and TestSupport helpers fill
 * in fields, click views and return the screen that one activity opened from another (next).
 * Replies from the server arrive asynchronously, so tests wait with idleUntil, which takes a label
 * naming the thing awaited. Each test then checks the visible views and, where it matters, the
 * user records the server keeps. Tests that need a session create it themselves, with loginAlice,
 * login or SaveData, after freshDevice has run.
 */
package com.zaldavex.voice.ui;

import static com.zaldavex.voice.TestSupport.find;
import static com.zaldavex.voice.TestSupport.click;
import static com.zaldavex.voice.TestSupport.idleUntil;
import static com.zaldavex.voice.TestSupport.next;
import static com.zaldavex.voice.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.google.android.material.tabs.TabLayout;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.http.okhttp.base.SaveData;
import com.zaldavex.voice.R;
import com.zaldavex.voice.TestSupport;
import com.zaldavex.voice.ui.live.LiveRoomActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** The start jobs on the real screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private StubServer server;

    /**
     * Runs before every test, so each test starts from the server returned by TestSupport.server()
     * and the state set up by device(), with no session of its own.
     */
    @Before
    public void freshDevice() {
        server = TestSupport.server();
        TestSupport.device();
    }

    /**
     * setup() takes the splash through create, start and resume. With nobody signed in, the splash
     * opens the login screen, which most login tests start from.
     */
    private BogoVoiceLoginActivity splashToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return next(splash, BogoVoiceLoginActivity.class);
    }

    /** Config (the splash shows its image and text), permission step, not signed in -> login; signed in -> main screen. */
    @Test
    public void splashRoutesByLoginState() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getCallingActivity is null, so the login screen was started plainly and not for a
        // result.
        assertNull(next(splash, BogoVoiceLoginActivity.class).getCallingActivity());
        // The bottom text must equal splash_content in the seeded config, which shows the config
        // reply reached the screen.
        assertEquals(server.seed.getJSONObject("config").getString("splash_content"), ((TextView) splash.findViewById(R.id.splash_bottom_text)).getText().toString());
        // The image loads asynchronously, so the test waits until the view holds a drawable.
        idleUntil("the splash image", () -> ((ImageView) splash.findViewById(R.id.splash_img)).getDrawable() != null);
        // Once a session exists, a second splash skips login and opens the main screen.
        TestSupport.loginAlice();
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivityNewActivity.class);
    }

    /** A failed config request is retried on the next tick. */
    @Test
    public void configFailureIsRetried() {
        // Every config request now throws inside the route, so the client never gets a usable
        // config.
        server.route("/app_api/config", req -> {
            throw new IllegalStateException("down");
        });
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After four seconds of idling while config keeps failing, the splash must not have
        // started any screen.
        TestSupport.idleFor(4000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // With the normal reply restored, a later retry succeeds and the splash goes on to login
        // without being rebuilt.
        server.route("/app_api/config", req -> StubServer.ok(server.seed.getJSONObject("config")));
        next(splash, BogoVoiceLoginActivity.class);
    }

    /** SMS code login of a complete account opens the main screen. */
    @Test
    public void smsCodeLogin() {
        BogoVoiceLoginActivity login = splashToLogin();
        // Per the id checked at the end, this mobile belongs to seeded account 100002, which is
        // already complete.
        type(login, R.id.et_mobile, "13800000002");
        click(login, R.id.tv_send_code);
        idleUntil("the SMS code", () -> server.sms("13800000002") != null);
        type(login, R.id.et_code, server.sms("13800000002"));
        ((CheckBox) login.findViewById(R.id.rules_check_box)).setChecked(true);
        // The rules checkbox is set directly on the view just above, because submission follows
        // only after it is ticked.
        click(login, R.id.btn_submit);
        next(login, MainActivityNewActivity.class);
        // The saved session id shows that the account matched by the mobile was the one signed in.
        assertEquals("100002", SaveData.getInstance().getId());
    }

    /** A new account completes its profile (nickname, sex, birthday, uploaded avatar), then reaches the main screen. */
    @Test
    public void profileCompletion() throws Exception {
        BogoVoiceLoginActivity login = splashToLogin();
        // No account has this mobile yet, so submitting leads to the profile-completion screen
        // instead of the main screen.
        type(login, R.id.et_mobile, "13900000007");
        click(login, R.id.tv_send_code);
        idleUntil("the SMS code", () -> server.sms("13900000007") != null);
        type(login, R.id.et_code, server.sms("13900000007"));
        ((CheckBox) login.findViewById(R.id.rules_check_box)).setChecked(true);
        click(login, R.id.btn_submit);
        PerfectRegisterInfoNewActivity perfect = next(login, PerfectRegisterInfoNewActivity.class);
        type(perfect, R.id.et_name, "Carol");
        click(perfect, R.id.cb_woman);
        // Tapping the date field opens a picker dialog. Pressing ok without changing anything is
        // expected to store 1990-01-01.
        click(perfect, R.id.et_date);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // A small temporary file serves as the picked image. It is marked as cropped, with the
        // crop path equal to the file path, and is handed to onActivityResult directly, so the
        // picker never runs.
        File png = File.createTempFile("avatar", ".png");
        Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setCutPath(png.getPath());
        media.setCut(true);
        perfect.onActivityResult(188, android.app.Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        click(perfect, R.id.btn_submit);
        next(perfect, MainActivityNewActivity.class);
        // The server record is looked up by the id saved after sign-in. Sex 2 follows from the
        // cb_woman click.
        JSONObject user = server.users.get(SaveData.getInstance().getId());
        assertEquals("Carol", user.getString("user_nickname"));
        assertEquals(2, user.getIntValue("sex"));
        assertEquals("1990-01-01", user.getString("birthday"));
        assertFalse(user.getString("avatar").isEmpty());
    }

    /** An account without a mobile binds one by SMS code, then signs in to the main screen. */
    @Test
    public void bindMobile() {
        // A new user with no mobile, already marked complete by is_reg_perfect 1, is written into
        // SaveData as the session. That leaves binding as the only step before the main screen.
        TestSupport.config();
        JSONObject user = server.newUser();
        user.put("token", "bind-token");
        user.put("user_sign", "sig-" + user.getString("id"));
        user.put("is_reg_perfect", 1);
        SaveData.getInstance().setId(user.getString("id"));
        SaveData.getInstance().setToken("bind-token");
        // These two extras open the bind screen as part of sign-in, so a successful bind moves on
        // to the main screen.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CuckooAuthPhoneActivity.class)
                .putExtra("IS_LOGIN_JUMP", true).putExtra("isLogin", true);
        CuckooAuthPhoneActivity bind = Robolectric.buildActivity(CuckooAuthPhoneActivity.class, open).setup().get();
        type(bind, R.id.et_phone, "13900000008");
        click(bind, R.id.tv_send_code);
        idleUntil("the SMS code", () -> server.sms("13900000008") != null);
        type(bind, R.id.ed_code, server.sms("13900000008"));
        click(bind, R.id.btn_submit);
        next(bind, MainActivityNewActivity.class);
        // Binding writes the number onto the same server record that the test holds.
        assertEquals("13900000008", user.getString("mobile"));
    }

    /** Password login; a wrong password keeps the login screen. */
    @Test
    public void passwordLogin() {
        BogoVoiceLoginActivity login = splashToLogin();
        // Switches the form to password mode. In this mode et_pwd_code carries the password.
        click(login, R.id.pwd_login_tv);
        type(login, R.id.et_pwd_mobile, "13800000001");
        type(login, R.id.et_pwd_code, "wrong");
        ((CheckBox) login.findViewById(R.id.rules_check_box)).setChecked(true);
        click(login, R.id.btn_submit);
        // One second of idling after a wrong password must leave no started screen. The same form
        // then succeeds with the right password.
        TestSupport.idleFor(1000);
        assertNull(shadowOf(login).getNextStartedActivity());
        type(login, R.id.et_pwd_code, "123456");
        click(login, R.id.btn_submit);
        next(login, MainActivityNewActivity.class);
        assertEquals("100001", SaveData.getInstance().getId());
    }

    /** WeChat sign-in is cancelled by the stand-in: no session, no next screen. */
    @Test
    public void wechatLoginCancelled() {
        BogoVoiceLoginActivity login = splashToLogin();
        ((CheckBox) login.findViewById(R.id.rules_check_box)).setChecked(true);
        // The WeChat sign-in gets cancelled, so neither a new screen nor a session may result.
        click(login, R.id.click_wx);
        TestSupport.idleFor(1000);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SaveData.getInstance().isIsLogin());
    }

    /** The terms link opens the web page screen. */
    @Test
    public void termsPage() {
        BogoVoiceLoginActivity login = splashToLogin();
        click(login, R.id.terms_of_service);
        // The web screen's title must be the terms string, which shows the link passed its own
        // title along.
        WebViewActivity web = next(login, WebViewActivity.class);
        assertEquals(login.getString(R.string.terms_of_service), ((TextView) web.findViewById(R.id.title)).getText().toString());
    }

    /** The main screen's tabs, with no dialog over them; the Mine tab shows the signed-in user. */
    @Test
    public void mainScreenTabsAndMine() {
        TestSupport.loginAlice();
        MainActivityNewActivity main = Robolectric.buildActivity(MainActivityNewActivity.class).setup().get();
        // At setup no dialog has appeared, such as a notice or an update prompt.
        assertNull(ShadowDialog.getLatestDialog());
        ViewPager pager = main.findViewById(R.id.vp);
        // tab_mine selects pager page 2 and tab_message selects page 1. Each page's views fill in
        // asynchronously, so the test waits for the nickname and for the system-message row.
        click(main, R.id.tab_mine);
        assertEquals(2, pager.getCurrentItem());
        idleUntil("the Mine tab's nickname", () -> {
            TextView name = main.findViewById(R.id.ming_name);
            return name != null && "Alice".contentEquals(name.getText());
        });
        click(main, R.id.tab_message);
        assertEquals(1, pager.getCurrentItem());
        idleUntil("the messages tab", () -> main.findViewById(R.id.rl_system_message).isShown());
    }

    /** A token replaced by a sign-in elsewhere (code 10001) brings the forced-logout dialog. */
    @Test
    public void signedInElsewhere() {
        TestSupport.loginAlice();
        // Replacing the token on the server makes the client's saved token stale, so the next
        // request the Mine tab makes gets the signed-in-elsewhere answer.
        server.users.get("100001").put("token", "another-device");
        MainActivityNewActivity main = Robolectric.buildActivity(MainActivityNewActivity.class).setup().get();
        click(main, R.id.tab_mine);
        idleUntil("the forced-logout dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** An IM call invite on any screen opens the incoming-call screen. */
    @Test
    public void incomingCallOpensWaitScreen() {
        // A user of its own: the relay keeps the invite, and a later sign-in of the same user would get it again.
        JSONObject callee = server.newUser();
        // A password and is_reg_perfect 1 let login() sign this user straight into a complete
        // account.
        callee.put("mobile", "13900000011");
        callee.put("password", "123456");
        callee.put("is_reg_perfect", 1);
        TestSupport.login("13900000011", "123456");
        MainActivityNewActivity main = Robolectric.buildActivity(MainActivityNewActivity.class).setup().get();
        // Takes any activity the main screen's setup already started off the queue, so that only
        // the call screen is found next.
        shadowOf(main).getNextStartedActivity();
        // A custom IM message is pushed to the callee, with type 12, a channel and a sender. The
        // wait screen must show the sender's nickname.
        server.im.push(callee.getString("id"), false, "custom",
                "{\"type\":12,\"channel\":\"ch1\",\"call_type\":1,\"sender\":{\"id\":\"100002\",\"user_nickname\":\"Bob\"}}");
        CuckooVideoCallWaitActivity wait = next(main, CuckooVideoCallWaitActivity.class);
        assertEquals("Bob", ((TextView) wait.findViewById(R.id.tv_nickname)).getText().toString());
    }

    /** The home tab's followed rooms, hall category and make-friend lists; a row enters its room. */
    @Test
    public void homeRoomLists() {
        TestSupport.loginAlice();
        // Alice publishes room 1001 with a title through the app's Api. The callback stores the
        // reply body so the test can wait for it before switching users.
        AtomicReference<String> published = new AtomicReference<>();
        Api.saveRoomTitle("Come and chat", "1001", new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                published.set(s);
            }
        });
        idleUntil("the room published", () -> published.get() != null);
        // Bob is set to follow Alice so that her room appears among his followed rooms. The
        // finally block removes the follows list so the seeded record is left as it was.
        server.users.get("100002").put("follows", new JSONArray(java.util.List.of("100001")));
        try {
            TestSupport.login("13800000002", "123456");
            MainActivityNewActivity main = Robolectric.buildActivity(MainActivityNewActivity.class).setup().get();
            View root = main.getWindow().getDecorView();
            idleUntil("the followed room", () -> find(root, "Alice's room") != null);
            TabLayout home = main.findViewById(R.id.tab);
            // Tab 1 holds the hall category list and tab 2 the make-friend list. Their contents
            // load on selection, so each one is awaited by its text.
            home.getTabAt(1).select();
            idleUntil("the Chat hall list", () -> find(root, "Alice's room") != null && find(root, "Chat") != null);
            home.getTabAt(2).select();
            idleUntil("the make-friend room", () -> find(root, "Come and chat") != null);
            // Climbs from the title text up to the view whose parent is the RecyclerView, which is
            // the whole row that handles the click.
            View row = find(root, "Come and chat");
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            // Clears any screen already started, so the intent read below comes from the row
            // click.
            shadowOf(main).getNextStartedActivity();
            row.performClick();
            AtomicReference<Intent> room = new AtomicReference<>();
            // getNextStartedActivity removes what it returns, so compareAndSet keeps the first
            // non-null intent. While none has appeared, it stores null again and the wait goes on.
            idleUntil("the room screen", () -> (room.get() == null ? room.compareAndSet(null, shadowOf(main).getNextStartedActivity()) : true) && room.get() != null);
            assertEquals(LiveRoomActivity.class.getName(), room.get().getComponent().getClassName());
            // The row passes its room id, 1001, as VOICE_ROOM_ID to the room screen.
            assertEquals("1001", room.get().getStringExtra("VOICE_ROOM_ID"));
        } finally {
            server.users.get("100002").remove("follows");
        }
    }
}
