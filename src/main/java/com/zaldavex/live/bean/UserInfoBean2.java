package com.zaldavex.live.bean;

/**
 * The public fields can also be read and written directly, past these accessors. Extends Model from
 * the xdanmuku package.
 */
public class UserInfoBean2 extends com.orzangleli.xdanmuku.Model {

    public String remark;
    public String avatarUrl;
    public String roomTitle;
    public String name;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
