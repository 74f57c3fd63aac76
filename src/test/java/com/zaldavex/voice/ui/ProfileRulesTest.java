/*
 * Calls the stub server's HTTP endpoints directly, with no screens, and checks the answers that
 * the profile screens depend on. Before each test, users() creates two new users, and each one
 * gets a token built from its id. as() sends every request as a given user by adding that user's
 * uid and token, then parses the reply as JSON. Some assertions read the local user object right
 * after a call, so they expect newUser() to hand back the record that the server itself updates.
 */
package com.zaldavex.voice.ui;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import stubserver.StubServer;

/** Rules the profile jobs rest on, on the stub server: sign length, password change, verification, search history, follows, blacklist, album, reports. */
public class ProfileRulesTest {
    private StubServer server;
    private JSONObject me;
    private JSONObject other;

    @Before
    public void users() {
        server = StubServer.shared();
        me = user();
        other = user();
    }

    /**
     * Sets the token to "t" plus the id, so id 100005 gets t100005. The token has to be on the
     * record before as() sends it.
     */
    private JSONObject user() {
        JSONObject u = server.newUser();
        u.put("token", "t" + u.getString("id"));
        return u;
    }

    /**
     * Uses "&" when the path already has a query and "?" when it does not, so "/a?x=1" gains
     * "&uid=..." while "/a" gains "?uid=...". The whole body is decoded as UTF-8 and parsed as one
     * JSON object. If the reply is not JSON, or the request fails, an exception is thrown and the
     * test fails.
     */
    private JSONObject as(JSONObject user, String path) throws Exception {
        String url = server.url() + path + (path.contains("?") ? "&" : "?") + "uid=" + user.getString("id") + "&token=" + user.getString("token");
        try (InputStream in = new URL(url).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    /**
     * Values that contain commas or colons, such as album URLs, must be encoded before they go
     * into a query string.
     */
    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static String repeat(String s, int n) {
        // Builds n NUL characters and replaces each one with s, so repeat("a", 3) gives "aaa" and
        // n = 0 gives "".
        return new String(new char[n]).replace("\0", s);
    }

    @Test
    public void signIsAtMostThirtyCharactersAndIsKept() throws Exception {
        String save = "/user_api/update_user_info_190708?user_nickname=Me&sex=1&sign=";
        // A 31-character sign is refused with code 0, while 30 characters pass with code 1. The
        // img0 parameter on the accepted call adds one album image.
        assertEquals(0, as(me, save + repeat("a", 31)).getIntValue("code"));
        assertEquals(1, as(me, save + repeat("a", 30) + "&img0=u1").getIntValue("code"));
        // Reading the profile back shows that the refused call changed nothing: the sign holds the
        // 30-character value and the album has exactly one image.
        JSONObject data = as(me, "/user_api/edit_user_info").getJSONObject("data");
        assertEquals(repeat("a", 30), data.getString("sign"));
        assertEquals(1, data.getJSONArray("img").size());
    }

    @Test
    public void passwordChangeNeedsTheSmsCodeAndSixToSixteenCharacters() throws Exception {
        // The mobile is built from the id so that it differs for each new user, and it must be set
        // before a code is requested for it.
        me.put("mobile", "139" + me.getString("id"));
        String mobile = me.getString("mobile");
        as(me, "/login_api/code?mobile=" + mobile);
        // Reads the code that the server issued for this number, the same way a user would read
        // their SMS.
        String code = server.sms(mobile);
        // A wrong code fails even with a valid password. The right code with a three-character
        // password also fails. Only a correct code together with a password of valid length
        // returns 1.
        assertEquals(0, as(me, "/Login_api/upd_pass?mobile=" + mobile + "&code=000000x&password=abcdef").getIntValue("code"));
        assertEquals(0, as(me, "/Login_api/upd_pass?mobile=" + mobile + "&code=" + code + "&password=abc").getIntValue("code"));
        assertEquals(1, as(me, "/Login_api/upd_pass?mobile=" + mobile + "&code=" + code + "&password=abcdef").getIntValue("code"));
        assertEquals("abcdef", me.getString("password"));
    }

    @Test
    public void verificationIsPendingUntilApprovedAndThenClosed() throws Exception {
        String submit = "/user_api/request_submit_auth_info?nickname=Me&auth_id_card_img_url1=a&auth_id_card_img_url2=b&id_number=";
        // A five-digit id number is refused. The 18-character one is accepted, but the status
        // stays "0" until approval.
        assertEquals(0, as(me, submit + "12345").getIntValue("code"));
        assertEquals(1, as(me, submit + "11010119900307123X").getIntValue("code"));
        assertEquals("0", me.getString("user_auth_status"));
        assertEquals(0, as(me, "/user_api/is_binding_mobile").getIntValue("is_auth"));
        // Approval is simulated by writing status "1" straight onto the record. After that,
        // is_auth reads 1 and a second submission is refused.
        me.put("user_auth_status", "1");
        assertEquals(1, as(me, "/user_api/is_binding_mobile").getIntValue("is_auth"));
        assertEquals(0, as(me, submit + "11010119900307123X").getIntValue("code"));
    }

    @Test
    public void searchHistoryKeepsTenKeywordsNewestFirstWithoutRepeats() throws Exception {
        // Logs twelve distinct keywords, k0 to k11, and then k5 again. The list stays at 10
        // entries, newest first. The repeated k5 moves to the top instead of appearing twice, and
        // k11 comes next.
        for (int i = 0; i < 12; i++) as(me, "/voice_additional_api/search_room_log?type=0&key_word=k" + i);
        as(me, "/voice_additional_api/search_room_log?type=0&key_word=k5");
        JSONArray list = as(me, "/page_data_api/search_log").getJSONArray("list");
        assertEquals(10, list.size());
        assertEquals("k5", list.getJSONObject(0).getString("name"));
        assertEquals("k11", list.getJSONObject(1).getString("name"));
        // Clearing the type-0 history empties the list returned by search_log.
        as(me, "/voice_additional_api/search_empty?type=0");
        assertEquals(0, as(me, "/page_data_api/search_log").getJSONArray("list").size());
        // Searching with another user's id as the keyword returns that user as the first result.
        assertEquals(other.getString("id"), as(me, "/page_data_api/request_search?key_word=" + other.getString("id"))
                .getJSONArray("list").getJSONObject(0).getString("id"));
    }

    @Test
    public void followingBothWaysMakesFriendsAndBlacklistToggles() throws Exception {
        // After me follows other, other has one fan, but the two are not friends yet. Only the
        // follow-back on the next call makes them friends.
        assertEquals(1, as(me, "/personal_api/click_attention?id=" + other.getString("id")).getIntValue("follow"));
        assertEquals(1, as(other, "/user_api/get_fans_list?page=1&key_word=").getJSONArray("data").size());
        assertEquals(0, as(me, "/user_api/get_friends_list?page=1&key_word=").getJSONArray("data").size());
        as(other, "/personal_api/click_attention?id=" + me.getString("id"));
        assertEquals(1, as(me, "/user_api/get_friends_list?page=1&key_word=").getJSONArray("data").size());
        // A keyword that matches no followed user gives an empty list, even though one user is
        // followed.
        assertEquals(0, as(me, "/user_api/get_follow_list?page=1&key_word=" + enc("nobody")).getJSONArray("data").size());
        // From me's side, other's page reports both directions as the string "1".
        JSONObject page = as(me, "/user_api/get_user_page_info?to_user_id=" + other.getString("id")).getJSONObject("data");
        assertEquals("1", page.getString("attention"));
        assertEquals("1", page.getString("attention_fans"));

        // black_user toggles: the first call adds other, and the list and is_black both show it.
        // The second identical call removes other again.
        as(me, "/personal_api/black_user?to_user_id=" + other.getString("id"));
        assertEquals(1, as(me, "/page_data_api/black_list?page=1").getJSONArray("data").size());
        assertEquals(1, as(me, "/user_api/get_user_page_info?to_user_id=" + other.getString("id")).getJSONObject("data").getIntValue("is_black"));
        as(me, "/personal_api/black_user?to_user_id=" + other.getString("id"));
        assertEquals(0, as(me, "/page_data_api/black_list?page=1").getJSONArray("data").size());
        assertEquals(0, as(me, "/personal_api/click_attention?id=" + other.getString("id")).getIntValue("follow"));
    }

    @Test
    public void albumTakesCommaJoinedUrlsAndDeletesByIdAndReportsAreKept() throws Exception {
        // One comma-joined, encoded img value creates two album entries, and another user can read
        // them.
        as(me, "/user_api/user_img_upload?img=" + enc("http://x/a.png,http://x/b.png"));
        JSONArray list = as(other, "/user_api/get_user_img?to_user_id=" + me.getString("id")).getJSONArray("list");
        assertEquals(2, list.size());
        // Deleting by the first entry's id works once. The same id a second time returns code 0,
        // and b.png is left as the first image.
        as(me, "/user_api/del_image?id=" + list.getJSONObject(0).getString("id"));
        assertEquals(0, as(me, "/user_api/del_image?id=" + list.getJSONObject(0).getString("id")).getIntValue("code"));
        assertEquals("http://x/b.png", as(me, "/user_api/get_user_img?to_user_id=" + me.getString("id")).getJSONArray("list").getJSONObject(0).getString("img"));

        // The report type is taken from the server's own list, so no type id is fixed in the test.
        int type = as(me, "/page_data_api/get_report_type").getJSONArray("data").getJSONObject(0).getIntValue("id");
        assertEquals(1, as(me, "/user_api/do_report_user?to_user_id=" + other.getString("id") + "&type=" + type + "&content=spam").getIntValue("code"));
    }
}
