/*
 * Every method is a static forwarder with no state of its own. Several names are aliases with
 * identical bodies, so changing what one route does means changing each of its aliases. The room
 * openers differ only in name and, for open, in argument order.
 */
package com.zaldavex.voice.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaldavex.chat.ui.ChatActivity;
import com.zaldavex.voice.ui.WebViewActivity;
import com.zaldavex.voice.ui.live.homepage.CuckooHomePageActivity;
import com.zaldavex.voice.utils.RoomNavigator;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.zaldavex.voice.utils.ImagePreviewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Openers used across the app: a user's home page, a one-to-one chat, a voice room (through
 * RoomNavigator, which checks auth and the microphone permission) and the help page.
 */
public class ChatLauncher {

    public static void startHomePage(Context context, String userId) {
        CuckooHomePageActivity.start(context, userId);
    }

    public static void openUserPage(Context context, String userId) {
        CuckooHomePageActivity.start(context, userId);
    }

    /**
     * The user id travels as the "to_user_id" extra, which is the key the chat screen has to read.
     */
    public static void startChat(Context context, String userId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("to_user_id", userId);
        context.startActivity(intent);
    }

    public static void startPrivateChat(Context context, String userId) {
        startChat(context, userId);
    }

    public static void openUserChat(Context context, String userId) {
        startChat(context, userId);
    }

    /**
     * This shares its name with the chat opener above but takes an Activity and two strings, so
     * the argument types, not the name, decide between chat and room.
     */
    public static void startChat(Activity activity, String voiceId, String pwd) {
        RoomNavigator.enterRoomIfAuthorized(activity, voiceId, pwd);
    }

    public static void enterRoom(Activity activity, String voiceId, String pwd) {
        RoomNavigator.enterRoomIfAuthorized(activity, voiceId, pwd);
    }

    public static void start(Activity activity, String voiceId, String pwd) {
        RoomNavigator.enterRoomIfAuthorized(activity, voiceId, pwd);
    }

    public static void launch(Activity activity, String voiceId, String pwd) {
        RoomNavigator.enterRoomIfAuthorized(activity, voiceId, pwd);
    }

    public static void enterVoiceRoom(Activity activity, String voiceId, String pwd) {
        RoomNavigator.enterRoomIfAuthorized(activity, voiceId, pwd);
    }

    public static void joinVoiceRoom(Activity activity, String voiceId, String pwd) {
        RoomNavigator.enterRoomIfAuthorized(activity, voiceId, pwd);
    }

    /** Room-mode rank headers pass ("", roomId). */
    public static void open(Activity activity, String pwd, String voiceId) {
        // Parameters arrive as (pwd, voiceId), the reverse of the other room openers, and are
        // swapped back here: open(a, "", id) enters room id with an empty password.
        RoomNavigator.enterRoomIfAuthorized(activity, voiceId, pwd);
    }

    /** Customer-service contact: the help and feedback page is the only support page the config gives. */
    public static void openChat(Activity activity) {
        // The feedback URL is read from the app config each time this runs.
        WebViewActivity.start(activity, true, "帮助与反馈", ConfigModel.getInitData().getApp_h5().getUser_feedback());
    }

    /** A private photo by id: the server answers its full image, shown in the image preview. */
    public static void openPrivatePhoto(final Activity activity, String photoId) {
        // The request carries the signed-in user's id and token along with the photo id.
        Api.doRequestSelectPic(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), photoId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return activity;
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The single "img" URL is previewed starting at index 0. A reply without data
                // shows nothing.
                JSONObject data = JSON.parseObject(s).getJSONObject("data");
                if (data != null) {
                    ImagePreviewUtils.showImagePreview(activity, data.getString("img"), 0, null);
                }
            }
        });
    }
}
