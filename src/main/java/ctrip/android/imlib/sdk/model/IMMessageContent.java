/*
 * Base message content that carries one string, defaultExtend, and parcels only that string.
 * IMMessage writes a content's class name ahead of it and loads that class again to read it back.
 * Each method except the constructors first offers its call to PatchDispatcher under its own index
 * and runs its body only when no patch is found.
 */
package ctrip.android.imlib.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.android.imlib.sdk.utils.ParcelUtil;

import hotfix.patch.dispatcher.PatchDispatcher;

/**
 * 消息内容
 * 
 */
public class IMMessageContent implements Parcelable {

    private static final String TAG = "";

    /**
     * 默认extend扩展信息
     */
    private String defaultExtend;

    /**
     * Protected, so outside the package only subclasses create empty content; defaultExtend starts
     * null.
     */
    protected IMMessageContent() {
    }

    public String getDefaultExtend() {
        if (PatchDispatcher.getPatch("", 1) != null) {
            return (String) PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this);
        }
        return defaultExtend;
    }

    public void setDefaultExtend(String defaultExtend) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{defaultExtend}, this);
            return;
        }
        this.defaultExtend = defaultExtend;
    }

    @Override
    public int describeContents() {
        if (PatchDispatcher.getPatch("", 3) != null) {
            return ((Integer) PatchDispatcher.getPatch("", 3).dispatch(3, new Object[0], this)).intValue();
        }
        return 0;
    }

    /**
     * Writes only defaultExtend, and the Parcel constructor reads that one entry back, so the two
     * must change together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, new Object[]{parcel, new Integer(arg1)}, this);
        } else {
            ParcelUtil.writeToParcel(parcel, defaultExtend);
        }
    }

    /**
     * Public so IMMessage's content read can construct content from a parcel positioned at this
     * entry.
     */
    public IMMessageContent(Parcel in) {
        setDefaultExtend((String) ParcelUtil.readFromParcel(in));
    }

    /**
     * Always builds a plain IMMessageContent, never a subclass.
     */
    public static final Parcelable.Creator<IMMessageContent> CREATOR = new Creator<IMMessageContent>() {

        @Override
        public IMMessageContent createFromParcel(Parcel source) {
            if (PatchDispatcher.getPatch("", 1) != null) {
                return (IMMessageContent) PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{source}, this);
            }
            return new IMMessageContent(source);
        }

        @Override
        public IMMessageContent[] newArray(int size) {
            if (PatchDispatcher.getPatch("", 2) != null) {
                return (IMMessageContent[]) PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{new Integer(size)}, this);
            }
            return new IMMessageContent[size];
        }
    };

}
