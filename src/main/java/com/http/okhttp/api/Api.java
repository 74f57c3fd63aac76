/*
 * Wraps server endpoints in static methods, one method per endpoint. Each method builds one OkGo
 * GET or POST request, adds its query or form parameters, and usually sets a tag and a cache mode
 * before handing the request to execute with the caller's JsonCallback. All methods but one build
 * the address as AppConfig.API_DOMAIN plus a path, and a few take that path from the caller. The
 * class holds no fields: identity comes either from uid and token arguments or from the values
 * SaveData.getInstance() holds when the method runs. Every call returns at once, so results arrive
 * only through the callback, and the string tags let callers cancel groups of pending requests
 * through OkGo.
 */
package com.http.okhttp.api;

import android.text.TextUtils;
import android.util.Log;

import com.http.okhttp.base.AppConfig;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.bean.LiveRoomBean;
import com.http.okhttp.bean.StartLiveBean;
import com.http.okhttp.interfaces.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

/**
 * Only static methods and no state of its own. The only things shared between calls are OkGo's
 * global client and cache, AppConfig.API_DOMAIN and the SaveData singleton that many voice-room
 * methods read.
 */
public class Api {
    /**
     * Sends uid, token and the room id (as lid) in a POST form body. The empty boolean array given
     * to each params call leaves OkGo's varargs replace flag at its default, so it acts like the
     * two-argument params overload used further down. CacheMode.DEFAULT lets OkGo follow the
     * reply's HTTP cache headers rather than forcing or skipping its own cache.
     */
    public static void liveLight(String uid, String token, String id, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/live_api/light").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("lid", id, new boolean[0]))
                .tag("liveLight")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        // Runs right after the request is queued and before any reply, because execute returns
        // without waiting. The line marks the attempt, not the outcome, and the same holds for
        // every trailing Log.d in this class.
        Log.d("api", "直播点亮");
    }

    /**
     * Same three POST fields as liveLight; only the path and tag differ. Each call queues its own
     * request, and nothing here drops a call that repeats while an earlier one is still pending.
     */
    public static void updateLive(String uid, String token, String id, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/live_api/updateLive").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("lid", id, new boolean[0]))
                .tag("updateLive")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "主播心跳接口");
    }

    /**
     * The viewed user's id is sent as to_uid next to the caller's own uid and token. Swapping the
     * two changes whose data the server is asked for, and nothing here checks which is which.
     */
    public static void getLiveUserInfo(String uid, String token, String to_uid, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/live_api/userInfo").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("to_uid", to_uid, new boolean[0]))
                .tag("getLiveUserInfo")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "查看用户信息接口");
    }

    /**
     * A GET, so lid and page go into the query string. page is an int sent as its decimal text, so
     * page 2 becomes page=2. No uid or token is attached to this list request.
     */
    public static void getLiveUserList(String lid, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/live_api/userList").params("lid", lid, new boolean[0])).params("page", page, new boolean[0]))
                .tag("getLiveUserList")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "获取直播间用户列表");
    }

    /**
     * The path comes from the caller: giftMoral is appended straight after AppConfig.API_DOMAIN,
     * so it must carry its own leading separator. The channel argument is sent under the key id,
     * and count stays a string, so the caller formats the number.
     */
    public static void sendGift(String giftMoral, String uid, String token, String channel, String gid, String to_user_id, String count, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + giftMoral).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("id", channel, new boolean[0])).params("gid", gid, new boolean[0])).params("to_user_id", to_user_id, new boolean[0])).params("count", count, new boolean[0]))
                .tag("sendGift")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "送礼物");
    }

    /**
     * Same keys and the same caller-supplied path as sendGift, but sent as a POST form body
     * instead of query parameters. Both use the tag sendGift, and so does sendFriendGift, so
     * cancelling that tag stops any of the three while they are pending.
     */
    public static void sendBagGift(String giftMoral, String uid, String token, String channel, String gid, String to_user_id, String count, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + giftMoral).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("id", channel, new boolean[0])).params("gid", gid, new boolean[0])).params("to_user_id", to_user_id, new boolean[0])).params("count", count, new boolean[0]))
                .tag("sendGift")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "送礼物");
    }

    /**
     * Joins with uid, token and lid in the query string. quitLiveRoom below sends the same three
     * keys as a POST form, so a rename of these keys affects both methods.
     */
    public static void enterLiveRoom(String uid, String token, String lid, JsonCallback callback) {
        // Logs uid and lid before the request is built, so the entry shows the ids the caller
        // passed even when the request later fails.
        Log.d("lysatrt", "uid" + uid + "lid:" + lid);
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/live_api/userJoin").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("lid", lid, new boolean[0]))
                .tag("enterLiveRoom")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "用户加入直播");
    }

    /**
     * POST counterpart to enterLiveRoom with identical keys. It logs the ids first and a fixed
     * message after queueing, exactly as the join method does.
     */
    public static void quitLiveRoom(String uid, String token, String lid, JsonCallback callback) {
        Log.d("lysatrt", "uid" + uid + "lid:" + lid);
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/live_api/userExit").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("lid", lid, new boolean[0]))
                .tag("quitLiveRoom")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "用户退出直播");
    }

    /**
     * Six form fields. The image argument is sent as live_image, and both coordinates are strings,
     * so the caller decides their format and precision; a longitude built as "116.4" reaches the
     * server as that exact text.
     */
    public static void startLive(String uid, String token, String title, String image, String longitude, String latitude, JsonCallback callback) {
        Log.d("lysatrt", "uid" + uid);
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/live_api/live_start").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("title", title, new boolean[0])).params("live_image", image, new boolean[0])).params("longitude", longitude, new boolean[0])).params("latitude", latitude, new boolean[0]))
                .tag("startLive")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "开始直播");
    }

    /**
     * Links the session to a connection id passed as cid and sent under client_id. It sits under a
     * different path prefix from the live methods and, unlike them, writes no log line.
     */
    public static void bingUid(String uid, String token, String cid, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/gateway_worker_api/bingUid").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("client_id", cid, new boolean[0]))
                .tag("bingUid")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    /**
     * Stops the room named by lid with the same uid, token and lid POST shape as liveLight and
     * updateLive. Only the path and tag tell them apart.
     */
    public static void closeLive(String uid, String token, String lid, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/live_api/stop").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("lid", lid, new boolean[0]))
                .tag("closeLive")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "关闭直播");
    }

    /**
     * Page-only POST with no credentials. The int page is sent as text in the form body, so page 1
     * reaches the server as page=1.
     */
    public static void getLiveLists(int page, JsonCallback callback) {
        ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/live_api/lists").params("page", page, new boolean[0]))
                .tag("getLiveLists")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "直播列表");
    }

    /**
     * Same shape as getLiveLists with a different path and tag: one int page field in a POST form
     * and no session data.
     */
    public static void getLiveHotLists(int page, JsonCallback callback) {
        ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/live_api/hot").params("page", page, new boolean[0]))
                .tag("getLiveHotLists")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "热门直播列表接口");
    }

    /**
     * Sends page first, then longitude and latitude, all as form fields. The coordinates are
     * passed through as the caller's strings without any parsing or range check here.
     */
    public static void getLiveNearbyLists(int page, String longitude, String latitude, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/live_api/nearby").params("page", page, new boolean[0])).params("longitude", longitude, new boolean[0])).params("latitude", latitude, new boolean[0]))
                .tag("getLiveNearbyLists")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "附近直播列表接口");
    }

    /**
     * POST with only uid and token; the gift list is chosen by the path alone.
     */
    public static void getliveGifts(String uid, String token, JsonCallback callback) {
        ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/page_data_api/get_gift_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0]))
                .tag("getliveGifts")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        // The logged text puts together its own address string from the domain and uid for reading
        // in logs only. It plays no part in which path is requested.
        Log.d("api", "获取直播间礼物" + AppConfig.API_DOMAIN + "/PageDataApi/get_gift_list?uid=" + uid);
    }

    /**
     * Sends only the target user's id, as to_user_id, with no caller credentials. Tag and cache
     * mode are chained on one line but behave as in the other methods.
     */
    public static void doRequestGetGiftCabinetList(String toUserId, JsonCallback callback) {
        ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/user_api/request_get_gift_cabinet").params("to_user_id", toUserId, new boolean[0]))
                .tag("doRequestGetGiftCabinetList").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * The callee's id is sent under id, not to_uid, in a POST form alongside the caller's uid and
     * token.
     */
    public static void getPushCallVideo(String uid, String token, String to_uid, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/Push/index").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("id", to_uid, new boolean[0]))
                .tag("getPushCallVideo")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "拨打电话####getPushCallVideo");
    }

    /**
     * A POST, while the fans and friends lists below are GETs, although all three send the same
     * four keys: uid, token, page and key_word. key_word narrows the list by whatever text the
     * caller passes.
     */
    public static void getAboutDataList(String uid, String token, int page, String key_word, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/user_api/get_follow_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0])).params("key_word", key_word, new boolean[0]))
                .tag("getAboutDataList")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "获取关注列表####getAboutDataList");
    }

    /**
     * Same four keys as getAboutDataList, sent in the query string of a GET under a different path
     * and tag.
     */
    public static void getFansDataList(String uid, String token, int page, String key_word, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/user_api/get_fans_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0])).params("key_word", key_word, new boolean[0]))
                .tag("getFansDataList")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "获取粉丝列表####getFansDataList");
    }

    /**
     * Identical to getFansDataList except for path and tag; the int page becomes decimal text in
     * the query.
     */
    public static void getFriendsDataList(String uid, String token, int page, String key_word, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/user_api/get_friends_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0])).params("key_word", key_word, new boolean[0]))
                .tag("getFriendsDataList")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "获取好友列表####getFriendsDataList");
    }

    /**
     * The time argument is sent under the key type, so the ranking window is whatever string the
     * caller passes; page is an int sent as text.
     */
    public static void getCharmListData(String uid, String token, String time, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/rank_api/charm_rank_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("type", time, new boolean[0])).params("page", page, new boolean[0]))
                .tag("getCharmListData")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "批量获取用户魅力排行榜####getCharmListData");
    }

    /**
     * Same shape as getCharmListData with time sent as type. Only the path and tag select a
     * different board.
     */
    public static void getMoneyListData(String uid, String token, String time, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/rank_api/wealth_rank_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("type", time, new boolean[0])).params("page", page, new boolean[0]))
                .tag("getMoneyListData")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "批量获取用户财气排行榜####getMoneyListData");
    }

    /**
     * id is passed through unchanged as the ranking subject. This method and
     * getConsumptionListData both sit under voice_api and differ only in path and tag.
     */
    public static void getEarningsListData(String uid, String token, String id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/voice_api/earnings_ranking_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("id", id, new boolean[0]))
                .tag("getEarningsListData")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "批量获取七日魅力榜####getEarningsListData");
    }

    /**
     * Mirror of getEarningsListData: uid, token and id in the query of a GET to another ranking
     * path.
     */
    public static void getConsumptionListData(String uid, String token, String id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/voice_api/consumption_ranking_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("id", id, new boolean[0]))
                .tag("getConsumptionListData")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "批量获取七日真爱榜接口####getConsumptionListData");
    }

    /**
     * Adds to_user_id to the id-keyed ranking request, so the server gets one subject id plus one
     * user id.
     */
    public static void getUserConsumptionListData(String uid, String token, String id, String to_user_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/voice_additional_api/user_ranking_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("id", id, new boolean[0])).params("to_user_id", to_user_id, new boolean[0]))
                .tag("getUserConsumptionListData")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "单个用户收益真爱榜接口####getUserConsumptionListData");
    }

    /**
     * POST form with uid, token and the int page sent as text, for one page of the list.
     */
    public static void getNewPeoplePageList(String uid, String token, int page, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/page_data_api/get_news_user_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0]))
                .tag("getNewPeoplePageList")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "批量获取新人页列表信息####getNewPeoplePageList");
    }

    /**
     * device_type is sent under the key shuffling. The tag is getUserPhotoList rather than this
     * method's name, so cancelling getUserPhotoList through OkGo cancels this request.
     */
    public static void getRollImage(String uid, String token, String device_type, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/recommended_api/shuffling").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("shuffling", device_type, new boolean[0]))
                .tag("getUserPhotoList")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "获取轮播图####" + device_type + "getUserPhotoList");
    }

    /**
     * The only method here that uses FIRST_CACHE_THEN_REQUEST. OkGo first hands any stored reply
     * to the callback and then performs the network request, so one call can produce two results,
     * a cached one and a fresh one. page is added after the cast chain and ends up in the same
     * query string.
     */
    public static void getVideoPageList(String uid, String token, String type, int page, String lat, String lng, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/small_video_api/index").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("type", type, new boolean[0])).params("lat", lat, new boolean[0])).params("lng", lng, new boolean[0]))
                .params("page", page, new boolean[0])
                .tag("getVideoPageList")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(callback);
    }

    /**
     * GET with uid, token and the int page; page 3 becomes page=3 in the query.
     */
    public static void getRecommendUserList(String uid, String token, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/recommend_user").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0]))
                .tag("getRecommendUserList")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "获取推荐用户列表####getRecommendUserList");
    }

    /**
     * NO_CACHE means this presence request is never answered from OkGo's cache. Each call sends
     * exactly one GET, and repeating it is left to the caller.
     */
    public static void doMonitorIsOnLine(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/app_api/interval").params("uid", uid, new boolean[0])).params("token", token, new boolean[0]))
                .tag("doMonitorIsOnLine")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
        Log.d("api", "执行监听是否在线(进行心跳操作)####doMonitorIsOnLine");
    }

    /**
     * Also NO_CACHE, so every call goes to the network and a failure reports an error instead of
     * older stored settings.
     */
    public static void getConfigData(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/app_api/config").params("uid", uid, new boolean[0])).params("token", token, new boolean[0]))
                .tag("getConfigData")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
        Log.d("api", "获取配置信息####getConfigData");
    }

    /**
     * touid is sent as id here, while getUserBaseData below sends the target as to_user_id.
     * Callers must use the matching method for the key the endpoint expects.
     */
    public static void getUserData(String touid, String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/personal_api/get_user_page_info").params("id", touid, new boolean[0])).params("uid", uid, new boolean[0])).params("token", token, new boolean[0]))
                .tag("getUserData")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "获取用户信息####getUserData");
    }

    /**
     * Adds the keys in the order uid, token, to_user_id. Its log text is the same as
     * getUserData's, so log lines alone do not tell the two apart.
     */
    public static void getUserBaseData(String to_user_id, String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/personal_api/get_user_base_info").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("to_user_id", to_user_id, new boolean[0]))
                .tag("getUserBaseData")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "获取用户信息####getUserData");
    }

    /**
     * Only the caller's own uid and token are sent; no target id is involved.
     */
    public static void getUserDataByMe(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/user_api/get_user_center_info").params("uid", uid, new boolean[0])).params("token", token, new boolean[0]))
                .tag("getUserDataByMe")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "获取自身信息####getUserDataByMe");
    }

    /**
     * POST of id (the followed user), uid and token. followUser further down hits the same path
     * with the session taken from SaveData instead of arguments, and it reuses the tag
     * doLoveTheUser.
     */
    public static void doLoveTheUser(String touid, String uid, String token, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/personal_api/click_attention").params("id", touid, new boolean[0])).params("uid", uid, new boolean[0])).params("token", token, new boolean[0]))
                .tag("doLoveTheUser")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "关注用户####doLoveTheUser");
    }

    /**
     * Builds the profile update step by step on one PostRequest so optional fields can be skipped.
     * Each params call changes the same request object before execute. sex is an int sent as text.
     */
    public static void saveUserDataAtCompile(String uid, String token, String nickname, String avatar, int sex, List<String> img, String sign, String constellation, String city, String birthday, JsonCallback callback) {
        PostRequest request = OkGo.post(AppConfig.API_DOMAIN + "/user_api/update_user_info_190708");
        request.params("uid", uid, new boolean[0]);
        request.params("token", token, new boolean[0]);
        request.params("sex", sex, new boolean[0]);
        request.params("user_nickname", nickname, new boolean[0]);
        request.params("sign", sign, new boolean[0]);
        // A null avatar leaves the avatar key out completely rather than sending an empty value.
        if (avatar != null) {
            request.params("avatar", avatar, new boolean[0]);
        }
        // A null list and an empty list both skip the loop, so no img keys are sent.
        if (!(img == null || img.size() == 0)) {
            // Each list entry gets its own numbered key starting at img0, so three URLs produce
            // img0, img1 and img2. The list holds strings, so these are plain form fields rather
            // than file uploads.
            for (int index = 0; index < img.size(); index++) {
                request.params("img" + index, img.get(index), new boolean[0]);
                Log.d("api", "img--->" + index + "####" + img.get(index).toString());
            }
        }
        // constellation, city and birthday are added unconditionally, after any image keys, as
        // plain strings.
        request.params("constellation", constellation, new boolean[0]);
        request.params("city", city, new boolean[0]);
        request.params("birthday", birthday, new boolean[0]);
        request.tag("saveUserDataAtCompile");
        // NO_CACHE, so the save always reaches the network and is never answered from a stored
        // reply.
        request.cacheMode(CacheMode.NO_CACHE);
        request.execute(callback);
    }

    /**
     * NO_CACHE makes the edit form load fresh values on each call instead of reusing a stored
     * copy.
     */
    public static void getUserDataAtCompile(String uid, String token, JsonCallback callback) {
        ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/user_api/edit_user_info").params("uid", uid, new boolean[0])).params("token", token, new boolean[0]))
                .tag("getUserDataAtCompile")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
        Log.d("api", "在编辑时获取用户数据####getUserDataAtCompile");
    }

    /**
     * id names the image to delete; like the save call, the request bypasses the cache.
     */
    public static void delectUserImage(String uid, String token, String id, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/user_api/del_image").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("id", id, new boolean[0]))
                .tag("delectUserImage")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
        Log.d("api", "在编辑时删除用户图片####delectUserImage");
    }

    /**
     * Sends only the mobile number. NO_CACHE keeps a second request from being answered with a
     * stored reply.
     */
    public static void sendCodeByRegister(String mobile, JsonCallback callback) {
        ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/login_api/code").params("mobile", mobile, new boolean[0]))
                .tag("sendCodeByRegister")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /**
     * Reads uid and token from SaveData when it runs rather than taking them as arguments, so it
     * acts for whichever session is stored at that moment.
     */
    public static void bingingMobile(String mobile, String code, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/user_api/binging_mobile").params("uid", SaveData.getInstance().getId(), new boolean[0])).params("token", SaveData.getInstance().getToken(), new boolean[0])).params("mobile", mobile, new boolean[0])).params("code", code, new boolean[0]))
                .tag("bingingMobile")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /**
     * Takes no arguments besides the callback; both identity fields come from SaveData when the
     * method runs.
     */
    public static void isBingingMobile(JsonCallback callback) {
        ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/user_api/is_binding_mobile").params("uid", SaveData.getInstance().getId(), new boolean[0])).params("token", SaveData.getInstance().getToken(), new boolean[0]))
                .tag("isBingingMobile")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /**
     * Code login as a GET with five query keys. Four login methods here share the tag userLogin,
     * so cancelling it stops whichever of them is pending.
     */
    public static void userLogin(String mobile, String code, String invite_code, String agent, String uuid, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/login_api/do_login").params("mobile", mobile, new boolean[0])).params("code", code, new boolean[0])).params("invite_code", invite_code, new boolean[0])).params("agent", agent, new boolean[0])).params("uuid", uuid, new boolean[0]))
                .tag("userLogin")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /**
     * The password argument is sent as password in a POST form; invite_code, agent and uuid are
     * passed through unchanged.
     */
    public static void userPwdLogin(String mobile, String pwd, String invite_code, String agent, String uuid, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/login_api/do_mobile_pass").params("mobile", mobile, new boolean[0])).params("password", pwd, new boolean[0])).params("invite_code", invite_code, new boolean[0])).params("agent", agent, new boolean[0])).params("uuid", uuid, new boolean[0]))
                .tag("userLogin")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /**
     * Uses a separate path without the login_api prefix and adds latitude and longitude between
     * code and invite_code.
     */
    public static void userLoginNew(String mobile, String code, String latitude, String longitude, String invite_code, String agent, String uuid, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/login/do_login").params("mobile", mobile, new boolean[0])).params("code", code, new boolean[0])).params("latitude", latitude, new boolean[0])).params("longitude", longitude, new boolean[0])).params("invite_code", invite_code, new boolean[0])).params("agent", agent, new boolean[0])).params("uuid", uuid, new boolean[0]))
                .tag("userLogin")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /**
     * Overload told apart from the five-string version by the callback coming first. It POSTs id
     * and token to the same path that the code login queries with GET.
     */
    public static void userLogin(JsonCallback callback, String account_id, String token) {
        ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/login_api/do_login").params("id", account_id, new boolean[0])).params("token", token, new boolean[0]))
                .tag("userLogin")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /**
     * call_type is an int added after the cast chain; the id key carries the user being called.
     */
    public static void doCallToUser(String uid, String token, String id, int call_type, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/video_call_api/video_call_1215").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("id", id, new boolean[0]))
                .params("call_type", call_type, new boolean[0])
                .tag("doCallToUser")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    /**
     * Keys are added as to_user_id, type and channel; toUid maps to to_user_id and channelId to
     * channel, while type stays the caller's string.
     */
    public static void doReplyVideoCall(String uid, String token, String toUid, String channelId, String type, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/video_call_api/reply_video_call_0907").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("to_user_id", toUid, new boolean[0])).params("type", type, new boolean[0])).params("channel", channelId, new boolean[0])
                .tag("doReplyVideoCall")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    /**
     * Only uid and token are sent; no channel or peer is named in this request.
     */
    public static void doHangUpVideoCall(String user_id, String token, JsonCallback callback) {
        ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/video_call_api/hang_up_video_call_0907").params("uid", user_id, new boolean[0])).params("token", token, new boolean[0]))
                .tag("doHangUpVideoCall")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    /**
     * The channel_id argument is sent under the key to_user_id next to uid and token.
     */
    public static void doEndVideoCall(String user_id, String token, String channel_id, JsonCallback callback) {
        ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/video_call_api/end_video_call").params("uid", user_id, new boolean[0]).params("token", token, new boolean[0]).params("to_user_id", channel_id, new boolean[0]))
                .tag("doEndVideoCall")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    /**
     * Carries only uid and token. Each call sends one GET, and the calling pace is up to the
     * caller.
     */
    public static void doVideoCallTimeCharging(String user_id, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/video_call_api/video_call_time_charging").params("uid", user_id, new boolean[0])).params("token", token, new boolean[0]))
                .tag("doVideoCallTimeCharging")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    /**
     * page is sent under the key count, so a caller passing 3 sends count=3.
     */
    public static void doGetVideoList(String user_id, String token, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/live_api/rand_video_live_list").params("uid", user_id, new boolean[0])).params("token", token, new boolean[0])).params("count", page, new boolean[0])
                .tag("doGetVideoList")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    /**
     * Query-only request with uid and token under live_api.
     */
    public static void doUpdateTabLiveHeart(String user_id, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/live_api/update_live").params("uid", user_id, new boolean[0])).params("token", token, new boolean[0]))
                .tag("doUpdateTabLiveHeart")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    /**
     * ids is turned into a string when this method runs, so later edits to the builder do not
     * change what was sent. A null builder fails before any request is queued.
     */
    public static void doRequestConversationUserInfo(StringBuilder ids, String user_type, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/user_api/get_conversation_user_info").params("ids", ids.toString(), new boolean[0])).params("type", user_type, new boolean[0]))
                .tag("doRequestConversationUserInfo")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * Sends uid, the target as id and the int page, with no token.
     */
    public static void doRequestGetPrivatePhoto(String uid, String to_user_id, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/private_photo_api/pictures_list").params("uid", uid, new boolean[0])).params("id", to_user_id, new boolean[0]))
                .params("page", page, new boolean[0])
                .tag("doRequestGetPrivatePhoto")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    /**
     * Uses the tag doRequestGetPrivatePhoto, the same as the method above, so one cancel by that
     * tag stops both.
     */
    public static void getPrivatePhoto(String uid, String token, String to_user_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/user_api/get_user_img").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("to_user_id", to_user_id, new boolean[0]))
                .tag("doRequestGetPrivatePhoto")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * Collects uid, token and the files in a separate HttpParams and applies the whole set in one
     * params call. File values make OkGo send the POST as multipart form data.
     */
    public static void doUploadPrivatePhoto(String user_id, String token, List<File> originalList, JsonCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", user_id, new boolean[0]);
        httpParams.put("token", token, new boolean[0]);
        // Each file's own name becomes its form key, so a file named a.jpg is uploaded under the
        // key a.jpg. The list must not be null because the loop reads it directly; an empty list
        // sends only uid and token.
        for (File file : originalList) {
            httpParams.put(file.getName(), file);
        }
        ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/private_photo_api/private_photos_upload").params(httpParams)).tag("doUploadPrivatePhoto"))
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * GET for an upload signature with uid and token only; the result comes back through the
     * callback.
     */
    public static void doRequestGetUploadSign(String user_id, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/short_video_api/get_upload_sign").params("uid", user_id, new boolean[0])).params("token", token, new boolean[0]))
                .tag("doRequestGetUploadSign")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * Ten query parameters on one GET. status is an int, while money, title, the URLs and the
     * coordinates are strings, and video_url is added before video_id. Because this is a GET, long
     * titles and URLs all travel in the query string.
     */
    public static void doUploadShortVideo(String user_id, String token, int status, String money, String title, String video_id, String video_url, String cover_url, String lat, String lng, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/short_video_api/add_video").params("uid", user_id, new boolean[0])).params("token", token, new boolean[0])).params("status", status, new boolean[0])).params("money", money, new boolean[0])).params("title", title, new boolean[0])).params("video_url", video_url, new boolean[0])).params("video_id", video_id, new boolean[0])).params("cover_url", cover_url, new boolean[0])).params("lat", lat, new boolean[0])).params("lng", lng, new boolean[0]))
                .tag("doUploadShortVideo")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * channel_id identifies the call being liked, alongside uid and token.
     */
    public static void doFabulousUser(String user_id, String token, String channel_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/video_call_api/video_fabulous").params("uid", user_id, new boolean[0])).params("token", token, new boolean[0])).params("channel_id", channel_id, new boolean[0]))
                .tag("doFabulousUser")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * Fetches one video by video_id for the given session.
     */
    public static void doGetVideo(String user_id, String token, String video_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/short_video_api/get_video").params("uid", user_id, new boolean[0])).params("token", token, new boolean[0])).params("video_id", video_id, new boolean[0]))
                .tag("doGetVideo")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * Same three keys as doGetVideo on a different path, so only the path decides between viewing
     * and buying.
     */
    public static void doRequestBuyVideo(String user_id, String token, String video_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/short_video_api/buy_video").params("uid", user_id, new boolean[0])).params("token", token, new boolean[0])).params("video_id", video_id, new boolean[0]))
                .tag("doRequestBuyVideo")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * pid names the photo; uid and token go with it in the query.
     */
    public static void doRequestSelectPic(String user_id, String token, String pid, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/private_photo_api/select_photo").params("uid", user_id, new boolean[0])).params("token", token, new boolean[0])).params("pid", pid, new boolean[0]))
                .tag("doRequestSelectPic")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * Same keys as doRequestSelectPic on the pay path.
     */
    public static void doRequestBuyPhoto(String user_id, String token, String pid, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/private_photo_api/pay_personal").params("uid", user_id, new boolean[0])).params("token", token, new boolean[0])).params("pid", pid, new boolean[0]))
                .tag("doRequestBuyPhoto")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * The video_id argument is sent as channel_id.
     */
    public static void doReuqestGetVideoEndInfo(String user_id, String token, String video_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/video_call_api/get_video_call_end_info").params("uid", user_id, new boolean[0])).params("token", token, new boolean[0])).params("channel_id", video_id, new boolean[0]))
                .tag("doReuqestGetVideoEndInfo")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * authVideoId is sent as video_id, after video_url and cover_url.
     */
    public static void doSubmitAuthVideo(String user_id, String token, String video_url, String cover_url, String authVideoId, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/user_api/video_auth").params("uid", user_id, new boolean[0])).params("token", token, new boolean[0])).params("video_url", video_url, new boolean[0])).params("cover_url", cover_url, new boolean[0])).params("video_id", authVideoId, new boolean[0]))
                .tag("doSubmitAuthVideo")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * GET with uid, token and the int page for one page of the list.
     */
    public static void doGetShortVideoList(String user_id, String token, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/short_video_api/get_video_list").params("uid", user_id, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0]))
                .tag("doGetShortVideoList")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * vid is sent as video_id.
     */
    public static void doDeleteVideoFile(String uid, String token, String vid, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/short_video_api/del_video").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("video_id", vid, new boolean[0]))
                .tag("doDeleteVideoFile")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * uid and token only; the returned rules arrive through the callback.
     */
    public static void doRequestGetChargeRule(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/recharge_api/get_recharge_page_data").params("uid", uid, new boolean[0])).params("token", token, new boolean[0]))
                .tag("doRequestGetChargeRule")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * Same two-key shape under page_data_api.
     */
    public static void doRequestGetWealthPageInfo(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/get_wealth_page_info").params("uid", uid, new boolean[0])).params("token", token, new boolean[0]))
                .tag("doRequestGetWealthPageInfo")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * to_user_id names the chat partner.
     */
    public static void doPrivateChat(String uid, String token, String to_user_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/personal_api/private_chat").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("to_user_id", to_user_id, new boolean[0]))
                .tag("doPrivateChat")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * The id argument is sent as video_id.
     */
    public static void doFollowVideo(String uid, String token, String id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/short_video_api/follow_video").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("video_id", id, new boolean[0]))
                .tag("doFollowVideo")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * to_user_id names the user to block.
     */
    public static void doRequestBlackUser(String uid, String token, String to_user_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/personal_api/black_user").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("to_user_id", to_user_id, new boolean[0]))
                .tag("doRequestBlackUser")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * No parameters at all. The same tag is used by doRequestGetOnlineHost, doRequestGetMyGift,
     * doRequestGetBestFriend and getBestFriendMsg, so cancelling doRequestGetGift stops all five.
     */
    public static void doRequestGetGift(JsonCallback callback) {
        ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/get_gift_list").tag("doRequestGetGift").cacheMode(CacheMode.DEFAULT)).execute(callback);
    }

    /**
     * Here the tag is set before the params. The order of these chained calls does not matter,
     * because each only records state on the request until execute.
     */
    public static void doRequestGetOnlineHost(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/live_pk_api/liveList").tag("doRequestGetGift").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Same tag as doRequestGetGift; uid and token are added before the tag in this chain.
     */
    public static void doRequestGetMyGift(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/get_bag_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).tag("doRequestGetGift").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Both the path (url) and gid come from the caller. gid is an int, and channelId is sent as
     * channel, whereas sendGift sends its channel as id.
     */
    public static void doSendGift(String uid, String token, String count, String to_user_id, int gid, String channelId, String url, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + url).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("to_user_id", to_user_id, new boolean[0])).params("gid", gid, new boolean[0])).params("count", count, new boolean[0])).params("channel", channelId, new boolean[0])
                .tag("doSendGift")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * The int page is added after the cast chain, together with the tag and cache mode.
     */
    public static void doRequestGetInviteData(String uid, String token, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/invite_api/get_my_invite_page").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0]).tag("doRequestGetInviteData").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * uid and token only.
     */
    public static void doCheckIsFullInviteCode(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/invite_api/is_full_invite_code").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).tag("doCheckIsFullInviteCode").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * type is an int added after invite_code, so both reach the query string.
     */
    public static void doRequestSubmitInviteCode(String uid, String token, String invite_code, int type, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/invite_api/full_invite_code").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("invite_code", invite_code, new boolean[0])).params("type", type, new boolean[0]).tag("doRequestSubmitInviteCode").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * name keeps its key, while zfb is sent as number.
     */
    public static void doRequestCash(String uid, String token, String name, String zfb, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/user_api/cash_income").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("name", name, new boolean[0])).params("number", zfb, new boolean[0]).tag("doRequestCash").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * uid, token and the int page.
     */
    public static void doGetCashPageInfo(String uid, String token, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/get_user_income_page_info").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0]).tag("doGetCashPageInfo").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Builds the report form on one PostRequest. type is an int, content a string, and the
     * pictures are sent as files, so OkGo posts multipart data.
     */
    public static void doReportUser(String uid, String token, String to_user_id, int type, String content, List<File> pics, JsonCallback callback) {
        PostRequest request = OkGo.post(AppConfig.API_DOMAIN + "/user_api/do_report_user");
        request.params("uid", uid, new boolean[0]);
        request.params("token", token, new boolean[0]);
        request.params("to_user_id", to_user_id, new boolean[0]);
        request.params("type", type, new boolean[0]);
        request.params("content", content, new boolean[0]);
        // pics must not be null because size is read directly. An empty list skips the loop and
        // sends only the text fields.
        if (pics.size() != 0) {
            for (int index = 0; index < pics.size(); index++) {
                // Files are keyed img0, img1 and so on in list order, so two pictures become img0
                // and img1. This matches the numbering in saveUserDataAtCompile, but the values
                // here are file contents instead of strings.
                request.params("img" + index, pics.get(index));
                Log.d("api", "img--->" + index + "####" + pics.get(index).toString());
            }
        }
        request.tag("doReportUser");
        // NO_CACHE, so the report is sent every time and not answered from a stored reply.
        request.cacheMode(CacheMode.NO_CACHE);
        request.execute(callback);
    }

    /**
     * Sends an image address the caller already has as the plain field img, not as a file upload.
     */
    public static void upLoadPictureImg(String uid, String token, String imgUrl, JsonCallback callback) {
        PostRequest request = OkGo.post(AppConfig.API_DOMAIN + "/user_api/user_img_upload");
        request.params("uid", uid, new boolean[0]);
        request.params("token", token, new boolean[0]);
        request.params("img", imgUrl, new boolean[0]);
        request.tag("upLoadPictureImg");
        request.cacheMode(CacheMode.NO_CACHE);
        request.execute(callback);
    }

    /**
     * Needs no cast because no params are added; tag and cache mode go straight onto the request
     * OkGo returns.
     */
    public static void doGetReportList(JsonCallback callback) {
        OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/get_report_type").tag("doGetReportList").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * The id argument is sent as pid.
     */
    public static void doDelPrivatePhoto(String user_id, String token, String id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/private_photo_api/del_photo").params("uid", user_id, new boolean[0])).params("token", token, new boolean[0])).params("pid", id, new boolean[0]))
                .tag("doDelPrivatePhoto")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * The only request not built on AppConfig.API_DOMAIN. It targets a fixed external address that
     * already carries format=json in its query and adds no parameters.
     */
    public static void doRequestGetCity(JsonCallback callback) {
        ((GetRequest) OkGo.get("http://int.dpool.sina.com.cn/iplookup/iplookup.php?format=json").tag("doRequestGetCity").cacheMode(CacheMode.DEFAULT)).execute(callback);
    }

    /**
     * wx is sent as type and mobile as contact, so the server sees only these generic keys.
     */
    public static void doJoinIn(String uid, String token, String wx, String mobile, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/join_in").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("type", wx, new boolean[0])).params("contact", mobile, new boolean[0]))
                .tag("doJoinIn")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * to_user_id names whose contribution ranking is requested.
     */
    public static void doRequestGetUserContributionRank(String uid, String token, String to_user_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/rank_api/user_contribution_rank").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("to_user_id", to_user_id, new boolean[0]))
                .tag("doRequestGetUserContributionRank")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * uid, token and the int page for one page of the list.
     */
    public static void doGetBlackList(String uid, String token, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/black_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0])
                .tag("doGetBlackList")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * Profile completion POST: nickname becomes user_nickname, headImg becomes avatar, and sex is
     * an int sent as text.
     */
    public static void doRequestPerfectInfo(String uid, String token, String nickname, int sex, String headImg, String birthday, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/login_api/perfect_reg_info").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("user_nickname", nickname, new boolean[0])).params("sex", sex, new boolean[0]).params("avatar", headImg, new boolean[0]).params("birthday", birthday, new boolean[0]))
                .tag("doRequestPerfectInfo")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * uid and token only.
     */
    public static void doGetOnlineUser(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/get_online_user").params("uid", uid, new boolean[0])).params("token", token, new boolean[0]))
                .tag("doGetOnlineUser")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * Sends only uid and to_user_id, without a token.
     */
    public static void doCheckIsNeedCharging(String uid, String to_user_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/video_call_api/is_need_charging").params("uid", uid, new boolean[0])).params("to_user_id", to_user_id, new boolean[0]))
                .tag("doCheckIsNeedCharging")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * charge_money is sent as rid and charge_type as pid, so a call with charge_money "10" and
     * charge_type "2" sends rid=10 and pid=2. selectToPay below takes rid and pid directly and
     * uses the same tag, doRequestCharge.
     */
    public static void doRequestCharge(String uid, String token, String charge_money, String charge_type, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/pay_api/pay").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("pid", charge_type, new boolean[0])).params("rid", charge_money, new boolean[0])
                .tag("doRequestCharge")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * coin is passed through as the caller's string.
     */
    public static void doChangeVideoChargeCoin(String uid, String token, String coin, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/user_api/change_video_line_money").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("coin", coin, new boolean[0]))
                .tag("doChangeVideoChargeCoin")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * The int status is sent under type, so status 1 becomes type=1.
     */
    public static void doRequestSetDoNotDisturb(int status, String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/user_api/request_set_do_not_disturb").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("type", status, new boolean[0]))
                .tag("doRequestSetDoNotDisturb")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);

    }

    /**
     * Sends uid and city without a token.
     */
    public static void doRefreshCity(String uid, String city, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/user_api/refresh_city").params("uid", uid, new boolean[0])).params("city", city, new boolean[0]))
                .tag("doRefreshCity")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);

    }

    /**
     * Login by plat_id with invite_code, agent and uuid. It carries its own tag, so it is not
     * among the methods that share userLogin.
     */
    public static void doPlatAuthLogin(String plat_id, String invite_code, String agent, String uuid, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/login_api/auth_login").params("plat_id", plat_id, new boolean[0])).params("invite_code", invite_code, new boolean[0])).params("agent", agent, new boolean[0])).params("uuid", uuid, new boolean[0]))
                .tag("doPlatAuthLogin")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * uid and token only.
     */
    public static void doRequestGetSystemMessageList(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/system_message_api/get_system_message").params("uid", uid, new boolean[0])).params("token", token, new boolean[0]))
                .tag("doRequestGetSystemMessageList")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * uid and token only, under invite_api.
     */
    public static void doGetInviteCode(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/invite_api/get_invite_code").params("uid", uid, new boolean[0])).params("token", token, new boolean[0]))
                .tag("doGetInviteCode")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * to_user_id names the chat partner the payment request is about.
     */
    public static void doRequestChatPay(String uid, String token, String to_user_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/deal_api/request_private_chat_pay").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("to_user_id", to_user_id, new boolean[0]))
                .tag("doRequestChatPay")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * Sends only money, with no session, so the check depends on the amount alone.
     */
    public static void doCheckVideoCoinRange(String money, JsonCallback callback) {
        ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/short_video_api/video_coin_check").params("money", money, new boolean[0]))
                .tag("doCheckVideoCoinRange")
                .cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    /**
     * No parameters; the tag is set before the cast.
     */
    public static void doRequestGetVideoChatPageData(JsonCallback callback) {
        ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/request_get_video_chat_page_data").tag("doRequestGetVideoChatPageData")).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * The tag is set first. getNearbyUserList below uses the same tag name, getOnlineUserList.
     */
    public static void getOnlineUserList(String uid, String token, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/request_get_index_online").tag("getOnlineUserList")).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0])).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * lng is sent as longitude and lat as latitude, added in that order after page.
     */
    public static void getNearbyUserList(String uid, String token, int page, String lat, String lng, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/nearby").tag("getOnlineUserList")).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0])).params("longitude", lng, new boolean[0])).params("latitude", lat, new boolean[0])).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * uid and token only, with the tag set before the params.
     */
    public static void doRequestOneKeyCall(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/video_call_api/one_key_video_call_1901017").tag("doRequestOneKeyCall")).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * level_id and the int page, with no session fields.
     */
    public static void doRequestGetStarEmceeList(String level_id, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/request_get_star_emcee_list").tag("doRequestGetStarEmceeList")).params("level_id", level_id, new boolean[0])).params("page", page, new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * uid and page, without a token.
     */
    public static void doRequestGetAttentionList(String uid, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/request_get_follow_emcee_list").tag("doRequestGetAttentionList")).params("uid", uid, new boolean[0])).params("page", page, new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Overloaded by doRequestGetEvaluate(String, int, JsonCallback) below. This one reads a list
     * by uid under page_data_api, while the other pages through a user's evaluations under
     * personal_api, and both share the tag.
     */
    public static void doRequestGetEvaluate(String uid, JsonCallback callback) {
        ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/request_get_evaluate_list").params("uid", uid, new boolean[0])).tag("doRequestGetEvaluate").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * channerId is sent as channel_id and evaluateStr as label_str; the latter two are added after
     * the cast chain.
     */
    public static void doRequestEvaluateEmcee(String uid, String token, String to_user_id, String channerId, String evaluateStr, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/user_api/request_submit_evaluate").tag("doRequestEvaluateEmcee")).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("to_user_id", to_user_id, new boolean[0])).params("label_str", evaluateStr, new boolean[0])).params("channel_id", channerId, new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * uid and key_word, without a token.
     */
    public static void doRequestSearch(String uid, String keyWord, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/request_search").tag("doRequestSearch")).params("uid", uid, new boolean[0])).params("key_word", keyWord, new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * to_user_id and the int page under personal_api, with the same tag as the uid overload.
     */
    public static void doRequestGetEvaluate(String to_user_id, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/personal_api/get_evaluate_list").tag("doRequestGetEvaluate")).params("to_user_id", to_user_id, new boolean[0])).params("page", page, new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Applies a ready-made HttpParams from the caller in one call, so the fields sent depend
     * entirely on that object. sendAuthInfo below targets the same path with fixed keys.
     */
    public static void doRequestSubmitAuthInfo(HttpParams params, JsonCallback callback) {
        ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/user_api/request_submit_auth_info").tag("doRequestSubmitAuthInfo").params(params).cacheMode(CacheMode.DEFAULT)).execute(callback);

    }

    /**
     * to_user_id picks whose videos are listed, and page selects the page.
     */
    public static void doGetOtherUserShortVideoList(String uid, String token, String to_user_id, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/short_video_api/get_other_user_video_list").tag("doGetOtherUserShortVideoList")).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("to_user_id", to_user_id, new boolean[0])).params("page", page, new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Keys are added in the order uid, token, to_user_id; getUserRecGiftData and
     * confimBestFriendAccept reuse this tag.
     */
    public static void getUserHomePageInfo(String to_user_id, String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/user_api/get_user_page_info").tag("getUserHomePageInfo")).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("to_user_id", to_user_id, new boolean[0])).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * to_id is sent as to_user_id, after page.
     */
    public static void doRequestGetUserPageInfo(String uid, String token, int page, String to_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/user_api/get_user_page_user_info").tag("doRequestGetUserPageInfo")).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0])).params("to_user_id", to_id, new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * uid and token only; the returned data comes back through the callback.
     */
    public static void doRequestGetOSSInfo(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/app_api/get_qiniu_upload_token").tag("doRequestGetOSSInfo")).params("uid", uid, new boolean[0])).params("token", token, new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * No parameters.
     */
    public static void doRequestGetRewardCoinRule(JsonCallback callback) {
        ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/get_coin_reward_rule").tag("doRequestGetRewardCoinRule").cacheMode(CacheMode.DEFAULT)).execute(callback);
    }

    /**
     * Keys go in the order order_id, r_id, uid, token.
     */
    public static void doRequestGetPayPalOrderStatus(String order_id, String r_id, String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/pay_api/check_pay_pal_order_status").params("order_id", order_id, new boolean[0])).params("r_id", r_id, new boolean[0])).params("uid", uid, new boolean[0])).params("token", token, new boolean[0]).tag("doRequestGetPayPalOrderStatus").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * The argument id is sent as r_id. toSendRedEnvelope further down POSTs different keys to the
     * same path.
     */
    public static void doRewardCoin(String uid, String token, String id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/deal_api/coin_reward").params("r_id", id, new boolean[0])).params("uid", uid, new boolean[0])).params("token", token, new boolean[0]).tag("doRewardCoin").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * uid and token only.
     */
    public static void doRequestGetVideoCallList(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/video_call_api/get_video_call_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).tag("doRequestGetVideoCallList").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * to_user_id is sent as id.
     */
    public static void doGetVideoCallInfo(String uid, String token, String to_user_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/video_call_api/get_video_call_info").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("id", to_user_id, new boolean[0])).tag("doGetVideoCallInfo").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * uid and the call's channel id as channel_id, with no token.
     */
    public static void doRequestGetVideoCallTimeInfo(String uid, String cid, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/video_call_api/get_video_call_time_info").params("uid", uid, new boolean[0])).params("channel_id", cid, new boolean[0])).tag("doRequestGetVideoCallTimeInfo").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Adds a fixed type of 2 and no action key. The other get_list_3x callers below add action att
     * or ou on top of the same type, and all of them share the tag doRequestGetDynamicList.
     */
    public static void doRequestGetDynamicList(String uid, String token, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/bzone_api/get_list_3x").tag("doRequestGetDynamicList")).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0]).params("type", 2, new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Same as doRequestGetDynamicList plus action=att.
     */
    public static void doRequestGetLoveDynamicList(String uid, String token, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/bzone_api/get_list_3x").tag("doRequestGetDynamicList")).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0])).params("action", "att", new boolean[0]).params("type", 2, new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * zone_id names the post; uid and token go with it.
     */
    public static void doRequestDynamicLike(String uid, String token, String zone_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/bzone_api/request_like").tag("doRequestDynamicLike")).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("zone_id", zone_id, new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * zone_id, page and the fixed type 2 are added to the session fields.
     */
    public static void doRequestGetDynamicCommonList(String zone_id, String uid, String token, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/bzone_api/get_reply_list").tag("doRequestGetDynamicCommonList")).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0])).params("zone_id", zone_id, new boolean[0]).params("type", 2, new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * The comment text is sent as body, followed by zone_id and the fixed type 2.
     */
    public static void doRequestPublishCommon(String uid, String token, String common, String zone_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/bzone_api/add_dynamic_reply").tag("doRequestPublishCommon")).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("body", common, new boolean[0])).params("zone_id", zone_id, new boolean[0]).params("type", 2, new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Collects fields in an HttpParams so that is_audio and type can decide the optional keys
     * before a single POST. uid, token, msg_content, is_audio and type are added on every call.
     */
    public static void doRequestPushDynamic(String uid, String token, String content, int is_audio, List<String> pics, String video_url, String audio_url, int type, String cover_url, JsonCallback callback) {
        HttpParams params = new HttpParams();
        params.put("uid", uid, new boolean[0]);
        params.put("token", token, new boolean[0]);
        params.put("msg_content", content, new boolean[0]);
        params.put("is_audio", is_audio, new boolean[0]);
        params.put("type", type, new boolean[0]);
        // Only the exact value 1 adds audio_url; any other is_audio value leaves it out.
        if (is_audio == 1) {
            params.put("audio_url", audio_url, new boolean[0]);
        }
        // type 0 selects the picture branch, and any other type falls to the video branch. pics
        // must not be null on this path, and it holds strings, so these are plain form fields.
        if (type == 0) {
            // picture keys are numbered from file1
            int index = 0;
            while (index < pics.size()) {
                // With two entries this yields file1 from pics index 0 and file2 from index 1.
                params.put("file" + (index + 1), pics.get(index), new boolean[0]);
                index++;
            }
        } else if (!TextUtils.isEmpty(video_url)) {
            params.put("cover_url", cover_url, new boolean[0]);
            params.put("video_url", video_url, new boolean[0]);
        }
        ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/bzone_api/add_dynamic_new").tag("doRequestPushDynamic")).params(params)).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Uses the tag doRequestDynamicLike, so cancelling that tag also stops a pending delete.
     */
    public static void doRequestDelDynamic(String uid, String token, String zone_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/bzone_api/del_dynamic").tag("doRequestDynamicLike")).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("zone_id", zone_id, new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Tagged getUserData, the same tag as getUserData, so one cancel covers both.
     */
    public static void getRecommedListData(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/recommended_api/recommend_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0]))
                .tag("getUserData")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        // Logged right after queueing, before any reply.
        Log.d("api", "获取推荐列表####getRecommedListData");
    }

    /**
     * POST with uid, liveuid and token in that order.
     */
    public static void getCommendRecommedListData(String liveuid, String uid, String token, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/recommended_api/follows").params("uid", uid, new boolean[0])).params("liveuid", liveuid, new boolean[0])).params("token", token, new boolean[0]))
                .tag("getCommendRecommedListData")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    /**
     * action is an int added after page.
     */
    public static void doRequestGetSubscribeList(String uid, String token, int action, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/get_my_subscribe_user_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0])).params("action", action, new boolean[0]).tag("doRequestGetSubscribeList").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * id names the user for the call-back request.
     */
    public static void doRequestBackVideoCall(String uid, String token, String id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/video_call_api/back_video_call").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("id", id, new boolean[0]).tag("doRequestBackVideoCall").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Sends only to_user_id, with no session.
     */
    public static void doGetAuthStatus(String touid, JsonCallback callback) {
        ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/user_api/get_user_auth_status").params("to_user_id", touid, new boolean[0])).tag("doGetAuthStatus").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * touid is sent as to_user_id.
     */
    public static void doSubscribe(String uid, String token, String touid, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/video_call_api/subscribe_user").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("to_user_id", touid, new boolean[0]).tag("doSubscribe").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Same path as isAuth below; this one takes uid and token as arguments and carries a tag.
     */
    public static void doRequestGetIsAuth(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/user_api/is_auth").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).tag("doRequestGetIsAuth").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Overload for another user's posts: to_uid is sent as to_user_id with action ou. The
     * three-argument overload below passes the caller's own uid as to_user_id.
     */
    public static void doRequestGetMyDynamicList(String uid, String token, String to_uid, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/bzone_api/get_list_3x").tag("doRequestGetDynamicList")).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0])).params("to_user_id", to_uid, new boolean[0]).params("type", 2, new boolean[0]).params("action", "ou", new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Sends uid twice, as uid and as to_user_id, so the same action ou asks for the caller's own
     * posts.
     */
    public static void doRequestGetMyDynamicList(String uid, String token, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/bzone_api/get_list_3x").tag("doRequestGetDynamicList")).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0])).params("to_user_id", uid, new boolean[0]).params("type", 2, new boolean[0]).params("action", "ou", new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * uid and token only.
     */
    public static void getVipData(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/vip_api/get_vip_page_info").tag("getVipData")).params("uid", uid, new boolean[0])).params("token", token, new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * rid and pid are passed straight through, under the tag doRequestCharge that it shares with
     * doRequestCharge.
     */
    public static void selectToPay(String uid, String token, String rid, String pid, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/pay_api/pay_vip").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("pid", pid, new boolean[0]).params("rid", rid, new boolean[0]).tag("doRequestCharge").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * The single File is sent as image, which makes the POST multipart.
     */
    public static void doRequestCheckImg(String uid, String token, File file, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/tools_api/check_img_compliance").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("image", file).tag("doRequestCheckImg").cacheMode(CacheMode.DEFAULT)).execute(callback);
    }

    /**
     * share_img is sent as logo_img, after name and introduce.
     */
    public static void doCreateGuild(String uid, String token, String name, String introduce, String share_img, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/guild_api/create_guild").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("name", name, new boolean[0])).params("introduce", introduce, new boolean[0]).params("logo_img", share_img, new boolean[0])).tag("doCreateGuild").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * uid, token and the int page.
     */
    public static void doRequestGetGuildList(String uid, String token, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/guild_api/guild_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("page", page, new boolean[0]).tag("doRequestGetGuildList").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * The int gid is sent as guild_id.
     */
    public static void doJoinGuild(String uid, String token, int gid, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/guild_api/join_guild").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("guild_id", gid, new boolean[0]).tag("doJoinGuild").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * gid is sent as guild_id, followed by page.
     */
    public static void doRequestGetGuildUser(String uid, String token, String gid, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/guild_api/guild_user_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("guild_id", gid, new boolean[0])).params("page", page, new boolean[0]).tag("doRequestGetGuildUser").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * uid and token only.
     */
    public static void doRequestGetGuildInfo(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/guild_api/guild_info").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).tag("doRequestGetGuildInfo").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Same keys as doRequestGetGuildUser on the apply-list path.
     */
    public static void doRequestGetGuildApplyUser(String uid, String token, String gid, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/guild_api/guild_apply_user_list").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("guild_id", gid, new boolean[0])).params("page", page, new boolean[0]).tag("doRequestGetGuildApplyUser").cacheMode(CacheMode.DEFAULT).execute(callback);

    }

    /**
     * id and action are passed through as the caller's strings.
     */
    public static void doRequestAudition(String uid, String token, String id, String action, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/guild_api/audition").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("id", id, new boolean[0])).params("action", action, new boolean[0]).tag("doRequestAudition").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * The int to_uid is sent as to_user_id.
     */
    public static void doRequestGetRatioInfo(String uid, String token, int to_uid, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/guild_api/get_user_ratio").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("to_user_id", to_uid, new boolean[0]).tag("doRequestGetRatioInfo").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Sends five ratio fields as the caller's strings, unparsed, together with the int to_uid as
     * to_user_id.
     */
    public static void doChangeUserRatio(String uid, String token, int to_uid, String host_one_video_proportion, String host_bay_gift_proportion, String host_bay_phone_proportion, String host_bay_video_proportion, String host_direct_messages, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/guild_api/save_user_ratio").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("to_user_id", to_uid, new boolean[0])).params("host_one_video_proportion", host_one_video_proportion, new boolean[0])).params("host_bay_gift_proportion", host_bay_gift_proportion, new boolean[0])).params("host_bay_phone_proportion", host_bay_phone_proportion, new boolean[0])).params("host_bay_video_proportion", host_bay_video_proportion, new boolean[0])).params("host_direct_messages", host_direct_messages, new boolean[0]).tag("doChangeUserRatio").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * startTime and endTime are longs sent as decimal text. Their unit is whatever the caller
     * used, since nothing here converts it.
     */
    public static void doSelectIncomeLog(String uid, String token, long startTime, long endTime, String host_to_user_id, int page, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/guild_api/select_income_log").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("to_user_id", host_to_user_id, new boolean[0])).params("start_time", startTime, new boolean[0])).params("end_time", endTime, new boolean[0]).params("page", page, new boolean[0]).tag("doSelectIncomeLog").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * uid and token only.
     */
    public static void getMsgPageInfo(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/system_message_api/unread_messages").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).tag("getMsgPageInfo").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Same path and keys as doRequestGetOnlineHost, but tagged requestGetPKEmceeList.
     */
    public static void requestGetPKEmceeList(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/live_pk_api/liveList").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).tag("requestGetPKEmceeList").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * uid and token only.
     */
    public static void requestGetPKTimeList(String uid, String token, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/live_pk_api/getPKTime").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).tag("requestGetPKTimeList").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Reads nine values from the two beans, so both must not be null. bean fills the keys ending
     * in 2 and anchorBean those ending in 1, with channel_id1 taken from getPush_rtmp; time is the
     * caller's string.
     */
    public static void requestPK(String uid, String token, LiveRoomBean bean, StartLiveBean anchorBean, String time, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/live_pk_api/applyPK").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("user_id2", bean.getId(), new boolean[0])).params("live_id1", anchorBean.getLid(), new boolean[0])).params("live_id2", bean.getLid(), new boolean[0])).params("group_id1", anchorBean.getGroup_id(), new boolean[0])).params("group_id2", bean.getGroup_id(), new boolean[0])).params("channel_id1", anchorBean.getPush_rtmp(), new boolean[0])).params("channel_id2", bean.getChannel_id(), new boolean[0])).params("time", time, new boolean[0]).tag("requestPK").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * The int pk_id is sent with the session; the tag is acceptPK.
     */
    public static void acceptPKRequest(String uid, String token, int pk_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/live_pk_api/acceptPK").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("pk_id", pk_id, new boolean[0]).tag("acceptPK").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Same keys as acceptPKRequest on the refused path.
     */
    public static void rejectPKRequest(String uid, String token, int pk_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/live_pk_api/refusedPK").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("pk_id", pk_id, new boolean[0]).tag("rejectPKRequest").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Same keys on the end path, with the tag endPK.
     */
    public static void endPKRequest(String uid, String token, int pk_id, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/live_pk_api/endPK").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("pk_id", pk_id, new boolean[0]).tag("endPK").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    //语音房接口
    public static void getHallTypes(JsonCallback callback) {
        // No tag and no parameters.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/voice_type");
        // REQUEST_FAILED_READ_CACHE makes OkGo try the network first and fall back to a stored
        // copy only when that fails. The fallback needs a reply cached by an earlier successful
        // call.
        getRequest.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        getRequest.execute(callback);
    }

    //语音房列表
    public static void getVoiceList(String type, int page, JsonCallback callback) {
        // Uses the two-argument params overload and reads uid and token from SaveData when the
        // method runs.
        OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/voice_list")
                .params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("type", type)
                .params("page", page)
                .tag("getVoiceList")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    //获取房间详情
    public static void getLiveRoomInfo(String id, String voice_psd, JsonCallback callback) {
        ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/voice_api/index")
                .params("uid", SaveData.getInstance().getId()))
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .params("voice_psd", voice_psd)
                .tag("getLiveRoomInfo")
                .cacheMode(CacheMode.DEFAULT))
                .execute(callback);
    }

    /**
     * The tag is any object the caller supplies, so the caller can cancel exactly its own requests
     * by cancelling that tag through OkGo.
     */
    public static void getLiveUsers(String id, Object tag, JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_api/get_voice_userlist");
        getRequest.params("id", id).tag(tag).cacheMode(CacheMode.DEFAULT).execute(callback);
    }
    /**
     * Sends to_user_id and id with the stored session; the tag is also supplied by the caller.
     */
    public static void getUserInfo(String id, String to_user_id, Object tag, JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_api/sel_voice_user");
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("to_user_id", to_user_id)
                .params("id", id)
                .tag(tag).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    //用户上麦
    public static void upMic(String id, String wheat_id, JsonCallback callback) {
        // No tag is set, so cancelling by tag cannot reach this request.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_api/add_wheat_user");
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .params("wheat_id", wheat_id)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    //用户下麦
    public static void leaveMic(String id, String wheat_id, String to_user_id, JsonCallback callback) {
        // Sends status "3" to upd_wheat_user. agreeMic uses the same path with "1" or "2", and
        // cancelApply also uses "3", so the status string is what separates these actions in the
        // request.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_api/upd_wheat_user");
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .params("to_user_id", to_user_id)
                .params("wheat_id", wheat_id)
                .params("status", "3")
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    //随机表情
    public static void randomEmoj(String id, JsonCallback callback) {
        // id and the stored session only, with no tag.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/Voice_Additional_api/random_room_memes_list");
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    //同意上麦
    public static void agreeMic(String id, String wheat_id, String to_user_id, boolean isAgree, JsonCallback callback) {
        // isAgree true sends status=1, and false sends status=2.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_api/upd_wheat_user");
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .params("to_user_id", to_user_id)
                .params("wheat_id", wheat_id)
                .params("status", isAgree ? "1" : "2")
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    //语音房主动上麦
    public static void voice_up(String id, String wheat_id, String to_user_id, JsonCallback callback) {
        // Same three ids as agreeMic, but on its own path and without a status key.
        OkGo.get(AppConfig.API_DOMAIN + "/voice_api/voice_up")
                .params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .params("to_user_id", to_user_id)
                .params("wheat_id", wheat_id)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    //取消申请麦
    public static void cancelApply(String id,JsonCallback callback){
        // Targets the caller's own entry: to_user_id is the stored user id, wheat_id is sent as an
        // empty string, and status is "3" as in leaveMic.
        OkGo.get(AppConfig.API_DOMAIN + "/voice_api/upd_wheat_user")
                .params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .params("to_user_id", SaveData.getInstance().getId())
                .params("wheat_id", "")
                .params("status","3")
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    //麦序状态
    public static void setWheatStatus(String id, String wheat_id, String open, JsonCallback callback) {
        // open is sent as type, so the caller's string chooses the seat state.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_api/wheat_apply");
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .params("wheat_id", wheat_id)
                .params("type", open)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    //获取管理员列表
    public static void getManagerList(String id, JsonCallback callback) {
        // id and the stored session only.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_api/management_voice");
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void getGameList(JsonCallback callback){
        // No parameters and no tag; the list is requested without credentials.
        OkGo.get(AppConfig.API_DOMAIN+"/app_api/game_list").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    //踢房
    public static void kickOutUser(String id, String to_user_id, JsonCallback callback) {
        // to_user_id names the user removed from room id.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_api/kick_out_voice");
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .params("to_user_id", to_user_id)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    //禁言
    public static void cantSpeak(boolean isRemove, String id, String toUserId, JsonCallback callback) {
        // isRemove picks the path: true selects remove_banned_speak and false selects
        // banned_speak. The parameters are the same either way.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + (isRemove ? "/voice_api/remove_banned_speak" : "/voice_api/banned_speak"));
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .params("to_user_id", toUserId)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    //封麦
    public static void closeMic(String id, String toUserId, JsonCallback callback) {
        // Same four keys as cantSpeak on a fixed path.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_api/remove_user_ban_voice");
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .params("to_user_id", toUserId)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void getUpList(String id, JsonCallback callback) {
        // id and the stored session only.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_additional_api/voice_up_list");
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void quitRoom(String id, JsonCallback callback) {
        // id and the stored session, with no tag.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_api/live_exit");
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void getRoomNotice(String id, JsonCallback callback) {
        // id and the stored session only.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_additional_api/get_announcement");
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void setRoomNotice(String id, String content, JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_additional_api/upd_announcement");
        // content is sent as announcement.
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .params("announcement", content)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void setRoomPass(String id, String pass, JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_api/voice_psd");
        // Builds an HttpParams and applies it in one call. The result is the same four query
        // parameters the chained style of its neighbours would produce.
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", SaveData.getInstance().getId());
        httpParams.put("token", SaveData.getInstance().getToken());
        httpParams.put("id", id);
        httpParams.put("voice_psd", pass);
        getRequest.params(httpParams)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void getBackGroundList(String id, JsonCallback callback) {
        // id and the stored session only.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_api/get_voice_bg");
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void setBackGround(String id, String bgUrl, JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_api/selected_voice_bg");
        // bgUrl is sent as voice_bg.
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .params("voice_bg", bgUrl)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void getWaitMicList(String id, JsonCallback callback) {
        // id and the stored session only.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_additional_api/waiting_wheat");
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void setRoomType(String id, String voice_type, JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_api/selected_voice_type");
        // voice_type is passed through as the caller's string.
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .params("voice_type", voice_type)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void setAdmin(boolean isAdd, String id, String to_user_id, JsonCallback callback) {
        // isAdd picks the path: true selects add_voice_administrator and false selects
        // del_voice_administrator, with identical keys.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + (isAdd ? "/voice_api/add_voice_administrator" : "/voice_api/del_voice_administrator"));
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", id)
                .params("to_user_id", to_user_id)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void getGifCountList(JsonCallback callback) {
        // POST with the session from SaveData.
        PostRequest postRequest = OkGo.post(AppConfig.API_DOMAIN + "/gift_api/moral");
        postRequest.params("uid", SaveData.getInstance().getId());
        postRequest.params("token", SaveData.getInstance().getToken());
        // Tagged getliveGifts, the same tag as getliveGifts, so cancelling it stops both.
        postRequest.tag("getliveGifts").cacheMode(CacheMode.DEFAULT).execute(callback);
        Log.d("api", "获取直播间礼物");
    }

    public static void getAdminList(String id, JsonCallback callback) {
        // POST with id and the stored session; no tag is set.
        PostRequest postRequest = OkGo.post(AppConfig.API_DOMAIN + "/voice_api/voice_administrator");
        postRequest.params("uid", SaveData.getInstance().getId());
        postRequest.params("token", SaveData.getInstance().getToken());
        postRequest.params("id", id);
        postRequest.cacheMode(CacheMode.DEFAULT).execute(callback);
        Log.d("api", "获取直播间礼物");
    }
    public static void setRoomDetail(String id, String hall_pic, String title, String bg, JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_api/save_voice");
        // Builds optional fields in an HttpParams: uid, token, id and title are sent on every
        // call.
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", SaveData.getInstance().getId());
        httpParams.put("token", SaveData.getInstance().getToken());
        httpParams.put("id", id);
        // TextUtils.isEmpty treats both null and "" as empty, so either leaves out the avatar key.
        if(!TextUtils.isEmpty(hall_pic)){
            httpParams.put("avatar", hall_pic);
        }
        httpParams.put("title", title);
        // bg is skipped when it is empty or equals the marker "-1"; any other value, such as "3",
        // is sent as voice_bg.
        if(!TextUtils.isEmpty(bg)&&!"-1".equals(bg)){
            httpParams.put("voice_bg", bg);
        }
        getRequest.params(httpParams)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }
    //获取搜索历史
    public static void getSearchLog(JsonCallback callback){
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/search_log");
        // Sends only the stored uid, without a token.
        getRequest.params("uid", SaveData.getInstance().getId())
                .tag("getSearchLog")
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }
    //将搜索内容插库
    public static void sendSearchLog(String name,JsonCallback callback){
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_additional_api/search_room_log");
        // type is the fixed int 0, the same value clearSearchLog sends.
        getRequest.params("uid", SaveData.getInstance().getId())
                        .params("key_word",name)
                                .params("type",0)
                .tag("sendSearchLog")
                .cacheMode(CacheMode.DEFAULT).execute(callback);

    }
    //清空历史记录
    public static void clearSearchLog(JsonCallback callback){
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_additional_api/search_empty");
        // Stored uid plus type 0, matching sendSearchLog.
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("type",0)
                .tag("clearSearchLog")
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }
    public static void doRequestSearchRoom(String uid, String keyword, JsonCallback callback) {
        // uid comes from the argument rather than SaveData, and keyword is sent as key_word.
        OkGo.get(AppConfig.API_DOMAIN + "/voice_additional_api/search_room")
                .tag("doRequestSearchRoom")
                .params("uid", uid)
                .params("key_word", keyword)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * Same path, keys and tag as doLoveTheUser, but uid and token come from SaveData when the
     * method runs.
     */
    public static void followUser(String touid, JsonCallback callback) { PostRequest post = OkGo.post(AppConfig.API_DOMAIN+"/personal_api/click_attention");
        post.params("id", touid);
        post.params("uid",SaveData.getInstance().getId());
        post.params("token",SaveData.getInstance().getToken());
        post.tag("doLoveTheUser");
        post.cacheMode(CacheMode.DEFAULT);
        post.execute(callback);
        Log.d("api","关注用户####doLoveTheUser");
    }
    //房间表情列表
    public static void getEmoj(JsonCallback callback) {
        // No parameters and no tag.
        OkGo.get(AppConfig.API_DOMAIN + "/voice_additional_api/room_memes_list")
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }
    //是否实名认证
    public static void isAuth(JsonCallback callback) {
        // Same path as doRequestGetIsAuth, but untagged and with the session read from SaveData.
        OkGo.get(AppConfig.API_DOMAIN + "/user_api/is_auth")
                .params("uid",SaveData.getInstance().getId())
                .params("token",SaveData.getInstance().getToken())
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }
    //实名认证
    public static void sendAuthInfo(String nicheng,String id_number, String big, String small, JsonCallback callback) {
        // Same path as doRequestSubmitAuthInfo with fixed keys: nicheng becomes nickname, and big
        // and small become the two auth_id_card_img_url fields. It is tagged doLoveTheUser.
        OkGo.get(AppConfig.API_DOMAIN + "/user_api/request_submit_auth_info")
                .params("uid",SaveData.getInstance().getId())
                .params("token",SaveData.getInstance().getToken())
                .params("nickname",nicheng)
                .params("id_number",id_number)
                .params("auth_id_card_img_url1",big)
                .params("auth_id_card_img_url2",small)
                .cacheMode(CacheMode.DEFAULT).tag("doLoveTheUser").execute(callback);
    }

    public static void getMusicList(int page,JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/music_api/index");
        // Sends only the int page, with no session.
        getRequest.params("page",page)
                .tag("getMusicList")
                .cacheMode(CacheMode.DEFAULT).execute(callback);

    }

    public static void searchMusic(String keyWord,JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/music_api/search");
        // keyWord is sent as name.
        getRequest.params("name",keyWord)
                .tag("searchMusic")
                .cacheMode(CacheMode.DEFAULT).execute(callback);

    }

    public static void getFollowVoiceList(int page,JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/follow_voice_list");
        // Stored session plus page for one page of the list.
        getRequest.params("uid", SaveData.getInstance().getId())
                        .params("token", SaveData.getInstance().getToken())
                .params("page",page)
                .tag("getFollowVoiceList")
                .cacheMode(CacheMode.DEFAULT).execute(callback);
        Log.d("api","首页关注房间列表接口####getFollowVoiceList");
    }
    
    public static void getMakeFriendVoiceList(int page,JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/dating_voice_list");
        // Same shape as getFollowVoiceList on the dating path.
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("page",page)
                .tag("getMakeFriendVoiceList")
                .cacheMode(CacheMode.DEFAULT).execute(callback);
        Log.d("api","交友房间接口####getMakeFriendVoiceList");
    }

    public static void getVoiceRoomTitleList(JsonCallback callback){
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_additional_api/get_voice_release");
        // Stored session only.
        getRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .tag("getVoiceRoomTitleList")
                .cacheMode(CacheMode.DEFAULT).execute(callback);
        Log.d("api","获取发布房间标题列表接口####getVoiceRoomTitleList");
    }

    public static void saveRoomTitle(String title,String id,JsonCallback callback){
        PostRequest postRequest = OkGo.post(AppConfig.API_DOMAIN + "/voice_additional_api/add_voice_release");
        // POST with title and id from the caller plus the stored session; no tag is set.
        postRequest.params("uid", SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("title",title)
                .params("id", id)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void is_voice_psd(String voice_id, String touid,JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_api/is_voice_psd");
        // touid keeps the key touid, while the other voice methods use to_user_id.
        getRequest.params("uid",SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", voice_id)
                .params("touid", touid)
                .tag("is_voice_psd")
                .cacheMode(CacheMode.DEFAULT).execute(callback);

    }

    public static void voice_reset(String voice_id, String to_user_id,JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/voice_api/voice_reset");
        // Shares the tag is_voice_psd with is_voice_psd, so one cancel covers both.
        getRequest.params("uid",SaveData.getInstance().getId())
                .params("token", SaveData.getInstance().getToken())
                .params("id", voice_id)
                .params("to_user_id", to_user_id)
                .tag("is_voice_psd")
                .cacheMode(CacheMode.DEFAULT).execute(callback);

    }

    public static void getRankListData(String url,String uid,String token,int page,String type,JsonCallback callback) {
        // url is appended to the domain, so one method serves several boards; page is an int and
        // type a string.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN +url);
        getRequest.params("uid",uid)
                .params("token", token)
                .params("page",page)
                .params("type", type)
                .tag("getRankListData")
                .cacheMode(CacheMode.DEFAULT).execute(callback);
        Log.d("api","批量获取排行榜####getRankListData");
    }

    public static void doGetGiftEarningsUser(String voice_id,JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN +"/voice_api/gift_earnings_user");
        // Sends only id, with no credentials.
        getRequest.
                params("id", voice_id)
                .tag("doGetGiftEarningsUser")
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void getMountData(String to_user_id,JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN +"/user_api/get_my_car");
        // to_user_id only.
        getRequest.
                params("to_user_id", to_user_id)
                .tag("getMountData")
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void getFriendData(String to_user_id,JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN +"/user_api/get_my_friend");
        // Tagged getMountData, the same tag as getMountData.
        getRequest.
                params("to_user_id", to_user_id)
                .tag("getMountData")
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void getLastRenkWeekData(String url,JsonCallback callback) {
        // Requests the caller's path with no parameters.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN +url);
        getRequest.
               tag("getRenkWeekData")
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void getNowRenkWeekData(String url,int page,JsonCallback callback) {
        // The path comes from url, and the request uses the tag getRenkWeekData like
        // getLastRenkWeekData.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN +url);
        getRequest.
                tag("getRenkWeekData")
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void getRenkWeekClassData(JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN +"/rank_api/get_week_top_list");
        // No parameters.
        getRequest.
               tag("getNowRenkWeekData")
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }
    public static void getUserRecGiftData(String toUserId,String times,JsonCallback callback) {
        // times is sent as type, and the request uses the tag getUserHomePageInfo.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN +"/user_api/roger_gift_list");
        getRequest.
                tag("getUserHomePageInfo")
                .params("to_user_id",toUserId)
                .params("type", times)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void confimBestFriendAccept(String uid,String token,String fid,String type,String vid,JsonCallback callback){
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN +"/gift_api/receive_gem");
        // fid, type and vid are passed through with the session under the getUserHomePageInfo tag.
        getRequest.
                tag("getUserHomePageInfo")
                .params("uid",uid)
                .params("token", token)
                .params("fid", fid)
                .params("type", type)
                .params("vid", vid)
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }
    //挚友礼物列表
    public static void doRequestGetBestFriend(String uid,String token,JsonCallback callback) {
        // Shares the tag doRequestGetGift.
        OkGo.get(AppConfig.API_DOMAIN + "/page_data_api/get_gem_list")
                .params("uid",uid)
                .params("token",token)
                .tag("doRequestGetGift").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    /**
     * channel is sent as vid and fid as touid. gid stays a string here, while doSendGift takes it
     * as an int.
     */
    public static void sendFriendGift(String uid,String token, String channel, String gid, String fid, JsonCallback callback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(AppConfig.API_DOMAIN + "/gift_api/send_gem").params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("vid", channel, new boolean[0])).params("gid", gid, new boolean[0])).params("touid", fid, new boolean[0])
                .tag("sendGift")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
        Log.d("api", "送礼物");
    }

    /**
     * Registration POST: pwd becomes password and the tag is set before any params, giving six
     * form fields in all.
     */
    public static void doRegeistForPwd(String mobile, String code,String pwd,String invite_code, String agent, String uuid, JsonCallback callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppConfig.API_DOMAIN + "/Login_api/do_registered").tag("doRegeistForPwd")).params("mobile", mobile, new boolean[0])).params("code", code, new boolean[0])).params("password",pwd,new boolean[0]))
                .params("invite_code", invite_code, new boolean[0])).params("agent", agent, new boolean[0])).params("uuid", uuid, new boolean[0]).cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void getBestFriendMsg(String uid,String token,JsonCallback callback) {
        // Also shares the tag doRequestGetGift.
        OkGo.get(AppConfig.API_DOMAIN + "/friend_api/get_friend_msg")
                .params("uid",uid)
                .params("token",token)
                .tag("doRequestGetGift").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void deleteBestFriendMsg(String uid,String token,String id,JsonCallback callback){
        // id names the message to delete.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN +"/friend_api/friend_del");
        getRequest.
                params("uid",uid)
                .params("token", token)
                .params("id", id)
                .tag("deleteBestFriendMsg")
                .cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void updatePassword(String phone,String code,String pwd,JsonCallback callback) {
        // No session is sent. The phone and code go with the new value, which is sent as password.
        OkGo.post(AppConfig.API_DOMAIN + "/Login_api/upd_pass")
                .params("mobile",phone)
                .params("code",code)
                .params("password",pwd)
                .tag("deleteBestFriendMsg").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void getLiveHeatInfo(String lid,JsonCallback callback) {
        // Reads SaveData's id and token fields directly instead of its getters. NO_CACHE makes
        // each call reach the network.
        OkGo.get(AppConfig.API_DOMAIN + "/app_api/live_heartbeat")
                .params("id",lid)
                .params("uid", SaveData.getInstance().id)
                .params("token",SaveData.getInstance().token)
                .tag("getLiveHeatInfo")
                .cacheMode(CacheMode.NO_CACHE).execute(callback);
    }
    //查看余额
    public static void getUserBalance(String uid,String token,JsonCallback callback) {
        // POST with uid and token; NO_CACHE keeps it from answering with an older stored reply.
        OkGo.post(AppConfig.API_DOMAIN + "/deal_api/get_coin")
                .params("uid",uid)
                .params("token",token)
                .tag("getUserBalance")
                .cacheMode(CacheMode.NO_CACHE).execute(callback);
    }

    public static void toSendRedEnvelope(String uid,String token,
                                         String to_user_id,String coin,String center,String psd,JsonCallback callback){
        // POSTs six fields to coin_reward, with coin, center and psd as the caller's strings. It
        // shares the tag getUserBalance.
        OkGo.post(AppConfig.API_DOMAIN + "/deal_api/coin_reward")
                .params("uid",uid)
                .params("token",token)
                .params("to_user_id",to_user_id)
                .params("coin",coin)
                .params("center",center)
                .params("psd",psd)
                .tag("getUserBalance")
                .cacheMode(CacheMode.NO_CACHE).execute(callback);
    }


    public static void isHaveRedBag(String liveuid,JsonCallback callback) {
        // Sends only touid, taken from liveuid, with no session fields.
        OkGo.post(AppConfig.API_DOMAIN + "/deal_api/is_exceptional")
                .params("touid",liveuid)
                .tag("getUserBalance")
                .cacheMode(CacheMode.NO_CACHE).execute(callback);
    }


    public static void updateMoneyPassword(String phone,String code,String psd,JsonCallback callback) {
        // phone, code and psd plus the stored session.
        OkGo.post(AppConfig.API_DOMAIN + "/deal_api/exchange_upd_password")
                .params("phone",phone)
                .params("code",code)
                .params("psd",psd)
                .params("uid",SaveData.getInstance().id)
                .params("token",SaveData.getInstance().token)
                .tag("deleteBestFriendMsg").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void getWinHistory(String uid,String token,String type,JsonCallback callback) {
        OkGo.get(AppConfig.API_DOMAIN + "/deal_api/exchange_upd_password")
                .params("uid",SaveData.getInstance().id)
                .params("token",SaveData.getInstance().token)
                .tag("deleteBestFriendMsg").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    //获取盲盒礼物列表
    public static void getBoxListInfo(JsonCallback callback) {
        // Stored session only.
        OkGo.get(AppConfig.API_DOMAIN + "/game_box_api/get_box_list")
                .params("uid",SaveData.getInstance().id)
                .params("token",SaveData.getInstance().token)
                .tag("deleteBestFriendMsg").cacheMode(CacheMode.DEFAULT).execute(callback);
    }
    //获取指定盲盒价格及奖品列表
    public static void getBoxPriceListInfo(String type,JsonCallback callback) {
        // type is sent as box_id.
        OkGo.get(AppConfig.API_DOMAIN + "/game_box_api/get_box_info")
                .params("uid",SaveData.getInstance().id)
                .params("token",SaveData.getInstance().token)
                .params("box_id",type)
                .tag("deleteBestFriendMsg").cacheMode(CacheMode.DEFAULT).execute(callback);
    }
    //sum_id	int	盲盒期数id
    //voice_id	int	房间id
    //box_id	int	盲盒id
    public static void buyBoxGift(String voiceid,int boxid,int sumid,JsonCallback callback) {
        // boxid and sumid are ints, and voiceid is sent as voice_id. Like the other methods from
        // updatePassword on, it uses the tag deleteBestFriendMsg, so cancelling that tag stops all
        // of them.
        OkGo.get(AppConfig.API_DOMAIN + "/game_box_api/request_play")
                .params("uid",SaveData.getInstance().id)
                .params("token",SaveData.getInstance().token)
                .params("voice_id",voiceid)
                .params("box_id",boxid)
                .params("sum_id",sumid)
                .tag("deleteBestFriendMsg").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void getBoxRankData(JsonCallback callback) {
        // Stored session only.
        OkGo.get(AppConfig.API_DOMAIN + "/game_box_api/get_rank")
                .params("uid",SaveData.getInstance().id)
                .params("token",SaveData.getInstance().token)
                .tag("deleteBestFriendMsg").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

    public static void getBoxWinHistoryData(int page,JsonCallback callback) {
        // Stored session plus the int page.
        OkGo.get(AppConfig.API_DOMAIN + "/game_box_api/get_log")
                .params("uid",SaveData.getInstance().id)
                .params("token",SaveData.getInstance().token)
                .params("page",page)
                .tag("deleteBestFriendMsg").cacheMode(CacheMode.DEFAULT).execute(callback);
    }
    public static void addGiftHistory(String id,JsonCallback callback) {
        // id is sent as only.
        OkGo.get(AppConfig.API_DOMAIN + "/game_box_api/add_gift")
                .params("uid",SaveData.getInstance().id)
                .params("token",SaveData.getInstance().token)
                .params("only",id)
                .tag("deleteBestFriendMsg").cacheMode(CacheMode.DEFAULT).execute(callback);
    }
    //获取当前次数和价格
    public static void getGameNum(JsonCallback callback) {
        PostRequest postRequest = OkGo.post(AppConfig.API_DOMAIN + "/game_api/get_speed_pair");
        postRequest.params("uid", SaveData.getInstance().id);
        postRequest.params("token", SaveData.getInstance().token);
        // With REQUEST_FAILED_READ_CACHE, a network failure can hand the callback the last stored
        // reply.
        postRequest.
                cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).
                execute(callback);
    }
    /**
     * Counterpart of getGameNum with the same two stored session fields and no tag.
     */
    public static void useGameNum(JsonCallback callback) {
        // NO_CACHE, so a failed request yields an error rather than an older stored response.
        PostRequest postRequest = OkGo.post(AppConfig.API_DOMAIN + "/game_api/request_set_status");
        postRequest.params("uid", SaveData.getInstance().id);
        postRequest.params("token", SaveData.getInstance().token);
        postRequest.
                cacheMode(CacheMode.NO_CACHE).
                execute(callback);
    }

    public static void getRoomGameInfo(JsonCallback callback) {
        // Stored session only, with no tag.
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/expression_api/get_list");
        getRequest.params("uid",SaveData.getInstance().id);
        getRequest.params("token",SaveData.getInstance().token);
        getRequest.
                cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }

    public static void sendRoomGameResult(String gameId,JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/expression_api/request_send");
        getRequest.params("uid",SaveData.getInstance().id);
        getRequest.params("token",SaveData.getInstance().token);
        // gameId is sent as id.
        getRequest.params("id",gameId);
        getRequest.
                cacheMode(CacheMode.DEFAULT).
                execute(callback);
    }
    public static void getGiftPullData(JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/game_box_api/get_prize_pool");
        getRequest.params("uid",SaveData.getInstance().id);
        getRequest.params("token",SaveData.getInstance().token);
        // Stored session only.
        getRequest.
                tag("getGiftPullData").cacheMode(CacheMode.DEFAULT).execute(callback);
    }
    public static void setGameSett(String voiceId,JsonCallback callback) {
        GetRequest getRequest = OkGo.get(AppConfig.API_DOMAIN + "/game_box_api/game_box_set");
        getRequest.params("uid",SaveData.getInstance().id);
        getRequest.params("token",SaveData.getInstance().token);
        // voiceId is sent as type.
        getRequest.params("type",voiceId);
        getRequest.tag("setGameSett").cacheMode(CacheMode.DEFAULT).execute(callback);
    }

}
