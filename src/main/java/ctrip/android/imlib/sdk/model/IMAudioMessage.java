/*
 * Voice message content that can be written to an Android Parcel and rebuilt from one. obtain
 * fills the values known before sending, and the setters fill the rest later. writeToParcel and
 * the Parcel constructor move the inherited default extend and then all eight fields in one fixed
 * order.
 */
package ctrip.android.imlib.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.android.imlib.sdk.utils.ParcelUtil;

/**
 * A voice message: the local path, the uploaded URL and its length in seconds.
 */
public class IMAudioMessage extends IMMessageContent {
    private String title;
    private String path;
    /**
     * Whole seconds as an int, 0 until set.
     */
    private int duration;
    private String secret;
    private String ext;
    private String url;
    /**
     * A long, 0 until set or filled from a parcel.
     */
    private long size;
    private String fileName;

    public IMAudioMessage() {
    }

    /**
     * Sets the five values known when recording; url, size and fileName stay null or 0 until their
     * setters run.
     */
    public static IMAudioMessage obtain(String title, String path, int duration, String secret, String ext) {
        IMAudioMessage message = new IMAudioMessage();
        message.title = title;
        message.path = path;
        message.duration = duration;
        message.secret = secret;
        message.ext = ext;
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: default extend, title, path, duration, secret, ext,
        // url, size, fileName. The Parcel constructor reads in the same order, so a new field must
        // go at the same position in both, or every later value lands in the wrong field.
        ParcelUtil.writeToParcel(dest, getDefaultExtend());
        ParcelUtil.writeToParcel(dest, title);
        ParcelUtil.writeToParcel(dest, path);
        ParcelUtil.writeToParcel(dest, duration);
        ParcelUtil.writeToParcel(dest, secret);
        ParcelUtil.writeToParcel(dest, ext);
        ParcelUtil.writeToParcel(dest, url);
        ParcelUtil.writeToParcel(dest, size);
        ParcelUtil.writeToParcel(dest, fileName);
    }

    public IMAudioMessage(Parcel in) {
        setDefaultExtend((String) ParcelUtil.readFromParcel(in));
        title = ParcelUtil.readFromParcel(in);
        path = ParcelUtil.readFromParcel(in);
        // duration and size use the typed int and long readers to match the primitive fields; the
        // other values are read as Strings.
        duration = ParcelUtil.readIntFromParcel(in);
        secret = ParcelUtil.readFromParcel(in);
        ext = ParcelUtil.readFromParcel(in);
        url = ParcelUtil.readFromParcel(in);
        size = ParcelUtil.readLongFromParcel(in);
        fileName = ParcelUtil.readFromParcel(in);
    }

    public static final Parcelable.Creator<IMAudioMessage> CREATOR = new Parcelable.Creator<IMAudioMessage>() {
        @Override
        public IMAudioMessage createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the values in the order
            // writeToParcel wrote them.
            return new IMAudioMessage(source);
        }

        @Override
        public IMAudioMessage[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new IMAudioMessage[size];
        }
    };
}
