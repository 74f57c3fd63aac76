/*
 * Drives the seat, password, notice, chat-input and category dialogs of voice room 1001 against
 * the shared stub server, switching between Alice (the owner) and Bob. `signIn` writes the token
 * on both the server user and the client session, so each API call runs as that user. `call` turns
 * an asynchronous API call into a synchronous reply by idling the main looper. Because the server
 * and room are shared, each test that changes seats, passwords, bans or the type ends by putting
 * that state back. Room callbacks are recorded as strings by a dynamic proxy and asserted as a
 * list.
 */
package com.zaldavex.voice.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.http.okhttp.interfaces.JsonCallback;
import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.modle.LiveRoomInfoBean;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.RoomApi;
import stubserver.StubServer;

/** Seat and password rules of a voice room, through the room dialogs and the stub server; Bob is the second user. */
@RunWith(RobolectricTestRunner.class)
public class RoomSeatsTest {
    /**
     * Ids of the two server users; Alice is the owner of room 1001.
     */
    static final String ALICE = "100001", BOB = "100002";
    private StubServer server;
    private RoomApi.Room room;
    private Activity activity;
    /**
     * Names and first arguments of the room callbacks and dialog listeners called during one test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        server = StubServer.shared();
        // The server's own room record, so tests read and reset its state directly.
        room = RoomApi.of(server).rooms.get("1001");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static void signIn(StubServer server, String id) {
        JSONObject u = server.users.get(id);
        // The token stored on the server must equal the one in the client session, or calls are
        // refused.
        u.put("token", "t" + id);
        // The user object goes through a JSON string into a `UserModel`, so the session is a
        // separate object from the server's record.
        SaveData.loginSuccess(JSON.parseObject(u.toJSONString(), UserModel.class));
    }

    /** Waits for the reply on the main looper and returns it. */
    public static JSONObject call(java.util.function.Consumer<JsonCallback> api) {
        // Only success replies are captured; a reply that does not reach `onSuccess` leaves the
        // slot null until `idleUntil` times out.
        String[] out = new String[1];
        api.accept(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                out[0] = s;
            }
        });
        // The reply is delivered through the main looper, so it has to be idled for the slot to
        // fill.
        idleUntil(() -> out[0] != null);
        return JSON.parseObject(out[0]);
    }

    static void idleUntil(java.util.function.BooleanSupplier done) {
        // Gives up after about 10 s; the final assertion turns a timeout into a test failure.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs the posted main-thread work, then sleeps 5 ms so work on other threads can post
            // more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A view of a BaseDialog2 dialog (its Dialog field is protected). */
    public static <T extends View> T view(Object baseDialog, int id) {
        try {
            // The field is looked up on `BaseDialog2` itself, so this also works for its
            // subclasses; a missing field ends up as `IllegalStateException`.
            java.lang.reflect.Field f = com.zaldavex.voice.ui.BaseDialog2.class.getDeclaredField("dialog");
            f.setAccessible(true);
            return ((android.app.Dialog) f.get(baseDialog)).findViewById(id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private RoomActionCallback recorder() {
        return (RoomActionCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{RoomActionCallback.class},
                (p, m, a) -> {
                    // Records e.g. `onMicListUpdated true`; calls with no arguments are recorded
                    // by name alone.
                    calls.add(m.getName() + (a == null ? "" : " " + a[0]));
                    return null;
                });
    }

    private LiveRoomState enter(String pwd) {
        LiveRoomState state = new LiveRoomState();
        // Fetches room info with the given password and maps it into a `LiveRoomInfoBean` through
        // a JSON string; the pull test relies on this fetch counting the caller as online.
        state.setRoomInfo(JSON.parseObject(call(cb -> Api.getLiveRoomInfo("1001", pwd, cb)).toJSONString(), LiveRoomInfoBean.class));
        return state;
    }

    @Test
    public void lockedRoomOpensOnlyWithTheRightPassword() {
        signIn(server, ALICE);
        assertEquals(1, call(cb -> Api.setRoomPass("1001", "123456", cb)).getIntValue("code"));
        // The dialog and later room fetches get the stored `psd`, not the plain `123456`.
        String hash = room.psd;
        signIn(server, BOB);
        // Bob leaves first, so the fetch that follows has to check the password again.
        call(cb -> Api.quitRoom("1001", cb));
        // An empty password is turned down with the wrong-password message.
        assertEquals("房间密码错误", call(cb -> Api.getLiveRoomInfo("1001", "", cb)).getString("msg"));
        RoomPassInputDialog dialog = new RoomPassInputDialog(activity, hash, new RoomPassInputDialog.PassInputListener() {
            @Override
            public void onPassSubmitted(String s, RoomPassInputDialog d) {
            }

            @Override
            public void onVerified() {
                calls.add("verified");
            }
        });
        dialog.showDialog();
        EditText ed = view(dialog, R.id.ed);
        ed.setText("654321");
        dialog.onOK();
        // A wrong entry calls neither listener method.
        assertTrue(calls.isEmpty());
        ed.setText("123456");
        dialog.onOK();
        assertEquals("[verified]", calls.toString());
        // Passing the stored value as the password opens the room.
        assertEquals(1, call(cb -> Api.getLiveRoomInfo("1001", hash, cb)).getIntValue("code"));
        signIn(server, ALICE);
        // `-1` clears the password, leaving `psd` empty for the other tests.
        call(cb -> Api.setRoomPass("1001", "-1", cb));
        assertEquals("", room.psd);
        call(cb -> Api.quitRoom("1001", cb));
    }

    @Test
    public void ownerApprovesASeatApplicationFromTheMicManager() {
        signIn(server, ALICE);
        // Seat number 3, which is `seat[2]` on the server, is made apply-only (`1`).
        assertEquals(1, call(cb -> Api.setWheatStatus("1001", "3", "1", cb)).getIntValue("code"));
        signIn(server, BOB);
        enter("");
        JSONObject applied = call(cb -> Api.upMic("1001", "3", cb));
        assertEquals(1, applied.getIntValue("code"));
        // Bob's request succeeds but only makes him an applicant.
        assertNull("an apply-only seat waits for the owner", room.seat[2]);
        signIn(server, ALICE);
        MicManagerDialog dialog = new MicManagerDialog(activity);
        dialog.show(enter(""), recorder());
        RecyclerView list = view(dialog, R.id.recy);
        // Waits for the adapter to load the single applicant, Bob.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.mic_up).performClick();
        idleUntil(() -> !calls.isEmpty());
        // Approval first reports an updated mic list, with `true` as its argument.
        assertTrue(calls.toString(), calls.get(0).startsWith("onMicListUpdated true"));
        assertEquals(BOB, room.seat[2]);
        assertTrue(room.applicants.isEmpty());
        // With `false`, `agreeMic` clears the seat, and the status is then set back to `0`.
        call(cb -> Api.agreeMic("1001", "3", BOB, false, cb));
        assertNull(room.seat[2]);
        call(cb -> Api.setWheatStatus("1001", "3", "0", cb));
    }

    @Test
    public void adminOpensTheApplyListFromTheMicManager() {
        room.admins.add(BOB);
        signIn(server, BOB);
        MicManagerDialog dialog = new MicManagerDialog(activity);
        dialog.show(enter(""), recorder());
        // Kept so the assertion can tell whether tapping the row showed a new dialog.
        android.app.Dialog manager = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View row = view(dialog, R.id.rl_up_mic);
        assertEquals(View.VISIBLE, row.getVisibility());
        // Resets ButterKnife's debounce, which an earlier tap may have left switched off.
        com.zaldavex.voice.TestSupport.clicksEnabled();
        assertTrue(row.performClick());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() != manager);
        room.admins.remove(BOB);
        call(cb -> Api.quitRoom("1001", cb));
    }

    @Test
    public void ownerPullsAnOnlineUserOntoTheFirstFreeSeat() {
        signIn(server, BOB);
        enter("");
        signIn(server, ALICE);
        SelUpMicListDialog dialog = new SelUpMicListDialog(activity, -1, null);
        dialog.showUpMic(enter(""), recorder());
        RecyclerView list = view(dialog, R.id.recy);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.mic_up).performClick();
        idleUntil(() -> !calls.isEmpty());
        int at = room.locationOf(BOB);
        // `locationOf` gives the seat number, where 0 means no seat, so a positive value shows Bob
        // was seated.
        assertTrue(calls.toString(), at > 0 && calls.get(0).equals("onUserActionDone true"));
        // Takes Bob off the seat he was given.
        call(cb -> Api.agreeMic("1001", String.valueOf(at), BOB, false, cb));
        assertEquals(0, room.locationOf(BOB));
    }

    @Test
    public void membersReadTheNoticeTheOwnerWrote() {
        signIn(server, BOB);
        // Bob, not an admin, is refused with the no-permission message.
        assertEquals("没有权限", call(cb -> Api.setRoomNotice("1001", "spam", cb)).getString("msg"));
        signIn(server, ALICE);
        call(cb -> Api.setRoomNotice("1001", "Be nice", cb));
        signIn(server, BOB);
        RoomHintDialog dialog = new RoomHintDialog(activity);
        dialog.showNotice("1001");
        android.widget.TextView hint = view(dialog, R.id.hint);
        idleUntil(() -> "Be nice".contentEquals(hint.getText()));
    }

    @Test
    public void chatInputRefusesBannedEmptyDirtyAndLongMessages() {
        // Saves the server config so the input dialog applies its word filter and length limit.
        com.http.okhttp.base.ConfigModel.saveInitData(call(cb -> Api.getConfigData("", "", cb))
                .getJSONObject("data").toJavaObject(com.http.okhttp.base.ConfigModel.class));
        signIn(server, ALICE);
        // Here `false` bans Bob's chat and `true` later lifts it, going by what each dialog sends.
        call(cb -> Api.cantSpeak(false, "1001", BOB, cb));
        signIn(server, BOB);
        MsgInputDialog banned = new MsgInputDialog(activity, enter(""), recorder());
        banned.onShow();
        this.<EditText>view(banned, R.id.msg_ed).setText("hello");
        banned.onClick(view(banned, R.id.msg_send));
        // A banned member's message reaches no callback.
        assertTrue(calls.isEmpty());
        signIn(server, ALICE);
        call(cb -> Api.cantSpeak(true, "1001", BOB, cb));
        signIn(server, BOB);
        MsgInputDialog dialog = new MsgInputDialog(activity, enter(""), recorder());
        dialog.onShow();
        EditText ed = view(dialog, R.id.msg_ed);
        // Empty, a filtered word, 16 characters and 15 characters; only the last is within the
        // limit and gets through.
        for (String text : new String[]{"", "a badword1", "0123456789abcdef", "0123456789abcde"}) {
            ed.setText(text);
            dialog.onClick(view(dialog, R.id.msg_send)); // the send button's handler, past ButterKnife's one-click-per-frame debounce
        }
        // The accepted line is shown as a notice, and nothing is recorded for the three refused
        // ones.
        assertEquals("[onNoticeShown 0123456789abcde]", calls.toString());
    }

    @Test
    public void ownerChangesTheRoomCategory() {
        signIn(server, ALICE);
        RoomTypeSelDialog dialog = new RoomTypeSelDialog(activity);
        dialog.showForRoom("1001");
        RecyclerView list = view(dialog, R.id.list);
        // The three room types come from the server.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        dialog.onClick(view(dialog, R.id.ok)); // nothing picked yet: the default position lies past the three types
        // The third row, position 2, is type `3` on the server.
        list.getChildAt(2).performClick();
        dialog.onClick(view(dialog, R.id.ok));
        idleUntil(() -> "3".equals(room.type));
        // Puts room 1001 back to type `1`.
        call(cb -> Api.setRoomType("1001", "1", cb));
    }
}
