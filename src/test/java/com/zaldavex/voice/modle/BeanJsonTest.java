/*
 * Parses fixed JSON replies into the app's reply and room beans and checks the fields and seat
 * look-ups read from them. IM custom messages are built by CustomMsgFactory, serialized with
 * fastjson and parsed back through the factory's type-to-class map, as a receiving client would.
 * No Android runtime is needed, because everything here is pure JSON mapping.
 */
package com.zaldavex.voice.modle;

import com.alibaba.fastjson.JSON;
import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.json.JsonGetMsgPage;
import com.zaldavex.voice.json.JsonRequest;
import com.zaldavex.voice.json.JsonRequestDoLoveTheUser;
import com.zaldavex.voice.json.live.LiveUpdateBean;
import com.zaldavex.voice.modle.custommsg.CustomMsg;
import com.zaldavex.voice.ui.live.audio.CustomMsgFactory;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// Reply parsing, room seat look-ups and IM custom-message round trips the room and list screens rest on.
public class BeanJsonTest {

    /**
     * Models a receiver: it first reads only the numeric "type", then lets messageTypes pick the
     * class, so each cast in the tests checks the factory's mapping as well as the fields.
     */
    private static CustomMsg receive(CustomMsg sent) {
        String json = JSON.toJSONString(sent);
        int type = JSON.parseObject(json).getIntValue("type");
        return JSON.parseObject(json, CustomMsgFactory.messageTypes.get(type));
    }

    @Test
    public void replyWrappersReadCodeMsgAndPayload() {
        // The reply wrappers map top-level code and msg, plus any extra field such as follow,
        // directly from the JSON.
        JsonRequestDoLoveTheUser r = JsonRequestBase.getJsonObj("{\"code\":1,\"msg\":\"ok\",\"follow\":1}", JsonRequestDoLoveTheUser.class);
        assertEquals(1, r.getCode());
        assertEquals("ok", r.getMsg());
        assertEquals(1, r.getFollow());
        // Here "list" is a single object, not an array, and its count comes back as 2.
        JsonGetMsgPage page = JsonRequestBase.getJsonObj("{\"code\":0,\"sum\":\"2\",\"list\":{\"msg\":\"hi\",\"count\":2}}", JsonGetMsgPage.class);
        assertEquals(0, page.getCode());
        assertEquals(2, page.getList().getCount());
        JsonRequest raw = JsonRequest.getJsonObj("{\"code\":1,\"data\":{\"watch_number\":5,\"vote_number\":7}}");
        // The data object is turned back into a string and parsed again by LiveUpdateBean, so
        // nested payloads go through two parses.
        assertEquals(7, LiveUpdateBean.objectFromData(raw.getData().toString()).getVote_number());
        // HintBean reads code as a string; only "1" counts as ok in these two cases.
        assertTrue(HintBean.get("{\"code\":\"1\",\"msg\":\"m\"}").isOk());
        assertFalse(HintBean.get("{\"code\":\"0\",\"msg\":\"m\"}").isOk());
    }

    @Test
    public void roomSeatsFollowWheatTypeOrder() {
        LiveRoomInfoBean room = JSON.parseObject("{\"code\":1,\"voice\":{\"id\":\"r1\",\"user_id\":\"8\",\"wheat_type\":[{\"wheat_id\":\"a\"},"
                + "{\"wheat_id\":\"b\"},{\"wheat_id\":\"c\"}]},\"even_wheat\":[{\"user_id\":\"9\",\"location\":2}],\"user\":{\"is_admin\":\"1\"}}", LiveRoomInfoBean.class);
        // Seat positions follow the order of wheat_type and count from 1, so "b" is at position 2.
        assertEquals(2, room.getLocationFromWheat_id("b"));
        // User 9 sits at location 2 in even_wheat, which maps back through the same order to wheat
        // id "b".
        assertEquals("b", room.getWidForUid("9"));
        assertEquals("c", room.getEmptWheatId());
        assertFalse(room.postionIsEmpt("2"));
        assertTrue(room.getUser().getIs_admin_b());
        // isMC compares against voice.user_id, which is "8" here.
        assertTrue(room.isMC("8"));
        // Serializing to JSON and reading back as RoomInfoBean, as a cached copy would be, keeps
        // the room id and seat locations.
        RoomInfoBean cached = JSON.parseObject(JSON.toJSONString(room), RoomInfoBean.class);
        assertEquals("r1", cached.getVoice().getId());
        assertEquals(2, cached.getEven_wheat().get(0).getLocation());
    }

    @Test
    public void roomMessagesComeBackAsTheirClass() {
        CustomWheatStatusMsg wheat = (CustomWheatStatusMsg) receive(CustomMsgFactory.createWheatStatusMsg("3", "1"));
        // The factory sets type 62 on wheat status messages, and the receiver uses that value to
        // choose the class.
        assertEquals(62, wheat.getType());
        assertEquals("3", wheat.getWheat_id());
        assertEquals("1", wheat.getWheat_type());
        // The join-room factory with false still gives a CustomJoinRoomMsg of type 6.
        CustomJoinRoomMsg leave = (CustomJoinRoomMsg) receive(CustomMsgFactory.createJoinRoomMsg(false));
        assertEquals(6, leave.getType());
        assertEquals(1, ((CustomSetAdminMsg) receive(CustomMsgFactory.createSetAdminMsg("5", true))).getIs_admin());
        // Link request and cancel messages carry types 55 and 56 from their own constructors,
        // without the factory.
        assertEquals(55, receive(new CustomRequestLinkMsg()).getType());
        assertEquals(56, receive(new CustomCancelRequestLinkMsg()).getType());
        // The privilege id list survives the round trip as a JSON array.
        CustomSendMsg text = (CustomSendMsg) receive(CustomMsgFactory.createSendMsg("hello", "1", "n.png", java.util.Arrays.asList("2")));
        assertEquals("hello", text.getText());
        assertEquals("2", text.getPrivilege_id().get(0));
    }
}
