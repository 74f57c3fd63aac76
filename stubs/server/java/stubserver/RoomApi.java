// Stand-in backend: voice rooms (enter/leave, password, seats and their modes, applications, admins, bans, kicks, notice, settings, ranks) and their IM pushes.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static stubserver.StubServer.ok;

/** Room state lives in one RoomApi per server (of(s)); replies keep the bean keys at the top level. */
public final class RoomApi {
    static final int SEATS = 9;
    private static final Map<StubServer, RoomApi> BY_SERVER = new WeakHashMap<>();

    /** One voice room. Seat location n (1..9) is wheat_type[n-1]; location 1 is the host seat. */
    public static final class Room {
        public final String id, owner;
        public String title, avatar = "", bg = "", notice = "", psd = "", type = "1";
        public final String[] seatMode = new String[SEATS];
        public final String[] seat = new String[SEATS];
        public final Map<String, String> applicants = new LinkedHashMap<>();
        public final Set<String> online = new LinkedHashSet<>(), admins = new LinkedHashSet<>(),
                kicked = new LinkedHashSet<>(), chatBanned = new LinkedHashSet<>(), voiceBanned = new LinkedHashSet<>();
        /** Gift value received per user in this room (seat counters), and sent/received totals (ranks). */
        public final Map<String, Long> earnings = new HashMap<>(), sent = new HashMap<>(), received = new HashMap<>();
        /** Per receiver: value sent by each giver (contribution list). */
        public final Map<String, Map<String, Long>> contributions = new HashMap<>();

        Room(String id, String owner, String title) {
            this.id = id;
            this.owner = owner;
            this.title = title;
            java.util.Arrays.fill(seatMode, "0");
        }

        /** The room's IM group: the room id itself (GiftApi pushes gift messages to it). */
        public String group() {
            return id;
        }

        public int locationOf(String uid) {
            for (int i = 0; i < SEATS; i++) if (uid.equals(seat[i])) return i + 1;
            return 0;
        }

        public boolean locked() {
            return !psd.isEmpty();
        }
    }

    private final StubServer s;
    private final JSONObject data;
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    private final List<JSONObject> releases = new ArrayList<>();
    private int nextRoomId = 1000;

    private RoomApi(StubServer s) {
        this.s = s;
        try (InputStream in = RoomApi.class.getResourceAsStream("room.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (Object o : data.getJSONArray("rooms")) {
            JSONObject r = (JSONObject) o;
            Room room = new Room(r.getString("id"), r.getString("user_id"), r.getString("title"));
            room.type = r.getString("voice_type");
            rooms.put(room.id, room);
        }
    }

    public static synchronized RoomApi of(StubServer s) {
        return BY_SERVER.get(s);
    }

    static void register(StubServer s) {
        RoomApi api = new RoomApi(s);
        synchronized (RoomApi.class) {
            BY_SERVER.put(s, api);
        }
        api.routes();
    }

    /** The user's own room, made on first use. */
    public Room ownRoom(String uid) {
        for (Room r : rooms.values()) if (r.owner.equals(uid)) return r;
        while (rooms.containsKey(String.valueOf(nextRoomId))) nextRoomId++;
        Room room = new Room(String.valueOf(nextRoomId++), uid, s.users.get(uid).getString("user_nickname") + "的房间");
        rooms.put(room.id, room);
        return room;
    }

    /** A gift of value coins from one user to another in a room: seat counters, ranks and contribution lists. */
    public void gift(String roomId, String from, String to, long value) {
        Room r = rooms.get(roomId);
        if (r == null) return;
        r.earnings.merge(to, value, Long::sum);
        r.sent.merge(from, value, Long::sum);
        r.received.merge(to, value, Long::sum);
        r.contributions.computeIfAbsent(to, k -> new HashMap<>()).merge(from, value, Long::sum);
    }

    /** A room message from the server to everyone in the room group (the IM relay's own sender). */
    public void push(Room r, JSONObject msg) {
        s.im.push(r.group(), true, "custom", msg.toJSONString());
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Room room(Req req) {
        Room r = rooms.get(req.get("id"));
        if (r == null) throw new StubServer.Fail(0, "房间不存在");
        return r;
    }

    private static boolean manager(Room r, String uid) {
        return r.owner.equals(uid) || r.admins.contains(uid);
    }

    private static void needManager(Room r, String uid) {
        if (!manager(r, uid)) throw new StubServer.Fail(0, "没有权限");
    }

    private JSONObject user(String uid) {
        JSONObject u = s.users.get(uid);
        if (u == null) throw new StubServer.Fail(0, "user not found");
        return u;
    }

    /** A user as the room's messages and lists carry it. */
    private JSONObject brief(String uid) {
        JSONObject u = user(uid), b = new JSONObject(true);
        for (String k : new String[]{"id", "user_id", "user_nickname", "avatar", "sex", "level"}) b.put(k, u.get(k));
        b.put("user_id", uid);
        return b;
    }

    private static JSONObject reply(Object... kv) {
        JSONObject r = ok(null);
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private JSONObject seatMsg(int type, Room r, int location, String uid, String userKey) {
        JSONObject m = new JSONObject(true);
        m.put("type", type);
        m.put(userKey, brief(uid));
        m.put("wheat_id", String.valueOf(location));
        m.put("gift_earnings", String.valueOf(r.earnings.getOrDefault(uid, 0L)));
        return m;
    }

    private void unseat(Room r, String uid) {
        int at = r.locationOf(uid);
        if (at > 0) r.seat[at - 1] = null;
    }

    /** Seats uid at location (1..9), leaving any other seat; fails when it is taken. */
    private void seatAt(Room r, String uid, int location) {
        if (location < 1 || location > SEATS) throw new StubServer.Fail(0, "麦位不存在");
        if (r.seat[location - 1] != null && !uid.equals(r.seat[location - 1])) throw new StubServer.Fail(0, "麦位已有人");
        unseat(r, uid);
        r.applicants.remove(uid);
        r.seat[location - 1] = uid;
    }

    private JSONObject roomInfo(Room r, String uid) {
        JSONObject voice = new JSONObject(true);
        voice.put("id", r.id);
        voice.put("user_id", r.owner);
        voice.put("group_id", r.group());
        voice.put("title", r.title);
        voice.put("avatar", r.avatar);
        voice.put("voice_avatar", r.avatar);
        voice.put("voice_bg_image", r.bg);
        voice.put("voice_status", r.locked() ? "1" : "0");
        voice.put("voice_psd", r.psd);
        voice.put("luck", user(r.owner).get("luck"));
        voice.put("is_focus", ProfileApi.list(user(uid), "follows").contains(r.owner) ? 1 : 0);
        JSONArray types = new JSONArray(), wheat = new JSONArray();
        for (int i = 0; i < SEATS; i++) {
            JSONObject t = new JSONObject(true);
            t.put("wheat_id", String.valueOf(i + 1));
            t.put("type", r.seatMode[i]);
            types.add(t);
            if (r.seat[i] != null) {
                JSONObject w = brief(r.seat[i]);
                w.put("location", i + 1);
                w.put("gift_earnings", String.valueOf(r.earnings.getOrDefault(r.seat[i], 0L)));
                w.put("voice_status", r.voiceBanned.contains(r.seat[i]) ? 0 : 1);
                w.put("is_admin", r.admins.contains(r.seat[i]));
                wheat.add(w);
            }
        }
        voice.put("wheat_type", types);
        JSONObject me = new JSONObject(true);
        me.put("is_admin", r.admins.contains(uid) ? "1" : "0");
        me.put("is_kick_out", r.chatBanned.contains(uid) ? "1" : "0");
        me.put("is_ban_voice", r.voiceBanned.contains(uid) ? "1" : "0");
        me.put("level", user(uid).getString("level"));
        return reply("voice", voice, "even_wheat", wheat, "user", me, "sender_info", brief(uid), "is_noble", "0",
                "noble_img", "", "privilege_id", new JSONArray(), "share_voice", "", "user_list", usersOf(r.online));
    }

    private JSONArray usersOf(Iterable<String> ids) {
        JSONArray list = new JSONArray();
        for (String id : ids) list.add(brief(id));
        return list;
    }

    private JSONArray rank(Map<String, Long> totals, String key) {
        List<Map.Entry<String, Long>> rows = new ArrayList<>(totals.entrySet());
        rows.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Long> e : rows) {
            JSONObject row = brief(e.getKey());
            row.put(key, String.valueOf(e.getValue()));
            list.add(row);
        }
        return list;
    }

    private JSONObject rankReply(Map<String, Long> totals, String key, String uid) {
        JSONArray list = rank(totals, key);
        JSONObject me = brief(uid);
        me.put(key, String.valueOf(totals.getOrDefault(uid, 0L)));
        me.put("ranking", 0);
        for (int i = 0; i < list.size(); i++) if (uid.equals(list.getJSONObject(i).getString("id"))) me.put("ranking", i + 1);
        return reply("list", list, "user", me);
    }

    private void routes() {
        s.route("/voice_api/index", req -> {
            String uid = s.auth(req).getString("id");
            Room r = req.get("id") == null || req.get("id").isEmpty() ? ownRoom(uid) : room(req);
            if (r.kicked.contains(uid)) throw new StubServer.Fail(0, "你已被踢出房间");
            if (r.locked() && !manager(r, uid) && !r.online.contains(uid) && !r.psd.equals(req.get("voice_psd"))) {
                throw new StubServer.Fail(0, "房间密码错误");
            }
            r.online.add(uid);
            return roomInfo(r, uid);
        });
        s.route("/voice_api/live_exit", req -> {
            String uid = s.auth(req).getString("id");
            Room r = room(req);
            r.online.remove(uid);
            r.applicants.remove(uid);
            unseat(r, uid);
            return ok(null);
        });
        s.route("/app_api/live_heartbeat", req -> {
            Room r = room(req);
            s.auth(req);
            long heat = r.online.size() * 10L;
            for (long v : r.received.values()) heat += v;
            JSONObject d = new JSONObject();
            d.put("heat", String.valueOf(heat));
            return ok(d);
        });
        s.route("/voice_api/gift_earnings_user", req -> {
            Room r = room(req);
            JSONArray seated = new JSONArray();
            for (int i = 0; i < SEATS; i++) {
                if (r.seat[i] == null) continue;
                JSONObject w = brief(r.seat[i]);
                w.put("location", String.valueOf(i + 1));
                seated.add(w);
            }
            return reply("list", seated);
        });
        s.route("/voice_api/get_voice_userlist", req -> {
            Room r = room(req);
            return reply("sum", String.valueOf(r.online.size()), "userlist", usersOf(r.online));
        });
        s.route("/voice_api/add_wheat_user", req -> {
            String uid = s.auth(req).getString("id");
            Room r = room(req);
            int at = req.getInt("wheat_id", 0);
            if (at < 1 || at > SEATS) throw new StubServer.Fail(0, "麦位不存在");
            if ("1".equals(r.seatMode[at - 1]) && !manager(r, uid)) {
                r.applicants.put(uid, String.valueOf(at));
                return reply("gift_earnings", "0");
            }
            seatAt(r, uid, at);
            push(r, seatMsg(59, r, at, uid, "sender"));
            return reply("gift_earnings", String.valueOf(r.earnings.getOrDefault(uid, 0L)));
        });
        s.route("/voice_api/upd_wheat_user", req -> {
            String uid = s.auth(req).getString("id");
            Room r = room(req);
            String target = req.need("to_user_id");
            String status = req.need("status");
            if ("3".equals(status)) {
                if (!target.equals(uid)) needManager(r, uid);
                r.applicants.remove(target);
                unseat(r, target);
            } else if ("1".equals(status)) {
                needManager(r, uid);
                String wanted = r.applicants.get(target);
                if (wanted == null) throw new StubServer.Fail(0, "该用户没有申请");
                seatAt(r, target, req.getInt("wheat_id", Integer.parseInt(wanted)));
            } else {
                needManager(r, uid);
                unseat(r, target);
            }
            return reply("gift_earnings", String.valueOf(r.earnings.getOrDefault(target, 0L)));
        });
        s.route("/voice_api/voice_up", req -> {
            Room r = room(req);
            needManager(r, s.auth(req).getString("id"));
            String target = req.need("to_user_id");
            if (!r.online.contains(target)) throw new StubServer.Fail(0, "用户不在房间");
            seatAt(r, target, req.getInt("wheat_id", 0));
            return reply("gift_earnings", String.valueOf(r.earnings.getOrDefault(target, 0L)));
        });
        s.route("/voice_api/management_voice", req -> {
            Room r = room(req);
            s.auth(req);
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String> a : r.applicants.entrySet()) {
                JSONObject row = brief(a.getKey());
                row.put("status", "0");
                row.put("location", a.getValue());
                row.put("is_ban_voice", r.voiceBanned.contains(a.getKey()) ? "1" : "0");
                list.add(row);
            }
            for (int i = 0; i < SEATS; i++) {
                if (r.seat[i] == null) continue;
                JSONObject row = brief(r.seat[i]);
                row.put("status", "1");
                row.put("location", String.valueOf(i + 1));
                row.put("is_ban_voice", r.voiceBanned.contains(r.seat[i]) ? "1" : "0");
                list.add(row);
            }
            return reply("list", list, "applySize", r.applicants.size());
        });
        s.route("/voice_additional_api/waiting_wheat", req -> {
            String uid = s.auth(req).getString("id");
            Room r = room(req);
            String status = r.locationOf(uid) > 0 ? "2" : r.applicants.containsKey(uid) ? "1" : "0";
            return reply("voice_count", String.valueOf(r.applicants.size()), "list", usersOf(r.applicants.keySet()), "voice_status", status);
        });
        s.route("/voice_additional_api/voice_up_list", req -> {
            Room r = room(req);
            s.auth(req);
            List<String> free = new ArrayList<>();
            for (String id : r.online) if (r.locationOf(id) == 0) free.add(id);
            return reply("list", usersOf(free));
        });
        s.route("/voice_api/wheat_apply", req -> {
            Room r = room(req);
            needManager(r, s.auth(req).getString("id"));
            int at = req.getInt("wheat_id", 0);
            if (at < 1 || at > SEATS) throw new StubServer.Fail(0, "麦位不存在");
            r.seatMode[at - 1] = "1".equals(req.get("type")) ? "1" : "0";
            return reply("type", r.seatMode[at - 1]);
        });
        s.route("/voice_api/remove_user_ban_voice", req -> {
            String uid = s.auth(req).getString("id");
            Room r = room(req);
            String target = req.need("to_user_id");
            if (!target.equals(uid)) needManager(r, uid);
            if (!r.voiceBanned.remove(target)) r.voiceBanned.add(target);
            return reply("type", r.voiceBanned.contains(target) ? "1" : "0");
        });
        s.route("/voice_api/kick_out_voice", req -> {
            String uid = s.auth(req).getString("id");
            Room r = room(req);
            String target = req.need("to_user_id");
            needManager(r, uid);
            if (target.equals(r.owner)) throw new StubServer.Fail(0, "不能踢出房主");
            r.kicked.add(target);
            r.online.remove(target);
            r.applicants.remove(target);
            unseat(r, target);
            return ok(null);
        });
        s.route("/voice_api/add_voice_administrator", req -> admin(req, true));
        s.route("/voice_api/del_voice_administrator", req -> admin(req, false));
        s.route("/voice_api/voice_administrator", req -> {
            Room r = room(req);
            s.auth(req);
            return reply("list", usersOf(r.admins));
        });
        s.route("/voice_api/banned_speak", req -> chatBan(req, true));
        s.route("/voice_api/remove_banned_speak", req -> chatBan(req, false));
        s.route("/voice_api/voice_psd", req -> {
            Room r = room(req);
            if (!r.owner.equals(s.auth(req).getString("id"))) throw new StubServer.Fail(0, "没有权限");
            String pass = req.need("voice_psd");
            r.psd = "-1".equals(pass) ? "" : md5(pass);
            JSONObject info = new JSONObject(true), m = new JSONObject(true);
            info.put("voice_status", r.locked() ? "1" : "0");
            info.put("voice_psd", r.psd);
            m.put("type", 101);
            m.put("voice_info", info);
            push(r, m);
            return ok(null);
        });
        s.route("/voice_api/sel_voice_user", req -> {
            String uid = s.auth(req).getString("id");
            Room r = room(req);
            String target = req.need("to_user_id");
            JSONObject t = user(target), u = brief(target);
            u.put("luck", t.get("luck"));
            u.put("address", t.getString("city") == null ? "" : t.getString("city"));
            u.put("birthday", t.getString("birthday") == null ? "" : t.getString("birthday"));
            u.put("constellation", t.getString("constellation") == null ? "" : t.getString("constellation"));
            u.put("signature", t.getString("sign") == null ? "" : t.getString("sign"));
            u.put("focus", ProfileApi.list(user(uid), "follows").contains(target) ? "1" : "0");
            u.put("is_admin", r.admins.contains(target) ? "1" : "0");
            u.put("is_kick_out", r.chatBanned.contains(target) ? "1" : "0");
            u.put("is_noble", "0");
            u.put("privilege_id", new JSONArray());
            return reply("list", u, "is_manager", manager(r, uid) ? "1" : "0");
        });
        s.route("/voice_additional_api/get_announcement", req -> reply("announcement", room(req).notice));
        s.route("/voice_additional_api/upd_announcement", req -> {
            Room r = room(req);
            needManager(r, s.auth(req).getString("id"));
            r.notice = req.get("announcement") == null ? "" : req.get("announcement");
            return ok(null);
        });
        s.route("/voice_api/save_voice", req -> {
            Room r = room(req);
            needManager(r, s.auth(req).getString("id"));
            if (req.get("avatar") != null) r.avatar = req.get("avatar");
            if (req.get("title") != null) r.title = req.get("title");
            if (req.get("voice_bg") != null) r.bg = bgImage(req.get("voice_bg"));
            JSONObject m = new JSONObject(true);
            m.put("type", 47);
            m.put("voice_avatar", r.avatar);
            m.put("voice_title", r.title);
            m.put("voice_bg", r.bg);
            push(r, m);
            return ok(null);
        });
        s.route("/voice_api/get_voice_bg", req -> reply("voice_bg_list", data.getJSONArray("backgrounds"), "voice_bg", 0));
        s.route("/app_api/game_list", req -> ok(data.getJSONArray("games")));
        s.route("/page_data_api/voice_type", req -> ok(data.getJSONArray("voice_types")));
        s.route("/voice_api/selected_voice_type", req -> {
            Room r = room(req);
            needManager(r, s.auth(req).getString("id"));
            r.type = req.need("voice_type");
            return ok(null);
        });
        s.route("/voice_additional_api/get_voice_release", req -> {
            s.auth(req);
            return reply("list", data.getJSONArray("release_titles"));
        });
        s.route("/voice_additional_api/add_voice_release", req -> {
            Room r = room(req);
            needManager(r, s.auth(req).getString("id"));
            JSONObject rel = new JSONObject(true);
            rel.put("id", r.id);
            rel.put("title", req.need("title"));
            releases.add(rel);
            return ok(null);
        });
        s.route("/voice_api/consumption_ranking_list", req -> rankReply(room(req).sent, "total_coin", s.auth(req).getString("id")));
        s.route("/voice_api/earnings_ranking_list", req -> rankReply(room(req).received, "total_ticket", s.auth(req).getString("id")));
        s.route("/voice_additional_api/user_ranking_list", req -> {
            Room r = room(req);
            return rankReply(r.contributions.getOrDefault(req.need("to_user_id"), new HashMap<>()), "total_coin", s.auth(req).getString("id"));
        });
        s.route("/voice_api/voice_reset", req -> {
            Room r = room(req);
            needManager(r, s.auth(req).getString("id"));
            for (String id : req.need("to_user_id").split(",")) {
                r.earnings.remove(id);
                r.contributions.remove(id);
            }
            JSONObject m = new JSONObject(true);
            m.put("type", 92);
            m.put("to_user_id", req.need("to_user_id"));
            push(r, m);
            return ok(null);
        });
        s.route("/voice_additional_api/room_memes_list", req -> reply("list", data.getJSONArray("memes")));
        s.route("/voice_additional_api/random_room_memes_list", req -> {
            JSONArray memes = data.getJSONArray("memes");
            String id = req.get("id");
            for (Object o : memes) {
                JSONObject m = (JSONObject) o;
                if (m.getString("id").equals(id) && m.getJSONArray("random") != null && !m.getJSONArray("random").isEmpty()) {
                    JSONArray random = m.getJSONArray("random");
                    JSONObject d = new JSONObject();
                    d.put("url", random.getString((int) (Math.random() * random.size())));
                    return ok(d);
                }
            }
            return ok(new JSONObject());
        });
        s.route("/expression_api/get_list", req -> ok(data.getJSONArray("number_games")));
        s.route("/expression_api/request_send", req -> {
            s.auth(req);
            JSONObject d = new JSONObject();
            d.put("number", String.valueOf("1".equals(req.get("id")) ? (int) (Math.random() * 2) : (int) (Math.random() * 10)));
            return ok(d);
        });
    }

    private JSONObject admin(Req req, boolean add) {
        Room r = room(req);
        if (!r.owner.equals(s.auth(req).getString("id"))) throw new StubServer.Fail(0, "只有房主可以设置管理员");
        String target = req.need("to_user_id");
        if (add) r.admins.add(target);
        else r.admins.remove(target);
        return ok(null);
    }

    private JSONObject chatBan(Req req, boolean ban) {
        Room r = room(req);
        needManager(r, s.auth(req).getString("id"));
        String target = req.need("to_user_id");
        if (ban) r.chatBanned.add(target);
        else r.chatBanned.remove(target);
        return ok(null);
    }

    private String bgImage(String id) {
        for (Object o : data.getJSONArray("backgrounds")) {
            JSONObject b = (JSONObject) o;
            if (id.equals(b.getString("id")) || id.equals(b.getString("image"))) return b.getString("image");
        }
        return id;
    }

    /** Room rows for the home lists (HomeApi), keys as VoiceListBean.DataBean reads them; published titles first. */
    public JSONArray roomList() {
        JSONArray list = new JSONArray();
        for (Room r : rooms.values()) {
            JSONObject row = brief(r.owner);
            row.put("id", r.id);
            row.put("title", r.title);
            row.put("avatar", r.avatar.isEmpty() ? row.getString("avatar") : r.avatar);
            row.put("luck", user(r.owner).get("luck"));
            row.put("voice_psd", r.psd);
            row.put("voice_type", r.type);
            row.put("sum", String.valueOf(r.online.size()));
            row.put("watch_number", String.valueOf(r.online.size()));
            row.put("heat", String.valueOf(r.online.size()));
            row.put("release_title", "");
            for (JSONObject rel : releases) if (rel.getString("id").equals(r.id)) row.put("release_title", rel.getString("title"));
            list.add(row);
        }
        return list;
    }
}
