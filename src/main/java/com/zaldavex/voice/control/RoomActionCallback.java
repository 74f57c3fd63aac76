/*
 * Listener contract through which room logic pushes updates to the room screen. It covers notices,
 * warnings, chat and gift messages, loading changes and room closure. It also covers seat lock and
 * open or close changes, mic-list and user-info results, follow results, seat avatar updates,
 * online count and mic index changes. Implementations receive only plain values,
 * MicManBean.ListBean items and UserModel instances, and initComponents is declared for setting up
 * internal components.
 */
package com.zaldavex.voice.control;

import com.zaldavex.voice.modle.MicManBean;
import com.http.okhttp.base.UserModel;

/**
 * Description 界面视图更新的回调
 */
public interface RoomActionCallback {

    /**
     * 显示通知消息.
     */
    void onNoticeShown(String notice);

    /**
     * 显示警告信息.
     */
    void onWarning(String warning);

    //发送消息时
    void onMessageReceived(String message);

    //送礼物给某人
    void onSendGiftTo(String msg);

    //加载进度
    void onLoadingChanged(boolean isOwner);

    /**
     * 发送房间公告.
     *
     * @param message 公告.
     */
    void onSendNotice(String message);

    /**
     * 房间被关闭.
     */
    void onRoomClosed(String reason);

    /**
     * 禁麦状态改变.
     */
    void onSeatLocked(int seatIndex);

    /**
     * 麦位状态改变.
     */
    void onSeatToggled(boolean isClose, int index);

    //加座上座的回调
    void onMicListUpdated(boolean isShang, MicManBean.ListBean bean, String msg);

    //获取用户信息回调
    void onUserResult(boolean state, UserModel userModel);

    void onFollowResult(boolean state, String s);

    //加座上座的回调
    void onUserActionDone(boolean isShang, String msg, UserModel userModel, String account);

    //管理员和房主加座的回调
    void onRequestDetailed(boolean isShang, String msg, String account);

    //管理员和房主上座的回调
    void onRequestFinished(boolean isShang, String msg);

    //更新麦位的头像
    void onSeatUpdated(int seatPosition, String account);


    //在线人数改变
    void onCountChanged(int onlineCount);


    // 通知抽象类，让房主判断跳过麦位的回调
    void onNotified(String msgId, String customData);


    // 初始化内部组件.
    void initComponents();


    // 麦位  改变 头像和索引下标  和  在线人数
    void onMicIndexChanged(int micIndex);

}
