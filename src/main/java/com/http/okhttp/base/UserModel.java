/*
 * Carries a user's fields for JSON, through fastjson's getter and setter names, and between
 * Android components as a Parcelable. Serializable lets it go where a Serializable is required.
 * The Parcel constructor and writeToParcel must list the same fields in the same order and type,
 * because a Parcel is read back by position. A new field must be added at the same position in
 * both. getUser_id is the only accessor with logic.
 */
package com.http.okhttp.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user as the server sends it (login reply, user lists, IM message senders); the logged-in one
 * is kept by SaveData. Getters and setters are named after the JSON keys.
 */
public class UserModel implements Parcelable, java.io.Serializable {
    /**
     * SaveData keeps this as the session id, and getUser_id falls back to it.
     */
    private String id;
    private String user_id;
    /**
     * SaveData.saveData copies a non-empty token into the session; an empty one keeps the old
     * token.
     */
    private String token;
    /**
     * SaveData stores this separately under user_sign and returns it from getUserSig.
     */
    private String user_sign;
    private String mobile;
    private String user_nickname;
    private String avatar;
    /**
     * The int fields sex, luck and is_reg_perfect are 0 when the JSON omits them; the other fields
     * are null.
     */
    private int sex;
    private String level;
    private int luck;
    private int is_reg_perfect;
    /**
     * Kept as text. SaveData.isUserAuthStatus counts only "1" as authenticated, and null or any
     * other value as not.
     */
    private String user_auth_status;
    private String is_open_do_not_disturb;
    private String location;
    private String send_msg;
    private String to_user_id;
    private String to_user_nickname;
    private String car_name;
    private String car_type;
    private String car_svga;
    private String img_key;
    private String img;
    private String sum;
    private String money;
    private String headdress;

    public UserModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: strings for text fields and ints for sex,
     * luck and is_reg_perfect. A mismatch shifts every later field.
     */
    protected UserModel(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        token = in.readString();
        user_sign = in.readString();
        mobile = in.readString();
        user_nickname = in.readString();
        avatar = in.readString();
        // This readInt pairs with the writeInt for sex. Changing the type in only one of the two
        // places would misread every field after it.
        sex = in.readInt();
        level = in.readString();
        luck = in.readInt();
        is_reg_perfect = in.readInt();
        user_auth_status = in.readString();
        is_open_do_not_disturb = in.readString();
        location = in.readString();
        send_msg = in.readString();
        to_user_id = in.readString();
        to_user_nickname = in.readString();
        car_name = in.readString();
        car_type = in.readString();
        car_svga = in.readString();
        img_key = in.readString();
        img = in.readString();
        sum = in.readString();
        money = in.readString();
        headdress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(user_id);
        // The token and the IM signature travel in the Parcel too, so any receiver of a parcelled
        // user gets them.
        dest.writeString(token);
        dest.writeString(user_sign);
        dest.writeString(mobile);
        dest.writeString(user_nickname);
        dest.writeString(avatar);
        dest.writeInt(sex);
        dest.writeString(level);
        dest.writeInt(luck);
        dest.writeInt(is_reg_perfect);
        dest.writeString(user_auth_status);
        dest.writeString(is_open_do_not_disturb);
        dest.writeString(location);
        dest.writeString(send_msg);
        dest.writeString(to_user_id);
        dest.writeString(to_user_nickname);
        dest.writeString(car_name);
        dest.writeString(car_type);
        dest.writeString(car_svga);
        dest.writeString(img_key);
        dest.writeString(img);
        dest.writeString(sum);
        dest.writeString(money);
        dest.writeString(headdress);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is the correct flag.
        return 0;
    }

    /**
     * A static field named CREATOR is required; the platform finds it by that name to rebuild
     * UserModel instances from a Parcel.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * JSON serialization goes through this getter. A user with only id set is therefore written
     * with user_id equal to id, and reads back with both fields set.
     */
    public String getUser_id() {
        // Room messages built with setId only (kick, ban, seat moves) name their user by id.
        return user_id != null ? user_id : id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(String user_sign) {
        this.user_sign = user_sign;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getLuck() {
        return luck;
    }

    public void setLuck(int luck) {
        this.luck = luck;
    }

    public int getIs_reg_perfect() {
        return is_reg_perfect;
    }

    public void setIs_reg_perfect(int is_reg_perfect) {
        this.is_reg_perfect = is_reg_perfect;
    }

    public String getUser_auth_status() {
        return user_auth_status;
    }

    public void setUser_auth_status(String user_auth_status) {
        this.user_auth_status = user_auth_status;
    }

    public String getIs_open_do_not_disturb() {
        return is_open_do_not_disturb;
    }

    public void setIs_open_do_not_disturb(String is_open_do_not_disturb) {
        this.is_open_do_not_disturb = is_open_do_not_disturb;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSend_msg() {
        return send_msg;
    }

    public void setSend_msg(String send_msg) {
        this.send_msg = send_msg;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getTo_user_nickname() {
        return to_user_nickname;
    }

    public void setTo_user_nickname(String to_user_nickname) {
        this.to_user_nickname = to_user_nickname;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getCar_svga() {
        return car_svga;
    }

    public void setCar_svga(String car_svga) {
        this.car_svga = car_svga;
    }

    public String getImg_key() {
        return img_key;
    }

    public void setImg_key(String img_key) {
        this.img_key = img_key;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getHeaddress() {
        return headdress;
    }

    public void setHeaddress(String headdress) {
        this.headdress = headdress;
    }
}
