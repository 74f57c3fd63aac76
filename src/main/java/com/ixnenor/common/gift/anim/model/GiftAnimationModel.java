/*
 * Read-only holder: every field has a getter and none has a setter. Names and avatars come for
 * both sides, the count is text, and giftModel is a primitive int that reads 0 when unset.
 */
package com.ixnenor.common.gift.anim.model;

// Gift banner line (sender, gift, receiver).
public class GiftAnimationModel {
    private String userNickname;
    private String userAvatar;
    private String giftIcon;
    private String toUserNickname;
    private String toUserAvatar;
    private int giftModel;
    private String giftCount;
    private String msg;

    public String getUserNickname() { return userNickname; }
    public String getUserAvatar() { return userAvatar; }
    public String getGiftIcon() { return giftIcon; }
    public String getToUserNickname() { return toUserNickname; }
    public String getToUserAvatar() { return toUserAvatar; }
    public int getGiftModel() { return giftModel; }
    public String getGiftCount() { return giftCount; }
    public String getMsg() { return msg; }
}
