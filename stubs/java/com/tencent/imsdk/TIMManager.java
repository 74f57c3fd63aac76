// Stand-in for the Tencent IM SDK v1 TIMManager: relays through the stub server's /im/* endpoints (base URL from voice.api.url).
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String loginUser;
    private volatile int generation;
    private String lastUser;
    private long lastSeq;
    /** Per user, the last message seq already delivered on this device (an SDK keeps this on disk). */
    private final Map<String, Long> delivered = new HashMap<>();

    /** A relay answer; the v2 managers use request() too. */
    public interface Reply { void done(int code, String msg, Object data); }

    public static TIMManager getInstance() { return INSTANCE; }

    /** The SDK set up by a starting process: no listeners yet and nobody signed in. */
    public void init(android.content.Context context) {
        listeners.clear();
        loginUser = null;
        generation++;
    }

    /**
     * userSig is neither sent nor checked in this stub, while the SDK's login uses it to
     * authenticate the identifier.
     */
    public void login(final String identifier, String userSig, final TIMCallBack cb) {
        request("/im/login", new Reply() {
            public void done(int code, String msg, Object data) {
                if (code != 1) { if (cb != null) cb.onError(code, msg); return; }
                synchronized (TIMManager.this) {
                    if (lastUser != null) delivered.put(lastUser, lastSeq);
                    if (!identifier.equals(lastUser)) lastSeq = delivered.containsKey(identifier) ? delivered.get(identifier) : 0;
                    lastUser = identifier;
                    loginUser = identifier;
                    startPoller(++generation);
                }
                if (cb != null) cb.onSuccess();
            }
        }, "user_id", identifier);
    }

    public void logout(final TIMCallBack cb) {
        String user = loginUser;
        loginUser = null;
        generation++;
        if (user == null) { if (cb != null) main(new Runnable() { public void run() { cb.onSuccess(); } }); return; }
        request("/im/logout", callBack(cb), "user_id", user);
    }

    public String getLoginUser() { return loginUser == null ? "" : loginUser; }

    public TIMConversation getConversation(TIMConversationType type, String peer) { return new TIMConversation(type, peer); }

    public void addMessageListener(TIMMessageListener listener) { listeners.add(listener); }

    public void removeMessageListener(TIMMessageListener listener) { listeners.remove(listener); }

    /**
     * In this stub new messages arrive by polling the relay's /im/poll every 300 ms on a daemon
     * thread started for each login, unlike the SDK, which receives them from its own cloud
     * service.
     */
    private void startPoller(final int gen) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                String user;
                while ((user = loginUser) != null && gen == generation) {
                    try {
                        poll(user, gen);
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        try { Thread.sleep(300); } catch (InterruptedException ie) { return; }
                    }
                }
            }
        }, "im-poller");
        t.setDaemon(true);
        t.start();
    }

    private void poll(String user, final int gen) throws Exception {
        HttpUrl url = HttpUrl.parse(baseUrl() + "/im/poll").newBuilder()
                .addQueryParameter("user_id", user).addQueryParameter("after", String.valueOf(lastSeq)).build();
        Response resp = HTTP.newCall(new Request.Builder().url(url).build()).execute();
        JSONObject body = new JSONObject(resp.body().string());
        JSONArray items = body.optInt("code") == 1 ? body.optJSONArray("data") : null;
        if (items == null || items.length() == 0 || !user.equals(loginUser)) return;
        final List<TIMMessage> msgs = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            TIMMessage m = fromRelay(items.getJSONObject(i), user);
            lastSeq = Math.max(lastSeq, m.seq);
            msgs.add(m);
        }
        main(new Runnable() {
            public void run() {
                if (gen != generation) return; // a newer application or login took over
                for (TIMMessageListener l : listeners) l.onNewMessages(msgs);
                V2TIMManager.getMessageManager().deliver(msgs);
            }
        });
    }

    /** A relayed message as user sees it: own when user sent it, a one-to-one one in the conversation with the other side. */
    public static TIMMessage fromRelay(JSONObject o, String user) {
        boolean group = o.optInt("group") == 1;
        TIMMessage m = new TIMMessage();
        if ("text".equals(o.optString("kind"))) {
            TIMTextElem e = new TIMTextElem();
            e.setText(o.optString("data"));
            m.addElement(e);
        } else {
            TIMCustomElem e = new TIMCustomElem();
            e.setData(o.optString("data").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            m.addElement(e);
        }
        m.sender = o.optString("from");
        m.senderNickname = o.optString("nick");
        m.self = m.sender.equals(user);
        m.conversation = new TIMConversation(group ? TIMConversationType.Group : TIMConversationType.C2C,
                group || m.self ? o.optString("to") : m.sender);
        m.seq = o.optLong("seq");
        m.time = o.optLong("time");
        return m;
    }

    static String baseUrl() { return System.getProperty("voice.api.url", "http://127.0.0.1:8080"); }

    static void main(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    static Reply callBack(final TIMCallBack cb) {
        return new Reply() {
            public void done(int code, String msg, Object data) {
                if (cb == null) return;
                if (code == 1) cb.onSuccess(); else cb.onError(code, msg);
            }
        };
    }

    /** POSTs the form pairs to the relay and answers on the main looper; -1 for a failed connection. */
    public static void request(String path, final Reply reply, String... form) {
        FormBody.Builder f = new FormBody.Builder();
        for (int i = 0; i + 1 < form.length; i += 2) f.add(form[i], form[i + 1] == null ? "" : form[i + 1]);
        HTTP.newCall(new Request.Builder().url(baseUrl() + path).post(f.build()).build()).enqueue(new Callback() {
            public void onFailure(Call call, final IOException e) {
                main(new Runnable() { public void run() { reply.done(-1, String.valueOf(e), null); } });
            }

            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                int code = -1;
                String msg = "bad reply";
                Object data = null;
                try {
                    JSONObject o = new JSONObject(text);
                    code = o.optInt("code");
                    msg = o.optString("msg");
                    data = o.opt("data");
                } catch (Exception ignored) {
                }
                final int c = code;
                final String m = msg;
                final Object d = data;
                main(new Runnable() { public void run() { reply.done(c, m, d); } });
            }
        });
    }
}
