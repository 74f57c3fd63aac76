/*
 * Drives the gift dialog end to end against the shared stub server. One new user is seated on seat
 * 1 of room 1001 and joined to its IM group, a second user signs in on the device, and the dialog
 * opens in a bare activity aimed at the seated user. The test sends a coin gift and then a bag
 * gift. After each send it checks the balance on screen, the listener's count, the seated user's
 * IM inbox and the server's state, and every wait runs the main looper until the dialog's network
 * results land.
 */
package com.ixnenor.common.gift;

import static com.ixnenor.common.gift.GiftTestSupport.findText;
import static com.ixnenor.common.gift.GiftTestSupport.inbox;
import static com.ixnenor.common.gift.GiftTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixnenor.common.gift.model.LiveSendGiftBackBean;
import com.zaldavex.voice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.GiftApi;
import stubserver.RoomApi;
import stubserver.StubServer;

/** On the gift dialog as LiveRoomActivity.showGiftDialog opens it for a seated user (hosted by a plain activity until the room opens in tests): the seated user is labelled by seat, the send costs coins, the bag send costs a bag gift, the room hears of both. */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelTest {

    @Test
    public void sendAGiftAndABagGiftToASeatedUser() {
        StubServer s = GiftTestSupport.server();
        JSONObject b = GiftTestSupport.newUser(s);
        // Putting the user on seat index 1 is what makes the seat list's second row read "1麦"
        // below.
        RoomApi.of(s).rooms.get("1001").seat[1] = b.getString("id");
        // Joining the room's IM group lets this user's inbox receive the gift messages read below.
        GiftTestSupport.call(s, "/im/group/join", "user_id", b.getString("id"), "group_id", "1001");
        JSONObject me = GiftTestSupport.signIn(s);
        Activity room = Robolectric.setupActivity(Activity.class);
        BaseGiftViewDialog dialog = new BaseGiftViewDialog(room, "1001");
        java.util.List<LiveSendGiftBackBean> sent = new java.util.ArrayList<>();
        dialog.setDoSendGiftListen(sent::add);
        dialog.setToUserId(b.getString("id"), "1001", me.getString("id"));
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        TextView coins = root.findViewById(R.id.tv_diamonds);
        // The gift grid and the balance both load asynchronously; 10000 is the coin count newUser
        // gives every account.
        waitFor("gifts and balance", () -> findText(root.findViewById(R.id.vpg_content), "Heart") != null && "10000".contentEquals(coins.getText()));
        waitFor("seat list", () -> ((RecyclerView) root.findViewById(R.id.user_list)).getAdapter().getItemCount() == 2);
        RecyclerView seats = root.findViewById(R.id.user_list);
        // RecyclerView binds rows only during layout, so without this measure and layout
        // findViewHolderForAdapterPosition returns null.
        seats.measure(0, 0);
        seats.layout(0, 0, 1000, 1000);
        assertEquals("1麦", ((TextView) seats.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_gift_mac_location_tv)).getText().toString());

        // The click goes to the row that is the grid's direct child, not to the label that was
        // found by its text.
        itemOf(findText(root.findViewById(R.id.vpg_content), "Heart")).performClick();
        root.findViewById(R.id.btn_send).performClick();
        // 10000 minus the Heart's 50 gives 9950, and the listener must have received exactly one
        // result.
        waitFor("balance after the send", () -> "9950".contentEquals(coins.getText()) && sent.size() == 1);
        JSONObject gift = inbox(s, b.getString("id")).getJSONObject(0);
        assertEquals(1, gift.getIntValue("type"));
        // The ticket value matches the 50 coins that were charged.
        assertEquals("50", gift.getString("total_ticket"));

        root.findViewById(R.id.ll_bag).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_send_gift_bag).getVisibility());
        // The bag page shows a count of x5, and after the Rose is sent an x4 must appear.
        waitFor("bag page", () -> findText(root.findViewById(R.id.vpg_content_bag), "x5") != null);
        itemOf(findText(root.findViewById(R.id.vpg_content_bag), "Rose")).performClick();
        root.findViewById(R.id.btn_send).performClick();
        waitFor("bag gift sent", () -> inbox(s, b.getString("id")).size() == 2 && sent.size() == 2);
        waitFor("bag count after the send", () -> findText(root.findViewById(R.id.vpg_content_bag), "x4") != null);
        // The balance is still 9950 because the bag send uses up a bag item, not coins.
        assertEquals(9950, GiftApi.of(s).coin(me));
        // The seated user's room earnings of 60 cover both sends together.
        assertEquals(60L, (long) RoomApi.of(s).rooms.get("1001").earnings.get(b.getString("id")));
    }

    /**
     * Climbs from v to the child of its nearest RecyclerView ancestor; a view with no such
     * ancestor ends in an exception once its parents run out.
     */
    private static View itemOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
