/*
 * Image message content built through setters. writeToParcel and the Parcel constructor move the
 * default extend, then imageUrl, thumbUrl, thumbPath, imagePath, thumbWidth and thumbHeight, in
 * that order.
 */
package ctrip.android.imlib.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.android.imlib.sdk.utils.ParcelUtil;

/**
 * An image message: the uploaded image and thumbnail URLs and their local paths.
 */
public class IMImageMessage extends IMMessageContent {
    private String imageUrl;
    private String thumbUrl;
    private String thumbPath;
    private String imagePath;
    /**
     * The thumbnail sizes are ints, 0 until set; no unit or range is enforced here.
     */
    private int thumbWidth;
    private int thumbHeight;

    public IMImageMessage() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these seven values in this same order, so the two methods
        // must change together.
        ParcelUtil.writeToParcel(dest, getDefaultExtend());
        ParcelUtil.writeToParcel(dest, imageUrl);
        ParcelUtil.writeToParcel(dest, thumbUrl);
        ParcelUtil.writeToParcel(dest, thumbPath);
        ParcelUtil.writeToParcel(dest, imagePath);
        ParcelUtil.writeToParcel(dest, thumbWidth);
        ParcelUtil.writeToParcel(dest, thumbHeight);
    }

    public IMImageMessage(Parcel in) {
        setDefaultExtend((String) ParcelUtil.readFromParcel(in));
        imageUrl = ParcelUtil.readFromParcel(in);
        thumbUrl = ParcelUtil.readFromParcel(in);
        thumbPath = ParcelUtil.readFromParcel(in);
        imagePath = ParcelUtil.readFromParcel(in);
        // The thumbnail sizes use the int reader to match the ints written; the four URLs and
        // paths are read as Strings.
        thumbWidth = ParcelUtil.readIntFromParcel(in);
        thumbHeight = ParcelUtil.readIntFromParcel(in);
    }

    public static final Parcelable.Creator<IMImageMessage> CREATOR = new Parcelable.Creator<IMImageMessage>() {
        @Override
        public IMImageMessage createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor.
            return new IMImageMessage(source);
        }

        @Override
        public IMImageMessage[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new IMImageMessage[size];
        }
    };
}
