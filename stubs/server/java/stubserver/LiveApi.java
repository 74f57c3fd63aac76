// Stand-in backend: video live rooms (/live_api/*: start, stop, lists, join/exit, viewers, likes) and anchor PK (/live_pk_api/*), with the IM pushes they cause.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.ok;

public final class LiveApi {
    /** PK states: applied, running, refused, ended. */
    public static final int PK_APPLIED = 0, PK_RUNNING = 1, PK_REFUSED = 2, PK_ENDED = 3;
    private static final int PAGE = 20;

    private final StubServer s;
    private final JSONObject seed;
    /** Live rooms by lid; each holds the list keys plus "viewers" and "likes" (user id sets, not shown). */
    public final Map<String, JSONObject> rooms = new LinkedHashMap<>();
    private final Map<String, Set<String>> viewers = new LinkedHashMap<>();
    private final Map<String, Set<String>> likes = new LinkedHashMap<>();
    /** PK pairs by id (PkInfo keys). */
    public final Map<Integer, JSONObject> pks = new LinkedHashMap<>();
    private int nextLid = 1, nextPk = 1;
    private static final Map<StubServer, LiveApi> BY_SERVER = new LinkedHashMap<>();

    private LiveApi(StubServer s) {
        this.s = s;
        try (InputStream in = LiveApi.class.getResourceAsStream("live.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized LiveApi of(StubServer s) {
        return BY_SERVER.get(s);
    }

    static void register(StubServer s) {
        LiveApi a = new LiveApi(s);
        synchronized (LiveApi.class) {
            BY_SERVER.put(s, a);
        }
        s.route("/live_api/live_start", a::start);
        s.route("/live_api/stop", a::stop);
        s.route("/live_api/lists", req -> a.list(req, "lists"));
        s.route("/live_api/hot", req -> a.list(req, "hot"));
        s.route("/live_api/nearby", req -> a.list(req, "nearby"));
        s.route("/live_api/userJoin", a::join);
        s.route("/live_api/userExit", a::exit);
        s.route("/live_api/userInfo", a::userInfo);
        s.route("/live_api/userList", a::userList);
        s.route("/live_api/updateLive", a::update);
        s.route("/live_api/light", a::light);
        s.route("/live_pk_api/liveList", a::pkRooms);
        s.route("/live_pk_api/getPKTime", req -> ok(a.seed.getJSONArray("pk_times")));
        s.route("/live_pk_api/applyPK", a::applyPk);
        s.route("/live_pk_api/acceptPK", req -> a.answerPk(req, true));
        s.route("/live_pk_api/refusedPK", req -> a.answerPk(req, false));
        s.route("/live_pk_api/endPK", a::endPk);
    }

    // ---- rooms ----

    private JSONObject start(Req req) {
        JSONObject user = s.auth(req);
        if (s.seed.getJSONObject("config").getIntValue("live_open_auth") == 1 && !"1".equals(user.getString("user_auth_status"))) {
            throw new StubServer.Fail(0, "not verified: live needs verification");
        }
        JSONObject old = roomOf(user.getString("id"));
        if (old != null) close(old);
        String lid = String.valueOf(nextLid++);
        JSONObject room = new JSONObject(true);
        room.put("lid", lid);
        room.put("id", user.getString("id"));
        room.put("user_id", user.getString("id"));
        room.put("user_nickname", user.getString("user_nickname"));
        room.put("head_image", user.getString("avatar"));
        room.put("title", req.get("title"));
        room.put("live_image", req.get("live_image"));
        room.put("group_id", "live_" + lid);
        room.put("push_rtmp", "rtmp://live.stub/push/" + lid);
        room.put("play_rtmp", "rtmp://live.stub/play/" + lid);
        room.put("channel_id", "rtmp://live.stub/play/" + lid);
        room.put("longitude", req.get("longitude"));
        room.put("latitude", req.get("latitude"));
        room.put("live_in", 1);
        room.put("is_false_video", 0);
        room.put("member_count", "0");
        room.put("watch_number", 0);
        room.put("vote_number", 0);
        rooms.put(lid, room);
        viewers.put(lid, new LinkedHashSet<>());
        likes.put(lid, new LinkedHashSet<>());
        JSONObject data = new JSONObject(true);
        data.put("lid", lid);
        data.put("push_rtmp", room.get("push_rtmp"));
        data.put("group_id", room.get("group_id"));
        return ok(data);
    }

    private JSONObject stop(Req req) {
        JSONObject user = s.auth(req);
        JSONObject room = room(req.get("lid"));
        if (!user.getString("id").equals(room.getString("user_id"))) throw new StubServer.Fail(0, "not your live room");
        close(room);
        return ok(null);
    }

    /** Ends the room: a running PK ends, the viewers get type 7 (live ended). */
    private void close(JSONObject room) {
        for (JSONObject pk : pks.values()) {
            if (pk.getIntValue("status") == PK_RUNNING && isIn(pk, room.getString("user_id"))) finishPk(pk, room.getString("user_id"));
        }
        rooms.remove(room.getString("lid"));
        s.im.push(room.getString("group_id"), true, "custom", text(7, room.getString("user_id"), "live ended"));
    }

    private JSONObject list(Req req, String kind) {
        List<JSONObject> all = new ArrayList<>(rooms.values());
        if (kind.equals("hot")) {
            all.sort(Comparator.comparingInt((JSONObject r) -> -(viewers.get(r.getString("lid")).size() + likes.get(r.getString("lid")).size())));
        } else if (kind.equals("nearby")) {
            double lng = num(req.get("longitude")), lat = num(req.get("latitude"));
            all.sort(Comparator.comparingDouble(r -> Math.hypot(num(r.getString("longitude")) - lng, num(r.getString("latitude")) - lat)));
        }
        int page = Math.max(1, req.getInt("page", 1));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) items.add(all.get(i));
        JSONObject data = new JSONObject(true);
        data.put("data", items);
        return ok(data);
    }

    private JSONObject join(Req req) {
        JSONObject user = s.auth(req);
        JSONObject room = room(req.get("lid"));
        String lid = room.getString("lid");
        if (viewers.get(lid).add(user.getString("id"))) {
            room.put("watch_number", room.getIntValue("watch_number") + 1);
            room.put("member_count", String.valueOf(viewers.get(lid).size()));
            s.im.push(room.getString("group_id"), true, "custom", text(5, user.getString("id"), "entered the live room"));
        }
        JSONObject data = new JSONObject(true);
        data.put("liveInfo", room);
        data.put("pkInfo", pkInfo(runningPk(room.getString("user_id"))));
        return ok(data);
    }

    private JSONObject exit(Req req) {
        JSONObject user = s.auth(req);
        JSONObject room = rooms.get(req.get("lid"));
        if (room != null && viewers.get(room.getString("lid")).remove(user.getString("id"))) {
            room.put("member_count", String.valueOf(viewers.get(room.getString("lid")).size()));
            s.im.push(room.getString("group_id"), true, "custom", text(6, user.getString("id"), "left the live room"));
        }
        return ok(null);
    }

    private JSONObject userInfo(Req req) {
        s.auth(req);
        JSONObject u = s.users.get(req.get("to_uid"));
        if (u == null) throw new StubServer.Fail(0, "user not found");
        JSONObject data = new JSONObject(true);
        data.put("is_follow", 0);
        data.put("avatar", u.getString("avatar"));
        data.put("user_nickname", u.getString("user_nickname"));
        data.put("address", "");
        data.put("sex", u.getIntValue("sex"));
        data.put("user_status", 0);
        data.put("level", u.getString("level"));
        data.put("follow", 0);
        data.put("fans", 0);
        data.put("score", 0);
        JSONObject room = roomOf(u.getString("id"));
        data.put("income_total", room == null ? 0 : room.getIntValue("vote_number"));
        return ok(data);
    }

    private JSONObject userList(Req req) {
        JSONObject room = room(req.get("lid"));
        List<String> ids = new ArrayList<>(viewers.get(room.getString("lid")));
        int page = Math.max(1, req.getInt("page", 1));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(ids.size(), page * PAGE); i++) {
            JSONObject u = s.users.get(ids.get(i));
            JSONObject item = new JSONObject(true);
            item.put("uid", u.getString("id"));
            item.put("avatar", u.getString("avatar"));
            item.put("user_nickname", u.getString("user_nickname"));
            item.put("ticket", 0);
            items.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("data", items);
        return ok(data);
    }

    private JSONObject update(Req req) {
        s.auth(req);
        JSONObject room = room(req.get("lid"));
        JSONObject data = new JSONObject(true);
        data.put("watch_number", viewers.get(room.getString("lid")).size());
        data.put("vote_number", room.getIntValue("vote_number"));
        return ok(data);
    }

    /** One like per viewer and room. */
    private JSONObject light(Req req) {
        JSONObject user = s.auth(req);
        JSONObject room = room(req.get("lid"));
        if (!likes.get(room.getString("lid")).add(user.getString("id"))) throw new StubServer.Fail(0, "already liked");
        JSONObject data = new JSONObject(true);
        data.put("light_number", likes.get(room.getString("lid")).size());
        return ok(data);
    }

    /** Gift income for a live anchor (vote_number); during a running PK it adds to that side and pushes the score (31). */
    public synchronized void addIncome(String anchorId, int diamonds) {
        JSONObject room = roomOf(anchorId);
        if (room != null) room.put("vote_number", room.getIntValue("vote_number") + diamonds);
        JSONObject pk = runningPk(anchorId);
        if (pk == null) return;
        String side = anchorId.equals(pk.getString("userId1")) ? "1" : "2";
        pk.put("income" + side, pk.getIntValue("income" + side) + diamonds);
        pk.put("giftCount" + side, pk.getIntValue("giftCount" + side) + 1);
        pushPk(pk, 31, null);
    }

    // ---- PK ----

    private JSONObject pkRooms(Req req) {
        JSONObject user = s.auth(req);
        JSONArray items = new JSONArray();
        for (JSONObject room : rooms.values()) {
            String id = room.getString("user_id");
            if (!id.equals(user.getString("id")) && runningPk(id) == null) items.add(room);
        }
        JSONObject data = new JSONObject(true);
        data.put("rooms", items);
        return ok(data);
    }

    /** Rules: both anchors live, not the same, neither in a running PK or a pending request. */
    private JSONObject applyPk(Req req) {
        JSONObject user = s.auth(req);
        String me = user.getString("id"), other = req.need("user_id2");
        JSONObject mine = roomOf(me), theirs = roomOf(other);
        if (mine == null || theirs == null) throw new StubServer.Fail(0, "both anchors must be live");
        if (me.equals(other)) throw new StubServer.Fail(0, "cannot PK yourself");
        for (JSONObject pk : pks.values()) {
            int st = pk.getIntValue("status");
            if ((st == PK_RUNNING || st == PK_APPLIED) && (isIn(pk, me) || isIn(pk, other))) throw new StubServer.Fail(0, "anchor is busy with a PK");
        }
        int minutes = Math.max(1, req.getInt("time", 5));
        JSONObject pk = new JSONObject(true);
        pk.put("id", nextPk++);
        pk.put("userId1", Integer.parseInt(me));
        pk.put("userId2", Integer.parseInt(other));
        pk.put("liveId1", Integer.parseInt(mine.getString("lid")));
        pk.put("liveId2", Integer.parseInt(theirs.getString("lid")));
        pk.put("groupId1", mine.getString("group_id"));
        pk.put("groupId2", theirs.getString("group_id"));
        pk.put("channelId1", mine.getString("play_rtmp"));
        pk.put("channelId2", theirs.getString("play_rtmp"));
        pk.put("time", minutes);
        pk.put("status", PK_APPLIED);
        pk.put("income1", 0);
        pk.put("income2", 0);
        pk.put("giftCount1", 0);
        pk.put("giftCount2", 0);
        pks.put(pk.getIntValue("id"), pk);
        JSONObject data = new JSONObject(true);
        data.put("id", pk.getIntValue("id"));
        return ok(data);
    }

    /** Only the invited anchor answers, once. Accept starts the PK (27 to both rooms); refuse answers the inviter's id as status. */
    private JSONObject answerPk(Req req, boolean accept) {
        JSONObject user = s.auth(req);
        JSONObject pk = pk(req);
        if (!user.getString("id").equals(pk.getString("userId2"))) throw new StubServer.Fail(0, "not your PK request");
        if (pk.getIntValue("status") != PK_APPLIED) throw new StubServer.Fail(0, "PK request already answered");
        JSONObject data = new JSONObject(true);
        if (!accept) {
            pk.put("status", PK_REFUSED);
            data.put("status", pk.getIntValue("userId1"));
            return ok(data);
        }
        if (roomOf(pk.getString("userId1")) == null) {
            pk.put("status", PK_ENDED);
            throw new StubServer.Fail(0, "the inviting anchor is no longer live");
        }
        pk.put("status", PK_RUNNING);
        pk.put("beginTime", (int) (System.currentTimeMillis() / 1000));
        pushPk(pk, 27, null);
        data.put("pkInfo", pkInfo(pk));
        return ok(data);
    }

    private JSONObject endPk(Req req) {
        JSONObject user = s.auth(req);
        JSONObject pk = pk(req);
        if (!isIn(pk, user.getString("id"))) throw new StubServer.Fail(0, "not your PK");
        if (pk.getIntValue("status") != PK_RUNNING) throw new StubServer.Fail(0, "PK is not running");
        finishPk(pk, user.getString("id"));
        return ok(null);
    }

    /** Ends a running PK; everyone in both rooms but the anchor who ended it gets type 24. */
    private void finishPk(JSONObject pk, String endedBy) {
        pk.put("status", PK_ENDED);
        pk.put("endTime", String.valueOf(System.currentTimeMillis() / 1000));
        pushPk(pk, 24, endedBy);
    }

    private void pushPk(JSONObject pk, int type, String except) {
        JSONObject msg = new JSONObject(true);
        msg.put("type", type);
        msg.put("pkInfo", pkInfo(pk));
        Set<String> to = new LinkedHashSet<>(s.im.members(pk.getString("groupId1")));
        to.addAll(s.im.members(pk.getString("groupId2")));
        to.add(pk.getString("userId1"));
        to.add(pk.getString("userId2"));
        if (except != null) to.remove(except);
        for (String u : to) s.im.push(u, false, "custom", msg.toJSONString());
    }

    private JSONObject pkInfo(JSONObject pk) {
        if (pk == null) return null;
        JSONObject info = new JSONObject(true);
        info.putAll(pk);
        info.put("nowTime", (int) (System.currentTimeMillis() / 1000));
        return info;
    }

    private JSONObject pk(Req req) {
        JSONObject pk = pks.get(req.getInt("pk_id", 0));
        if (pk == null) throw new StubServer.Fail(0, "no such PK");
        return pk;
    }

    private JSONObject runningPk(String anchorId) {
        for (JSONObject pk : pks.values()) {
            if (pk.getIntValue("status") == PK_RUNNING && isIn(pk, anchorId)) return pk;
        }
        return null;
    }

    private static boolean isIn(JSONObject pk, String userId) {
        return userId.equals(pk.getString("userId1")) || userId.equals(pk.getString("userId2"));
    }

    // ---- helpers ----

    private JSONObject room(String lid) {
        JSONObject room = lid == null ? null : rooms.get(lid);
        if (room == null) throw new StubServer.Fail(0, "live has ended");
        return room;
    }

    public JSONObject roomOf(String anchorId) {
        for (JSONObject room : rooms.values()) {
            if (room.getString("user_id").equals(anchorId)) return room;
        }
        return null;
    }

    /** A live text message (TextMsg) from the given user. */
    private String text(int type, String userId, String msg) {
        JSONObject m = new JSONObject(true);
        m.put("type", type);
        m.put("msg", msg);
        m.put("sender", StubServer.pub(s.users.get(userId)));
        return m.toJSONString();
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
