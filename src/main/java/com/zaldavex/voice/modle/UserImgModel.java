/*
 * One user image: id and img, both settable, plus an int isLocal marker that stays 0 until
 * setIsLocal changes it.
 */
package com.zaldavex.voice.modle;

public class UserImgModel {
    private String id;
    private String img;
    private int isLocal;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public void setIsLocal(int isLocal) { this.isLocal = isLocal; }
}
