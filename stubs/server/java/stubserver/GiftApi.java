// Stand-in backend: gifts, balances and earnings, bag, gems, the box game and the song library (seed gift.json).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubserver.StubServer.ok;

/**
 * Balance is the user's "coin", gift earnings its "income" (tickets); every gift sent is kept in
 * {@link #records}; gifts in a RoomApi room also go to its seat counters and ranks. Room messages go
 * to the group named by the room id.
 */
public final class GiftApi {
    private static final Map<StubServer, GiftApi> BY_SERVER = new HashMap<>();

    private final StubServer s;
    private final JSONObject seed;
    private final Random random = new SecureRandom();
    /** Gifts sent: from, to, voice_id, gid, count, coin (total), time. */
    public final List<JSONObject> records = new ArrayList<>();
    private final Map<String, Map<Integer, Integer>> bags = new HashMap<>();
    private final Map<String, Map<Integer, Integer>> gems = new HashMap<>();
    private final Map<String, JSONObject> gemRequests = new HashMap<>();
    private final Map<String, JSONObject> plays = new LinkedHashMap<>();
    private final List<JSONObject> songs = new ArrayList<>();
    private int nextId = 1;

    private GiftApi(StubServer s) {
        this.s = s;
        try (InputStream in = GiftApi.class.getResourceAsStream("gift.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (Object o : seed.getJSONArray("songs")) {
            JSONObject song = (JSONObject) ((JSONObject) o).clone();
            byte[] data = ("ID3 stub song " + song.getString("title")).getBytes(StandardCharsets.UTF_8);
            song.put("path", s.store(song.getString("title") + ".mp3", data));
            songs.add(song);
        }
        // a room plays an animation from its URL: each named one is served from this server
        for (Object o : seed.getJSONArray("gifts")) served((JSONObject) o, "svga");
        for (Object o : seed.getJSONArray("gems")) served((JSONObject) o, "gem_svga");
    }

    private void served(JSONObject entry, String key) {
        String name = entry.getString(key);
        if (!name.isEmpty()) entry.put(key, s.store(name, ("SVGA stub " + name).getBytes(StandardCharsets.UTF_8)));
    }

    public static synchronized GiftApi of(StubServer s) {
        return BY_SERVER.get(s);
    }

    static void register(StubServer s) {
        GiftApi g = new GiftApi(s);
        synchronized (GiftApi.class) {
            BY_SERVER.put(s, g);
        }
        s.route("/page_data_api/get_gift_list", req -> {
            s.auth(req);
            return ok(g.seed.getJSONArray("gifts"));
        });
        s.route("/gift_api/moral", req -> ok(g.seed.getJSONArray("counts")));
        s.route("/gift_api/gift_giving", req -> g.send(req, false, true));
        s.route("/gift_api/send_bag_gift", req -> g.send(req, true, true));
        s.route("/deal_api/send_gift", req -> g.send(req, false, false));
        s.route("/deal_api/send_bag_gift", req -> g.send(req, true, false));
        s.route("/page_data_api/get_bag_list", req -> {
            JSONObject user = s.auth(req);
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, Integer> e : g.bag(user).entrySet()) {
                if (e.getValue() <= 0) continue;
                JSONObject item = (JSONObject) g.gift(e.getKey()).clone();
                item.put("giftnum", String.valueOf(e.getValue()));
                list.add(item);
            }
            return withList(list);
        });
        s.route("/page_data_api/get_gem_list", req -> {
            JSONObject user = s.auth(req);
            JSONArray list = new JSONArray();
            for (Object o : g.seed.getJSONArray("gems")) {
                JSONObject item = (JSONObject) ((JSONObject) o).clone();
                item.put("gem_num", String.valueOf(g.gems(user).getOrDefault(item.getInteger("id"), 0)));
                list.add(item);
            }
            return withList(list);
        });
        s.route("/gift_api/send_gem", g::sendGem);
        s.route("/gift_api/receive_gem", g::receiveGem);
        s.route("/music_api/index", req -> {
            int page = Math.max(1, req.getInt("page", 1));
            int from = Math.min(g.songs.size(), (page - 1) * 10);
            return withList(new JSONArray(new ArrayList<>(g.songs.subList(from, Math.min(g.songs.size(), from + 10)))));
        });
        s.route("/music_api/search", req -> {
            String name = req.need("name").toLowerCase();
            JSONArray list = new JSONArray();
            for (JSONObject song : g.songs) {
                if ((song.getString("title") + " " + song.getString("artist")).toLowerCase().contains(name)) list.add(song);
            }
            return withList(list);
        });
        g.registerBox();
    }

    // ---- gifts ----

    public synchronized int coin(JSONObject user) {
        return user.getIntValue("coin");
    }

    private JSONObject gift(int id) {
        for (Object o : seed.getJSONArray("gifts")) {
            if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        }
        throw new StubServer.Fail(0, "no such gift");
    }

    private Map<Integer, Integer> bag(JSONObject user) {
        return bags.computeIfAbsent(user.getString("id"), k -> {
            Map<Integer, Integer> bag = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : seed.getJSONObject("bag").entrySet()) bag.put(Integer.valueOf(e.getKey()), (Integer) e.getValue());
            return bag;
        });
    }

    private Map<Integer, Integer> gems(JSONObject user) {
        return gems.computeIfAbsent(user.getString("id"), k -> {
            Map<Integer, Integer> own = new HashMap<>();
            for (Object o : seed.getJSONArray("gems")) own.put(((JSONObject) o).getInteger("id"), seed.getIntValue("gem_start"));
            return own;
        });
    }

    /** One gift (from the shop or the bag) to every user in to_user_id; in a room pushes IM 1 per recipient, 777 when big (direct sends: the sender's chat carries it). */
    private synchronized JSONObject send(Req req, boolean fromBag, boolean inRoom) {
        JSONObject user = s.auth(req);
        String voiceId = inRoom ? req.need("id") : req.get("id") == null ? "" : req.get("id");
        JSONObject gift = gift(Integer.parseInt(req.need("gid")));
        int count = Integer.parseInt(req.need("count"));
        if (count <= 0) throw new StubServer.Fail(0, "invalid count");
        List<JSONObject> to = new ArrayList<>();
        for (String id : req.need("to_user_id").split(",")) {
            JSONObject target = s.users.get(id.trim());
            if (target == null) throw new StubServer.Fail(0, "user not found");
            if (target == user) throw new StubServer.Fail(0, "cannot send a gift to yourself");
            to.add(target);
        }
        int each = gift.getIntValue("coin") * count;
        if (fromBag) {
            int have = bag(user).getOrDefault(gift.getIntValue("id"), 0);
            if (have < count * to.size()) throw new StubServer.Fail(0, "not enough gifts in the bag");
            bag(user).put(gift.getIntValue("id"), have - count * to.size());
        } else {
            if (coin(user) < each * to.size()) throw new StubServer.Fail(10002, "insufficient balance, please top up");
            user.put("coin", coin(user) - each * to.size());
        }
        user.put("consumption", user.getIntValue("consumption") + each * to.size());
        for (JSONObject target : to) {
            s.logGift(user.getString("id"), target.getString("id"), voiceId, gift.getString("id"), gift.getString("name"), gift.getString("img"), count, each);
            JSONObject r = new JSONObject(true);
            r.put("from", user.getString("id"));
            r.put("to", target.getString("id"));
            r.put("voice_id", voiceId);
            r.put("gid", gift.getIntValue("id"));
            r.put("count", count);
            r.put("coin", each);
            r.put("time", System.currentTimeMillis() / 1000);
            records.add(r);
            RoomApi rooms = RoomApi.of(s);
            RoomApi.Room room = rooms == null ? null : rooms.rooms.get(voiceId);
            if (room != null) rooms.gift(voiceId, user.getString("id"), target.getString("id"), each);
            // The room owner's seat takes room_divide_info per gift sent to someone else, as the client counts it.
            if (room != null && !room.owner.equals(target.getString("id"))) room.earnings.merge(room.owner, (long) gift.getIntValue("room_divide_info"), Long::sum);
            if (!inRoom) continue;
            JSONObject msg = new JSONObject(true);
            msg.put("type", 1);
            msg.put("sender", sender(user));
            msg.put("user", sender(target));
            msg.put("text", user.getString("user_nickname") + " sent " + target.getString("user_nickname") + " " + gift.getString("name") + " x" + count);
            msg.put("gift_name", gift.getString("name"));
            msg.put("gift_num", String.valueOf(count));
            msg.put("num", count);
            msg.put("icon", gift.getString("img"));
            msg.put("prop_id", gift.getIntValue("id"));
            msg.put("svga", gift.getString("svga"));
            msg.put("to_user_id", target.getString("id"));
            msg.put("total_ticket", String.valueOf(each));
            msg.put("room_divide_info", gift.getIntValue("room_divide_info"));
            s.im.push(voiceId, true, "custom", msg.toJSONString());
            if (each >= seed.getIntValue("global_gift_coin")) {
                JSONObject info = new JSONObject(true);
                info.put("send_msg", msg.getString("text"));
                info.put("gift_icon", gift.getString("img"));
                info.put("send_user_nickname", user.getString("user_nickname"));
                info.put("send_user_id", user.getString("id"));
                info.put("send_user_avatar", user.getString("avatar"));
                info.put("send_to_user_nickname", target.getString("user_nickname"));
                info.put("send_to_user_id", target.getString("id"));
                info.put("send_to_user_avatar", target.getString("avatar"));
                JSONObject all = new JSONObject(true);
                all.put("type", 777);
                all.put("sender", sender(user));
                all.put("send_gift_info", info);
                s.im.push(globalGroup(), true, "custom", all.toJSONString());
            }
        }
        JSONObject send = new JSONObject(true);
        send.put("to_user_id", req.get("to_user_id"));
        send.put("prop_id", String.valueOf(gift.getIntValue("id")));
        send.put("prop_icon", gift.getString("img"));
        send.put("prop_svga", gift.getString("svga"));
        send.put("num", String.valueOf(count));
        send.put("prop_num", String.valueOf(count));
        send.put("from_msg", "you sent " + gift.getString("name") + " x" + count);
        send.put("to_msg", user.getString("user_nickname") + " sent you " + gift.getString("name") + " x" + count);
        send.put("to_ticket", String.valueOf(each));
        send.put("from_level", user.getString("level"));
        JSONObject reply = ok(null);
        reply.put("msg", "gift sent");
        reply.put("coin", String.valueOf(coin(user)));
        reply.put("send", send);
        return reply;
    }

    // ---- gems (best friends) ----

    private synchronized JSONObject sendGem(Req req) {
        JSONObject user = s.auth(req);
        String voiceId = req.need("vid");
        String toId = req.need("touid");
        JSONObject target = s.users.get(toId);
        if (target == null || toId.contains(",")) throw new StubServer.Fail(0, "a gem goes to one user");
        if (target == user) throw new StubServer.Fail(0, "cannot send a gem to yourself");
        int gid = Integer.parseInt(req.need("gid"));
        int have = gems(user).getOrDefault(gid, 0);
        if (have <= 0) throw new StubServer.Fail(10093, "no gem left, buy one in the friend shop");
        gems(user).put(gid, have - 1);
        String fid = String.valueOf(nextId++);
        JSONObject request = new JSONObject(true);
        request.put("from", user.getString("id"));
        request.put("to", toId);
        request.put("gid", gid);
        request.put("vid", voiceId);
        gemRequests.put(fid, request);
        JSONObject sender = sender(user);
        sender.put("send_msg", user.getString("user_nickname") + " sent you a gem and asks to be best friends");
        JSONObject msg = new JSONObject(true);
        msg.put("type", 93);
        msg.put("sender", sender);
        msg.put("to_user_id", toId);
        msg.put("fid", fid);
        s.im.push(voiceId, true, "custom", msg.toJSONString());
        JSONObject reply = ok(null);
        reply.put("msg", "gem sent, waiting for the answer");
        return reply;
    }

    /** type 1 accepts (IM 95 + 99 to the room, 888 to everyone), 2 declines (the gem goes back). */
    private synchronized JSONObject receiveGem(Req req) {
        JSONObject user = s.auth(req);
        JSONObject request = gemRequests.get(req.need("fid"));
        if (request == null || !user.getString("id").equals(request.getString("to"))) throw new StubServer.Fail(0, "no such request");
        gemRequests.remove(req.get("fid"));
        JSONObject from = s.users.get(request.getString("from"));
        JSONObject reply = ok(null);
        if (!"1".equals(req.need("type"))) {
            gems(from).merge(request.getIntValue("gid"), 1, Integer::sum);
            reply.put("msg", "declined");
            return reply;
        }
        JSONObject gem = null;
        for (Object o : seed.getJSONArray("gems")) {
            if (((JSONObject) o).getIntValue("id") == request.getIntValue("gid")) gem = (JSONObject) o;
        }
        String text = from.getString("user_nickname") + " and " + user.getString("user_nickname") + " became best friends";
        JSONObject sender = sender(from);
        sender.put("send_msg", text);
        sender.put("to_user_nickname", user.getString("user_nickname"));
        JSONObject info = new JSONObject(true);
        info.put("gem_svga", gem == null ? "" : gem.getString("gem_svga"));
        info.put("img_key", "");
        JSONObject allIn = new JSONObject(true);
        allIn.put("type", 95);
        allIn.put("sender", sender);
        allIn.put("text", text);
        allIn.put("gem_info", info);
        s.im.push(request.getString("vid"), true, "custom", allIn.toJSONString());
        JSONObject gemInfo = new JSONObject(true);
        gemInfo.put("send_msg", text);
        gemInfo.put("send_msg2", "");
        JSONObject friends = new JSONObject(true);
        friends.put("type", 99);
        friends.put("sender", sender);
        friends.put("send_gem_info", gemInfo);
        s.im.push(request.getString("vid"), true, "custom", friends.toJSONString());
        JSONObject all = new JSONObject(true);
        all.put("type", 888);
        all.put("sender", sender);
        all.put("send_gem_info", gemInfo);
        all.put("is_public", "1");
        s.im.push(globalGroup(), true, "custom", all.toJSONString());
        reply.put("msg", "you are best friends now");
        return reply;
    }

    // ---- box game ----

    private void registerBox() {
        JSONObject box = seed.getJSONObject("box");
        s.route("/game_box_api/get_box_list", req -> {
            JSONObject user = s.auth(req);
            JSONObject info = new JSONObject();
            info.put("game_box_deduction", user.getString("game_box_deduction") == null ? "0" : user.getString("game_box_deduction"));
            JSONArray list = new JSONArray();
            for (Object o : box.getJSONArray("boxes")) {
                JSONObject b = (JSONObject) ((JSONObject) o).clone();
                b.remove("prices");
                b.remove("pool");
                list.add(b);
            }
            JSONObject data = new JSONObject(true);
            data.put("user_info", info);
            data.put("rule", box.getString("rule"));
            data.put("list", list);
            return ok(data);
        });
        s.route("/game_box_api/get_box_info", req -> {
            s.auth(req);
            JSONObject data = new JSONObject();
            data.put("list", box(Integer.parseInt(req.need("box_id"))).getJSONArray("prices"));
            return ok(data);
        });
        s.route("/game_box_api/request_play", this::play);
        s.route("/game_box_api/add_gift", req -> {
            JSONObject user = s.auth(req);
            synchronized (this) {
                JSONObject play = plays.get(req.need("only"));
                if (play == null || !play.getString("uid").equals(user.getString("id"))) throw new StubServer.Fail(0, "no such draw");
                if (!play.getBooleanValue("added")) {
                    for (Object o : play.getJSONArray("gids")) bag(user).merge((Integer) o, 1, Integer::sum);
                    play.put("added", true);
                }
            }
            return ok(null);
        });
        s.route("/game_box_api/get_log", req -> {
            JSONObject user = s.auth(req);
            JSONArray log = new JSONArray();
            synchronized (this) {
                List<JSONObject> all = new ArrayList<>(plays.values());
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (!all.get(i).getString("uid").equals(user.getString("id"))) continue;
                    for (Object o : all.get(i).getJSONArray("gids")) {
                        JSONObject gift = gift((Integer) o);
                        JSONObject row = new JSONObject(true);
                        row.put("name", gift.getString("name"));
                        row.put("img", gift.getString("img"));
                        row.put("addtime", all.get(i).getString("time"));
                        log.add(row);
                    }
                }
            }
            int from = Math.min(log.size(), (Math.max(1, req.getInt("page", 1)) - 1) * 20);
            return ok(new JSONArray(log.subList(from, Math.min(log.size(), from + 20))));
        });
        s.route("/game_box_api/get_rank", req -> {
            s.auth(req);
            Map<String, Integer> totals = new LinkedHashMap<>();
            synchronized (this) {
                for (JSONObject play : plays.values()) totals.merge(play.getString("uid"), play.getIntValue("value"), Integer::sum);
            }
            JSONArray rank = new JSONArray();
            totals.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
                JSONObject u = s.users.get(e.getKey());
                JSONObject row = new JSONObject(true);
                row.put("avatar", u.getString("avatar"));
                row.put("user_nickname", u.getString("user_nickname"));
                row.put("sex", u.getIntValue("sex"));
                row.put("total", String.valueOf(e.getValue()));
                rank.add(row);
            });
            return ok(rank);
        });
        s.route("/game_box_api/get_prize_pool", req -> {
            s.auth(req);
            JSONArray list = new JSONArray();
            for (Object b : box.getJSONArray("boxes")) {
                for (Object p : ((JSONObject) b).getJSONArray("pool")) {
                    JSONObject gift = gift(((JSONObject) p).getIntValue("gift"));
                    JSONObject row = new JSONObject(true);
                    row.put("img", gift.getString("img"));
                    row.put("name", gift.getString("name"));
                    row.put("sum", gift.getString("coin"));
                    if (!list.contains(row)) list.add(row);
                }
            }
            return withList(list);
        });
        s.route("/game_box_api/game_box_set", req -> {
            JSONObject user = s.auth(req);
            String now = "1".equals(user.getString("game_box_deduction")) ? "0" : "1";
            user.put("game_box_deduction", now);
            JSONObject data = new JSONObject();
            data.put("game_box_deduction", now);
            JSONObject reply = ok(data);
            reply.put("msg", "1".equals(now) ? "direct pay on" : "direct pay off");
            return reply;
        });
    }

    private JSONObject box(int id) {
        for (Object o : seed.getJSONObject("box").getJSONArray("boxes")) {
            if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        }
        throw new StubServer.Fail(0, "no such box");
    }

    /** Pays the price, draws sum prizes from the box's weighted pool; a big prize is announced globally (90). */
    private synchronized JSONObject play(Req req) {
        JSONObject user = s.auth(req);
        JSONObject box = box(Integer.parseInt(req.need("box_id")));
        JSONObject price = null;
        for (Object o : box.getJSONArray("prices")) {
            if (((JSONObject) o).getString("id").equals(req.need("sum_id"))) price = (JSONObject) o;
        }
        if (price == null) throw new StubServer.Fail(0, "no such price");
        int money = price.getIntValue("money");
        if (coin(user) < money) throw new StubServer.Fail(10002, "insufficient balance, please top up");
        user.put("coin", coin(user) - money);
        JSONArray pool = box.getJSONArray("pool");
        int weights = 0;
        for (Object o : pool) weights += ((JSONObject) o).getIntValue("weight");
        Map<Integer, Integer> won = new LinkedHashMap<>();
        JSONArray gids = new JSONArray();
        int value = 0;
        for (int i = 0; i < price.getIntValue("sum"); i++) {
            int pick = random.nextInt(weights);
            for (Object o : pool) {
                pick -= ((JSONObject) o).getIntValue("weight");
                if (pick < 0) {
                    int gid = ((JSONObject) o).getIntValue("gift");
                    won.merge(gid, 1, Integer::sum);
                    gids.add(gid);
                    value += gift(gid).getIntValue("coin");
                    break;
                }
            }
        }
        String only = String.valueOf(nextId++);
        JSONObject play = new JSONObject(true);
        play.put("uid", user.getString("id"));
        play.put("gids", gids);
        play.put("value", value);
        play.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        plays.put(only, play);
        JSONArray winning = new JSONArray();
        for (Map.Entry<Integer, Integer> e : won.entrySet()) {
            JSONObject gift = gift(e.getKey());
            JSONObject row = new JSONObject(true);
            row.put("img", gift.getString("img"));
            row.put("name", gift.getString("name"));
            row.put("sum", String.valueOf(e.getValue()));
            winning.add(row);
            if (gift.getIntValue("coin") >= seed.getJSONObject("box").getIntValue("big_win_coin")) {
                JSONObject sender = sender(user);
                sender.put("send_msg", user.getString("user_nickname") + " opened " + box.getString("name") + " and won " + gift.getString("name"));
                sender.put("sum", String.valueOf(e.getValue()));
                JSONObject msg = new JSONObject(true);
                msg.put("type", 90);
                msg.put("sender", sender);
                msg.put("is_all_channel", 1);
                msg.put("is_male_screen", 1);
                msg.put("voice_id", req.get("voice_id"));
                s.im.push(globalGroup(), true, "custom", msg.toJSONString());
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("winning", winning);
        data.put("only", only);
        JSONObject reply = ok(data);
        reply.put("coin", String.valueOf(coin(user)));
        return reply;
    }

    // ---- helpers ----

    private String globalGroup() {
        return s.seed.getJSONObject("config").getString("group_id");
    }

    private static JSONObject sender(JSONObject user) {
        JSONObject sender = new JSONObject(true);
        for (String key : new String[]{"id", "user_id", "user_nickname", "avatar", "sex", "level"}) sender.put(key, user.get(key));
        return sender;
    }

    private static JSONObject withList(JSONArray list) {
        JSONObject reply = ok(null);
        reply.put("list", list);
        return reply;
    }
}
