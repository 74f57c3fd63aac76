// Stand-in backend: ranks (from StubServer.giftLog), balances, recharge/VIP orders, income and withdrawals, gift cabinet, guild ratio, discover lists, video verification, the config's web pages.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.pub;

final class WalletApi {
    static final int PAGE = 20;
    /** Withdrawals: income (in coin) turns into money at this rate; below MIN_CASH money nothing is paid out. */
    static final int COIN_PER_MONEY = 10, MIN_CASH = 10;

    private WalletApi() {
    }

    static void register(StubServer s) {
        JSONObject seed = load();
        Map<String, List<JSONObject>> cash = new HashMap<>();
        Map<String, JSONObject> ratios = new HashMap<>();
        List<JSONObject> orders = new ArrayList<>();

        // ---- ranks ----
        s.route("/ranking_api/consumption_ranking_list", req -> rank(s, req, g -> g.getString("from"), "total_coin"));
        s.route("/ranking_api/earnings_ranking_list", req -> rank(s, req, g -> g.getString("to"), "total_ticket"));
        s.route("/ranking_api/room_ranking_lists", req -> rank(s, req, g -> g.getString("room_id"), "total_coin"));
        s.route("/rank_api/user_contribution_rank", req -> {
            s.auth(req);
            String to = req.need("to_user_id");
            List<JSONObject> list = totals(s, 0, g -> to.equals(g.getString("to")) ? g.getString("from") : "", "total");
            for (int i = 0; i < list.size(); i++) list.get(i).put("order_num", String.valueOf(i + 1));
            return top("list", list);
        });
        s.route("/rank_api/get_week_top_list", req -> {
            JSONObject model = new JSONObject();
            model.put("data", giftClasses(s));
            return top("list", model);
        });
        s.route("/rank_api/get_week_user_list", req -> top("list", page(totals(s, weekStart(0), g -> g.getString("to"), "total"), req)));
        s.route("/rank_api/get_contribution_list", req -> top("list", page(totals(s, weekStart(0), g -> g.getString("from"), "total"), req)));
        s.route("/rank_api/get_last_week", req -> top("list", lastWeek(s, "to")));
        s.route("/rank_api/get_last_contribution", req -> top("list", lastWeek(s, "from")));

        // ---- balances, recharge, VIP (orders stay unpaid: payment happens outside, through the payer) ----
        s.route("/page_data_api/get_wealth_page_info", req -> top("coin", String.valueOf(s.auth(req).getIntValue("coin"))));
        s.route("/recharge_api/get_recharge_page_data", req -> {
            s.auth(req);
            JSONObject data = new JSONObject(true);
            data.put("list", seed.getJSONArray("recharge_rules"));
            data.put("pay_list", seed.getJSONArray("pay_list"));
            return ok(data);
        });
        Function<String, StubServer.Route> pay = kind -> req -> {
            JSONObject user = s.auth(req);
            JSONObject rule = byId(seed.getJSONArray(kind), req.need("rid"));
            if (rule == null) throw new StubServer.Fail(0, "no such item");
            JSONObject order = new JSONObject(true);
            order.put("order_id", "o" + (orders.size() + 1));
            order.put("uid", user.getString("id"));
            order.put("kind", kind);
            order.put("rid", rule.getString("id"));
            order.put("status", 0);
            orders.add(order);
            JSONObject p = new JSONObject(true);
            p.put("is_wap", "0");
            p.put("type", req.get("pid"));
            p.put("post_url", "");
            p.put("pay_info", order.getString("order_id"));
            return top("pay", p);
        };
        s.route("/pay_api/pay", pay.apply("recharge_rules"));
        s.route("/pay_api/pay_vip", pay.apply("vip_list"));
        s.route("/vip_api/get_vip_page_info", req -> {
            JSONObject user = s.auth(req);
            JSONObject data = new JSONObject(true);
            data.put("is_vip", user.getIntValue("is_vip"));
            data.put("vip_time", user.getString("vip_time"));
            data.put("avatar", user.getString("avatar"));
            data.put("user_nickname", user.getString("user_nickname"));
            data.put("vip_list", seed.getJSONArray("vip_list"));
            data.put("pay_list", seed.getJSONArray("pay_list"));
            return ok(data);
        });

        // ---- income and withdrawals ----
        s.route("/page_data_api/get_user_income_page_info", req -> {
            JSONObject user = s.auth(req);
            List<JSONObject> records = cash.getOrDefault(user.getString("id"), new ArrayList<>());
            JSONObject reply = top("income", String.valueOf(user.getIntValue("income")));
            reply.put("money", String.valueOf(user.getIntValue("income") / COIN_PER_MONEY));
            reply.put("list", page(records, req));
            return reply;
        });
        s.route("/user_api/cash_income", req -> {
            JSONObject user = s.auth(req);
            String name = req.get("name"), number = req.get("number");
            if (name == null || name.trim().isEmpty() || number == null || number.trim().isEmpty()) {
                throw new StubServer.Fail(0, "name and account required");
            }
            int money = user.getIntValue("income") / COIN_PER_MONEY;
            if (money < MIN_CASH) throw new StubServer.Fail(0, "at least " + MIN_CASH + " to withdraw");
            user.put("income", user.getIntValue("income") - money * COIN_PER_MONEY);
            JSONObject r = new JSONObject(true);
            r.put("money", String.valueOf(money));
            r.put("name", name);
            r.put("number", number);
            r.put("status", "0");
            r.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            cash.computeIfAbsent(user.getString("id"), k -> new ArrayList<>()).add(0, r);
            return top("money", String.valueOf(money));
        });

        // ---- gift cabinet ----
        s.route("/user_api/request_get_gift_cabinet", req -> {
            String to = req.need("to_user_id");
            Map<String, JSONObject> byGift = new LinkedHashMap<>();
            for (JSONObject g : s.giftLog) {
                if (!to.equals(g.getString("to"))) continue;
                JSONObject row = byGift.computeIfAbsent(g.getString("gift_id"), k -> {
                    JSONObject r = new JSONObject(true);
                    r.put("name", g.getString("gift_name"));
                    r.put("img", g.getString("img"));
                    r.put("gift_count", 0);
                    return r;
                });
                row.put("gift_count", row.getIntValue("gift_count") + g.getIntValue("count"));
            }
            return top("list", new ArrayList<>(byGift.values()));
        });

        // ---- guild: member ratios and income log ----
        s.route("/guild_api/get_user_ratio", req -> {
            s.auth(req);
            JSONObject data = new JSONObject(true);
            data.putAll(seed.getJSONObject("ratio_max"));
            data.putAll(ratios.getOrDefault(req.need("to_user_id"), new JSONObject()));
            return ok(data);
        });
        s.route("/guild_api/save_user_ratio", req -> {
            s.auth(req);
            JSONObject max = seed.getJSONObject("ratio_max"), r = new JSONObject(true);
            for (String key : new String[]{"host_one_video_proportion", "host_bay_gift_proportion", "host_bay_phone_proportion", "host_bay_video_proportion", "host_direct_messages"}) {
                int v = req.getInt(key, -1);
                if (v < 0 || v > max.getIntValue(key + "_max")) throw new StubServer.Fail(0, "ratio out of range");
                r.put(key, String.valueOf(v));
            }
            ratios.put(req.need("to_user_id"), r);
            return ok(r);
        });
        s.route("/guild_api/select_income_log", req -> {
            s.auth(req);
            String host = req.get("to_user_id");
            long from = Long.parseLong(req.get("start_time") == null ? "0" : req.get("start_time")) * 1000;
            long to = Long.parseLong(req.get("end_time") == null ? "0" : req.get("end_time")) * 1000;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : s.giftLog) {
                long t = g.getLongValue("time");
                if ((host != null && !host.isEmpty() && !host.equals(g.getString("to"))) || t < from || (to > 0 && t > to)) continue;
                JSONObject u = s.users.get(g.getString("to")), r = new JSONObject(true);
                r.put("user_id", g.getString("to"));
                r.put("user_nickname", u == null ? "" : u.getString("user_nickname"));
                r.put("profit", String.valueOf(g.getIntValue("coin")));
                r.put("content", g.getString("gift_name") + " x" + g.getIntValue("count"));
                r.put("create_time", String.valueOf(t / 1000));
                list.add(0, r);
            }
            return top("list", page(list, req));
        });

        // ---- guild membership: join requests wait until the owner's audition admits them ----
        Map<String, List<String>> applies = new HashMap<>(), members = new HashMap<>();
        s.route("/guild_api/join_guild", req -> {
            String me = s.auth(req).getString("id"), gid = req.need("guild_id");
            if (!members.getOrDefault(gid, new ArrayList<>()).contains(me) && !applies.computeIfAbsent(gid, k -> new ArrayList<>()).contains(me)) applies.get(gid).add(me);
            return ok(null);
        });
        s.route("/guild_api/guild_apply_user_list", req -> {
            s.auth(req);
            return top("list", page(guildUsers(s, applies.getOrDefault(req.need("guild_id"), new ArrayList<>())), req));
        });
        s.route("/guild_api/guild_user_list", req -> {
            s.auth(req);
            return top("list", page(guildUsers(s, members.getOrDefault(req.need("guild_id"), new ArrayList<>())), req));
        });
        s.route("/guild_api/audition", req -> {
            s.auth(req);
            String id = req.need("id");
            for (Map.Entry<String, List<String>> e : applies.entrySet()) {
                if (e.getValue().remove(id) && "1".equals(req.need("action"))) members.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(id);
            }
            return ok(null);
        });

        // ---- discover lists ----
        s.route("/page_data_api/get_news_user_list", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : s.users.values()) list.add(0, target(u));
            return top("data", page(list, req));
        });
        s.route("/page_data_api/recommend_user", req -> {
            JSONObject me = s.auth(req);
            List<JSONObject> list = new ArrayList<>();
            s.users.values().stream().filter(u -> u != me).sorted((a, b) -> b.getIntValue("income") - a.getIntValue("income")).forEach(u -> list.add(target(u)));
            return top("data", page(list, req));
        });
        s.route("/page_data_api/nearby", req -> {
            JSONObject me = s.auth(req);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : s.users.values()) if (u != me) list.add(target(u));
            return top("data", page(list, req));
        });
        s.route("/page_data_api/request_get_follow_emcee_list", req -> {
            JSONObject me = s.users.get(req.need("uid"));
            List<JSONObject> list = new ArrayList<>();
            JSONArray follows = me == null ? null : me.getJSONArray("follows");
            if (follows != null) for (Object id : follows) if (s.users.containsKey(String.valueOf(id))) list.add(target(s.users.get(String.valueOf(id))));
            return top("data", page(list, req));
        });
        s.route("/page_data_api/request_get_star_emcee_list", req -> {
            String level = req.need("level_id");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : s.users.values()) if (level.equals(u.getString("level"))) list.add(target(u));
            return top("data", page(list, req));
        });

        // ---- web pages the config names: a tiny page each, served back from this server's own address ----
        JSONObject config = s.seed.getJSONObject("config"), h5 = config.getJSONObject("app_h5");
        for (String k : new String[]{"my_wallet", "my_earnings", "my_level", "roger_that_gift_url", "user_feedback", "friend_invite_url", "myrank_url", "share_withdrawal_url", "user_withdrawal"}) {
            if (h5.getString(k).isEmpty()) h5.put(k, page(s, k));
        }
        for (String k : new String[]{"new_bit_guide_url", "my_detail_url"}) if (config.getString(k).isEmpty()) config.put(k, page(s, k));

        // ---- video verification: the clip is uploaded, then the status waits for review (0) ----
        s.route("/user_api/video_auth", req -> {
            JSONObject user = s.auth(req);
            if (req.need("video_url").isEmpty()) throw new StubServer.Fail(0, "no video");
            user.put("video_auth_status", "0");
            user.put("auth_video_url", req.get("video_url"));
            JSONObject reply = ok(pub(user));
            reply.put("msg", "video submitted, waiting for review");
            return reply;
        });
    }

    /** A page titled key (the wallet page links a recharge, the invite page a share); its address on this server. */
    private static String page(StubServer s, String key) {
        String link = "my_wallet".equals(key) ? "<a href=\"wallet://open_native?id=1&pay_type=1\">recharge</a>"
                : "friend_invite_url".equals(key) ? "<a href=\"invite_share\">share</a>" : "";
        return s.store(key + ".html", ("<html><body><h3>" + key + "</h3>" + link + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** Sums coin per key over the gifts since `since` (ms); biggest first; keys "" are skipped. */
    static List<JSONObject> totals(StubServer s, long since, Function<JSONObject, String> key, String totalKey) {
        Map<String, Integer> sum = new LinkedHashMap<>();
        for (JSONObject g : s.giftLog) {
            String k = key.apply(g);
            if (g.getLongValue("time") >= since && k != null && !k.isEmpty()) sum.merge(k, g.getIntValue("coin"), Integer::sum);
        }
        List<JSONObject> list = new ArrayList<>();
        sum.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
            JSONObject u = s.users.get(e.getKey()), row = new JSONObject(true);
            row.put("id", e.getKey());
            row.put("user_nickname", u == null ? "room " + e.getKey() : u.getString("user_nickname"));
            row.put("avatar", u == null ? "" : u.getString("avatar"));
            row.put("sex", u == null ? "0" : u.getString("sex"));
            row.put("level", u == null ? "1" : u.getString("level"));
            row.put(totalKey, String.valueOf(e.getValue()));
            list.add(row);
        });
        return list;
    }

    private static JSONObject rank(StubServer s, Req req, Function<JSONObject, String> key, String totalKey) {
        JSONObject me = s.auth(req);
        String type = req.get("type");
        long since = "days".equals(type) ? weekStart(-1) : "weeks".equals(type) ? weekStart(0) : 0;
        List<JSONObject> all = totals(s, since, key, totalKey);
        JSONObject user = new JSONObject(true);
        user.put("avatar", me.getString("avatar"));
        user.put("user_nickname", me.getString("user_nickname"));
        user.put("ranking", 0);
        user.put(totalKey, "0");
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getString("id").equals(me.getString("id"))) {
                user.put("ranking", i + 1);
                user.put(totalKey, all.get(i).getString(totalKey));
            }
        }
        JSONObject reply = top("list", page(all, req));
        reply.put("user", user);
        return reply;
    }

    private static JSONObject lastWeek(StubServer s, String side) {
        long from = weekStart(0) - 7L * 24 * 3600 * 1000, to = weekStart(0);
        Map<String, Map<String, Integer>> perGift = new LinkedHashMap<>();
        Map<String, JSONObject> gifts = new LinkedHashMap<>();
        for (JSONObject g : s.giftLog) {
            long t = g.getLongValue("time");
            if (t < from || t >= to) continue;
            gifts.putIfAbsent(g.getString("gift_id"), g);
            perGift.computeIfAbsent(g.getString("gift_id"), k -> new HashMap<>()).merge(g.getString(side), g.getIntValue("count"), Integer::sum);
        }
        JSONArray giftList = new JSONArray(), userList = new JSONArray();
        // entry 0: last week's overall winner (all gifts), then one winner per gift
        Map<String, Integer> all = new HashMap<>();
        for (Map<String, Integer> m : perGift.values()) m.forEach((k, v) -> all.merge(k, v, Integer::sum));
        JSONObject top = s.users.get(all.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse("")), first = new JSONObject(true);
        first.put("avatar", top == null ? "" : top.getString("avatar"));
        first.put("user_nickname", top == null ? "" : top.getString("user_nickname"));
        userList.add(first);
        for (Map.Entry<String, Map<String, Integer>> e : perGift.entrySet()) {
            JSONObject g = gifts.get(e.getKey()), gl = new JSONObject(true);
            gl.put("gift_id", Integer.parseInt(e.getKey()));
            gl.put("gift_name", g.getString("gift_name"));
            gl.put("img", g.getString("img"));
            giftList.add(gl);
            String best = e.getValue().entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
            JSONObject u = s.users.get(best), ul = new JSONObject(true);
            ul.putAll(gl);
            ul.put("avatar", u == null ? "" : u.getString("avatar"));
            ul.put("user_nickname", u == null ? best : u.getString("user_nickname"));
            userList.add(ul);
        }
        JSONObject model = new JSONObject(true);
        model.put("gift_list", giftList);
        model.put("user_list", userList);
        return model;
    }

    private static JSONArray giftClasses(StubServer s) {
        Map<String, JSONObject> seen = new LinkedHashMap<>();
        for (JSONObject g : s.giftLog) {
            seen.computeIfAbsent(g.getString("gift_id"), k -> {
                JSONObject c = new JSONObject(true);
                c.put("gift_id", Integer.parseInt(k));
                c.put("gift_name", g.getString("gift_name"));
                c.put("img", g.getString("img"));
                return c;
            });
        }
        return new JSONArray(new ArrayList<>(seen.values()));
    }

    private static List<JSONObject> guildUsers(StubServer s, List<String> ids) {
        List<JSONObject> list = new ArrayList<>();
        for (String id : ids) {
            JSONObject u = s.users.get(id), row = new JSONObject(true);
            row.put("id", id);
            row.put("user_nickname", u.getString("user_nickname"));
            row.put("avatar", u.getString("avatar"));
            row.put("level", u.getString("level"));
            row.put("income_total", String.valueOf(u.getIntValue("income")));
            list.add(row);
        }
        return list;
    }

    /** A user as the discover lists show one (TargetUserData keys). */
    private static JSONObject target(JSONObject u) {
        JSONObject t = new JSONObject(true);
        for (String k : new String[]{"id", "avatar", "user_nickname", "sex", "level", "signature", "luck", "age"}) t.put(k, u.get(k));
        t.put("is_online", "1");
        return t;
    }

    /** Start of this week (Monday 00:00) for 0; start of today for -1. */
    static long weekStart(int which) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (which == 0) c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return c.getTimeInMillis();
    }

    private static List<JSONObject> page(List<JSONObject> all, Req req) {
        int page = Math.max(1, req.getInt("page", 1));
        return new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * PAGE), Math.min(all.size(), page * PAGE)));
    }

    private static JSONObject byId(JSONArray list, String id) {
        for (Object o : list) if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        return null;
    }

    /** A success reply whose payload sits beside code/msg (the beans read these keys at the top). */
    private static JSONObject top(String key, Object value) {
        JSONObject reply = ok(null);
        reply.remove("data");
        reply.put(key, value);
        return reply;
    }

    private static JSONObject load() {
        try (InputStream in = WalletApi.class.getResourceAsStream("wallet.json")) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
