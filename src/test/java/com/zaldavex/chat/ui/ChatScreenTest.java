/*
 * Drives the chat screen end to end under Robolectric against a stub server that handles both HTTP
 * and the IM relay. setUp signs a fresh user into the session and IM and creates a partner, and
 * every test works only with these two users. Each test seeds messages or balances, opens
 * ChatActivity through ChatLauncher and taps the UI. It then checks the on-screen message list
 * together with what the partner's inbox holds, polled over raw HTTP. The helpers http, inbox and
 * text talk to the server directly, while open and send act through the screen.
 */
package com.zaldavex.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.obvitec.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.ixnenor.common.utils.SharedPreferencesUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.zaldavex.voice.R;
import com.zaldavex.voice.TestSupport;
import com.zaldavex.voice.dialog.PasswordDialog;
import com.zaldavex.voice.dialog.RewardDialog;
import com.zaldavex.voice.ui.RedEnvelopeActivity;
import com.zaldavex.voice.ui.SetPasswordActivity;
import com.zaldavex.voice.ui.SystemMessageActivity;
import com.zaldavex.voice.ui.fragment.ConversationFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ixnenor.common.dialog.InsufficientBalanceDialog;
import com.zaldavex.voice.ui.helper.ChatLauncher;

import java.util.Arrays;
import java.util.stream.Collectors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** The chat screen as the home page and user card open it (ChatLauncher), with a second user on the relay. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    /**
     * The stub server from TestSupport; its url() is the base for every raw HTTP call the helpers
     * make.
     */
    StubServer server;
    /**
     * The server's own user objects: tests set balances such as coin and chat_coin on them and
     * read coin back after the red envelope, so they hold the live server-side values.
     */
    JSONObject me, other;

    /** A fresh device signed in (session and IM) as a new user; other is the user they chat with. */
    @Before
    public void setUp() {
        TestSupport.device();
        server = TestSupport.server();
        // Config must be saved before any screen opens, because screens read it at start.
        ConfigModel.saveInitData(server.seed.getJSONObject("config").toJavaObject(ConfigModel.class));
        me = server.newUser();
        other = server.newUser();
        // The session token is "t" plus the id, so id "7" gives "t7", the same form LiveKit.user
        // uses.
        me.put("token", "t" + me.getString("id"));
        SaveData.getInstance().setId(me.getString("id"));
        SaveData.getInstance().setToken(me.getString("token"));
        // A one-element array so the anonymous callback can flip it while the local stays
        // effectively final.
        boolean[] in = {false};
        TIMManager.getInstance().login(me.getString("id"), "sig", new TIMCallBack() {
            public void onError(int code, String desc) {}

            public void onSuccess() { in[0] = true; }
        });
        // Blocks until onSuccess runs, so every test starts with IM signed in.
        TestSupport.idleUntil("IM login", () -> in[0]);
    }

    @After
    public void close() {
        // Closes every screen after each test so none carries into the next.
        TestSupport.closeScreens();
    }

    /**
     * The form holds alternating keys and values and must have even length; with none it sends a
     * GET, otherwise it POSTs them, so http(u, "a", "1") posts a=1. The response is closed by
     * try-with-resources after its body is read.
     */
    static String http(String url, String... form) throws Exception {
        FormBody.Builder f = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) f.add(form[i], form[i + 1]);
        Request.Builder r = new Request.Builder().url(url);
        try (Response resp = new OkHttpClient().newCall(form.length == 0 ? r.build() : r.post(f.build()).build()).execute()) {
            return resp.body().string();
        }
    }

    /**
     * after=0 asks for every message since the start, so the array is the user's whole inbox,
     * oldest first as index 0 is read at 129.
     */
    JSONArray inbox(JSONObject user) throws Exception {
        return JSON.parseObject(http(server.url() + "/im/poll?user_id=" + user.getString("id") + "&after=0")).getJSONArray("data");
    }

    /**
     * A bare Activity stands in as the user card that starts the chat, and the next activity it
     * started is taken as the chat. Waiting until the header shows the partner's nickname ensures
     * the screen has loaded the partner before any typing.
     */
    ChatActivity open() {
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        ChatLauncher.startChat(card, other.getString("id"));
        ChatActivity chat = TestSupport.next(card, ChatActivity.class);
        TextView name = chat.findViewById(R.id.tv_user_name);
        TestSupport.idleUntil("chat terms", () -> other.getString("user_nickname").equals(name.getText().toString()));
        return chat;
    }

    /**
     * Types into the input and taps send, just as a user would.
     */
    void send(ChatActivity chat, String text) {
        TestSupport.type(chat, R.id.chat_message_input, text);
        TestSupport.click(chat, R.id.send_btn);
    }

    /**
     * Posts a direct (group 0) text message through the relay, bypassing the UI, so it can come
     * from either user.
     */
    void text(JSONObject from, JSONObject to, String text) throws Exception {
        http(server.url() + "/im/send", "from", from.getString("id"), "to", to.getString("id"), "group", "0", "kind", "text", "data", text);
    }

    @Test
    public void textGoesToTheOtherUserWhoAnswers() throws Exception {
        // Sent before the screen opens, so these two arrive as history.
        text(other, me, "一");
        text(other, me, "二");
        ChatActivity chat = open();
        MessageLayout list = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
        // Waiting for the history first fixes the order checked below: history, then the two sent
        // messages.
        TestSupport.idleUntil("history", () -> list.getMessages().size() == 2);
        send(chat, "你好");
        send(chat, "在吗");
        // The two sent texts must already be listed right after the taps, before delivery to the
        // partner is checked.
        assertEquals(Arrays.asList("一", "二", "你好", "在吗"), list.getMessages().stream().map(MessageInfo::getText).collect(Collectors.toList()));
        // A failed poll counts as not yet delivered rather than failing the test.
        TestSupport.idleUntil("delivery", () -> { try { return inbox(other).size() == 2; } catch (Exception e) { return false; } });
        assertEquals("你好", inbox(other).getJSONObject(0).getString("data"));
        text(other, me, "在的");
        // The partner's reply must show up as a fifth row without reopening the screen.
        TestSupport.idleUntil("answer", () -> list.getMessages().size() == 5);
        assertEquals("在的", list.getMessages().get(4).getText());
    }

    @Test
    public void paidMessageRefusedWithoutCoins() throws Exception {
        // Each message to the partner costs 10 coins here, and me starts with none.
        other.put("chat_coin", 10);
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "canShowDialog", false);
        me.put("coin", 0);
        ChatActivity chat = open();
        send(chat, "在吗");
        // With 0 coins the send is stopped and some dialog appears, which is kept to check below.
        TestSupport.idleUntil("recharge dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog recharge = ShadowDialog.getLatestDialog();
        me.put("coin", 5);
        send(chat, "在吗");
        // With 5 coins, still short of the 10 needed, an InsufficientBalanceDialog comes up while
        // the first dialog stays open.
        TestSupport.idleUntil("pay or VIP dialog", () -> ShadowDialog.getLatestDialog() instanceof InsufficientBalanceDialog);
        assertTrue(recharge.isShowing());
        // Neither refused send reached the partner.
        assertEquals(0, inbox(other).size());
    }

    @Test
    public void messageTabListsTheNewChatAndSystemMessages() throws Exception {
        // Sent before the tab is built, so the conversation exists when the list first loads.
        text(me, other, "早上好");
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConversationFragment tab = ConversationFragment.newInstance(true);
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TextView badge = tab.getView().findViewById(R.id.tv_un_read_msg_count);
        // The badge shows the count of unread system messages, 2 here, matching the two rows the
        // system screen lists at 170.
        TestSupport.idleUntil("unread system messages", () -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
        // The conversation list is taken as the last child of the fragment's root view.
        ViewGroup chats = (ViewGroup) ((ViewGroup) tab.getView()).getChildAt(((ViewGroup) tab.getView()).getChildCount() - 1);
        // A row reads partner nickname, a full-width colon and the last message, even when that
        // message was my own.
        TestSupport.idleUntil("my own chat listed", () -> TestSupport.find(chats, other.getString("user_nickname") + "：早上好") != null);
        text(other, me, "晚上好");
        TestSupport.idleUntil("answer listed", () -> TestSupport.find(chats, other.getString("user_nickname") + "：晚上好") != null);
        // The reply updates the same row instead of adding one, so the list still has a single
        // child.
        assertEquals(1, chats.getChildCount());
        View row = chats.getChildAt(0);
        row.performClick();
        // Tapping the row starts ChatActivity with to_user_id set to the partner's id.
        assertEquals(other.getString("id"), TestSupport.next(main, ChatActivity.class).getIntent().getStringExtra("to_user_id"));

        SystemMessageActivity system = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView rows = system.findViewById(R.id.rv_content_list);
        TestSupport.idleUntil("system messages", () -> rows.getAdapter().getItemCount() == 2);
        // After the system messages were shown, resuming the tab must hide the badge.
        tab.onResume();
        TestSupport.idleUntil("badge cleared", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void redEnvelopeSentWithSmsPasswordThenOpened() throws Exception {
        me.put("coin", 50);
        ChatActivity chat = open();
        // The reward button appears only once the screen has loaded.
        TestSupport.idleUntil("reward entry", () -> chat.findViewById(R.id.btn_rewards).getVisibility() == View.VISIBLE);
        TestSupport.click(chat, R.id.btn_rewards);
        RedEnvelopeActivity env = TestSupport.next(chat, RedEnvelopeActivity.class);
        // Kept so the envelope screen's result can be handed back to the chat at 208 with its
        // original request intent.
        Intent envIntent = env.getIntent();
        TestSupport.idleUntil("balance", () -> ((TextView) env.findViewById(R.id.red_envelope_balance_tv)).getText().toString().contains("50"));
        TestSupport.type(env, R.id.red_envelope_num_et, "20");
        TestSupport.type(env, R.id.red_envelope_content_et, "恭喜发财");
        TestSupport.click(env, R.id.red_envelope_send_tv);
        // With no payment password yet, sending routes to SetPasswordActivity first.
        SetPasswordActivity set = TestSupport.next(env, SetPasswordActivity.class);
        Intent setIntent = set.getIntent();
        // A per-user mobile number: "139" plus the id zero-padded to eight digits, so id "42"
        // gives "13900000042".
        String mobile = "139" + String.format("%08d", Integer.parseInt(me.getString("id")));
        TestSupport.type(set, R.id.et_mobile, mobile);
        TestSupport.click(set, R.id.tv_send_code);
        // The stub server records the code it sent for each mobile, and the test reads it back and
        // types it in.
        TestSupport.idleUntil("sms", () -> server.sms(mobile) != null);
        TestSupport.type(set, R.id.et_code, server.sms(mobile));
        TestSupport.type(set, R.id.et_new_pwd, "123456");
        TestSupport.click(set, R.id.btn_submit);
        TestSupport.idleUntil("password set", set::isFinishing);
        TextView balance = env.findViewById(R.id.red_envelope_balance_tv);
        // Blanked so that the reload after the password result can be seen.
        balance.setText("");
        // Robolectric does not deliver activity results by itself, so SetPasswordActivity's result
        // is passed to the envelope screen by hand.
        shadowOf(env).receiveResult(setIntent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        TestSupport.idleUntil("balance reloaded", () -> balance.getText().toString().contains("50"));
        TestSupport.click(env, R.id.red_envelope_send_tv);
        // The second send asks for the new payment password in a PasswordDialog.
        PasswordDialog psd = env.getDialog();
        assertTrue(psd.isShowing());
        ((TextView) psd.findViewById(R.id.et_code)).setText("123456");
        psd.findViewById(R.id.tv_right).performClick();
        TestSupport.idleUntil("envelope sent", env::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(env).getResultCode());
        // The envelope screen's OK result is passed to the chat, which then sends the envelope
        // message.
        shadowOf(chat).receiveResult(envIntent, Activity.RESULT_OK, shadowOf(env).getResultIntent());
        TestSupport.idleUntil("envelope delivered", () -> { try { return inbox(other).size() == 1; } catch (Exception e) { return false; } });
        assertTrue(inbox(other).getJSONObject(0).getString("data").contains("恭喜发财"));
        // The 20-coin envelope takes me from 50 down to 30 and leaves 20 with the partner.
        assertEquals(30, me.getIntValue("coin"));
        assertEquals(20, other.getIntValue("coin"));

        // tapping the envelope bubble opens it
        MessageLayout list = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
        // Robolectric runs no real layout pass, so the list is measured and laid out at 480 by
        // 4000 to create child rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        TestSupport.idleUntil("envelope bubble", () -> list.getMessages().size() == 1);
        // Laid out again after the message arrives, so the bubble's row is bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View bubble = null;
        // Takes the first child row that holds an envelope bubble.
        for (int i = 0; bubble == null && i < list.getChildCount(); i++) bubble = list.getChildAt(i).findViewById(R.id.red_bag_rl);
        bubble.performClick();
        TestSupport.idleUntil("envelope opened", () -> ShadowDialog.getLatestDialog() instanceof RewardDialog);
        // Once opened, the reward dialog hides its unopened part.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ren_bag_un_open_cl).getVisibility());
    }
}
