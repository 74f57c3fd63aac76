// Stand-in backend: config, SMS codes, sign-in, registration info, mobile binding, user centre, auth, heartbeat.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.pub;

final class AccountApi {
    private AccountApi() {
    }

    static void register(StubServer s) {
        // the splash image the config names is a plain placeholder served from this server
        JSONObject config = s.seed.getJSONObject("config");
        if (!config.getString("splash_img_url").isEmpty()) config.put("splash_img_url", s.store(config.getString("splash_img_url"), placeholder(0xE8E0F8)));
        s.route("/app_api/config", req -> ok(s.seed.getJSONObject("config")));
        s.route("/login_api/code", req -> {
            s.sendSms(req.need("mobile"));
            return reply("code sent");
        });
        s.route("/login_api/do_login", req -> {
            if (req.get("mobile") == null && req.get("id") != null) {
                req.params.put("uid", req.get("id"));
                return ok(pub(s.auth(req)));
            }
            String mobile = req.need("mobile");
            checkCode(s, mobile, req.need("code"));
            JSONObject user = byKey(s, "mobile", mobile);
            if (user == null) {
                user = s.newUser();
                user.put("mobile", mobile);
            }
            return signIn(user, "signed in");
        });
        s.route("/login_api/do_mobile_pass", req -> {
            JSONObject user = byKey(s, "mobile", req.need("mobile"));
            if (user == null || !req.need("password").equals(user.getString("password"))) {
                throw new StubServer.Fail(0, "wrong mobile or password");
            }
            return signIn(user, "signed in");
        });
        s.route("/login_api/auth_login", req -> {
            String platId = req.need("plat_id");
            JSONObject user = byKey(s, "plat_id", platId);
            if (user == null) {
                user = s.newUser();
                user.put("plat_id", platId);
            }
            return signIn(user, "signed in");
        });
        s.route("/login_api/perfect_reg_info", req -> {
            JSONObject user = s.auth(req);
            user.put("user_nickname", req.need("user_nickname"));
            user.put("sex", req.getInt("sex", 0));
            user.put("avatar", req.get("avatar") == null ? "" : req.get("avatar"));
            user.put("birthday", req.get("birthday"));
            user.put("is_reg_perfect", 1);
            return ok(pub(user));
        });
        s.route("/user_api/binging_mobile", req -> {
            JSONObject user = s.auth(req);
            String mobile = req.need("mobile");
            checkCode(s, mobile, req.need("code"));
            JSONObject owner = byKey(s, "mobile", mobile);
            if (owner != null && owner != user) throw new StubServer.Fail(0, "mobile already bound to another account");
            user.put("mobile", mobile);
            JSONObject reply = ok(pub(user));
            reply.put("msg", "mobile bound");
            return reply;
        });
        s.route("/user_api/get_user_center_info", req -> {
            JSONObject user = s.auth(req);
            JSONObject data = pub(user);
            data.putIfAbsent("is_open_do_not_disturb", "0");
            data.put("attention_all", String.valueOf(ProfileApi.list(user, "follows").size()));
            data.put("attention_fans", String.valueOf(ProfileApi.fans(s, user.getString("id")).size()));
            return ok(data);
        });
        s.route("/user_api/is_auth", req -> {
            String status = s.auth(req).getString("user_auth_status");
            JSONObject data = new JSONObject();
            data.put("is_auth", status);
            JSONObject reply = ok(data);
            reply.put("is_auth", status);
            return reply;
        });
        s.route("/app_api/interval", req -> {
            s.auth(req).put("online_time", System.currentTimeMillis() / 1000);
            return ok(null);
        });
    }

    /** A plain PNG of one colour (180x320, the splash's shape). */
    private static byte[] placeholder(int rgb) {
        BufferedImage img = new BufferedImage(180, 320, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static JSONObject reply(String msg) {
        JSONObject reply = ok(null);
        reply.put("msg", msg);
        return reply;
    }

    /** A fresh token per sign-in: the previous device's token stops working (10001). */
    private static JSONObject signIn(JSONObject user, String msg) {
        user.put("token", StubServer.newToken());
        user.put("user_sign", "sig-" + user.getString("id"));
        JSONObject reply = ok(pub(user));
        reply.put("msg", msg);
        return reply;
    }

    private static void checkCode(StubServer s, String mobile, String code) {
        if (!code.equals(s.sms(mobile))) throw new StubServer.Fail(0, "wrong verification code");
    }

    private static JSONObject byKey(StubServer s, String key, String value) {
        for (JSONObject user : s.users.values()) {
            if (value.equals(user.getString(key))) return user;
        }
        return null;
    }
}
