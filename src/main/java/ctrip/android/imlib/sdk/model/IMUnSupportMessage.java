/*
 * Keeps the raw body and the raw int type of a message that cannot be shown, and carries both
 * across a parcel. The order is extension, content, type. The type is stored and restored as a
 * plain number, with no mapping.
 */
package ctrip.android.imlib.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.android.imlib.sdk.utils.ParcelUtil;

/**
 * A message of a type this version cannot show; it keeps the raw body and type.
 */
public class IMUnSupportMessage extends IMMessageContent {
    private String content;
    /**
     * A plain int, so whatever value arrives is written and read back unchanged.
     */
    private int type;

    public IMUnSupportMessage() {
    }

    public static IMUnSupportMessage obtain(String content, int type) {
        IMUnSupportMessage message = new IMUnSupportMessage();
        message.content = content;
        message.type = type;
        return message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeToParcel(dest, getDefaultExtend());
        ParcelUtil.writeToParcel(dest, content);
        // The int is boxed to an Integer and written with its type tag, which readIntFromParcel
        // expects.
        ParcelUtil.writeToParcel(dest, type);
    }

    public IMUnSupportMessage(Parcel in) {
        setDefaultExtend((String) ParcelUtil.readFromParcel(in));
        content = ParcelUtil.readFromParcel(in);
        // readIntFromParcel returns 0 for a null slot; the Integer it returns is unboxed into the
        // field.
        type = ParcelUtil.readIntFromParcel(in);
    }

    public static final Parcelable.Creator<IMUnSupportMessage> CREATOR = new Parcelable.Creator<IMUnSupportMessage>() {
        @Override
        public IMUnSupportMessage createFromParcel(Parcel source) {
            return new IMUnSupportMessage(source);
        }

        @Override
        public IMUnSupportMessage[] newArray(int size) {
            return new IMUnSupportMessage[size];
        }
    };
}
