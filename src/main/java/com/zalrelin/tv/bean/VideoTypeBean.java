/*
 * Holds a video type's id and name and writes them to a Parcel in a fixed order, which the Parcel
 * constructor reads back in the same order.
 */
package com.zalrelin.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video type. Parcelable, as the chosen type travels between the type screens. An id below 0
 * marks the local "more" button.
 */
public class VideoTypeBean implements Parcelable {

    private long id;
    private String name;

    public VideoTypeBean() {
    }

    /**
     * Reads id and then name, the same order writeToParcel writes them. Changing one order without
     * the other swaps or corrupts the fields.
     */
    protected VideoTypeBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    /**
     * Parcelable needs a public static final field named CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Creator<VideoTypeBean> CREATOR = new Creator<VideoTypeBean>() {
        @Override
        public VideoTypeBean createFromParcel(Parcel in) {
            return new VideoTypeBean(in);
        }

        @Override
        public VideoTypeBean[] newArray(int size) {
            return new VideoTypeBean[size];
        }
    };
}
