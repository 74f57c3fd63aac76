/*
 * Tests more of the private chat screen on top of ChatScreenTest's setup. An instance of that test
 * is held and its setUp, open and inbox are reused, and every screen is closed after each test.
 * Messages are checked by polling the other user's IM inbox. Because one device plays both ends of
 * a call, the call test switches the app's session and IM login between me and other with signIn
 * before each side acts, and it reads call state directly from the server's user objects.
 */
package com.zaldavex.chat.ui;

import static com.zaldavex.voice.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.obvitec.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.imsdk.TIMManager;
import com.zaldavex.voice.R;
import com.zaldavex.voice.TestSupport;
import com.zaldavex.voice.modle.UserChatData;
import com.zaldavex.voice.ui.CuckooVideoCallWaitActivity;
import com.zaldavex.voice.ui.CuckooVoiceCallActivity;
import com.zaldavex.voice.ui.MainActivityNewActivity;
import com.zaldavex.voice.ui.VideoLineActivity;
import com.zaldavex.voice.ui.WebViewActivity;
import com.zaldavex.voice.ui.live.homepage.CuckooHomePageActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import stubserver.StubServer;

/** More of the private chat: the input bar's other kinds, gifts, the message list, the messages tab and one-to-one calls. */
@RunWith(RobolectricTestRunner.class)
public class ChatMoreJobsTest {
    private StubServer server;
    private JSONObject me, other;

    /** The session, IM login and chat opener ChatScreenTest sets up. */
    private final ChatScreenTest chatScreen = new ChatScreenTest();

    @Before
    public void setUp() {
        // After its setUp runs, the helper's server, me and other are copied into this test's
        // fields, so both tests use the same accounts.
        chatScreen.setUp();
        server = chatScreen.server;
        me = chatScreen.me;
        other = chatScreen.other;
    }

    @After
    public void close() {
        TestSupport.closeScreens();
    }

    private JSONArray inbox(JSONObject user) {
        try {
            return chatScreen.inbox(user);
        } catch (Exception e) {
            // Wraps the checked exception so that inbox can be called inside idleUntil's lambdas.
            throw new IllegalStateException(e);
        }
    }

    private String waitInbox(int n) {
        // Waits for exactly n messages, so an extra message makes it time out; it then returns the
        // data string of message n.
        TestSupport.idleUntil("message " + n, () -> inbox(other).size() == n);
        return inbox(other).getJSONObject(n - 1).getString("data");
    }

    private ChatActivity open() {
        return chatScreen.open();
    }

    private static View panel(ChatActivity chat) {
        // The first child of more_groups is the panel that is currently open; place relies on it
        // being null when no panel is open.
        return ((ViewGroup) chat.findViewById(com.tencent.qcloud.tim.uikit.R.id.more_groups)).getChildAt(0);
    }

    /** An emoji, a picked photo and a held voice clip from the input bar reach the other user. */
    @Test
    public void inputBarSendsEmojiPhotoAndVoice() throws Exception {
        ChatActivity chat = open();
        TestSupport.click(chat, R.id.more_utils_iv);
        assertTrue("the first tap on more opens its panel", panel(chat).isShown());
        // face_btn swaps in the emoji panel, whose first child inserts [微笑] into the input.
        TestSupport.click(chat, R.id.face_btn);
        ((ViewGroup) panel(chat)).getChildAt(0).performClick();
        assertEquals("[微笑]", ((TextView) chat.findViewById(R.id.chat_message_input)).getText().toString());
        TestSupport.click(chat, R.id.send_btn);
        assertEquals("[微笑]", waitInbox(1));

        TestSupport.click(chat, R.id.select_img_iv);
        TestSupport.idleFor(200);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        while (!pick.getComponent().getClassName().endsWith("PictureSelectorActivity")) pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath("/sdcard/a.png");
        // Hands one picked photo back to the chat as the picker would; the resulting message is
        // "[图片] " followed by a path that ends in a.png.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertTrue(waitInbox(2), waitInbox(2).startsWith("[图片] ") && waitInbox(2).endsWith("a.png"));

        TestSupport.click(chat, R.id.voice_input_switch);
        // In voice mode the open panel is the hold-to-talk button.
        View hold = panel(chat);
        long t = SystemClock.uptimeMillis();
        // The down and up events are 1200 ms apart, matching the idle between them, so the clip
        // has a length; its message starts with "[语音] ".
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        TestSupport.idleFor(1200);
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(waitInbox(3), waitInbox(3).startsWith("[语音] "));
    }

    /** In the chat, tapping the other user's avatar opens their home page; long-press offers delete. */
    @Test
    public void avatarOpensHomePageAndLongPressDeletes() throws Exception {
        ChatActivity chat = open();
        // other's message is injected straight into the relay, so it appears in me's list as a
        // received row.
        ChatScreenTest.http(server.url() + "/im/send", "from", other.getString("id"), "to", me.getString("id"), "group", "0", "kind", "text", "data", "嗨");
        MessageLayout list = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
        TestSupport.idleUntil("message", () -> list.getMessages().size() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView;
        // The row's last child holds the avatar at index 0 and the bubble at index 1.
        ViewGroup line = (ViewGroup) row.getChildAt(row.getChildCount() - 1);
        line.getChildAt(0).performClick();
        assertEquals(other.getString("id"), TestSupport.next(chat, CuckooHomePageActivity.class).getIntent().getStringExtra("userId"));
        line.getChildAt(1).performLongClick();
        // The first item of the long-press popup menu deletes the message, which leaves the list
        // empty.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).getItemId(), 0);
        TestSupport.idleUntil("deleted", () -> list.getMessages().isEmpty());
    }

    /** The chat's gift panel sends straight to the other user: coins move on the server, the gift message reaches them. */
    @Test
    public void giftFromTheChatReachesTheOtherUser() {
        // me is the server's user object, so 1000 is both the balance the gift panel loads and the
        // balance the server charges.
        me.put("coin", 1000);
        ChatActivity chat = open();
        TestSupport.click(chat, R.id.send_gift_iv);
        View gifts = panel(chat);
        TextView coins = gifts.findViewById(com.example.common.R.id.tv_diamonds);
        TestSupport.idleUntil("gifts and balance", () -> find(gifts, "Heart") != null && "1000".contentEquals(coins.getText()));
        View heart = find(gifts, "Heart");
        while (!(heart.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) heart = (View) heart.getParent();
        heart.performClick();
        TestSupport.idleFor(1000);
        gifts.findViewById(com.example.common.R.id.btn_send).performClick();
        JSONObject gift = JSON.parseObject(waitInbox(1));
        // A gift sent from the chat has type 23 and names other; the Heart costs 50, so 1000
        // becomes 950.
        assertEquals(23, gift.getIntValue("type"));
        assertEquals(other.getString("id"), gift.getString("to_user_id"));
        assertEquals(950, me.getIntValue("coin"));
    }

    /** The messages tab shows the latest best-friend invitation; its rows open the system-message and invitation pages. */
    @Test
    public void messagesTabOpensSystemAndInvitePages() {
        JSONObject alice = server.users.get(TestSupport.loginAlice().getId());
        // The signed-in user's server object gets one pending invitation, which the messages tab
        // should preview.
        alice.put("friend_msgs", new JSONArray(Collections.singletonList("想和你成为挚友")));
        org.robolectric.android.controller.ActivityController<MainActivityNewActivity> screen = Robolectric.buildActivity(MainActivityNewActivity.class).setup();
        MainActivityNewActivity main = screen.get();
        TestSupport.click(main, R.id.tab_message);
        TextView invite = main.findViewById(R.id.message_content);
        TestSupport.idleUntil("invitation preview", () -> "想和你成为挚友".contentEquals(invite.getText()));
        TestSupport.click(main, R.id.rl_system_message);
        assertEquals("系统消息", TestSupport.next(main, WebViewActivity.class).getIntent().getStringExtra("title"));
        TestSupport.click(main, R.id.best_friend_invite_rl);
        assertEquals("挚友邀请", TestSupport.next(main, WebViewActivity.class).getIntent().getStringExtra("title"));
        // The server is shared across tests, so the invitation is removed before the screen
        // closes.
        alice.remove("friend_msgs");
        screen.close();
    }

    /** The app as u (session and IM): one device plays both ends of a call. */
    private void signIn(JSONObject u) {
        // The JSON round trip turns the public view of the user into the session's UserModel.
        SaveData.loginSuccess(JSON.parseObject(StubServer.pub(u).toJSONString(), UserModel.class));
        TIMManager.getInstance().login(u.getString("id"), "sig", null);
        // Blocks until the IM login has switched to u, so polling and pushes are for the right
        // user.
        TestSupport.idleUntil("IM login", () -> u.getString("id").equals(TIMManager.getInstance().getLoginUser()));
    }

    /** Taps a call kind (0 voice, 1 video) in the chat's more panel; returns the caller's call screen. */
    private <T extends Activity> T place(ChatActivity chat, int kind, String label, Class<T> screen) {
        // Taps more only when no panel is showing, so a panel that is already open gets reused.
        if (panel(chat) == null) TestSupport.click(chat, R.id.more_utils_iv);
        TextView button = (TextView) ((ViewGroup) panel(chat)).getChildAt(kind);
        // The label check confirms that index kind is the expected call button.
        assertEquals(label, button.getText().toString());
        button.performClick();
        return TestSupport.next(chat, screen);
    }

    private CuckooVideoCallWaitActivity waitScreen(ChatActivity on) {
        CuckooVideoCallWaitActivity wait = TestSupport.next(on, CuckooVideoCallWaitActivity.class);
        while (shadowOf(on).getNextStartedActivity() != null) ; // every open screen asks for the wait screen
        // The wait screen shows the caller, me, by nickname.
        assertEquals(me.getString("user_nickname"), ((TextView) wait.findViewById(R.id.tv_nickname)).getText().toString());
        return wait;
    }

    private static String channel(Activity call) {
        // The call's channel comes from the UserChatData passed as the "obj" extra.
        return ((UserChatData) call.getIntent().getSerializableExtra("obj")).getChannel();
    }

    /** Me video-calls other from the chat, other answers on the same channel, me hangs up and other's call screen closes; a refused voice call closes me's; the records read the answer, the call's length and the refusal, and tapping the refused voice call's record calls back by voice. */
    @Test
    public void callPlacedAnsweredHungUpAndRefused() {
        // other needs a token so that its side of the call can reach the server.
        other.put("token", "t" + other.getString("id"));
        signIn(me);
        ChatActivity chat = open();
        VideoLineActivity mine = place(chat, 1, "视频通话", VideoLineActivity.class);
        // Placing the call stores an equal call object on both users. The test keeps this
        // reference and later reads "accepted" and "ended" from it, so it relies on the server
        // updating this object in place.
        JSONObject call = me.getJSONObject("call");
        assertEquals("calling", call.getString("state"));
        assertEquals(call, other.getJSONObject("call"));
        assertEquals(other.getString("user_nickname"), ((TextView) mine.findViewById(R.id.this_player_name)).getText().toString());

        signIn(other);
        // With other signed in, the incoming call shows up as the wait screen, which the chat
        // activity starts.
        CuckooVideoCallWaitActivity wait = waitScreen(chat);
        TestSupport.click(wait, R.id.btn_accept);
        VideoLineActivity theirs = TestSupport.next(wait, VideoLineActivity.class);
        assertEquals("accepted", call.getString("state"));
        // Both sides' call screens carry the server's channel.
        assertEquals(call.getString("channel"), channel(mine));
        assertEquals(call.getString("channel"), channel(theirs));
        assertEquals(me.getString("user_nickname"), ((TextView) theirs.findViewById(R.id.this_player_name)).getText().toString());

        signIn(me);
        // me hangs up; the state becomes ended, and once other is signed in again, other's call
        // screen finishes.
        TestSupport.click(mine, R.id.close_video_chat);
        TestSupport.idleUntil("the call over", () -> "ended".equals(call.getString("state")));
        signIn(other);
        TestSupport.idleUntil("other's call screen closed", theirs::isFinishing);
        // me's last record reads 接听, and other's last record gives the call's length in mm:ss
        // form.
        assertEquals("接听", record(me).getString("msg_content"));
        assertTrue(record(other).getString("msg_content"), record(other).getString("msg_content").matches("通话时长:\\d\\d:\\d\\d"));

        signIn(me);
        // In a second video call, me cancels before other answers, which closes other's wait
        // screen.
        VideoLineActivity cancelled = place(chat, 1, "视频通话", VideoLineActivity.class);
        signIn(other);
        wait = waitScreen(chat);
        signIn(me);
        TestSupport.click(cancelled, R.id.close_video_chat);
        signIn(other);
        TestSupport.idleUntil("the caller's hang-up closes the wait screen", wait::isFinishing);

        signIn(me);
        // Voice is button 0 in the panel; when other refuses, the state becomes refused, the wait
        // screen closes, and then me's call screen closes.
        CuckooVoiceCallActivity voice = place(chat, 0, "语音通话", CuckooVoiceCallActivity.class);
        signIn(other);
        wait = waitScreen(chat);
        TestSupport.click(wait, R.id.btn_refuse);
        TestSupport.idleUntil("refused", wait::isFinishing);
        assertEquals("refused", me.getJSONObject("call").getString("state"));
        signIn(me);
        TestSupport.idleUntil("the caller left", voice::isFinishing);
        assertEquals("拒绝", record(me).getString("msg_content"));
        // The refusal record carries call_type 1 for this voice call.
        assertEquals(1, record(me).getIntValue("call_type"));
        MessageLayout list = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
        // The chat list now holds two messages, and position 1 is the refusal row, titled 拒绝.
        TestSupport.idleUntil("the refusal in the chat", () -> list.getMessages().size() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View refusal = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("拒绝", ((TextView) refusal.findViewById(R.id.tel_center_title_tv)).getText().toString());
        // Tapping the refusal row starts a new voice call, again with call_type 1.
        refusal.findViewById(R.id.telphone_info_ll).performClick();
        TestSupport.next(chat, CuckooVoiceCallActivity.class);
        assertEquals(1, me.getJSONObject("call").getIntValue("call_type"));
    }

    /** The last call record (or invite) that u received. */
    private JSONObject record(JSONObject u) {
        // inbox polls from the start of the history, so the last entry is the newest message, and
        // its data is parsed here.
        JSONArray in = inbox(u);
        return JSON.parseObject(in.getJSONObject(in.size() - 1).getString("data"));
    }
}
