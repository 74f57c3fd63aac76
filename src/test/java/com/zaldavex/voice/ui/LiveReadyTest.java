/*
 * Signs in a fresh anchor and fixes the device position on the application singleton. It then
 * starts a live from the ready screen and checks two things: the room the stub server stored, and
 * the intent that opens the broadcast.
 */
package com.zaldavex.voice.ui;

import static com.zaldavex.live.LiveKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.http.okhttp.bean.StartLiveBean;
import com.zaldavex.live.LiveKit;
import com.zaldavex.live.activity.LiveBroadcastActivity;
import com.zaldavex.voice.CuckooApplication;
import com.zaldavex.voice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A title and the device position go to /live_api/live_start, then the broadcast opens. */
@RunWith(RobolectricTestRunner.class)
public class LiveReadyTest {
    private final LiveKit k = new LiveKit(StubServer.shared());

    @Test
    public void startingALiveSendsTitleAndPositionAndOpensTheBroadcast() throws Exception {
        String[] anchor = k.user();
        k.signIn(anchor);
        // The position is set by reflection, so the screen reads these exact strings and the
        // room's fields can be compared with them below.
        java.lang.reflect.Field lat = CuckooApplication.class.getDeclaredField("latitude"), lng = CuckooApplication.class.getDeclaredField("longitude");
        lat.setAccessible(true);
        lng.setAccessible(true);
        lat.set(CuckooApplication.getInstance(), "30.5");
        lng.set(CuckooApplication.getInstance(), "114.3");
        LiveReadyActivity a = Robolectric.buildActivity(LiveReadyActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.live_title)).setText("Evening show");
        a.findViewById(R.id.start_live_btn).performClick();
        // The ready screen finishing marks that the start request came back, so the room exists on
        // the stub server only after this wait.
        waitFor(a::isFinishing);
        JSONObject room = k.live().roomOf(anchor[0]);
        assertEquals("Evening show", room.getString("title"));
        assertEquals("114.3", room.getString("longitude"));
        assertEquals("30.5", room.getString("latitude"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LiveBroadcastActivity.class.getName(), next.getComponent().getClassName());
        // The StartLiveBean passed to the broadcast must carry the lid that the server gave the
        // new room, which links the opened screen to that room.
        assertEquals(room.getString("lid"), ((StartLiveBean) next.getParcelableExtra("LIVE_START_LIVE_INFO")).getLid());
    }
}
