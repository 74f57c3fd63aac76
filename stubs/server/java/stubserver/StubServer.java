// Stand-in for the app's backend: the stub API server (JDK HttpServer, in-memory state seeded from seed.json).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Replies are {"code":1,"msg":"","data":...}; code 1 is success, 10001 a token that is no longer
 * valid (the account signed in elsewhere). Endpoints live in one registry keyed by lower-case
 * path; each area registers its own (AccountApi, ImRelay...).
 */
public class StubServer {
    /** One endpoint: returns the whole reply (see ok()), or throws Fail. */
    public interface Route {
        JSONObject handle(Req req) throws Exception;
    }

    /** A failed call: the reply carries this code and msg. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static StubServer shared;

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    public final JSONObject seed;
    /** Accounts by id; each holds the public user keys plus password and plat_id. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, List<String>> smsOutbox = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    public final ImRelay im = new ImRelay();
    /** Every gift sent (from, to, room_id, gift_id, gift_name, img, count, coin, time), oldest first; ranks read it. */
    public final List<JSONObject> giftLog = new ArrayList<>();
    private int nextUserId = 100100;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            users.put(u.getString("id"), u);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        AccountApi.register(this);
        HomeApi.register(this);
        RoomApi.register(this);
        GiftApi.register(this);
        ChatApi.register(this);
        LiveApi.register(this);
        ProfileApi.register(this);
        WalletApi.register(this);
        im.register(this);
        route("/upload", req -> ok(storeAll(req)));
    }

    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One server per JVM (class loader) on a free port; sets voice.api.url to it. */
    public static synchronized StubServer shared() {
        if (shared == null) {
            shared = start(0);
        }
        System.setProperty("voice.api.url", shared.url()); // each Robolectric sandbox has its own server
        return shared;
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path.toLowerCase(), route);
    }

    // ---- replies and state helpers for the routes ----

    public static JSONObject ok(Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", 1);
        reply.put("msg", "");
        reply.put("data", data == null ? new JSONObject() : data);
        return reply;
    }

    /** The last SMS code sent to mobile, or null. */
    public synchronized String sms(String mobile) {
        List<String> codes = smsOutbox.get(mobile);
        return codes == null || codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    synchronized String sendSms(String mobile) {
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        smsOutbox.computeIfAbsent(mobile, k -> new ArrayList<>()).add(code);
        return code;
    }

    /** The account behind the uid/token params; 10001 when the token is not the current one. */
    public JSONObject auth(Req req) {
        JSONObject user = users.get(req.get("uid"));
        if (user == null) throw new Fail(0, "user not found");
        String token = user.getString("token");
        if (token == null || !token.equals(req.get("token"))) throw new Fail(10001, "signed in on another device");
        return user;
    }

    /** A user as replies show it: the record's plain fields (no password or platform id); the lists and objects kept on the record (album, follows, call...) are not handed out. */
    public static JSONObject pub(JSONObject user) {
        JSONObject copy = new JSONObject(true);
        for (Map.Entry<String, Object> e : user.entrySet()) {
            if (!(e.getValue() instanceof java.util.Collection || e.getValue() instanceof Map)) copy.put(e.getKey(), e.getValue());
        }
        copy.remove("password");
        copy.remove("plat_id");
        return copy;
    }

    public JSONObject newUser() {
        String id = String.valueOf(nextUserId++);
        JSONObject user = new JSONObject(true);
        user.put("id", id);
        user.put("user_id", id);
        user.put("luck", Integer.parseInt(id));
        user.put("user_nickname", "user" + id);
        user.put("avatar", "");
        user.put("mobile", "");
        user.put("sex", 0);
        user.put("level", "1");
        user.put("is_reg_perfect", 0);
        user.put("user_auth_status", "-1");
        users.put(id, user);
        return user;
    }

    /** Records a sent gift (the areas that send gifts call this) and credits the receiver's income. */
    public synchronized JSONObject logGift(String from, String to, String roomId, String giftId, String name, String img, int count, int coin) {
        JSONObject g = new JSONObject(true);
        g.put("from", from);
        g.put("to", to);
        g.put("room_id", roomId == null ? "" : roomId);
        g.put("gift_id", giftId);
        g.put("gift_name", name);
        g.put("img", img);
        g.put("count", count);
        g.put("coin", coin);
        g.put("time", System.currentTimeMillis());
        giftLog.add(g);
        JSONObject receiver = users.get(to);
        if (receiver != null) receiver.put("income", receiver.getIntValue("income") + coin);
        return g;
    }

    /** Keeps the bytes and returns the address they are served back from. */
    public synchronized String store(String name, byte[] data) {
        String key = files.size() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, data);
        return url() + "/files/" + key;
    }

    private JSONObject storeAll(Req req) {
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, Req.Part> file : req.files.entrySet()) {
            urls.add(store(file.getValue().filename, file.getValue().data));
        }
        if (urls.isEmpty()) throw new Fail(0, "no file");
        JSONObject data = new JSONObject(true);
        data.put("url", urls.get(0));
        data.put("urls", urls);
        return data;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath();
            synchronized (this) {
                if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                    out = files.get(path.substring(7));
                    type = "application/octet-stream";
                } else {
                    Route route = routes.get(path.toLowerCase());
                    if (route == null) {
                        status = 404;
                        out = JSON.toJSONString(fail(0, "no such path " + path)).getBytes(StandardCharsets.UTF_8);
                    } else {
                        out = JSON.toJSONString(call(route, Req.read(ex))).getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JSONObject call(Route route, Req req) throws Exception {
        try {
            return route.handle(req);
        } catch (Fail f) {
            return fail(f.code, f.getMessage());
        }
    }

    private static JSONObject fail(int code, String msg) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", new JSONObject());
        return reply;
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
