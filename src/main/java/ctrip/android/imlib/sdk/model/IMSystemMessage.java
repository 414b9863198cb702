/*
 * Carries a system notice's text and its MessageType across a parcel. writeToParcel and the Parcel
 * constructor use the same order: extension, content, then the type as its int value.
 * MessageType.typeOfValue maps that int back to a type on read.
 */
package ctrip.android.imlib.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.android.imlib.sdk.constant.MessageType;

import ctrip.android.imlib.sdk.utils.ParcelUtil;

/**
 * A system notification (group invite, quit, kick, read receipts ...) of the given type.
 */
public class IMSystemMessage extends IMMessageContent {
    private String content;
    private MessageType type;

    public IMSystemMessage() {
    }

    public static IMSystemMessage obtain(String content, MessageType type) {
        IMSystemMessage message = new IMSystemMessage();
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

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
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
        // A null type is written as UNKNOW's value, so the reader always finds a number in this
        // slot.
        ParcelUtil.writeToParcel(dest, type == null ? MessageType.UNKNOW.getValue() : type.getValue());
    }

    public IMSystemMessage(Parcel in) {
        setDefaultExtend((String) ParcelUtil.readFromParcel(in));
        content = ParcelUtil.readFromParcel(in);
        // readIntFromParcel yields 0 when the slot holds null, so the lookup always receives an
        // int.
        type = MessageType.typeOfValue(ParcelUtil.readIntFromParcel(in));
    }

    public static final Parcelable.Creator<IMSystemMessage> CREATOR = new Parcelable.Creator<IMSystemMessage>() {
        @Override
        public IMSystemMessage createFromParcel(Parcel source) {
            return new IMSystemMessage(source);
        }

        @Override
        public IMSystemMessage[] newArray(int size) {
            return new IMSystemMessage[size];
        }
    };
}
