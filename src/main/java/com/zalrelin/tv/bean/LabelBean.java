/*
 * Holds one label name and lets it pass through a Parcel. writeToParcel writes the single string
 * and the Parcel constructor reads it back, so both must keep the same fields in the same order.
 * CREATOR is the field Android looks up to rebuild one instance or an array of them.
 */
package com.zalrelin.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One label of a video. Parcelable, as the label lists travel between the upload screens.
 */
public class LabelBean implements Parcelable {

    private String lable_name;

    public LabelBean(String lable_name) {
        this.lable_name = lable_name;
    }

    protected LabelBean(Parcel in) {
        // Reads the one string that writeToParcel wrote. A new field needs a write there and a
        // read here at the same position.
        lable_name = in.readString();
    }

    public String getLable_name() {
        return lable_name;
    }

    public void setLable_name(String lable_name) {
        this.lable_name = lable_name;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lable_name);
    }

    /**
     * Android finds this by the exact name CREATOR, so it must stay public, static and final.
     */
    public static final Creator<LabelBean> CREATOR = new Creator<LabelBean>() {
        @Override
        public LabelBean createFromParcel(Parcel in) {
            return new LabelBean(in);
        }

        @Override
        public LabelBean[] newArray(int size) {
            return new LabelBean[size];
        }
    };
}
