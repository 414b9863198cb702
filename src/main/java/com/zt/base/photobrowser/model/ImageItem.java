package com.zt.base.photobrowser.model;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;
import ctrip.business.plugin.model.CTVideoPlayerPagerParams;

/**
 * One picture of the photo browser: its large and thumbnail addresses, title (name), description and category;
 * a grouped picture also knows its group's size and its place in the group (from 0). A video item carries the
 * player parameters the page turns into videoPlayerModel (not parcelled).
 */
public class ImageItem implements Parcelable {
    public String largeUrl;
    public String smallUrl;
    public String name;
    public String description;
    public String category;
    public int groupCount;
    public int itemIdInGroup;
    public CTVideoPlayerPagerParams videoPlayerModelParams;
    public transient CTVideoPlayerModel videoPlayerModel;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        largeUrl = in.readString();
        smallUrl = in.readString();
        name = in.readString();
        description = in.readString();
        category = in.readString();
        groupCount = in.readInt();
        itemIdInGroup = in.readInt();
        videoPlayerModelParams = (CTVideoPlayerPagerParams) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(largeUrl);
        dest.writeString(smallUrl);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(category);
        dest.writeInt(groupCount);
        dest.writeInt(itemIdInGroup);
        dest.writeSerializable(videoPlayerModelParams);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
