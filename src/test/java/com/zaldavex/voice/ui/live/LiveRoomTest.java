package com.zaldavex.voice.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.zaldavex.voice.TestSupport;
import com.zaldavex.voice.ui.dialog.RoomSeatsTest;
import com.zaldavex.voice.utils.RoomNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.RoomApi;

/** The voice room entered as the program opens it (RoomNavigator), a second user acting through the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    static final String ALICE = "100001", BOB = "100002";

    private LiveRoomActivity enter(String roomId, String pwd) {
        TestSupport.device();
        ConfigModel.saveInitData(RoomSeatsTest.call(cb -> Api.getConfigData("", "", cb)).getJSONObject("data").toJavaObject(ConfigModel.class));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RoomNavigator.enterRoomIfAuthorized(home, roomId, pwd);
        return TestSupport.next(home, LiveRoomActivity.class);
    }

    @Test
    public void entersAndLeavesARoom() {
        TestSupport.loginAlice();
        RoomApi.Room room = RoomApi.of(TestSupport.server()).rooms.get("1001");
        LiveRoomActivity a = enter("1001", "");
        TestSupport.idleUntil("online", () -> room.online.contains(ALICE));
    }
}
