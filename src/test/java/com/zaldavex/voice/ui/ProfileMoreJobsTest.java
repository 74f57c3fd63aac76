package com.zaldavex.voice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.luck.picture.lib.PictureSelector;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaldavex.voice.R;
import com.zaldavex.voice.TestSupport;
import com.zaldavex.voice.ui.live.OtherActivity;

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
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** More profile jobs (real-name verification, private photos, image view, home-page details, contacts) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMoreJobsTest {
    private StubServer server;
    private JSONObject me;

    @Before
    public void signedIn() throws Exception {
        java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        server = TestSupport.server();
        ConfigModel.saveInitData(server.seed.getJSONObject("config").toJavaObject(ConfigModel.class));
        me = other();
        SaveData.loginSuccess(StubServer.pub(me).toJavaObject(UserModel.class));
    }

    @After
    public void close() {
        TestSupport.closeScreens();
    }

    private JSONObject other() {
        JSONObject u = server.newUser();
        u.put("token", "t" + u.getString("id"));
        return u;
    }

    /** Clicks the button that opens the picker (its 800 ms double-click guard reset) and answers with one new image file. */
    private static void pick(Activity screen, int button) throws Exception {
        java.lang.reflect.Field last = Class.forName("com.luck.picture.lib.tools.DoubleUtils").getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        TestSupport.click(screen, button);
        Intent intent;
        do intent = shadowOf(screen).getNextStartedActivityForResult().intent; while (!intent.getComponent().getClassName().contains("PictureSelector"));
        File photo = File.createTempFile("card", ".png");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the clickable view (or its clickable parent) in the latest dialog that shows text. */
    private static void choose(String text) {
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners() && !(v instanceof QMUIDialogMenuItemView)) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** J-80: own private album: add (picked, uploaded), view, delete; in "pick to send" mode a photo is returned as img_id/img_url. */
    @Test
    public void privatePhotoAlbum() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PrivatePhotoActivity.start(host, me.getString("id"), me.getString("user_nickname"), 0);
        PrivatePhotoActivity album = TestSupport.next(host, PrivatePhotoActivity.class);
        RecyclerView grid = album.findViewById(R.id.rv_content_list);
        pick(album, com.xiaohaitun.voice.R.id.right_btn);
        TestSupport.idleUntil("the photo listed", () -> grid.getAdapter().getItemCount() == 1);
        String url = me.getJSONArray("private_img").getJSONObject(0).getString("img");
        row(grid, 0).performClick();
        choose(album.getString(R.string.show));
        TestSupport.idleUntil("the photo shown", () -> MNImageBrowser.getImageList().contains(url));
        PrivatePhotoActivity.start(host, me.getString("id"), "", 1);
        PrivatePhotoActivity send = TestSupport.next(host, PrivatePhotoActivity.class);
        RecyclerView sendGrid = send.findViewById(R.id.rv_content_list);
        TestSupport.idleUntil("the photo to send", () -> sendGrid.getAdapter().getItemCount() == 1);
        row(sendGrid, 0).performClick();
        choose("确定");
        assertTrue(send.isFinishing());
        assertEquals(url, shadowOf(send).getResultIntent().getStringExtra("img_url"));
        row(grid, 0).performClick();
        choose(album.getString(R.string.del));
        TestSupport.idleUntil("the photo deleted", () -> me.getJSONArray("private_img").isEmpty() && grid.getAdapter().getItemCount() == 0);
    }

    /** J-34, J-35: account & security → name and ID number → both ID-card photos → uploaded and submitted → Main. */
    @Test
    public void realNameVerification() throws Exception {
        CuckooAccountSecureActivity secure = Robolectric.buildActivity(CuckooAccountSecureActivity.class).setup().get();
        TestSupport.idleUntil("not verified", () -> ((TextView) secure.findViewById(R.id.tv_user_info_status)).getText().length() > 0);
        TestSupport.click(secure, R.id.ll_user_info);
        OtherActivity names = TestSupport.next(secure, OtherActivity.class);
        TestSupport.type(names, R.id.ed_name, " Li Lei ");
        TestSupport.type(names, R.id.ed_id, "11010519491231002X");
        TestSupport.click(names, R.id.go_auth);
        OtherActivity cards = TestSupport.next(names, OtherActivity.class);
        TestSupport.click(cards, R.id.go_auth);
        assertTrue(!cards.isFinishing() && "-1".equals(me.getString("user_auth_status")));
        pick(cards, R.id.rl_add_id_card_1);
        pick(cards, R.id.rl_add_id_card_2);
        TestSupport.click(cards, R.id.go_auth);
        TestSupport.idleUntil("submitted", cards::isFinishing);
        assertEquals("0", me.getString("user_auth_status"));
        assertEquals(MainActivityNewActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }
}
