/*
 * One photo record: two image strings img and img2, a status, its id and uid; with getters only,
 * every field stays null unless a parser fills it.
 */
package com.zaldavex.voice.modle;

public class PrivatePhotoModel {
    private String img;
    private String status;
    private String id;
    private String img2;
    private String uid;

    public String getImg() { return img; }
    public String getStatus() { return status; }
    public String getId() { return id; }
    public String getImg2() { return img2; }
    public String getUid() { return uid; }
}
