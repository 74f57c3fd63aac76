/*
 * Feed-post fields are filled by deserialization, and parcelling carries only the thumbnail and
 * original picture lists. writeToParcel writes the two lists in order, and the Parcel constructor
 * reads them back in that same order. A post rebuilt from a parcel therefore has its pictures, but
 * every other field is null.
 */
package com.zaldavex.voice.modle;

import android.os.Parcel;
import android.os.Parcelable;
import com.http.okhttp.base.UserModel;
import java.util.ArrayList;
import java.util.List;

// A dynamic (feed post); parcelled with its pictures for the image preview.
public class DynamicListModel implements Parcelable {
    private UserModel userInfo;
    private String msg_content;
    private String publish_time;
    private String comment_count;
    private String like_count;
    private String video_url;
    private String cover_url;
    private String is_audio;
    private String audio_file;
    private String is_like;
    private String uid;
    private List<String> thumbnailPicUrls;
    /**
     * Declared as ArrayList rather than List, which matches what createStringArrayList returns.
     */
    private ArrayList<String> originalPicUrls;

    /**
     * The no-arg constructor leaves every field null.
     */
    public DynamicListModel() {
    }

    /**
     * Reads thumbnails first, then originals, mirroring writeToParcel. Swapping either order would
     * put each list into the other's field.
     */
    public DynamicListModel(Parcel in) {
        thumbnailPicUrls = in.createStringArrayList();
        originalPicUrls = in.createStringArrayList();
    }

    public UserModel getUserInfo() { return userInfo; }
    public String getMsg_content() { return msg_content; }
    public String getPublish_time() { return publish_time; }
    public String getComment_count() { return comment_count; }
    public String getLike_count() { return like_count; }
    public String getVideo_url() { return video_url; }
    public String getCover_url() { return cover_url; }
    public String getIs_audio() { return is_audio; }
    public String getAudio_file() { return audio_file; }
    public String getIs_like() { return is_like; }
    public String getUid() { return uid; }
    public List<String> getThumbnailPicUrls() { return thumbnailPicUrls; }
    public ArrayList<String> getOriginalPicUrls() { return originalPicUrls; }

    /**
     * Parcelable factory: createFromParcel delegates to the Parcel constructor, and newArray makes
     * a sized, empty array.
     */
    public static final Creator<DynamicListModel> CREATOR = new Creator<DynamicListModel>() {
        @Override
        public DynamicListModel createFromParcel(Parcel in) { return new DynamicListModel(in); }

        @Override
        public DynamicListModel[] newArray(int size) { return new DynamicListModel[size]; }
    };

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList marks a null list and createStringArrayList turns that mark back into
        // null, so null lists survive the round trip.
        dest.writeStringList(thumbnailPicUrls);
        dest.writeStringList(originalPicUrls);
    }
}
