/*
 * Holds a text message and an optional extra string, and carries both across a parcel in a fixed
 * order: extension, text, ext. The Parcel constructor reads them back in that same order.
 */
package ctrip.android.imlib.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.android.imlib.sdk.utils.ParcelUtil;

/**
 * A text message; its body on the wire is the text itself.
 */
public class IMTextMessage extends IMMessageContent {
    private String text;
    /**
     * Extra data carried beside the text; only setExt fills it.
     */
    private String ext;

    public IMTextMessage() {
    }

    /**
     * Sets only the text; ext stays null until setExt is called, and that null survives
     * parcelling.
     */
    public static IMTextMessage obtain(String text) {
        IMTextMessage message = new IMTextMessage();
        message.text = text;
        return message;
    }

    /**
     * The stored body of the message: the text.
     */
    public String getContent() {
        return text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeToParcel(dest, getDefaultExtend());
        // The text is written before ext; the constructor reads them in this order, so the two
        // must change together.
        ParcelUtil.writeToParcel(dest, text);
        ParcelUtil.writeToParcel(dest, ext);
    }

    public IMTextMessage(Parcel in) {
        setDefaultExtend((String) ParcelUtil.readFromParcel(in));
        text = ParcelUtil.readFromParcel(in);
        ext = ParcelUtil.readFromParcel(in);
    }

    public static final Parcelable.Creator<IMTextMessage> CREATOR = new Parcelable.Creator<IMTextMessage>() {
        @Override
        public IMTextMessage createFromParcel(Parcel source) {
            return new IMTextMessage(source);
        }

        @Override
        public IMTextMessage[] newArray(int size) {
            return new IMTextMessage[size];
        }
    };
}
