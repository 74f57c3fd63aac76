/*
 * Every value has a setter, so a screen can change fields in place and the whole object can be
 * written back out. sex is an int that defaults to 0 and the other scalars are strings. img holds
 * UserImgModel entries, the type ImageEditAdapter draws, where an id of "0" marks the add tile.
 */
package com.zaldavex.voice.json.jsonmodle;

import com.zaldavex.voice.modle.UserImgModel;
import java.util.List;

// Own editable profile; cached with fastjson (UserInfoCache).
public class UserData {
    private String constellation;
    private String birthday;
    private String user_nickname;
    private int sex;
    private String sign;
    private String city;
    private List<UserImgModel> img;

    public String getConstellation() { return constellation; }
    public void setConstellation(String constellation) { this.constellation = constellation; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getUser_nickname() { return user_nickname; }
    public void setUser_nickname(String user_nickname) { this.user_nickname = user_nickname; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public List<UserImgModel> getImg() { return img; }
    /**
     * This swaps the list reference, so an adapter built over the old list keeps showing the old
     * one.
     */
    public void setImg(List<UserImgModel> img) { this.img = img; }
}
