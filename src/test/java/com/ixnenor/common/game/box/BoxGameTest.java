/*
 * Robolectric test that opens OutOfBoxDialog against the stub server as a signed-in user. It buys
 * a single draw with auto-pay off, then ten draws with auto-pay on. It checks the coin balance,
 * the bag contents and the draw log on the server side, and checks that a confirm dialog only
 * appears while auto-pay is off. Helpers read coins and bag totals straight from the stub and
 * climb from a price label to its RecyclerView item.
 */
package com.ixnenor.common.game.box;

import static com.ixnenor.common.gift.GiftTestSupport.call;
import static com.ixnenor.common.gift.GiftTestSupport.findText;
import static com.ixnenor.common.gift.GiftTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixnenor.common.dialog.YouXinStyleTextDialog;
import com.ixnenor.common.game.box.dialog.BoxWinGiftDialog;
import com.ixnenor.common.gift.GiftTestSupport;
import com.zaldavex.voice.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.GiftApi;
import stubserver.StubServer;

/** Open a box from the room's box game dialog; the confirm step follows the auto-pay setting. */
@RunWith(RobolectricTestRunner.class)
public class BoxGameTest {

    @Test
    public void drawPaysThePriceAndPutsThePrizesInTheBag() {
        StubServer s = GiftTestSupport.server();
        JSONObject me = GiftTestSupport.signIn(s);
        Activity room = Robolectric.setupActivity(Activity.class);
        OutOfBoxDialog dialog = new OutOfBoxDialog(room, "901");
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        // The price list loads from the server, so clicks wait until its label exists.
        waitFor("prices", () -> findText(root, "开1次") != null);

        // auto-pay off (game_box_deduction "0"): a click only asks first
        itemOf(findText(root, "开1次")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof YouXinStyleTextDialog);
        // The balance stays at 10000 while the confirm dialog waits.
        assertEquals(10000, coin(s, me));
        ask.findViewById(R.id.confim_text_tv).performClick();
        // One draw costs 20 coins here: 10000 to 9980.
        waitFor("payment", () -> coin(s, me) == 9980);

        // the reply may land after the coins move: keep the clock going for the shake and the pause
        waitFor("prize dialog", () -> {
            // Each poll moves the main looper's clock 200 ms forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ShadowDialog.getLatestDialog() instanceof BoxWinGiftDialog;
        });
        // The single draw should bring the bag's giftnum total to 8.
        waitFor("prize in bag", () -> bagCount(s, me) == 8);
        JSONArray log = call(s, "/game_box_api/get_log", "uid", me.getString("id"), "token", me.getString("token")).getJSONArray("data");
        // One paid draw leaves exactly one log entry.
        assertEquals(1, log.size());
        ShadowDialog.getLatestDialog().dismiss();

        // turn auto-pay on through the menu; then a click buys at once
        root.findViewById(R.id.out_of_box_more_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.pop_auto_pay_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the dialog that asks about turning auto-pay on.
        ShadowDialog.getLatestDialog().findViewById(R.id.confim_text_tv).performClick();
        // The menu closing shows that the setting was saved.
        waitFor("auto-pay on", () -> !menu.isShowing());
        assertEquals("1", s.users.get(me.getString("id")).getString("game_box_deduction"));
        Dialog before = ShadowDialog.getLatestDialog();
        itemOf(findText(root, "开10次")).performClick();
        // Ten draws cost 200 coins with no prompt: 9980 to 9780.
        waitFor("second payment", () -> coin(s, me) == 9780);
        // The latest dialog is still the one from before the click, so no confirm dialog opened.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    private static int coin(StubServer s, JSONObject me) {
        return GiftApi.of(s).coin(me);
    }

    private static int bagCount(StubServer s, JSONObject me) {
        int n = 0;
        // Sums giftnum over the list, so stacked gifts count by quantity.
        for (Object o : call(s, "/page_data_api/get_bag_list", "uid", me.getString("id"), "token", me.getString("token")).getJSONArray("list")) {
            n += ((JSONObject) o).getIntValue("giftnum");
        }
        return n;
    }

    /**
     * Climbs parents until the next parent is the RecyclerView, giving the clickable item that
     * holds the label.
     */
    private static View itemOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
