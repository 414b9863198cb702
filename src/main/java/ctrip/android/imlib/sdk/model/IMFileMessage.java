/*
 * File message content with no obtain factory, so its fields are filled through setters.
 * writeToParcel and the Parcel constructor carry the default extend first, then fileName,
 * filePath, fileSize, fileUrl, fileTitle and ext, in that order.
 */
package ctrip.android.imlib.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.android.imlib.sdk.utils.ParcelUtil;

/**
 * A file message: the file name, local path, size and uploaded URL.
 */
public class IMFileMessage extends IMMessageContent {
    private String fileName;
    private String filePath;
    /**
     * A long, 0 until set.
     */
    private long fileSize;
    private String fileUrl;
    private String fileTitle;
    private String ext;

    public IMFileMessage() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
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
        // The Parcel constructor reads these seven values in exactly this order, so a field added
        // here must be read at the same position there.
        ParcelUtil.writeToParcel(dest, getDefaultExtend());
        ParcelUtil.writeToParcel(dest, fileName);
        ParcelUtil.writeToParcel(dest, filePath);
        ParcelUtil.writeToParcel(dest, fileSize);
        ParcelUtil.writeToParcel(dest, fileUrl);
        ParcelUtil.writeToParcel(dest, fileTitle);
        ParcelUtil.writeToParcel(dest, ext);
    }

    public IMFileMessage(Parcel in) {
        setDefaultExtend((String) ParcelUtil.readFromParcel(in));
        fileName = ParcelUtil.readFromParcel(in);
        filePath = ParcelUtil.readFromParcel(in);
        // fileSize is read with the long reader to match the long written; the other values are
        // Strings.
        fileSize = ParcelUtil.readLongFromParcel(in);
        fileUrl = ParcelUtil.readFromParcel(in);
        fileTitle = ParcelUtil.readFromParcel(in);
        ext = ParcelUtil.readFromParcel(in);
    }

    public static final Parcelable.Creator<IMFileMessage> CREATOR = new Parcelable.Creator<IMFileMessage>() {
        @Override
        public IMFileMessage createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor.
            return new IMFileMessage(source);
        }

        @Override
        public IMFileMessage[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new IMFileMessage[size];
        }
    };
}
