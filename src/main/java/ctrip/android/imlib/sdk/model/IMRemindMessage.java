/*
 * Holds the text, sender nickname and reminded-user list of an @ message and carries them across a
 * parcel. obtain fills a new instance. writeToParcel and the Parcel constructor must keep the same
 * order: default extension, content, nickname, user list. Each value is read back from the
 * position it was written in. CREATOR lets Android rebuild instances through that constructor.
 */
package ctrip.android.imlib.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.android.imlib.sdk.utils.ParcelUtil;

/**
 * A group message that reminds (@) users; the user list is a JSON array of uids.
 */
public class IMRemindMessage extends IMMessageContent {
    private String content;
    private String senderNickName;
    /**
     * Kept as the raw JSON text; nothing here parses or checks it.
     */
    private String remindUserList;

    public IMRemindMessage() {
    }

    /**
     * Sets the fields without any checks; null values are allowed, and because ParcelUtil writes
     * each value with its type, a null comes back as null.
     */
    public static IMRemindMessage obtain(String content, String senderNickName, String remindUserList) {
        IMRemindMessage message = new IMRemindMessage();
        message.content = content;
        message.senderNickName = senderNickName;
        message.remindUserList = remindUserList;
        return message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public String getRemindUserList() {
        return remindUserList;
    }

    public void setRemindUserList(String remindUserList) {
        this.remindUserList = remindUserList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The extension goes first because the Parcel constructor reads it first; moving any write
        // without moving its read shifts every later field.
        ParcelUtil.writeToParcel(dest, getDefaultExtend());
        ParcelUtil.writeToParcel(dest, content);
        ParcelUtil.writeToParcel(dest, senderNickName);
        ParcelUtil.writeToParcel(dest, remindUserList);
    }

    public IMRemindMessage(Parcel in) {
        // The cast fixes ParcelUtil's generic return type to String for the setter.
        setDefaultExtend((String) ParcelUtil.readFromParcel(in));
        content = ParcelUtil.readFromParcel(in);
        senderNickName = ParcelUtil.readFromParcel(in);
        remindUserList = ParcelUtil.readFromParcel(in);
    }

    public static final Parcelable.Creator<IMRemindMessage> CREATOR = new Parcelable.Creator<IMRemindMessage>() {
        @Override
        public IMRemindMessage createFromParcel(Parcel source) {
            return new IMRemindMessage(source);
        }

        @Override
        public IMRemindMessage[] newArray(int size) {
            return new IMRemindMessage[size];
        }
    };
}
