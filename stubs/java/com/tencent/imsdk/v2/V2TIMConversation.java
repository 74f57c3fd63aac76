// Stand-in for the Tencent IM SDK V2TIMConversation: a one-to-one conversation, shown with the other user's IM profile.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;

    private final String userID;
    private final String showName;
    private final String faceUrl;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(String userID, String showName, String faceUrl, V2TIMMessage lastMessage) {
        this.userID = userID;
        this.showName = showName;
        this.faceUrl = faceUrl;
        this.lastMessage = lastMessage;
    }

    /** Always {@link #V2TIM_C2C}: this stand-in keeps one-to-one conversations only. */
    public int getType() { return V2TIM_C2C; }

    public String getUserID() { return userID; }

    /** The other user's nickname, or the id while the profile has none. */
    public String getShowName() { return showName; }

    public String getFaceUrl() { return faceUrl; }

    public V2TIMMessage getLastMessage() { return lastMessage; }
}
