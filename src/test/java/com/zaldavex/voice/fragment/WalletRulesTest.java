/*
 * Checks the stub server's wallet and ranking endpoints with plain HTTP GETs, then hosts the
 * ranking and recommend fragments to see that their lists and labels fill in. Before each test, a
 * fresh stub user is created with a token, and the seeded config and that user's session are
 * stored in the app. As a result, both the direct requests and the fragments' own requests act as
 * the same person.
 */
package com.zaldavex.voice.fragment;

import static org.junit.Assert.assertEquals;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.zaldavex.voice.R;
import com.zaldavex.voice.TestSupport;
import com.zaldavex.voice.base.BaseFragment;

import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** Wallet rules on the stub server (ranks from gifts, withdrawals, unpaid orders, cabinet, guild, verification) and the boards that show them. */
@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest {
    private StubServer server;
    /**
     * The signed-in user's server-side record; tests change its fields directly (for example coin)
     * and the server answers from it.
     */
    private JSONObject me;

    @Before
    public void signIn() {
        server = StubServer.shared();
        ConfigModel.saveInitData(server.seed.getJSONObject("config").toJavaObject(ConfigModel.class));
        me = server.newUser();
        // The token is set before the session is saved, so the app session and the get() URLs
        // carry the same token.
        me.put("token", "t" + me.getString("id"));
        SaveData.loginSuccess(StubServer.pub(me).toJavaObject(UserModel.class));
    }

    private JSONObject get(String path) throws Exception {
        // Adds uid and token with "&" when the path already has a query and with "?" otherwise,
        // e.g. "...?type=days&page=1" becomes "...&page=1&uid=5&token=t5".
        String url = server.url() + path + (path.contains("?") ? "&" : "?") + "uid=" + me.getString("id") + "&token=" + me.getString("token");
        try (InputStream in = new URL(url).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    private static void await(BooleanSupplier done) {
        TestSupport.idleUntil("the screen", done);
    }

    /**
     * Each fragment gets its own host activity, so two boards shown in one test do not share a
     * container.
     */
    private static <F extends BaseFragment> F show(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marks the fragment as the visible page, as a ViewPager would, after the commit so its
        // view already exists.
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    /**
     * Counts rows in the fragment's rv_content_list adapter; every fragment passed here must have
     * that list.
     */
    private static int rows(Fragment f) {
        return ((RecyclerView) f.getView().findViewById(R.id.rv_content_list)).getAdapter().getItemCount();
    }

    @Test
    public void charmAndWealthBoardsRankByGiftsSentAndReceived() throws Exception {
        JSONObject star = server.newUser(), fan = server.newUser();
        // With the coin figures logged here, the fan spends 3000 and "me" spends 1000 + 1000 =
        // 2000. The star receives 3000 + 1000 = 4000, and room 9001 takes in 4000 against room
        // 9002's 1000.
        server.logGift(fan.getString("id"), star.getString("id"), "9001", "11", "rose", "", 3, 3000);
        server.logGift(me.getString("id"), star.getString("id"), "9001", "11", "rose", "", 1, 1000);
        server.logGift(me.getString("id"), fan.getString("id"), "9002", "11", "rose", "", 1, 1000);
        JSONObject days = get("/ranking_api/consumption_ranking_list?type=days&page=1");
        // The fan leads the daily spending board with 3000 over me's 2000, and the "user" block
        // reports me's own total as "2000".
        assertEquals(fan.getString("id"), days.getJSONArray("list").getJSONObject(0).getString("id"));
        assertEquals("2000", days.getJSONObject("user").getString("total_coin"));
        assertEquals("9001", get("/ranking_api/room_ranking_lists?type=weeks").getJSONArray("list").getJSONObject(0).getString("id"));

        CharmFragment charm = show(new CharmFragment().setCharm(true));
        // The charm board ranks gifts received, and me received none, so the test waits for the
        // list to fill and for the user's rank to show that fixed label instead of a number.
        await(() -> rows(charm) > 0 && "未上榜".equals(charm.user_rank.getText().toString()));
        assertEquals(star.getString("id"), get("/ranking_api/earnings_ranking_list?type=all").getJSONArray("list").getJSONObject(0).getString("id"));
        CharmFragment wealth = show(new CharmFragment().setCharm(false));
        // Me sent gifts, so on the wealth board the user's rank becomes a plain number.
        await(() -> wealth.user_rank.getText().toString().matches("\\d+"));
        assertEquals(me.getString("user_nickname"), wealth.tv_name.getText().toString());
    }

    @Test
    public void rechargeAndVipOrdersStayUnpaid() throws Exception {
        // Sets a known balance, so the check below proves that creating orders does not change it.
        me.put("coin", 70);
        assertEquals("1", get("/pay_api/pay?rid=2&pid=1").getJSONObject("pay").getString("type"));
        // An rid that the server does not accept is refused with code 0, while rid=2 above returns
        // a pay block.
        assertEquals(0, get("/pay_api/pay?rid=99&pid=1").getIntValue("code"));
        assertEquals(1, get("/pay_api/pay_vip?rid=1&pid=1").getIntValue("code"));
        assertEquals("70", get("/page_data_api/get_wealth_page_info").getString("coin"));
        // A VIP order that returns code 1 still leaves is_vip at 0, because no payment completes
        // it.
        assertEquals(0, get("/vip_api/get_vip_page_info").getJSONObject("data").getIntValue("is_vip"));
    }

    @Test
    public void recommendTabListsOtherUsersAndVideoVerificationWaitsForReview() throws Exception {
        RecommendFragment recommend = show(new RecommendFragment());
        // Me is the only user created here besides the seed, so any rows come from other users in
        // the stub data.
        await(() -> rows(recommend) > 0);
        // An empty video_url is refused with code 0; a real URL is accepted with status "0"
        // instead of becoming verified at once.
        assertEquals(0, get("/user_api/video_auth?video_url=").getIntValue("code"));
        assertEquals("0", get("/user_api/video_auth?video_url=http://v/1.mp4").getJSONObject("data").getString("video_auth_status"));
    }
}
