/*
 * Card message content that can be written to an Android Parcel and rebuilt from one. obtain sets
 * its five texts. The parcel round trip carries the default extend, then title, content, imageUrl,
 * clickUrl and ext, in that order.
 */
package ctrip.android.imlib.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.android.imlib.sdk.utils.ParcelUtil;

/**
 * A card (mixed) message: title, description, image and the URL opened on click.
 */
public class IMCardMessage extends IMMessageContent {
    private String title;
    private String content;
    private String imageUrl;
    private String clickUrl;
    private String ext;
    private String imageBase64;

    public IMCardMessage() {
    }

    /**
     * Builds a card from the title, description, image URL, click URL and ext; imageBase64 is not
     * among them.
     */
    public static IMCardMessage obtain(String title, String content, String imageUrl, String clickUrl, String ext) {
        IMCardMessage message = new IMCardMessage();
        message.title = title;
        message.content = content;
        message.imageUrl = imageUrl;
        message.clickUrl = clickUrl;
        message.ext = ext;
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /** The card's local image still to upload (a path, or a file:// URL); none once uploaded. */
    public String getImageBase64() {
        return imageBase64;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout: default extend, title, content, imageUrl, clickUrl, ext. The Parcel
        // constructor must read in exactly this order.
        ParcelUtil.writeToParcel(dest, getDefaultExtend());
        ParcelUtil.writeToParcel(dest, title);
        ParcelUtil.writeToParcel(dest, content);
        ParcelUtil.writeToParcel(dest, imageUrl);
        ParcelUtil.writeToParcel(dest, clickUrl);
        ParcelUtil.writeToParcel(dest, ext);
    }

    public IMCardMessage(Parcel in) {
        // The six values come back as Strings in writing order, and the first goes through the
        // base class setter.
        setDefaultExtend((String) ParcelUtil.readFromParcel(in));
        title = ParcelUtil.readFromParcel(in);
        content = ParcelUtil.readFromParcel(in);
        imageUrl = ParcelUtil.readFromParcel(in);
        clickUrl = ParcelUtil.readFromParcel(in);
        ext = ParcelUtil.readFromParcel(in);
    }

    public static final Parcelable.Creator<IMCardMessage> CREATOR = new Parcelable.Creator<IMCardMessage>() {
        @Override
        public IMCardMessage createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor.
            return new IMCardMessage(source);
        }

        @Override
        public IMCardMessage[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new IMCardMessage[size];
        }
    };
}
