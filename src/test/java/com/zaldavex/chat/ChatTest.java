/*
 * Tests private chat and the chat money rules against the shared stub server. setUp creates two
 * fresh users for each test, gives only me a token, and writes me into SaveData so that the app's
 * Api calls go out as me. Messages are checked from both sides: the app's IM kit sends after a TIM
 * login, and the other user's messages are injected by posting to /im/send. call() turns
 * callback-based Api calls into synchronous results by pumping the main looper until a callback
 * fires.
 */
package com.zaldavex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.obvitec.tencent.qcloud.tim.uikit.event.EventToShowRedBagMessage;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.obvitec.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.zaldavex.voice.modle.custommsg.CustomMsgPrivateReword;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** Private chat through the IM relay with a second user on the other end, and the chat's pay / red-envelope / password rules. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Used only by http(), which talks to the stub server without going through the app's Api
     * layer.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    private StubServer server;
    private JSONObject me, other;
    /** The request behind the last reply call() handed back. */
    private static Request sent;

    @Before
    public void setUp() {
        server = StubServer.shared();
        me = server.newUser();
        other = server.newUser();
        // Only me gets a token; other is reached through raw IM posts and the server's user
        // objects.
        me.put("token", "t" + me.getString("id"));
        SaveData.getInstance().setId(me.getString("id"));
        SaveData.getInstance().setToken(me.getString("token"));
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // This is the same loop as GiftTestSupport.waitFor, but it takes a Callable so that
        // conditions can throw the checked exceptions from http().
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", done.call());
    }

    static JSONObject call(java.util.function.Consumer<JsonCallback> api) throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        // Either callback fills reply, and an error becomes a code -1 reply, so a failed request
        // shows up as a code mismatch rather than a timeout.
        api.accept(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) { sent = call.request(); reply.set(s); }

            @Override
            public void onError(Call call, Response response, Exception e) { reply.set("{\"code\":-1,\"msg\":\"" + e + "\"}"); }
        });
        waitFor(() -> reply.get() != null);
        return JSON.parseObject(reply.get());
    }

    private String http(String path, String... form) throws Exception {
        FormBody.Builder f = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) f.add(form[i], form[i + 1]);
        Request.Builder r = new Request.Builder().url(server.url() + path);
        // With no form fields the request is a GET, as /im/poll uses with query parameters;
        // otherwise it is a form POST.
        try (Response resp = HTTP.newCall(form.length == 0 ? r.build() : r.post(f.build()).build()).execute()) {
            return resp.body().string();
        }
    }

    private JSONArray otherInbox() throws Exception {
        // Unlike GiftTestSupport.inbox, the data is left as the raw string, which for a text
        // message is the text itself.
        return JSON.parseObject(http("/im/poll?user_id=" + other.getString("id") + "&after=0")).getJSONArray("data");
    }

    public static class RedBagClicks {
        EventToShowRedBagMessage last;

        @Subscribe
        public void on(EventToShowRedBagMessage e) { last = e; }
    }

    @Test
    public void textAndRedEnvelopeGoBothWaysThroughTheRelay() throws Exception {
        boolean[] in = {false};
        // The IM login must complete before ChatManagerKit sends, and in[0] becomes true only on
        // success.
        TIMManager.getInstance().login(me.getString("id"), "sig", new TIMCallBack() {
            public void onError(int code, String desc) {}

            public void onSuccess() { in[0] = true; }
        });
        waitFor(() -> in[0]);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageLayout list = new MessageLayout(activity);
        activity.setContentView(list);
        ChatManagerKit chat = new ChatManagerKit(list);
        ChatInfo info = new ChatInfo();
        info.setId(other.getString("id"));
        info.setType(1);
        chat.setCurrentChatInfo(info);

        chat.sendMessage(MessageInfoUtil.buildTextMessage("你好"), false, null);
        waitFor(() -> otherInbox().size() == 1);
        JSONObject got = otherInbox().getJSONObject(0);
        // A text message arrives with the plain text as its data and me as its sender.
        assertEquals("你好", got.getString("data"));
        assertEquals(me.getString("id"), got.getString("from"));

        // the other user answers, then sends a red envelope
        http("/im/send", "from", other.getString("id"), "to", me.getString("id"), "group", "0", "kind", "text", "data", "在的");
        // The envelope is serialized with Gson, and its sender carries other's nickname so that
        // rows can name who sent it; the second constructor argument is what the click event later
        // returns as to_send_content.
        CustomMsgPrivateReword bag = new CustomMsgPrivateReword("me", "恭喜发财", "5");
        bag.setSender(new com.http.okhttp.base.UserModel());
        bag.getSender().setUser_nickname(other.getString("user_nickname"));
        http("/im/send", "from", other.getString("id"), "to", me.getString("id"), "group", "0", "kind", "custom", "data", new Gson().toJson(bag));
        // The list holds three messages: me's 你好 at position 0, the reply at 1 and the envelope at
        // 2.
        waitFor(() -> list.getMessages().size() == 3);
        assertEquals("在的", list.getMessages().get(1).getText());
        assertEquals(other.getString("id"), list.getMessages().get(2).getFromUser());

        // tapping the red-envelope bubble asks the chat screen to open it
        RedBagClicks clicks = new RedBagClicks();
        EventBus.getDefault().register(clicks);
        // An exact measure and layout make the RecyclerView bind its rows, so view holders exist
        // at positions 1 and 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertNotNull("the text row names its sender", com.zaldavex.voice.TestSupport.find(list.findViewHolderForAdapterPosition(1).itemView, other.getString("user_nickname")));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertNotNull(row);
        assertNotNull("the envelope row names its sender", com.zaldavex.voice.TestSupport.find(row.itemView, other.getString("user_nickname")));
        row.itemView.findViewById(com.tencent.qcloud.tim.uikit.R.id.red_bag_rl).performClick();
        // With EventBus's default posting thread mode the event arrives during performClick, so
        // the subscriber can be unregistered before the assertion.
        EventBus.getDefault().unregister(clicks);
        assertEquals("恭喜发财", clicks.last.getCustomMsgPrivateReword().getTo_send_content());
        chat.destroyChat();
    }

    @Test
    public void paidMessagesChargeUnlessVipOrFree() throws Exception {
        String to = other.getString("id");
        // Before other has set a chat price, paying to chat succeeds with code 1.
        assertEquals(1, call(cb -> Api.doRequestChatPay(me.getString("id"), me.getString("token"), to, cb)).getIntValue("code"));
        // other is the server's own user object, so setting chat_coin here sets the price the
        // server charges.
        other.put("chat_coin", 10);
        JSONObject terms = call(cb -> Api.doPrivateChat(me.getString("id"), me.getString("token"), to, cb));
        assertEquals("10", terms.getString("pay_coin"));
        assertEquals(1, terms.getIntValue("is_pay"));
        me.put("coin", 0);
        // With 0 coins the charge fails with 10002, and with 5 coins, still below the price of 10,
        // it fails with 10066.
        assertEquals(10002, call(cb -> Api.doRequestChatPay(me.getString("id"), me.getString("token"), to, cb)).getIntValue("code"));
        me.put("coin", 5);
        assertEquals(10066, call(cb -> Api.doRequestChatPay(me.getString("id"), me.getString("token"), to, cb)).getIntValue("code"));
        me.put("coin", 25);
        // With 25 coins the charge succeeds: me keeps 25 − 10 = 15, and other's income rises by
        // 10.
        assertEquals(1, call(cb -> Api.doRequestChatPay(me.getString("id"), me.getString("token"), to, cb)).getIntValue("code"));
        assertEquals(15, me.getIntValue("coin"));
        assertEquals(10, other.getIntValue("income"));
        // A VIP with no coins is still let through.
        me.put("is_vip", 1);
        me.put("coin", 0);
        assertEquals(1, call(cb -> Api.doRequestChatPay(me.getString("id"), me.getString("token"), to, cb)).getIntValue("code"));
    }

    @Test
    public void redEnvelopeNeedsSixDigitPasswordAndCoveredAmount() throws Exception {
        String id = me.getString("id"), token = me.getString("token"), to = other.getString("id");
        me.put("coin", 50);
        // is_password 0 means no payment password has been set, and a send at that point fails
        // with 0.
        assertEquals(0, call(cb -> Api.getUserBalance(id, token, cb)).getJSONObject("data").getIntValue("is_password"));
        assertEquals(0, call(cb -> Api.toSendRedEnvelope(id, token, to, "5", "hi", "123456", cb)).getIntValue("code"));
        // Builds a mobile number from the account id, and the SMS code the server issues is read
        // back through server.sms.
        String mobile = "13900000" + id.substring(3);
        call(cb -> Api.sendCodeByRegister(mobile, cb));
        String code = server.sms(mobile);
        // A four-digit password is refused.
        assertEquals(0, call(cb -> Api.updateMoneyPassword(mobile, code, "1234", cb)).getIntValue("code"));
        // The call uses whichever of 000000 and 111111 differs from the real code, so its code is
        // always wrong and the call must fail.
        assertEquals(0, call(cb -> Api.updateMoneyPassword(mobile, "000000".equals(code) ? "111111" : "000000", "123456", cb)).getIntValue("code"));
        // The real code with six digits succeeds, and the request recorded in sent must not carry
        // psd in its query string.
        assertEquals(1, call(cb -> Api.updateMoneyPassword(mobile, code, "123456", cb)).getIntValue("code"));
        assertNull("the payment password stays out of the url", sent.url().queryParameter("psd"));
        assertEquals(1, call(cb -> Api.getUserBalance(id, token, cb)).getJSONObject("data").getIntValue("is_password"));
        // With the password set, the wrong password, a zero amount and 51 (over the 50-coin
        // balance) all fail, while 20 succeeds.
        assertEquals(0, call(cb -> Api.toSendRedEnvelope(id, token, to, "5", "hi", "654321", cb)).getIntValue("code"));
        assertEquals(0, call(cb -> Api.toSendRedEnvelope(id, token, to, "0", "hi", "123456", cb)).getIntValue("code"));
        assertEquals(10002, call(cb -> Api.toSendRedEnvelope(id, token, to, "51", "hi", "123456", cb)).getIntValue("code"));
        assertEquals(1, call(cb -> Api.toSendRedEnvelope(id, token, to, "20", "hi", "123456", cb)).getIntValue("code"));
        // 50 − 20 leaves me 30 coins, and the 20 shows up in other's coin.
        assertEquals(30, me.getIntValue("coin"));
        assertEquals(20, other.getIntValue("coin"));
        assertEquals(1, call(cb -> Api.isHaveRedBag(to, cb)).getJSONObject("data").getIntValue("is_exceptional"));
    }

    @Test
    public void systemMessagesAreUnreadUntilListed() throws Exception {
        String id = me.getString("id"), token = me.getString("token");
        // A new user starts with two unread system messages, and listing them brings the count to
        // 0.
        assertEquals("2", call(cb -> Api.getMsgPageInfo(id, token, cb)).getString("sum"));
        assertEquals(2, call(cb -> Api.doRequestGetSystemMessageList(id, token, cb)).getJSONArray("list").size());
        assertEquals("0", call(cb -> Api.getMsgPageInfo(id, token, cb)).getString("sum"));
        // friend_msgs on the server's user object feeds the best-friend message; with one entry
        // that entry is the message, and count is 1.
        me.put("friend_msgs", new JSONArray());
        me.getJSONArray("friend_msgs").add("想和你成为挚友");
        JSONObject friend = call(cb -> Api.getBestFriendMsg(id, token, cb)).getJSONObject("list");
        assertEquals("想和你成为挚友", friend.getString("msg"));
        assertEquals(1, friend.getIntValue("count"));
    }
}
