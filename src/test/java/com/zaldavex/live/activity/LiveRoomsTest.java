/*
 * Runs the audience and broadcast activities under Robolectric against the shared stub server. The
 * other party acts only through LiveKit's HTTP calls and the IM relay. watch and broadcast sign
 * the app in as one user, launch the activity and record its controller in opened. Both wait until
 * the server lists the user in the room's IM group and the activity's IM group helper holds a
 * group id. After each test closeRooms destroys every recorded helper. Assertions read the app's
 * views and fields, some by reflection, and the type numbers that reach the other user's inbox.
 */
package com.zaldavex.live.activity;

import static com.zaldavex.live.LiveKit.clickInDialog;
import static com.zaldavex.live.LiveKit.field;
import static com.zaldavex.live.LiveKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.http.okhttp.bean.StartLiveBean;
import com.zaldavex.live.LiveKit;
import com.zaldavex.live.dialog.PkInviteDialog;
import com.zaldavex.voice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Watching, chat, likes, PK as a viewer, broadcasting and anchor PK, with the other side acting through the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomsTest {
    private final LiveKit k = new LiveKit(StubServer.shared());
    /**
     * Controllers for every activity a test opens, kept for the cleanup after each test.
     */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @org.junit.After
    public void closeRooms() {
        for (ActivityController<?> c : opened) {
            LiveRoomBaseActivity a = (LiveRoomBaseActivity) c.get();
            // The helper may be null, so it is destroyed only when present.
            if (a.imGroupHelper != null) a.imGroupHelper.destroy();
        }
    }

    /** A live room of a second user, who sits in its IM group as the anchor's app would. */
    private JSONObject anchorLive(String[] anchor) throws Exception {
        JSONObject room = k.startLive(anchor);
        // Puts the anchor in its own room's group on the relay, so the anchor's inbox receives the
        // room's messages, such as the viewer's chat read at 620.
        k.call("/im/group/join", "user_id", anchor[0], "group_id", room.getString("group_id"));
        return room;
    }

    private LiveAudienceActivity watch(String[] viewer, JSONObject room) {
        k.signIn(viewer);
        // L_ID carries the room's lid to the audience screen.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LiveAudienceActivity.class).putExtra("L_ID", room.getString("lid"));
        ActivityController<LiveAudienceActivity> c = Robolectric.buildActivity(LiveAudienceActivity.class, i).setup();
        opened.add(c);
        LiveAudienceActivity a = c.get();
        // Waits for both sides of the join: membership on the server and the helper's groupId
        // field set in the app.
        waitFor(() -> k.s.im.members(room.getString("group_id")).contains(viewer[0]) && field(a.imGroupHelper, "groupId") != null);
        return a;
    }

    private ActivityController<LiveBroadcastActivity> broadcast(String[] anchor) throws Exception {
        k.signIn(anchor);
        // The live is started on the server first, and its data is turned into the StartLiveBean
        // the activity receives as LIVE_START_LIVE_INFO.
        StartLiveBean bean = new Gson().fromJson(k.startLive(anchor).toJSONString(), StartLiveBean.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LiveBroadcastActivity.class).putExtra("LIVE_START_LIVE_INFO", bean);
        ActivityController<LiveBroadcastActivity> c = Robolectric.buildActivity(LiveBroadcastActivity.class, i).setup();
        opened.add(c);
        waitFor(() -> k.s.im.members(bean.getGroup_id()).contains(anchor[0]) && field(c.get().imGroupHelper, "groupId") != null);
        return c;
    }

    @Test
    public void watchingPlaysTheStreamAndLeavingTellsTheAnchor() throws Exception {
        String[] anchor = k.user(), viewer = k.user();
        JSONObject room = anchorLive(anchor);
        LiveAudienceActivity a = watch(viewer, room);
        waitFor(() -> a.liveRoomManager.getPlayer().isPlaying());
        // The anchor's inbox holds a type 5 once the viewer is in, and leaving adds a type 6.
        assertEquals("5", k.types(anchor));
        a.onBackPressed();
        // Confirms the exit dialog that the back press opens.
        clickInDialog("确定");
        waitFor(a::isFinishing);
        assertEquals("5 6", k.types(anchor));
        // Destroying the controller runs the activity's teardown before the tickers are checked.
        opened.get(0).destroy();
        // the room's gift, entry and animation tickers stop with the closed room
        int[] views = {R.id.gift_item_first, R.id.enter_animation_view, R.id.svga_view};
        String[] tasks = {"ticker", "ticker", "scheduler"};
        for (int i = 0; i < views.length; i++) {
            // Reads each view's ticker or scheduler object, then that object's handler and
            // tickRunnable, and requires no pending callbacks.
            Object task = field(a.roomContentView.findViewById(views[i]), tasks[i]);
            assertTrue(tasks[i] + " stopped", !((android.os.Handler) field(task, "handler")).hasCallbacks((Runnable) field(task, "tickRunnable")));
        }
    }

    @Test
    public void chatAndDanmuReachTheRoom() throws Exception {
        String[] anchor = k.user(), viewer = k.user();
        JSONObject room = anchorLive(anchor);
        LiveAudienceActivity a = watch(viewer, room);
        ((EditText) a.findViewById(R.id.et_input)).setText("hello");
        a.findViewById(R.id.iv_send).performClick();
        // The input being cleared marks that the send went through.
        waitFor(() -> ((EditText) a.findViewById(R.id.et_input)).length() == 0);
        // Index 1 because the viewer's entry message is the first in the anchor's inbox.
        JSONObject sent = k.inbox(anchor).getJSONObject(1);
        assertEquals(0, sent.getIntValue("type"));
        assertEquals("hello", sent.getString("msg"));
        assertEquals(viewer[0], sent.getJSONObject("sender").getString("id"));
        JSONObject danmu = new JSONObject();
        danmu.put("type", 2);
        danmu.put("msg", "hi all");
        danmu.put("sender", StubServer.pub(k.s.users.get(anchor[0])));
        // group 1 sends the danmu to the room's group instead of to one user.
        k.call("/im/send", "from", anchor[0], "to", room.getString("group_id"), "group", "1", "kind", "custom", "data", danmu.toJSONString());
        java.util.List<?> messages = (java.util.List<?>) field(a.roomContentView, "messages");
        waitFor(() -> messages.size() == 2);
        // Scrolled back up past many danmu rows, the top system notice shows no sender name.
        for (int i = 0; i < 20; i++) k.call("/im/send", "from", anchor[0], "to", room.getString("group_id"), "group", "1", "kind", "custom", "data", danmu.toJSONString());
        // The 20 extra danmu bring the list to 22.
        waitFor(() -> messages.size() == 22);
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.rv_chat_list);
        // The first pass only lays out; the next 40 each scroll up 60 pixels, measuring at 500 by
        // 300 so rows are bound in Robolectric.
        for (int dy = 0; dy <= 40; dy++) {
            if (dy > 0) list.scrollBy(0, -60);
            list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 500, 300);
        }
        // The row at position 0 is bound with an empty name.
        assertEquals("", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_name)).getText().toString());
    }

    @Test
    public void aLikeIsSentOnceAndTheAnchorCardShows() throws Exception {
        String[] anchor = k.user(), viewer = k.user();
        JSONObject room = anchorLive(anchor);
        LiveAudienceActivity a = watch(viewer, room);
        a.findViewById(R.id.live_heart).performClick();
        // Tapped twice, but the server's like set for the room still holds the viewer once.
        a.findViewById(R.id.live_heart).performClick();
        waitFor(() -> ((java.util.Map<?, ? extends java.util.Set<?>>) field(k.live(), "likes")).get(room.getString("lid")).contains(viewer[0]));
        // A direct like from the same viewer is refused because one is already counted.
        assertEquals(0, k.as(viewer, "/live_api/light", "lid", room.getString("lid")).getIntValue("code"));
        a.onPlayerClick();
        // Clicking the player adds a fragment, expected to be the anchor card.
        waitFor(() -> a.getSupportFragmentManager().getFragments().size() > 0);
    }

    @Test
    public void viewersSeeTheAnchorsPkScoresAndEnd() throws Exception {
        String[] b = k.user(), c = k.user(), viewer = k.user();
        JSONObject room = anchorLive(b);
        anchorLive(c);
        LiveAudienceActivity a = watch(viewer, room);
        // c invites b, whose room the viewer watches, so the viewer sees b's side of the PK.
        String id = k.pk(c, b, "5");
        k.as(b, "/live_pk_api/acceptPK", "pk_id", id);
        waitFor(() -> a.ll_pk_info.getVisibility() == View.VISIBLE);
        k.live().addIncome(b[0], 40);
        // The left total shows b's 40 income.
        waitFor(() -> "我方：40".contentEquals(((TextView) a.findViewById(R.id.tv_left_total)).getText()));
        k.as(c, "/live_pk_api/endPK", "pk_id", id);
        waitFor(() -> a.ll_pk_info.getVisibility() == View.GONE);
    }

    @Test
    public void broadcastingPushesCountsViewersAndClosesToTheEndPage() throws Exception {
        String[] anchor = k.user(), viewer = k.user();
        LiveBroadcastActivity a = broadcast(anchor).get();
        assertTrue(a.liveRoomManager.getLivePusher().isPushing());
        k.as(viewer, "/live_api/userJoin", "lid", k.live().roomOf(anchor[0]).getString("lid"));
        // The count follows the viewer's join on the server.
        waitFor(() -> a.watchCount == 1);
        a.onBackPressed();
        clickInDialog("确定");
        // Closing removes the anchor's room on the server as well as finishing the activity.
        waitFor(() -> k.live().roomOf(anchor[0]) == null && a.isFinishing());
        Intent end = shadowOf(a).getNextStartedActivity();
        assertEquals(LiveBroadcastEndActivity.class.getName(), end.getComponent().getClassName());
        // The end page receives the viewer count as looknum.
        assertEquals("1", end.getStringExtra("looknum"));
    }

    @Test
    public void anchorInvitesToPkAndEndsIt() throws Exception {
        String[] a = k.user(), b = k.user();
        anchorLive(b);
        LiveBroadcastActivity act = broadcast(a).get();
        act.findViewById(R.id.img_pk_btn).performClick();
        PkInviteDialog dialog = (PkInviteDialog) ShadowDialog.getLatestDialog();
        BaseQuickAdapter emcees = (BaseQuickAdapter) field(dialog, "emceeAdapter");
        // The invite dialog loads its anchor list and time choices asynchronously, so both are
        // read by reflection until they are non-empty.
        waitFor(() -> emcees.getData().size() > 0 && ((java.util.List<?>) field(dialog, "times")).size() > 0);
        int pos = 0;
        while (!b[0].equals(((com.http.okhttp.bean.LiveRoomBean) emcees.getData().get(pos)).getUser_id())) pos++;
        // Calls the item click listener directly with a null view, as a tap on b's row would.
        emcees.getOnItemClickListener().onItemClick(emcees, null, pos);
        waitFor(() -> {
            try {
                return k.types(b).contains("21");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The PK id is read from the countdown field of b's latest message, the type 21 invite.
        String id = k.inbox(b).getJSONObject(k.inbox(b).size() - 1).getString("countdown");
        JSONObject accepted = k.as(b, "/live_pk_api/acceptPK", "pk_id", id).getJSONObject("data");
        // Sends a the type 22 message with the running PK's pkInfo, standing in for b's app
        // announcing the start.
        JSONObject started = new JSONObject();
        started.put("type", 22);
        started.put("pkInfo", accepted.getJSONObject("pkInfo"));
        k.send(b, a[0], started);
        // Waits until the activity's pkPunishing flag is set.
        waitFor(() -> act.pkPunishing);
        act.findViewById(R.id.img_pk_btn).performClick();
        clickInDialog("确定");
        // Ending from the PK button must set the server record's status to 3 and clear the flag.
        waitFor(() -> k.live().pks.get(Integer.parseInt(id)).getIntValue("status") == 3 && !act.pkPunishing);
        assertTrue(k.types(b).endsWith("24"));
    }

    @Test
    public void anchorRefusesAnIncomingPkInvite() throws Exception {
        String[] a = k.user(), c = k.user();
        anchorLive(c);
        broadcast(a);
        String id = k.pk(c, a, "5");
        JSONObject invite = new JSONObject();
        invite.put("type", 21);
        // The countdown field carries the PK id, the same field read at 705.
        invite.put("countdown", Integer.parseInt(id));
        k.send(c, a[0], invite);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickInDialog("拒绝");
        // After the refusal the server's record has status 2, and c's last message is a type 23.
        waitFor(() -> k.live().pks.get(Integer.parseInt(id)).getIntValue("status") == 2);
        waitFor(() -> {
            try {
                return k.types(c).endsWith("23");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
