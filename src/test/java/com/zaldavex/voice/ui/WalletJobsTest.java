/*
 * Opens the wallet-area screens under Robolectric as a newly created, signed-in user, then checks
 * both what each screen shows and what the stub server recorded. signIn() creates the user, gives
 * it a token and stores its public fields as the app's session. get() calls the server directly as
 * the same user to read results, and close() closes the screens after each test. Gift income is
 * seeded with logGift, and balances by writing fields onto the user record. List sizes are read
 * from adapter item counts through rows().
 */
package com.zaldavex.voice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.zaldavex.voice.R;
import com.zaldavex.voice.TestSupport;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.IOException;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** Wallet area jobs through their screens (ranks, income/withdraw, wealth, recharge, VIP, gift cabinet, guild shares) and their rules. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    private StubServer server;
    private JSONObject me;

    @Before
    public void signIn() {
        server = StubServer.shared();
        TestSupport.config();
        me = server.newUser();
        me.put("token", "t" + me.getString("id"));
        // The session is built from the user's public fields converted to UserModel, so the
        // screens act as the same user that get() queries.
        SaveData.loginSuccess(StubServer.pub(me).toJavaObject(UserModel.class));
    }

    @org.junit.After
    public void close() {
        TestSupport.closeScreens();
    }

    /**
     * All waits share one label, so a timeout names only "the screen".
     */
    private static void await(BooleanSupplier done) {
        TestSupport.idleUntil("the screen", done);
    }

    /**
     * Adds uid and token after "&" or "?" depending on whether the path has a query. It returns
     * the parsed JSON reply, and a failed request throws.
     */
    private JSONObject get(String path) throws IOException {
        String url = server.url() + path + (path.contains("?") ? "&" : "?") + "uid=" + me.getString("id") + "&token=" + me.getString("token");
        try (java.io.InputStream in = new URL(url).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Returns -1 while the list has no adapter yet, so a wait for a given count, even 0, does not
     * pass before the list is set up.
     */
    private static int rows(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void incomePageWithdrawsTheIncomeOnceAndRecordsIt() throws Exception {
        // With no income yet, a cash request pays nothing and answers code 0.
        assertEquals("below the minimum nothing is paid out", 0, get("/user_api/cash_income?name=Me&number=x").getIntValue("code"));
        // A gift valued at 250 is received by the user. The page shows income 250 as money 25.
        server.logGift(server.newUser().getString("id"), me.getString("id"), "", "12", "car", "", 1, 250);
        UserIncomeActivity page = start(UserIncomeActivity.class, new Intent());
        await(() -> "250".equals(((TextView) page.findViewById(R.id.tv_income)).getText().toString()));
        assertEquals("25", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
        // The cash button opens a dialog for the payee's name and account. The submit button sits
        // inside that dialog.
        page.findViewById(R.id.btn_cash).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Me");
        ((EditText) dialog.findViewById(R.id.et_number)).setText("me@pay");
        dialog.findViewById(R.id.btn_submit).performClick();
        // Waits for the single withdrawal record and for the dialog to close. After that, the
        // money reads 0 and the record holds 25.
        await(() -> rows(page, R.id.rv_content_list) == 1 && !dialog.isShowing());
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("25", get("/page_data_api/get_user_income_page_info?page=1").getJSONArray("list").getJSONObject(0).getString("money"));
        // A request with an empty name is refused with code 0.
        assertEquals(0, get("/user_api/cash_income?name=&number=x").getIntValue("code"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void incomeRecordsLoadMoreAndAFailedPageIsAskedAgain() throws Exception {
        // Income is reset to 100 before each of 21 withdrawals, making 21 records. These span more
        // than one page, so the screen must ask for page 2.
        for (int i = 0; i < 21; i++) {
            me.put("income", 100);
            assertEquals(1, get("/user_api/cash_income?name=Me&number=x").getIntValue("code"));
        }
        String path = "/page_data_api/get_user_income_page_info";
        // Reads the server's private routes map to keep the original handler, so the wrapper can
        // delegate to it.
        StubServer.Route records = ((java.util.Map<String, StubServer.Route>) com.zaldavex.live.LiveKit.field(server, "routes")).get(path);
        java.util.List<String> asked = new java.util.ArrayList<>();
        // Logs each requested page. Only the second request, which is the first one for page 2,
        // throws. The retry passes through, so the pages asked for read "1", "2", "2".
        server.route(path, req -> { // the first ask for page 2 fails on the server
            asked.add(req.get("page"));
            if (asked.size() == 2) throw new IllegalStateException("down");
            return records.handle(req);
        });
        UserIncomeActivity page = start(UserIncomeActivity.class, new Intent());
        RecyclerView list = page.findViewById(R.id.rv_content_list);
        // The footer row must show the retry text after the failed page 2.
        await(() -> footer(list) != null && "Load failed, tap to retry".contentEquals(footer(list).getText()));
        footer(list).performClick();
        // 22 items means 21 records plus the footer row.
        await(() -> footer(list) != null && rows(page, R.id.rv_content_list) == 22); // the 21st record is in
        assertEquals(java.util.Arrays.asList("1", "2", "2"), asked.subList(0, 3));
    }

    /**
     * Lays the list out at a fixed 1000 by 600 after scrolling, so that a holder exists for the
     * last position. It returns that row only when the row is a TextView, which is how the footer
     * is told apart from a record row; otherwise it returns null.
     */
    private static TextView footer(RecyclerView list) { // scrolled to the end, as the user does
        int end = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(end);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 600);
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(end);
        return last == null || !(last.itemView instanceof TextView) ? null : (TextView) last.itemView;
    }

    @Test
    public void wealthShowsTheBalanceAndDetailsAndRechargeStaysUnpaid() throws Exception {
        // The balance comes from the coin field of the server's user record.
        me.put("coin", 70);
        WealthActivity wealth = start(WealthActivity.class, new Intent());
        await(() -> "70".equals(((TextView) wealth.findViewById(R.id.tv_coin)).getText().toString()));

        // The title bar's right button opens a web screen. Its url must be the config's detail
        // url, served from this server.
        wealth.findViewById(com.xiaohaitun.voice.R.id.right_btn).performClick();
        String details = TestSupport.next(wealth, WebViewActivity.class).getIntent().getStringExtra("url");
        assertTrue(details, details.startsWith(server.url()) && details.equals(com.http.okhttp.base.ConfigModel.getInitData().getMyDetailUrl()));
        wealth.findViewById(R.id.wealth_recharge).performClick();
        RechargeActivity recharge = TestSupport.next(wealth, RechargeActivity.class);
        // The recharge screen lists three recharge rules.
        await(() -> rows(recharge, R.id.rv_content_list) == 3);
        RecyclerView rules = recharge.findViewById(R.id.rv_content_list);
        // A layout pass is needed before holders can be found. measure(0, 0) passes unspecified
        // size specs.
        rules.measure(0, 0);
        rules.layout(0, 0, 1000, 1000);
        rules.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking the second rule and submitting does not pay anything: the coin balance stays at
        // 70.
        recharge.findViewById(R.id.btn_submit).performClick();
        TestSupport.idleFor(500);
        assertEquals("70", get("/page_data_api/get_wealth_page_info").getString("coin"));
    }

    @Test
    public void vipPurchaseAnswersUnpaidUnlessThePayerSaysPaid() throws Exception {
        // The router path must resolve to RechargeVipActivity. The intent it started is then used
        // to build that screen.
        ARouter.getInstance().build("/main/rechangeVip").navigation();
        Intent opened = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RechargeVipActivity.class.getName(), opened.getComponent().getClassName());
        RechargeVipActivity vip = start(RechargeVipActivity.class, opened);
        await(() -> rows(vip, R.id.rechange_Vip_rv) == 2 && rows(vip, R.id.pay_way_rv) == 2);
        // The status text stays at the not-VIP label while nothing has been paid.
        assertEquals("未开通VIP", ((TextView) vip.findViewById(R.id.vip_state)).getText().toString());
        // Selects the first package row and, in the payment list, the pay_way_ll view inside the
        // first row, which takes the click there.
        for (int id : new int[]{R.id.rechange_Vip_rv, R.id.pay_way_rv}) {
            RecyclerView list = vip.findViewById(id);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            (id == R.id.pay_way_rv ? row.findViewById(R.id.pay_way_ll) : row).performClick();
        }
        TestSupport.idleFor(500);
        assertEquals(0, get("/vip_api/get_vip_page_info").getJSONObject("data").getIntValue("is_vip"));
        // A direct pay call is also answered with code 0.
        assertEquals(0, get("/pay_api/pay_vip?rid=9&pid=1").getIntValue("code"));
    }

    @Test
    public void giftCabinetCountsEveryGiftReceived() throws Exception {
        String fan = server.newUser().getString("id");
        // Two star gifts with counts 2 and 3 merge into one cabinet row with gift_count 5. The
        // ring forms the second row, giving 2 rows.
        server.logGift(fan, me.getString("id"), "", "21", "star", "", 2, 20);
        server.logGift(fan, me.getString("id"), "", "21", "star", "", 3, 30);
        server.logGift(fan, me.getString("id"), "", "22", "ring", "", 1, 99);
        // A plain Activity is built only as the context for the homepage screen's static start
        // method.
        Activity host = start(Activity.class, new Intent());
        com.zaldavex.voice.ui.live.homepage.CuckooHomePageActivity.start(host, me.getString("id"));
        Activity home = TestSupport.next(host, com.zaldavex.voice.ui.live.homepage.CuckooHomePageActivity.class);
        TestSupport.click(home, R.id.list_bar_gift_text);
        CuckooGiftCabinetGiftListActivity cabinet = TestSupport.next(home, CuckooGiftCabinetGiftListActivity.class);
        await(() -> rows(cabinet, R.id.rv_content_list) == 2);
        assertEquals(5, get("/user_api/request_get_gift_cabinet?to_user_id=" + me.getString("id")).getJSONArray("list").getJSONObject(0).getIntValue("gift_count"));
    }

    @Test
    public void guildShareIsSavedOnlyWithinItsMaximum() throws Exception {
        JSONObject member = server.newUser();
        CuckooChangeUserRatioActivity ratio = start(CuckooChangeUserRatioActivity.class,
                new Intent().putExtra("USER_ID", member.getIntValue("id")));
        // Waits until the screen shows a maximum gift share of 70.
        await(() -> ((TextView) ratio.findViewById(R.id.tv_gift_max)).getText().toString().equals("max 70"));
        // All five share fields get 50 and the gift share then gets 90. Since 90 is above 70,
        // submitting keeps the screen open; 60 is then saved and closes it.
        for (int id : new int[]{R.id.et_video, R.id.et_gift, R.id.et_msg, R.id.et_short_video, R.id.et_img}) {
            ((EditText) ratio.findViewById(id)).setText("50");
        }
        ((EditText) ratio.findViewById(R.id.et_gift)).setText("90");
        ratio.findViewById(R.id.btn_submit).performClick();
        TestSupport.idleFor(500);
        assertTrue("90 is above the maximum", !ratio.isFinishing());
        ((EditText) ratio.findViewById(R.id.et_gift)).setText("60");
        ratio.findViewById(R.id.btn_submit).performClick();
        await(ratio::isFinishing);
        assertEquals("60", get("/guild_api/get_user_ratio?to_user_id=" + member.getString("id")).getJSONObject("data").getString("host_bay_gift_proportion"));
    }

    @Test
    public void guildOwnerAdmitsAJoinRequest() throws Exception {
        JSONObject fan = server.newUser();
        fan.put("token", "f");
        // The fan asks to join guild 7 with its own token. The reply body is read and dropped.
        try (java.io.InputStream in = new URL(server.url() + "/guild_api/join_guild?guild_id=7&uid=" + fan.getString("id") + "&token=f").openStream()) {
            in.readAllBytes();
        }
        CuckooGuildApplyListActivity applies = start(CuckooGuildApplyListActivity.class, new Intent().putExtra("GUILD_ID", "7"));
        await(() -> rows(applies, R.id.rv_content_list) == 1);
        RecyclerView list = applies.findViewById(R.id.rv_content_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Clicking the request row admits the fan: the list empties and the fan becomes the
        // guild's first member.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> rows(applies, R.id.rv_content_list) == 0);
        assertEquals(fan.getString("id"), get("/guild_api/guild_user_list?guild_id=7").getJSONArray("list").getJSONObject(0).getString("id"));
    }

    @Test
    public void incomeLogListsAHostsGiftsInTheDateRange() {
        JSONObject host = server.newUser();
        // The user sends two gifts to the host. Searching the host's id lists both as rows.
        server.logGift(me.getString("id"), host.getString("id"), "", "12", "car", "", 1, 40);
        server.logGift(me.getString("id"), host.getString("id"), "", "21", "star", "", 2, 20);
        CuckooSelectIncomeLogActivity log = start(CuckooSelectIncomeLogActivity.class, new Intent());
        TestSupport.type(log, R.id.et_id, host.getString("id"));
        TestSupport.click(log, R.id.btn_submit);
        await(() -> rows(log, R.id.rv_content_list) == 2);
    }
}
