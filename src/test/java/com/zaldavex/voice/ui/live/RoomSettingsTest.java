package com.zaldavex.voice.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaldavex.voice.R;
import com.zaldavex.voice.TestSupport;
import com.zaldavex.voice.user.RoomCache;
import com.zaldavex.voice.utils.RoomNavigator;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.RoomApi;

/** Room settings and the pages reached from the room (header, More menu, seat counters, banner), entered as the program opens them. */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingsTest {
    private RoomApi.Room room;

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        TestSupport.device();
        TestSupport.loginAlice();
        room = RoomApi.of(TestSupport.server()).rooms.get("1001");
    }

    @After
    public void leave() {
        TestSupport.closeScreens();
    }

    private LiveRoomActivity enter() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RoomNavigator.enterRoomIfAuthorized(home, "1001", "");
        LiveRoomActivity a = TestSupport.next(home, LiveRoomActivity.class);
        TestSupport.idleUntil("room loaded", () -> shadowOf(a).getResultIntent() != null);
        return a;
    }

    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** R-22, J-56, J-58: the owner taps the header, types a title, uploads a cover, picks and previews a background, saves. */
    @Test
    public void ownerEditsTitleCoverAndBackground() throws Exception {
        LiveRoomActivity a = enter();
        TestSupport.click(a, R.id.vlive_header);
        OtherActivity info = TestSupport.next(a, OtherActivity.class);
        TestSupport.type(info, R.id.ed_title, "Night talk");
        TestSupport.click(info, R.id.iv_room_pic);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("cover", ".png");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Object page = info.getSupportFragmentManager().findFragmentById(R.id.fm);
        TestSupport.idleUntil("cover uploaded", () -> field(page, "uploadedPicUrl") != null);
        TestSupport.click(info, R.id.click_setbg);
        OtherActivity bgs = TestSupport.next(info, OtherActivity.class);
        RecyclerView grid = bgs.findViewById(R.id.recy);
        TestSupport.idleUntil("backgrounds", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        row(grid, 1).performClick();
        OtherActivity preview = TestSupport.next(bgs, OtherActivity.class);
        TestSupport.click(preview, R.id.sel);
        assertTrue(preview.isFinishing() && bgs.isFinishing());
        TestSupport.click(info, R.id.right);
        TestSupport.idleUntil("saved", info::isFinishing);
        assertEquals("Night talk", room.title);
        assertEquals("bg/room2.png", room.bg);
        assertTrue(room.avatar, room.avatar.endsWith(".png"));
    }
}
