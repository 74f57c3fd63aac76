/*
 * Holds the three values of a started live and can be passed between Android components as a
 * Parcelable. The Parcel constructor reads lid, push_rtmp and group_id in the order writeToParcel
 * writes them, and any new field must go in the same place in both.
 */
package com.http.okhttp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of the /live_api/live_start reply: the new live's id, push address and IM group.
 */
public class StartLiveBean implements Parcelable {
    private String lid;
    private String push_rtmp;
    private String group_id;

    /**
     * A public no-argument constructor, separate from the Parcel one, for building the bean empty
     * and filling it through setters.
     */
    public StartLiveBean() {
    }

    protected StartLiveBean(Parcel in) {
        lid = in.readString();
        push_rtmp = in.readString();
        group_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lid);
        dest.writeString(push_rtmp);
        dest.writeString(group_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up this CREATOR field by name to rebuild the bean from a Parcel.
     */
    public static final Creator<StartLiveBean> CREATOR = new Creator<StartLiveBean>() {
        @Override
        public StartLiveBean createFromParcel(Parcel in) {
            return new StartLiveBean(in);
        }

        @Override
        public StartLiveBean[] newArray(int size) {
            return new StartLiveBean[size];
        }
    };

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getPush_rtmp() {
        return push_rtmp;
    }

    public void setPush_rtmp(String push_rtmp) {
        this.push_rtmp = push_rtmp;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
