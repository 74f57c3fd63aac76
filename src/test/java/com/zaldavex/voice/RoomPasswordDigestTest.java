package com.zaldavex.voice;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import com.zaldavex.voice.ui.live.music.MD5Util;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room password dialog compares MD5Util.md5(typed) with the room's stored digest. */
@RunWith(RobolectricTestRunner.class)
public class RoomPasswordDigestTest {
    @Test
    public void digestMatchesTheStoredRoomPasswordForm() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.md5("123456"));
        // leading zero digits are kept: 32 hex chars every time
        assertEquals(32, MD5Util.md5("a").length());
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("Voice", app.getString(R.string.app_name));
    }
}
