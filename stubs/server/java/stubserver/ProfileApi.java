// Stand-in backend: profiles and photos, home pages, follows/fans/friends, blacklist, search (users, rooms) and its history, reports, password change, real-name verification.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.pub;

/**
 * State kept on the user records: "img" (profile photos / album: id, img), "private_img",
 * "follows" and "blacks" (user ids), "search_log" (keywords, newest first), profile fields
 * (sign, city, birthday, constellation). Reports are kept in {@link #reports}.
 */
final class ProfileApi {
    /** Every report made (uid, to_user_id, type, content). */
    static final List<JSONObject> reports = new ArrayList<>();
    private static int nextImg = 1;

    private ProfileApi() {
    }

    static void register(StubServer s) {
        // ---- editable profile and photos ----
        s.route("/user_api/edit_user_info", req -> ok(profile(s.auth(req))));
        s.route("/user_api/update_user_info_190708", req -> {
            JSONObject user = s.auth(req);
            String nickname = req.need("user_nickname").trim();
            String sign = req.get("sign") == null ? "" : req.get("sign");
            if (sign.length() > 30) throw new StubServer.Fail(0, "sign is longer than 30 characters");
            user.put("user_nickname", nickname);
            user.put("sign", sign);
            user.put("sex", req.getInt("sex", user.getIntValue("sex")));
            for (String key : new String[]{"constellation", "city", "birthday", "avatar"}) {
                if (req.get(key) != null && !req.get(key).isEmpty()) user.put(key, req.get(key));
            }
            for (int i = 0; req.get("img" + i) != null; i++) addImg(user, "img", req.get("img" + i));
            return ok(profile(user));
        });
        s.route("/user_api/user_img_upload", req -> {
            JSONObject user = s.auth(req);
            for (String url : req.need("img").split(",")) addImg(user, "img", url);
            return ok(null);
        });
        // photo files go up as on the cloud store: a token and domain, then each file's key
        s.route("/app_api/get_qiniu_upload_token", req -> {
            s.auth(req);
            return ok(new JSONObject(Map.of("token", "stub", "domain", s.url() + "/files")));
        });
        // The upload here never checks the upload token and answers with only the stored file's
        // key, unlike the cloud store's form upload, which rejects a missing or invalid token and
        // by default answers with the file's hash as well as its key.
        s.route("/qiniu/upload", req -> {
            if (req.files.isEmpty()) throw new StubServer.Fail(0, "no file");
            Req.Part file = req.files.values().iterator().next();
            String url = s.store(file.filename, file.data);
            return new JSONObject(Map.of("key", url.substring(url.lastIndexOf('/') + 1)));
        });
        s.route("/user_api/del_image", req -> {
            delImg(s.auth(req), "img", req.need("id"));
            return ok(null);
        });
        s.route("/user_api/get_user_img", req -> {
            s.auth(req);
            JSONObject reply = ok(null);
            reply.put("list", imgs(target(s, req), "img"));
            return reply;
        });
        s.route("/private_photo_api/pictures_list", req -> {
            JSONObject reply = ok(null);
            JSONObject owner = s.users.get(req.need("id"));
            if (owner == null) throw new StubServer.Fail(0, "user not found");
            JSONArray list = req.getInt("page", 0) > 0 ? new JSONArray() : imgs(owner, "private_img");
            for (Object o : list) ((JSONObject) o).put("img2", ((JSONObject) o).getString("img"));
            reply.put("list", list);
            return reply;
        });
        s.route("/private_photo_api/private_photos_upload", req -> {
            JSONObject user = s.auth(req);
            if (req.files.isEmpty()) throw new StubServer.Fail(0, "no file");
            for (Req.Part part : req.files.values()) addImg(user, "private_img", s.store(part.filename, part.data));
            return ok(null);
        });
        s.route("/private_photo_api/select_photo", req -> {
            s.auth(req);
            String pid = req.need("pid");
            for (JSONObject user : s.users.values()) {
                for (Object o : list(user, "private_img")) {
                    if (pid.equals(((JSONObject) o).getString("id"))) return ok(o);
                }
            }
            throw new StubServer.Fail(0, "no such image");
        });
        s.route("/private_photo_api/del_photo", req -> {
            delImg(s.auth(req), "private_img", req.need("pid"));
            return ok(null);
        });

        // ---- home pages ----
        s.route("/user_api/get_user_page_info", req -> {
            JSONObject me = s.auth(req);
            JSONObject user = target(s, req);
            JSONObject data = pub(user);
            data.remove("follows");
            data.remove("blacks");
            data.remove("search_log");
            data.remove("token");
            data.put("signature", user.getString("sign"));
            data.put("is_black", list(me, "blacks").contains(user.getString("id")) ? 1 : 0);
            data.put("attention", list(me, "follows").contains(user.getString("id")) ? "1" : "0");
            data.put("attention_all", String.valueOf(list(user, "follows").size()));
            data.put("attention_fans", String.valueOf(fans(s, user.getString("id")).size()));
            data.put("img", imgs(user, "img"));
            data.put("gift", gifts(s, user.getString("id"), "1"));
            return ok(data);
        });
        s.route("/user_api/get_user_page_user_info", req -> {
            JSONObject user = target(s, req);
            JSONObject auth = new JSONObject(true);
            for (String key : new String[]{"city", "height", "weight", "constellation"}) auth.put(key, user.getString(key));
            JSONObject reply = ok(null);
            reply.put("auth_info", auth);
            reply.put("signature", user.getString("sign"));
            return reply;
        });
        s.route("/user_api/roger_gift_list", req -> {
            JSONObject reply = ok(null);
            reply.put("gift_list", gifts(s, target(s, req).getString("id"), req.get("type")));
            return reply;
        });

        // ---- follows, fans, friends, blacklist ----
        s.route("/personal_api/click_attention", req -> {
            JSONObject me = s.auth(req);
            String id = req.need("id");
            if (!s.users.containsKey(id) || id.equals(me.getString("id"))) throw new StubServer.Fail(0, "cannot follow this user");
            JSONArray follows = list(me, "follows");
            boolean follow = !follows.remove(id);
            if (follow) follows.add(id);
            JSONObject reply = ok(null);
            reply.put("follow", follow ? 1 : 0);
            reply.put("msg", follow ? "关注成功" : "取消关注成功");
            return reply;
        });
        s.route("/user_api/get_follow_list", req -> contacts(s, req, me -> users(s, list(me, "follows"))));
        s.route("/user_api/get_fans_list", req -> contacts(s, req, me -> fans(s, me.getString("id"))));
        s.route("/user_api/get_friends_list", req -> contacts(s, req, me -> {
            List<JSONObject> friends = new ArrayList<>();
            for (JSONObject fan : fans(s, me.getString("id"))) {
                if (list(me, "follows").contains(fan.getString("id"))) friends.add(fan);
            }
            return friends;
        }));
        s.route("/personal_api/black_user", req -> {
            JSONObject me = s.auth(req);
            String id = target(s, req).getString("id");
            JSONArray blacks = list(me, "blacks");
            if (!blacks.remove(id)) blacks.add(id);
            return ok(null);
        });
        s.route("/page_data_api/black_list", req -> {
            JSONArray data = new JSONArray();
            if (req.getInt("page", 1) == 1) for (JSONObject u : users(s, list(s.auth(req), "blacks"))) data.add(brief(u));
            return ok(data);
        });

        // ---- search and its history ----
        s.route("/page_data_api/search_log", req -> {
            JSONArray list = new JSONArray();
            for (Object name : list(user(s, req), "search_log")) list.add(new JSONObject(Map.of("name", name)));
            JSONObject reply = ok(null);
            reply.put("list", list);
            return reply;
        });
        s.route("/voice_additional_api/search_room_log", req -> {
            JSONArray log = list(user(s, req), "search_log");
            String keyword = req.need("key_word").trim();
            log.remove(keyword);
            log.add(0, keyword);
            while (log.size() > 10) log.remove(10);
            return ok(null);
        });
        s.route("/voice_additional_api/search_room", req -> {
            String keyword = req.get("key_word") == null ? "" : req.get("key_word").trim();
            JSONArray list = new JSONArray();
            for (RoomApi.Room r : RoomApi.of(s).rooms.values()) {
                JSONObject owner = s.users.get(r.owner);
                if (keyword.isEmpty() || !(r.id.equals(keyword) || r.owner.equals(keyword) || r.title.contains(keyword))) continue;
                JSONObject row = new JSONObject(true);
                row.put("id", r.id);
                row.put("avatar", r.avatar);
                row.put("title", r.title);
                row.put("luck", owner == null ? 0 : owner.getIntValue("luck"));
                row.put("user_id", r.owner);
                row.put("sum", String.valueOf(r.online.size()));
                list.add(row);
            }
            JSONObject reply = ok(null);
            reply.put("list", list);
            return reply;
        });
        s.route("/voice_additional_api/search_empty", req -> {
            list(user(s, req), "search_log").clear();
            return ok(null);
        });
        s.route("/page_data_api/request_search", req -> {
            String keyword = req.need("key_word").trim();
            JSONArray list = new JSONArray();
            for (JSONObject u : s.users.values()) {
                if (u.getString("id").equals(keyword) || String.valueOf(u.get("luck")).equals(keyword)
                        || u.getString("user_nickname").contains(keyword)) list.add(brief(u));
            }
            JSONObject reply = ok(null);
            reply.put("list", list);
            return reply;
        });

        // ---- reports ----
        JSONObject seed = load();
        s.route("/page_data_api/get_report_type", req -> ok(seed.getJSONArray("report_types")));
        s.route("/user_api/do_report_user", req -> {
            JSONObject report = new JSONObject(true);
            report.put("uid", s.auth(req).getString("id"));
            report.put("to_user_id", req.need("to_user_id"));
            report.put("type", req.need("type"));
            report.put("content", req.get("content"));
            synchronized (reports) {
                reports.add(report);
            }
            return ok(null);
        });

        // ---- account security ----
        s.route("/user_api/is_binding_mobile", req -> {
            JSONObject user = s.auth(req);
            String mobile = user.getString("mobile");
            JSONObject reply = ok(null);
            reply.put("is_binding_mobile", mobile == null || mobile.isEmpty() ? 0 : 1);
            reply.put("mobile", mobile);
            reply.put("is_auth", "1".equals(user.getString("user_auth_status")) ? 1 : 0);
            return reply;
        });
        s.route("/user_api/request_submit_auth_info", req -> {
            JSONObject user = s.auth(req);
            String idNumber = req.need("id_number");
            if (!idNumber.matches("\\d{17}[\\dXx]")) throw new StubServer.Fail(0, "invalid ID number");
            req.need("nickname");
            req.need("auth_id_card_img_url1");
            req.need("auth_id_card_img_url2");
            if ("1".equals(user.getString("user_auth_status"))) throw new StubServer.Fail(0, "already verified");
            user.put("user_auth_status", "0");
            return ok(null);
        });
        s.route("/login_api/upd_pass", req -> {
            String mobile = req.need("mobile");
            if (!req.need("code").equals(s.sms(mobile))) throw new StubServer.Fail(0, "wrong verification code");
            String password = req.need("password");
            if (password.length() < 6 || password.length() > 16) throw new StubServer.Fail(0, "password must be 6-16 characters");
            for (JSONObject u : s.users.values()) {
                if (mobile.equals(u.getString("mobile"))) {
                    u.put("password", password);
                    return ok(null);
                }
            }
            throw new StubServer.Fail(0, "no account with this mobile");
        });
    }

    /** Admin-side decision on a pending verification (a test or the operator calls it). */
    static void setAuthStatus(StubServer s, String uid, String status) {
        s.users.get(uid).put("user_auth_status", status);
    }

    private static JSONObject load() {
        try (InputStream in = ProfileApi.class.getResourceAsStream("profile.json")) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private interface Contacts {
        List<JSONObject> of(JSONObject me);
    }

    private static JSONObject contacts(StubServer s, Req req, Contacts contacts) {
        JSONObject me = s.auth(req);
        String keyword = req.get("key_word") == null ? "" : req.get("key_word").trim();
        JSONArray data = new JSONArray();
        if (req.getInt("page", 1) == 1) {
            for (JSONObject u : contacts.of(me)) {
                if (!u.getString("user_nickname").contains(keyword) && !u.getString("id").contains(keyword)) continue;
                JSONObject row = brief(u);
                row.put("focus", list(me, "follows").contains(u.getString("id")) ? "1" : "0");
                data.add(row);
            }
        }
        return ok(data);
    }

    private static JSONObject user(StubServer s, Req req) {
        JSONObject user = s.users.get(req.get("uid"));
        if (user == null) throw new StubServer.Fail(0, "user not found");
        return user;
    }

    private static JSONObject target(StubServer s, Req req) {
        JSONObject user = s.users.get(req.need("to_user_id"));
        if (user == null) throw new StubServer.Fail(0, "user not found");
        return user;
    }

    static JSONArray list(JSONObject user, String key) {
        JSONArray list = user.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            user.put(key, list);
        }
        return list;
    }

    private static List<JSONObject> users(StubServer s, JSONArray ids) {
        List<JSONObject> users = new ArrayList<>();
        for (Object id : ids) if (s.users.containsKey(String.valueOf(id))) users.add(s.users.get(String.valueOf(id)));
        return users;
    }

    static List<JSONObject> fans(StubServer s, String id) {
        List<JSONObject> fans = new ArrayList<>();
        for (JSONObject u : s.users.values()) if (list(u, "follows").contains(id)) fans.add(u);
        return fans;
    }

    private static JSONObject brief(JSONObject u) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"id", "user_nickname", "avatar", "sex", "level", "luck", "voice_id"}) row.put(key, u.get(key));
        return row;
    }

    private static JSONObject profile(JSONObject user) {
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"user_nickname", "sex", "avatar", "constellation", "city", "birthday"}) {
            data.put(key, user.get(key) == null ? "" : user.get(key));
        }
        data.put("sex", user.getIntValue("sex"));
        data.put("sign", user.getString("sign") == null ? "" : user.getString("sign"));
        data.put("img", imgs(user, "img"));
        return data;
    }

    private static JSONArray imgs(JSONObject user, String key) {
        JSONArray out = new JSONArray();
        for (Object o : list(user, key)) {
            JSONObject img = (JSONObject) ((JSONObject) o).clone();
            img.put("uid", user.getString("id"));
            out.add(img);
        }
        return out;
    }

    private static synchronized JSONObject addImg(JSONObject user, String key, String url) {
        JSONObject img = new JSONObject(true);
        img.put("id", String.valueOf(nextImg++));
        img.put("img", url);
        img.put("status", "1");
        list(user, key).add(img);
        return img;
    }

    private static void delImg(JSONObject user, String key, String id) {
        if (!list(user, key).removeIf(o -> id.equals(((JSONObject) o).getString("id")))) {
            throw new StubServer.Fail(0, "no such image");
        }
    }

    /** Gifts the user received, one row per gift; type 2 sorts by total value, 3 by count. */
    private static JSONArray gifts(StubServer s, String to, String type) {
        Map<String, JSONObject> byGift = new LinkedHashMap<>();
        synchronized (s) {
            for (JSONObject g : s.giftLog) {
                if (!to.equals(g.getString("to"))) continue;
                JSONObject row = byGift.computeIfAbsent(g.getString("gift_id"), k -> {
                    JSONObject r = new JSONObject(true);
                    r.put("img", g.getString("img"));
                    r.put("label_name", g.getString("gift_name"));
                    r.put("gift_count", "0");
                    r.put("value", 0);
                    return r;
                });
                row.put("gift_count", String.valueOf(Integer.parseInt(row.getString("gift_count")) + g.getIntValue("count")));
                row.put("value", row.getIntValue("value") + g.getIntValue("coin"));
            }
        }
        List<JSONObject> rows = new ArrayList<>(byGift.values());
        if ("2".equals(type)) rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("value")).reversed());
        if ("3".equals(type)) rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("gift_count")).reversed());
        return new JSONArray(new ArrayList<>(rows));
    }
}
