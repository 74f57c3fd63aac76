// Stand-in backend: private chat terms and pay, red envelopes, payment password, system and best-friend messages.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.pub;

/**
 * State kept on the user objects: coin (balance), is_vip, chat_coin (what a message to this user costs),
 * pay_password, income, is_exceptional (0 = takes no red envelopes), read_system (system messages read),
 * friend_msgs (best-friend invitations),
 * call (the user's last one-to-one call, one object on both users: channel, from, to, call_type,
 * state calling / accepted / refused / ended).
 */
final class ChatApi {
    private ChatApi() {
    }

    static void register(StubServer s) {
        JSONArray system = seed().getJSONArray("system_messages");
        int[] calls = {0};
        s.route("/personal_api/private_chat", req -> {
            JSONObject me = s.auth(req);
            JSONObject to = user(s, req.need("to_user_id"));
            JSONObject info = pub(to);
            info.remove("token");
            int fee = to.getIntValue("chat_coin");
            JSONObject reply = ok(null);
            reply.put("user_info", info);
            reply.put("pay_coin", String.valueOf(fee));
            reply.put("is_pay", fee > 0 ? 1 : 0);
            reply.put("is_auth", "1".equals(me.getString("user_auth_status")) ? 1 : 0);
            reply.put("is_vip", me.getIntValue("is_vip"));
            reply.put("follow", me.getJSONArray("follows") != null && me.getJSONArray("follows").contains(to.getString("id")) ? 1 : 0);
            return reply;
        });
        // Paid message: VIPs and free targets pass; an empty balance is 10002 (recharge), a short one 10066 (pay or VIP).
        s.route("/deal_api/request_private_chat_pay", req -> {
            JSONObject me = s.auth(req);
            JSONObject to = user(s, req.need("to_user_id"));
            int fee = to.getIntValue("chat_coin");
            if (fee <= 0 || me.getIntValue("is_vip") == 1) return ok(null);
            int coin = me.getIntValue("coin");
            if (coin == 0) throw new StubServer.Fail(10002, "余额不足，请先充值！");
            if (coin < fee) throw new StubServer.Fail(10066, "余额不足");
            me.put("coin", coin - fee);
            to.put("income", to.getIntValue("income") + fee);
            return ok(null);
        });
        s.route("/deal_api/is_exceptional", req -> {
            JSONObject to = user(s, req.need("touid"));
            JSONObject data = new JSONObject();
            data.put("is_exceptional", to.containsKey("is_exceptional") ? to.getIntValue("is_exceptional") : 1);
            return ok(data);
        });
        s.route("/deal_api/get_coin", req -> {
            JSONObject me = s.auth(req);
            JSONObject data = new JSONObject();
            data.put("coin", String.valueOf(me.getIntValue("coin")));
            data.put("is_password", me.getString("pay_password") == null ? 0 : 1);
            return ok(data);
        });
        s.route("/deal_api/exchange_upd_password", req -> {
            JSONObject me = s.auth(req);
            String phone = req.need("phone");
            if (!req.need("code").equals(s.sms(phone))) throw new StubServer.Fail(0, "验证码错误");
            String psd = req.need("psd");
            if (!psd.matches("\\d{6}")) throw new StubServer.Fail(0, "支付密码为6位数字");
            me.put("pay_password", psd);
            return reply("修改成功");
        });
        // Red envelope: password, whole positive amount within the balance; the coins go to the receiver.
        s.route("/deal_api/coin_reward", req -> {
            JSONObject me = s.auth(req);
            JSONObject to = user(s, req.need("to_user_id"));
            if (me.getString("pay_password") == null) throw new StubServer.Fail(0, "请先设置支付密码");
            if (!me.getString("pay_password").equals(req.get("psd"))) throw new StubServer.Fail(0, "支付密码错误");
            int coin = req.getInt("coin", 0);
            if (coin <= 0) throw new StubServer.Fail(0, "钻石数量错误");
            if (coin > me.getIntValue("coin")) throw new StubServer.Fail(10002, "余额不足，请先充值！");
            me.put("coin", me.getIntValue("coin") - coin);
            to.put("coin", to.getIntValue("coin") + coin);
            return reply("打赏成功");
        });
        s.route("/system_message_api/unread_messages", req -> {
            JSONObject me = s.auth(req);
            JSONObject reply = ok(null);
            reply.put("sum", String.valueOf(Math.max(0, system.size() - me.getIntValue("read_system"))));
            return reply;
        });
        s.route("/system_message_api/get_system_message", req -> {
            s.auth(req).put("read_system", system.size());
            JSONObject reply = ok(null);
            reply.put("list", system);
            return reply;
        });
        s.route("/friend_api/get_friend_msg", req -> {
            JSONArray msgs = s.auth(req).getJSONArray("friend_msgs");
            JSONObject list = new JSONObject();
            list.put("msg", msgs == null || msgs.isEmpty() ? null : msgs.get(msgs.size() - 1));
            list.put("count", msgs == null ? 0 : msgs.size());
            JSONObject reply = ok(null);
            reply.put("list", list);
            return reply;
        });
        // A one-to-one call (id = the callee): a new channel; the caller invites over IM.
        s.route("/video_call_api/video_call_1215", req -> {
            JSONObject me = s.auth(req);
            JSONObject to = user(s, req.need("id"));
            JSONObject info = pub(to);
            info.remove("token");
            info.remove("call");
            JSONObject call = new JSONObject(true);
            call.put("channel", "call" + (++calls[0]));
            call.put("from", me.getString("id"));
            call.put("to", to.getString("id"));
            call.put("call_type", req.getInt("call_type", 0));
            call.put("state", "calling");
            me.put("call", call);
            to.put("call", call);
            JSONObject data = new JSONObject();
            data.put("channel_id", call.getString("channel"));
            data.put("to_user", info);
            return ok(data);
        });
        // The callee's answer: type 1 accepted, 2 refused.
        s.route("/video_call_api/reply_video_call_0907", req -> {
            user(s, req.need("to_user_id"));
            call(s.auth(req), req.need("channel")).put("state", "1".equals(req.need("type")) ? "accepted" : "refused");
            return ok(null);
        });
        // Either side hangs up; the app sends the channel as to_user_id.
        s.route("/video_call_api/end_video_call", req -> {
            call(s.auth(req), req.need("to_user_id")).put("state", "ended");
            return ok(null);
        });
    }

    private static JSONObject call(JSONObject user, String channel) {
        JSONObject call = user.getJSONObject("call");
        if (call == null || !channel.equals(call.getString("channel"))) throw new StubServer.Fail(0, "通话不存在");
        return call;
    }

    private static JSONObject user(StubServer s, String id) {
        JSONObject u = s.users.get(id);
        if (u == null) throw new StubServer.Fail(0, "user not found");
        return u;
    }

    private static JSONObject reply(String msg) {
        JSONObject r = ok(null);
        r.put("msg", msg);
        return r;
    }

    private static JSONObject seed() {
        try (InputStream in = ChatApi.class.getResourceAsStream("chat.json")) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
