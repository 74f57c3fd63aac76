/*
 * One video item of the list VideoFragment loads: image path, status, title, type, and view and
 * share counts, all kept as strings. Since there are no setters, fastjson fills it through
 * SupportNonPublicField.
 */
package com.zaldavex.voice.json.jsonmodle;

public class VideoModel {
    private String img;
    private String status;
    private String title;
    private String viewed;
    private String share;
    private String type;

    public String getImg() { return img; }
    public String getStatus() { return status; }
    public String getTitle() { return title; }
    public String getViewed() { return viewed; }
    public String getShare() { return share; }
    public String getType() { return type; }
}
