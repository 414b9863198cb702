/*
 * Describes a video by its local path and size, plus its URL and cover image. It carries all of
 * these across a parcel. The order is extension, path, size, url, cover, and the Parcel
 * constructor reads them back in exactly that order. The url and cover stay null until set.
 */
package ctrip.android.imlib.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.android.imlib.sdk.utils.ParcelUtil;

/**
 * A video message: the local file, its size, and once uploaded the video's URL and cover image.
 */
public class IMVideoMessage extends IMMessageContent {
    private String path;
    /**
     * A long, so it is written as a boxed Long and read back with readLongFromParcel.
     */
    private long size;
    private String url;
    private String cover;

    public IMVideoMessage() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeToParcel(dest, getDefaultExtend());
        ParcelUtil.writeToParcel(dest, path);
        // Writing the long boxed keeps its type tag; readLongFromParcel returns 0 if this slot
        // ever holds null.
        ParcelUtil.writeToParcel(dest, size);
        ParcelUtil.writeToParcel(dest, url);
        ParcelUtil.writeToParcel(dest, cover);
    }

    public IMVideoMessage(Parcel in) {
        setDefaultExtend((String) ParcelUtil.readFromParcel(in));
        path = ParcelUtil.readFromParcel(in);
        // The Long returned here is unboxed into the primitive field.
        size = ParcelUtil.readLongFromParcel(in);
        url = ParcelUtil.readFromParcel(in);
        cover = ParcelUtil.readFromParcel(in);
    }

    public static final Parcelable.Creator<IMVideoMessage> CREATOR = new Parcelable.Creator<IMVideoMessage>() {
        @Override
        public IMVideoMessage createFromParcel(Parcel source) {
            return new IMVideoMessage(source);
        }

        @Override
        public IMVideoMessage[] newArray(int size) {
            return new IMVideoMessage[size];
        }
    };
}
