/*
 * Holds a custom system message made of a title, an action, an extra string, a present flag, a see
 * value and a session id, and passes it between Android components as a Parcelable. Instances come
 * from one of two obtain overloads, the public no-argument constructor, or CREATOR reading a
 * Parcel. writeToParcel writes six values in a fixed order that the Parcel constructor reads back
 * in the same order. The boolean flag is boxed as a Byte when handed to a patch and stored in the
 * parcel as an Integer of 1 or 0. Most fields are filled through their setters during parcel
 * reads; the flag is assigned directly.
 */
package ctrip.android.imlib.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.android.imlib.sdk.utils.ParcelUtil;

import hotfix.runtime.patch.PatchDispatcher;

// Each dispatching method first hands the call to an installed hotfix patch, if one is present.
public class IMCustomSysMessage extends IMMessageContent implements IMSessionMessageContent {
    /**
     * Action and ext are opaque strings here; this class only stores and serializes them.
     */
    private String action;
    private String ext;
    /**
     * Read through isPresent and written through setIsPresent.
     */
    private boolean isPresent;
    private String see;
    private String sid;
    private String title;

    public IMCustomSysMessage() {

    }

    /**
     * The four-argument form leaves see and sid null, so getSee and getSessionId return null until
     * the setters are called.
     */
    private IMCustomSysMessage(String title, String action, String ext, boolean isPresent) {
        this.title = title;
        this.action = action;
        this.ext = ext;
        this.isPresent = isPresent;
    }

    private IMCustomSysMessage(String title, String action, String ext, boolean isPresent, String see, String sid) {
        this.title = title;
        this.action = action;
        this.ext = ext;
        this.isPresent = isPresent;
        this.see = see;
        this.sid = sid;
    }

    /**
     * The flag is passed to the patch as a Byte, so true becomes 1 and false becomes 0.
     */
    public static IMCustomSysMessage obtain(String title, String action, String ext, boolean isPresent) {
        if (PatchDispatcher.getRedirect("", 6) != null) {
            return (IMCustomSysMessage) PatchDispatcher.getRedirect("", 6).dispatch(6, new Object[] {title, action, ext, new Byte(isPresent ? (byte) 1 : 0)}, null);
        }
        return new IMCustomSysMessage(title, action, ext, isPresent);
    }

    /**
     * Fills all six fields; the flag is boxed as a Byte in the same way as in the shorter
     * overload.
     */
    public static IMCustomSysMessage obtain(String title, String action, String ext, boolean isPresent, String see, String sid) {
        if (PatchDispatcher.getRedirect("", 7) != null) {
            return (IMCustomSysMessage) PatchDispatcher.getRedirect("", 7).dispatch(7, new Object[] {title, action, ext, new Byte(isPresent ? (byte) 1 : 0), see, sid}, null);
        }
        return new IMCustomSysMessage(title, action, ext, isPresent, see, sid);
    }

    public String getAction() {
        if (PatchDispatcher.getRedirect("", 10) != null) {
            return (String) PatchDispatcher.getRedirect("", 10).dispatch(10, new Object[0], this);
        }
        return this.action;
    }

    public String getExt() {
        if (PatchDispatcher.getRedirect("", 12) != null) {
            return (String) PatchDispatcher.getRedirect("", 12).dispatch(12, new Object[0], this);
        }
        return this.ext;
    }

    @Override
    public String getSee() {
        if (PatchDispatcher.getRedirect("", 4) != null) {
            return (String) PatchDispatcher.getRedirect("", 4).dispatch(4, new Object[0], this);
        }
        return this.see;
    }

    public void setSee(String see) {
        if (PatchDispatcher.getRedirect("", 5) != null) {
            PatchDispatcher.getRedirect("", 5).dispatch(5, new Object[] {see}, this);
            return;
        }
        this.see = see;
    }

    /**
     * Same field as getSid but reached through a separate patch slot, so the two can diverge only
     * when a patch handles one of them.
     */
    @Override
    public String getSessionId() {
        if (PatchDispatcher.getRedirect("", 3) != null) {
            return (String) PatchDispatcher.getRedirect("", 3).dispatch(3, new Object[0], this);
        }
        return this.sid;
    }

    public String getSid() {
        if (PatchDispatcher.getRedirect("", 1) != null) {
            return (String) PatchDispatcher.getRedirect("", 1).dispatch(1, new Object[0], this);
        }
        return this.sid;
    }

    public void setSid(String sid) {
        if (PatchDispatcher.getRedirect("", 2) != null) {
            PatchDispatcher.getRedirect("", 2).dispatch(2, new Object[] {sid}, this);
            return;
        }
        this.sid = sid;
    }

    public String getTitle() {
        if (PatchDispatcher.getRedirect("", 8) != null) {
            return (String) PatchDispatcher.getRedirect("", 8).dispatch(8, new Object[0], this);
        }
        return this.title;
    }

    public void setTitle(String title) {
        if (PatchDispatcher.getRedirect("", 9) != null) {
            PatchDispatcher.getRedirect("", 9).dispatch(9, new Object[] {title}, this);
            return;
        }
        this.title = title;
    }

    public void setAction(String action) {
        if (PatchDispatcher.getRedirect("", 11) != null) {
            PatchDispatcher.getRedirect("", 11).dispatch(11, new Object[] {action}, this);
            return;
        }
        this.action = action;
    }

    public void setExt(String ext) {
        if (PatchDispatcher.getRedirect("", 13) != null) {
            PatchDispatcher.getRedirect("", 13).dispatch(13, new Object[] {ext}, this);
            return;
        }
        this.ext = ext;
    }

    public boolean isPresent() {
        if (PatchDispatcher.getRedirect("", 14) != null) {
            return ((Boolean) PatchDispatcher.getRedirect("", 14).dispatch(14, new Object[0], this)).booleanValue();
        }
        return this.isPresent;
    }

    /**
     * As in obtain, the argument reaches a patch as a Byte of 1 or 0 rather than a Boolean.
     */
    public void setIsPresent(boolean isPresent) {
        if (PatchDispatcher.getRedirect("", 15) != null) {
            PatchDispatcher.getRedirect("", 15).dispatch(15, new Object[] {new Byte(isPresent ? (byte) 1 : 0)}, this);
            return;
        }
        this.isPresent = isPresent;
    }

    /**
     * Zero means no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        if (PatchDispatcher.getRedirect("", 16) != null) {
            return ((Integer) PatchDispatcher.getRedirect("", 16).dispatch(16, new Object[0], this)).intValue();
        }
        return 0;
    }

    /**
     * Order is title, action, ext, flag, see, sid; a message with title A, flag true and the rest
     * null writes A, null, null, 1, null, null, and the Parcel constructor must read the same six
     * entries in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchDispatcher.getRedirect("", 17) != null) {
            PatchDispatcher.getRedirect("", 17).dispatch(17, new Object[] {dest, new Integer(flags)}, this);
            return;
        }
        ParcelUtil.writeToParcel(dest, this.title);
        ParcelUtil.writeToParcel(dest, this.action);
        ParcelUtil.writeToParcel(dest, this.ext);
        // The flag is stored as an Integer because the helper calls here write strings and
        // integers, and the reader turns it back into a boolean.
        ParcelUtil.writeToParcel(dest, Integer.valueOf(this.isPresent ? 1 : 0));
        ParcelUtil.writeToParcel(dest, this.see);
        ParcelUtil.writeToParcel(dest, this.sid);
    }

    /**
     * Each string is read through its setter, so a patch installed on setTitle, setAction, setExt,
     * setSee or setSid also runs during parcel reads.
     */
    public IMCustomSysMessage(Parcel from) {
        setTitle(ParcelUtil.readFromParcel(from));
        setAction(ParcelUtil.readFromParcel(from));
        setExt(ParcelUtil.readFromParcel(from));
        // A null from the helper counts as false, as does any value other than 1; a written true
        // arrives as 1 and becomes true again.
        Integer intFromParcel = ParcelUtil.readIntFromParcel(from);
        // Assigned directly instead of through setIsPresent, so a patch on that setter does not
        // run here.
        this.isPresent = intFromParcel != null && intFromParcel.intValue() == 1;
        setSee(ParcelUtil.readFromParcel(from));
        setSid(ParcelUtil.readFromParcel(from));
    }

    /**
     * Android uses this to rebuild messages from a Parcel; createFromParcel goes through the
     * Parcel constructor, and newArray returns an array of the given size with every slot null.
     */
    public static final Parcelable.Creator<IMCustomSysMessage> CREATOR = new Parcelable.Creator<IMCustomSysMessage>() {
        @Override
        public IMCustomSysMessage createFromParcel(Parcel source) {
            if (PatchDispatcher.getRedirect("", 1) != null) {
                return (IMCustomSysMessage) PatchDispatcher.getRedirect("", 1).dispatch(1, new Object[] {source}, this);
            }
            return new IMCustomSysMessage(source);
        }

        @Override
        public IMCustomSysMessage[] newArray(int size) {
            if (PatchDispatcher.getRedirect("", 2) != null) {
                return (IMCustomSysMessage[]) PatchDispatcher.getRedirect("", 2).dispatch(2, new Object[] {new Integer(size)}, this);
            }
            return new IMCustomSysMessage[size];
        }
    };
}
