/*
 * Checks the live tab host's hot and nearby lists and its start-live button against a shared stub
 * server. Each test builds its users and rooms through LiveKit, signs one user in, and hosts
 * LiveTabsFragment in a bare FragmentActivity. It then reads the list fragments' private dataList
 * by reflection until the expected room appears. Started intents are read from the host's shadow,
 * not from a real activity launch.
 */
package com.zaldavex.voice.fragment;

import static com.zaldavex.live.LiveKit.field;
import static com.zaldavex.live.LiveKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.http.okhttp.base.ConfigModel;
import com.zaldavex.live.LiveKit;
import com.zaldavex.live.activity.LiveAudienceActivity;
import com.zaldavex.voice.R;
import com.zaldavex.voice.json.live.LiveRoomBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Hot/nearby live lists open the audience room, behind the live-start verification gate, in the live tab host. */
@RunWith(RobolectricTestRunner.class)
public class LiveListsTest {
    /**
     * One LiveKit over the shared server, so rooms and users created through it are what the app's
     * requests see.
     */
    private final LiveKit k = new LiveKit(StubServer.shared());

    /**
     * commitNow attaches the fragment synchronously, so getView() is non-null as soon as this
     * returns.
     */
    private LiveTabsFragment tabs(FragmentActivity host) {
        LiveTabsFragment tabs = new LiveTabsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        return tabs;
    }

    @SuppressWarnings("unchecked")
    private static int indexOf(Object fragment, String lid) {
        // Reads the fragment's private list by reflection; the lists' rows arrive asynchronously,
        // so callers poll this value.
        List<LiveRoomBean.DataBean> rooms = (List<LiveRoomBean.DataBean>) field(fragment, "dataList");
        for (int i = 0; i < rooms.size(); i++) if (lid.equals(rooms.get(i).getLid())) return i;
        // -1 means the room is not loaded (yet); callers wait for a value of 0 or more before
        // clicking.
        return -1;
    }

    @Test
    public void hotAndNearbyListsShowARoomThatOpensAsAudience() throws Exception {
        String[] anchor = k.user(), viewer = k.user();
        String lid = k.startLive(anchor).getString("lid");
        k.signIn(viewer);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = tabs(host).getView().findViewById(R.id.roll_view_viewpage);
        HotLiveListFragment hot = (HotLiveListFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> indexOf(hot, lid) >= 0);
        // Passes null for the parent and row view, since only the position selects the room.
        hot.onItemClick(null, null, indexOf(hot, lid));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveAudienceActivity.class.getName(), open.getComponent().getClassName());
        // The audience screen is given the room through the L_ID extra, which must equal the lid
        // the anchor started.
        assertEquals(lid, open.getStringExtra("L_ID"));
        // Switching the page makes the pager create the nearby fragment, which then loads its own
        // list.
        pager.setCurrentItem(1);
        NearbyLiveListFragment nearby = (NearbyLiveListFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        waitFor(() -> indexOf(nearby, lid) >= 0);
    }

    @Test
    public void startingALiveNeedsVerificationWhenTheConfigAsksForIt() {
        String[] user = k.user();
        // A status of -1 on the stub user, together with live_open_auth set to 1 below, is the
        // combination under which the start button must not open the live screen.
        k.s.users.get(user[0]).put("user_auth_status", "-1");
        k.signIn(user);
        ConfigModel.getInitData().setLive_open_auth(1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tabs(host).getView().findViewById(R.id.tv_start_live).performClick();
        // Lets the click's work run before checking that no activity was started.
        LiveKit.settle(100);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
