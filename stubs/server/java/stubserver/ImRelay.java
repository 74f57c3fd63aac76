// Stand-in backend: the IM relay the Tencent IM stand-in talks to (messages, history, conversations, groups, black lists).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.ok;

/** Messages get a global increasing seq; each keeps its recipients, fixed when it is sent. */
public class ImRelay {
    private final List<JSONObject> messages = new ArrayList<>();
    private final Map<Integer, Set<String>> recipients = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    private final Set<String> online = new HashSet<>();
    private int seq;
    /** The app server's users: the IM account profiles (nickname, avatar) are imported from them. */
    private Map<String, JSONObject> profiles = new HashMap<>();

    void register(StubServer s) {
        profiles = s.users;
        s.route("/im/login", req -> {
            online.add(req.need("user_id"));
            return ok(null);
        });
        s.route("/im/logout", req -> {
            online.remove(req.need("user_id"));
            return ok(null);
        });
        s.route("/im/send", req -> {
            String from = req.need("from");
            String to = req.need("to");
            boolean group = "1".equals(req.get("group"));
            if (!group && black(to).contains(from)) throw new StubServer.Fail(0, "blacklisted");
            JSONObject data = new JSONObject();
            data.put("seq", send(from, to, group, req.get("kind") == null ? "custom" : req.get("kind"), req.get("data")));
            return ok(data);
        });
        s.route("/im/poll", req -> ok(poll(req.need("user_id"), req.getInt("after", 0))));
        s.route("/im/history", req -> ok(history(req.need("user_id"), req.need("peer"), req.getInt("count", 20), req.getInt("before", 0))));
        s.route("/im/conversations", req -> ok(conversations(req.need("user_id"))));
        s.route("/im/group/join", req -> {
            groups.computeIfAbsent(req.need("group_id"), k -> new LinkedHashSet<>()).add(req.need("user_id"));
            return ok(null);
        });
        s.route("/im/group/quit", req -> {
            Set<String> members = groups.get(req.need("group_id"));
            if (members != null) members.remove(req.need("user_id"));
            return ok(null);
        });
        s.route("/im/black/add", req -> {
            black(req.need("user_id")).add(req.need("target"));
            return ok(null);
        });
        s.route("/im/black/remove", req -> {
            black(req.need("user_id")).remove(req.need("target"));
            return ok(null);
        });
        s.route("/im/black/list", req -> ok(new JSONArray(new ArrayList<>(black(req.need("user_id"))))));
    }

    /** The server's own message (gift, global, gem...), from "admin", to a user or to a group. */
    public int push(String to, boolean group, String kind, String data) {
        synchronized (this) {
            return send("admin", to, group, kind, data);
        }
    }

    public synchronized Set<String> members(String groupId) {
        return new LinkedHashSet<>(groups.getOrDefault(groupId, new HashSet<>()));
    }

    private synchronized int send(String from, String to, boolean group, String kind, String data) {
        Set<String> targets = new HashSet<>();
        if (group) {
            targets.addAll(groups.getOrDefault(to, new HashSet<>()));
            targets.remove(from);
        } else {
            targets.add(to);
        }
        JSONObject msg = new JSONObject(true);
        msg.put("seq", ++seq);
        msg.put("from", from);
        msg.put("nick", profiles.containsKey(from) ? profiles.get(from).getString("user_nickname") : "");
        msg.put("to", to);
        msg.put("group", group ? 1 : 0);
        msg.put("kind", kind);
        msg.put("data", data);
        msg.put("time", System.currentTimeMillis() / 1000);
        messages.add(msg);
        recipients.put(seq, targets);
        return seq;
    }

    private synchronized JSONArray poll(String user, int after) {
        JSONArray out = new JSONArray();
        for (JSONObject msg : messages) {
            int n = msg.getIntValue("seq");
            if (n > after && recipients.get(n).contains(user)) out.add(msg);
        }
        return out;
    }

    /** One-to-one messages between user and peer before seq before (0: all), newest first, at most count. */
    private synchronized JSONArray history(String user, String peer, int count, int before) {
        JSONArray out = new JSONArray();
        for (int i = messages.size() - 1; i >= 0 && out.size() < count; i--) {
            JSONObject msg = messages.get(i);
            if (msg.getIntValue("group") == 1 || (before > 0 && msg.getIntValue("seq") >= before)) continue;
            String from = msg.getString("from"), to = msg.getString("to");
            if (from.equals(user) && to.equals(peer) || from.equals(peer) && to.equals(user)) out.add(msg);
        }
        return out;
    }

    /** The user's one-to-one conversations (sent or received), newest first: peer, its profile and the last message. */
    private synchronized JSONArray conversations(String user) {
        Map<String, JSONObject> last = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JSONObject msg = messages.get(i);
            if (msg.getIntValue("group") == 1) continue;
            String peer = msg.getString("from").equals(user) ? msg.getString("to") : msg.getString("to").equals(user) ? msg.getString("from") : null;
            if (peer != null && !last.containsKey(peer)) last.put(peer, msg);
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, JSONObject> e : last.entrySet()) {
            JSONObject profile = profiles.get(e.getKey());
            JSONObject row = new JSONObject(true);
            row.put("peer", e.getKey());
            row.put("nick", profile == null ? "" : profile.getString("user_nickname"));
            row.put("avatar", profile == null ? "" : profile.getString("avatar"));
            row.put("last", e.getValue());
            out.add(row);
        }
        return out;
    }

    private synchronized Set<String> black(String user) {
        return blacklists.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }
}
