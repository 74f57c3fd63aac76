// Stand-in backend: the home tab's room lists (one hall category, followed rooms, make-friend rooms) from RoomApi's rooms.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static stubserver.StubServer.ok;

final class HomeApi {
    private HomeApi() {
    }

    private static JSONArray types;

    static void register(StubServer s) {
        try (InputStream in = HomeApi.class.getResourceAsStream("room.json")) {
            types = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("voice_types");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        s.route("/page_data_api/voice_list", req -> {
            JSONArray all = rooms(s, req), list = new JSONArray();
            String type = req.get("type") == null ? "" : req.get("type");
            for (Object o : all) if (type.isEmpty() || type.equals(((JSONObject) o).getString("voice_type"))) list.add(o);
            return ok(list);
        });
        s.route("/page_data_api/follow_voice_list", req -> {
            JSONArray follows = s.auth(req).getJSONArray("follows"), list = new JSONArray();
            for (Object o : rooms(s, req)) if (follows != null && follows.contains(((JSONObject) o).getString("user_id"))) list.add(o);
            return ok(list);
        });
        s.route("/page_data_api/dating_voice_list", req -> {
            JSONArray list = new JSONArray();
            for (Object o : rooms(s, req)) if (!((JSONObject) o).getString("release_title").isEmpty()) list.add(o);
            for (Object o : rooms(s, req)) if (((JSONObject) o).getString("release_title").isEmpty()) list.add(o);
            return ok(list);
        });
    }

    /** All rooms on page 1 (later pages are empty), each named by its hall category. */
    private static JSONArray rooms(StubServer s, Req req) {
        s.auth(req);
        JSONArray list = req.getInt("page", 1) > 1 ? new JSONArray() : RoomApi.of(s).roomList();
        for (Object o : list) {
            JSONObject row = (JSONObject) o;
            row.put("name", "");
            for (Object t : types)
                if (((JSONObject) t).getString("id").equals(row.getString("voice_type"))) row.put("name", ((JSONObject) t).getString("name"));
        }
        return list;
    }
}
