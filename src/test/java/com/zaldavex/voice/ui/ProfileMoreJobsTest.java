/*
 * Covers further profile screens against the stub server: real-name verification, the private
 * album and its send mode, full-size photos, the home page's photo and details tabs, search, and
 * the contacts tabs. Each test signs in a new user whose server record, held in me, is edited to
 * seed data and read back to check requests. Shared helpers answer the image picker with a temp
 * file, click dialog entries by their text, and lay out lists so their rows can be clicked and
 * their data counted. Screens opened during a test are closed after it.
 */
package com.zaldavex.voice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.luck.picture.lib.PictureSelector;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaldavex.voice.R;
import com.zaldavex.voice.TestSupport;
import com.zaldavex.voice.fragment.FansListFragment;
import com.zaldavex.voice.fragment.FollowListFragment;
import com.zaldavex.voice.fragment.PrivatePhotoFragment;
import com.zaldavex.voice.modle.GiftBean;
import com.zaldavex.voice.ui.fragment.SearchRoomFragment;
import com.zaldavex.voice.ui.fragment.SearchUserFragment;
import com.zaldavex.voice.ui.live.OtherActivity;
import com.zaldavex.voice.ui.live.homepage.CuckooHomePageActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.RoomApi;
import stubserver.StubServer;

/** More profile jobs (real-name verification, private photos, image view, home-page details, contacts) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMoreJobsTest {
    /**
     * Set before each test. The user records it hands out are edited by the tests and seen by the
     * app's requests.
     */
    private StubServer server;
    /**
     * The signed-in user's server record, whose token is "t" plus the id, as other sets it.
     */
    private JSONObject me;

    @Before
    public void signedIn() throws Exception {
        TestSupport.clicksEnabled();
        server = TestSupport.server();
        ConfigModel.saveInitData(server.seed.getJSONObject("config").toJavaObject(ConfigModel.class));
        // The user is made through other, so the stored token matches the server record.
        me = other();
        SaveData.loginSuccess(StubServer.pub(me).toJavaObject(UserModel.class));
    }

    @After
    public void close() {
        // Runs after each test so that screens left open do not carry over.
        TestSupport.closeScreens();
    }

    private JSONObject other() {
        JSONObject u = server.newUser();
        u.put("token", "t" + u.getString("id"));
        return u;
    }

    /** Clicks the button that opens the picker (its 800 ms double-click guard reset) and answers with one new image file. */
    private static void pick(Activity screen, int button) throws Exception {
        // lastClickTime is static, so setLong takes null as the instance. Zeroing it lets each
        // pick in the same test open the picker, as the two card picks in a row need.
        java.lang.reflect.Field last = Class.forName("com.luck.picture.lib.tools.DoubleUtils").getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        TestSupport.click(screen, button);
        Intent intent;
        // Drains earlier for-result intents until it reaches one whose class name contains
        // PictureSelector.
        do intent = shadowOf(screen).getNextStartedActivityForResult().intent; while (!intent.getComponent().getClassName().contains("PictureSelector"));
        File photo = File.createTempFile("card", ".png");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /**
     * Lays the list out in a 1000 by 3000 box so that the holder at position exists, then returns
     * its item view.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the clickable view (or its clickable parent) in the latest dialog that shows text. */
    private static void choose(String text) {
        // Starts from the TextView showing the text and climbs to the first ancestor that has a
        // click listener or is a QMUI menu item view.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners() && !(v instanceof QMUIDialogMenuItemView)) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null
     * when none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Own private album: add (picked, uploaded), view, delete; in "pick to send" mode a photo is returned as img_id/img_url. */
    @Test
    public void privatePhotoAlbum() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Mode 0 opens the owner's album for managing, and mode 1 below opens it to choose one
        // photo to send back.
        PrivatePhotoActivity.start(host, me.getString("id"), me.getString("user_nickname"), 0);
        PrivatePhotoActivity album = TestSupport.next(host, PrivatePhotoActivity.class);
        RecyclerView grid = album.findViewById(R.id.rv_content_list);
        pick(album, com.xiaohaitun.voice.R.id.right_btn);
        TestSupport.idleUntil("the photo listed", () -> grid.getAdapter().getItemCount() == 1);
        // The uploaded photo's URL as the server stored it. Both the viewer and the send result
        // are checked against it.
        String url = me.getJSONArray("private_img").getJSONObject(0).getString("img");
        row(grid, 0).performClick();
        // Tapping a row opens a dialog, and its show entry hands the URL to the image browser.
        choose(album.getString(R.string.show));
        TestSupport.idleUntil("the photo shown", () -> MNImageBrowser.getImageList().contains(url));
        PrivatePhotoActivity.start(host, me.getString("id"), "", 1);
        PrivatePhotoActivity send = TestSupport.next(host, PrivatePhotoActivity.class);
        RecyclerView sendGrid = send.findViewById(R.id.rv_content_list);
        TestSupport.idleUntil("the photo to send", () -> sendGrid.getAdapter().getItemCount() == 1);
        // In mode 1, choosing 确定 in the row's dialog must finish the screen with the photo's URL
        // as img_url.
        row(sendGrid, 0).performClick();
        choose("确定");
        assertTrue(send.isFinishing());
        assertEquals(url, shadowOf(send).getResultIntent().getStringExtra("img_url"));
        // Back on the first album, the delete entry must empty both the server list and the grid.
        row(grid, 0).performClick();
        choose(album.getString(R.string.del));
        TestSupport.idleUntil("the photo deleted", () -> me.getJSONArray("private_img").isEmpty() && grid.getAdapter().getItemCount() == 0);
    }

    /** The hint before opening one's own room, and account & security → name and ID number → both ID-card photos → uploaded and submitted → Main. */
    @Test
    public void realNameVerification() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The user is unverified, so trying to enter a room shows a dialog whose go_auth button
        // leads to OtherActivity.
        RoomNavigator.enterRoomIfAuthorized(home, "", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.go_auth).performClick();
        assertEquals(OtherActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        CuckooAccountSecureActivity secure = Robolectric.buildActivity(CuckooAccountSecureActivity.class).setup().get();
        TestSupport.idleUntil("not verified", () -> ((TextView) secure.findViewById(R.id.tv_user_info_status)).getText().length() > 0);
        TestSupport.click(secure, R.id.ll_user_info);
        OtherActivity names = TestSupport.next(secure, OtherActivity.class);
        TestSupport.type(names, R.id.ed_name, " Li Lei ");
        TestSupport.type(names, R.id.ed_id, "11010519491231002X");
        TestSupport.click(names, R.id.go_auth);
        // Accepting the name and number opens a second OtherActivity for the two card photos.
        OtherActivity cards = TestSupport.next(names, OtherActivity.class);
        TestSupport.click(cards, R.id.go_auth);
        // Submitting without photos leaves the screen open and the stored status at -1.
        assertTrue(!cards.isFinishing() && "-1".equals(me.getString("user_auth_status")));
        pick(cards, R.id.rl_add_id_card_1);
        pick(cards, R.id.rl_add_id_card_2);
        // With both photos picked, submitting sets the status to 0, closes the screen and starts
        // MainActivityNewActivity.
        TestSupport.click(cards, R.id.go_auth);
        TestSupport.idleUntil("submitted", cards::isFinishing);
        assertEquals("0", me.getString("user_auth_status"));
        assertEquals(MainActivityNewActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }

    /** A photo of the profile photo grid opens full size. */
    @Test
    public void profilePhotoOpensFullSize() {
        JSONObject photo = new JSONObject();
        photo.put("id", "9001");
        // store keeps the bytes on the stub server and returns their URL, which becomes the
        // photo's img. The grid then holds this photo plus the add tile.
        photo.put("img", server.store("me.png", new byte[] {1}));
        me.put("img", new JSONArray(new ArrayList<>(Collections.singletonList(photo))));
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        TestSupport.click(edit, R.id.rl_imgs);
        EditImagesActivity album = TestSupport.next(edit, EditImagesActivity.class);
        RecyclerView grid = album.findViewById(R.id.redact_recycler);
        TestSupport.idleUntil("the photo and the add tile", () -> grid.getAdapter().getItemCount() == 2);
        row(grid, 0).findViewById(R.id.redact_imglist).performClick();
        PerViewImgActivity view = TestSupport.next(album, PerViewImgActivity.class);
        // The full-size screen receives the stored URL as IMAGE_PATH.
        assertEquals(photo.getString("img"), view.getIntent().getStringExtra("IMAGE_PATH"));
    }

    /** Own home page photo tab shows the album and "add", which opens the manager: pick, upload, register, delete. */
    @Test
    public void homePageAlbumManaged() throws Exception {
        JSONObject photo = new JSONObject();
        photo.put("id", "9002");
        photo.put("img", server.store("old.png", new byte[] {1}));
        me.put("img", new JSONArray(new ArrayList<>(Collections.singletonList(photo))));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CuckooHomePageActivity.start(host, me.getString("id"));
        CuckooHomePageActivity page = TestSupport.next(host, CuckooHomePageActivity.class);
        TestSupport.click(page, R.id.tv_btn_picture);
        // The photo tab's list comes from the PrivatePhotoFragment attached to the page.
        RecyclerView tab = list(page, PrivatePhotoFragment.class);
        TestSupport.idleUntil("the old photo", () -> size(tab) == 1);
        View add = row(tab, 0).findViewById(R.id.add_picture_tv);
        // On the user's own page the first row shows the add control, and performClick returning
        // true shows that it has a listener.
        assertTrue(add.getVisibility() == View.VISIBLE && add.performClick());
        PictureMangerActivity manager = TestSupport.next(page, PictureMangerActivity.class);
        RecyclerView grid = manager.findViewById(R.id.prcture_manger_rv);
        TestSupport.idleUntil("the old photo managed", () -> size(grid) == 1);
        // The manager's add control opens the picker. The new file must reach the record and the
        // grid, giving two of each.
        pick(manager, R.id.add_img_clode_tv);
        TestSupport.idleUntil("the new photo", () -> me.getJSONArray("img").size() == 2 && size(grid) == 2);
        // Deleting row 0, the old photo, must leave one photo both on the server and in the grid.
        row(grid, 0).findViewById(R.id.picture_magner_delete_iv).performClick();
        TestSupport.idleUntil("the old photo deleted", () -> size(grid) == 1 && me.getJSONArray("img").size() == 1);
    }

    /** Search finds rooms and users by the typed word, each once; a history entry fills the word again; a user row opens the page; a new word replaces the rows. */
    @Test
    public void searchRoomsAndUsers() {
        JSONObject zed = other();
        String word = "Zed" + zed.getString("id");
        zed.put("user_nickname", word);
        // zed owns a room and has a nickname equal to the word, so one room and one user are
        // expected to match.
        RoomApi.of(server).ownRoom(zed.getString("id"));
        // A history entry equal to the word is seeded, so tapping it fills the word in and runs
        // the search.
        me.put("search_log", new JSONArray(new ArrayList<>(Collections.singletonList(word))));
        CuckooSearchActivity search = Robolectric.buildActivity(CuckooSearchActivity.class).setup().get();
        ViewGroup history = search.findViewById(R.id.history_table_layout);
        // the lists' first (empty) searches answer before the word's, else they may land last
        TestSupport.idleUntil("history", () -> history.getChildCount() == 1 && TestSupport.answered());
        history.getChildAt(0).performClick();
        RecyclerView rooms = list(search, SearchRoomFragment.class), users = list(search, SearchUserFragment.class);
        TestSupport.idleUntil("found", () -> size(rooms) == 1 && size(users) == 1);
        assertEquals(word, ((TextView) search.findViewById(R.id.et_key_word)).getText().toString());
        row(rooms, 0); // both lists laid out with their end in view, where a paged list asks for more
        row(users, 0).performClick();
        assertEquals(zed.getString("id"), shadowOf(search).getNextStartedActivity().getStringExtra("userId"));
        // After a second, the end-of-list layout must not have added a copy of any match.
        TestSupport.idleFor(1000);
        assertTrue("each match once", size(rooms) == 1 && size(users) == 1);
        TestSupport.type(search, R.id.et_key_word, "zebra");
        // zebra matches nothing, so both lists must be emptied rather than keep the old rows.
        TestSupport.idleUntil("a new word's answer replaces the rows", () -> size(rooms) == 0 && size(users) == 0);
    }

    /** Home page details tab: details, received gifts sorted by value, a gift's detail, the gift cabinet. */
    @Test
    public void homePageDetailsAndGifts() {
        JSONObject u = other();
        u.put("city", "Hangzhou");
        u.put("height", "170");
        u.put("sign", "hi");
        // The two gifts are logged so that sorting by value must put the car first.
        server.logGift(me.getString("id"), u.getString("id"), "", "1", "rose", "", 5, 10);
        server.logGift(me.getString("id"), u.getString("id"), "", "2", "car", "", 1, 500);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CuckooHomePageActivity.start(host, u.getString("id"));
        CuckooHomePageActivity page = TestSupport.next(host, CuckooHomePageActivity.class);
        TestSupport.idleUntil("details", () -> "Hangzhou".equals(((TextView) page.findViewById(R.id.tv_city)).getText().toString()));
        assertEquals("hi", ((TextView) page.findViewById(R.id.tv_sign)).getText().toString());
        RecyclerView gifts = page.findViewById(R.id.list_bar_gift_list);
        TestSupport.idleUntil("gifts", () -> gifts.getAdapter().getItemCount() == 2);
        TestSupport.click(page, R.id.list_bar_gift_pair_tv);
        // The sort label opens a popup window whose second row is expected to be the by-value
        // option.
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(sort.getContentView().findViewById(R.id.accompany_class_rv), 1).performClick();
        TestSupport.idleUntil("sorted by value", () -> "car".equals(((GiftBean) ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().get(0)).getLabel_name()));
        row(gifts, 0).performClick();
        // A gift row opens a dialog that names that gift.
        assertEquals("car", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
        TestSupport.click(page, R.id.list_bar_gift_text);
        assertEquals(CuckooGiftCabinetGiftListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Counts the adapter's data list, which can differ from getItemCount, as the add tile in
     * profilePhotoOpensFullSize shows.
     */
    private static int size(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Returns rv_content_list from the first attached fragment of the given type. That fragment's
     * view must already exist, and null is returned when no such fragment is attached.
     */
    private static RecyclerView list(androidx.fragment.app.FragmentActivity a, Class<?> tab) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.rv_content_list);
        }
        return null;
    }

    /** Contacts: the keyword filters the tabs; follow/unfollow from a row; a row opens the contact's page. */
    @Test
    public void contactsFilterFollowAndOpen() {
        JSONObject anna = other(), bob = other(), fan = other();
        anna.put("user_nickname", "Anna");
        bob.put("user_nickname", "Bob");
        me.put("follows", new JSONArray(new ArrayList<>(java.util.Arrays.asList(anna.getString("id"), bob.getString("id")))));
        fan.put("follows", new JSONArray(new ArrayList<>(Collections.singletonList(me.getString("id")))));
        // The follow and fans lists are looked up straight after setup, so both tab fragments must
        // have views by then.
        CuckooContactActivity contacts = Robolectric.buildActivity(CuckooContactActivity.class, new Intent().putExtra("str", "关注")).setup().get();
        RecyclerView follows = list(contacts, FollowListFragment.class), fans = list(contacts, FansListFragment.class);
        TestSupport.idleUntil("both followed", () -> size(follows) == 2);
        // Typing Ann must leave only Anna in the follow tab.
        TestSupport.type(contacts, R.id.et_key_word, "Ann");
        TestSupport.idleUntil("filtered", () -> size(follows) == 1);
        row(follows, 0).performClick();
        Intent page = shadowOf(contacts).getNextStartedActivity();
        assertEquals(CuckooHomePageActivity.class.getName(), page.getComponent().getClassName());
        // The follow button on Anna's row must unfollow her on the server.
        row(follows, 0).findViewById(R.id.aboutandfans_loveme).performClick();
        TestSupport.idleUntil("unfollowed", () -> !me.getJSONArray("follows").contains(anna.getString("id")));
        // The word is cleared first so the fans tab at page 2 shows its rows unfiltered.
        TestSupport.type(contacts, R.id.et_key_word, "");
        ((ViewPager) contacts.findViewById(R.id.vp)).setCurrentItem(2);
        TestSupport.idleUntil("the fan", () -> size(fans) == 1 && TestSupport.answered());
        // The fan is not followed back, so the button reads +关注 and must read 已关注 once the follow
        // is saved.
        TextView follow = row(fans, 0).findViewById(R.id.aboutandfans_loveme);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        TestSupport.idleUntil("followed back", () -> me.getJSONArray("follows").contains(fan.getString("id")) && "已关注".equals(follow.getText().toString()));
    }
}
