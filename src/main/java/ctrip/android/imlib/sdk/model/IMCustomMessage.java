/*
 * Holds a custom chat message whose raw text is parsed as JSON to fill a see value and a session
 * id, and lets it travel between Android components as a Parcelable. Instances come from obtain
 * with a text, from the no-argument constructor, or from a Parcel through CREATOR. writeToParcel
 * and the Parcel constructor must handle the same three strings in the same order. The Parcel
 * constructor fills fields through the public setters, so the patch slots for those setters also
 * apply while a parcel is read.
 */
package ctrip.android.imlib.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.android.imlib.sdk.utils.ParcelUtil;

import hotfix.runtime.patch.PatchDispatcher;

import org.json.JSONObject;

// Each dispatching method first hands the call to an installed hotfix patch, if one is present.
public class IMCustomMessage extends IMMessageContent implements IMSessionMessageContent {
    /**
     * Raw message text; see and sid are taken from it once at construction, and after that the
     * three fields are set independently.
     */
    private String content;
    private String see;
    private String sid;

    public IMCustomMessage() {

    }

    /**
     * Private, so code outside this class builds a message from text only through obtain.
     */
    private IMCustomMessage(String content) {
        this.content = content;
        try {
            JSONObject jsonObject = new JSONObject(content);
            this.see = jsonObject.optString("see");
            this.sid = jsonObject.optString("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static method, so the patch call passes null where instance methods pass this.
     */
    public static IMCustomMessage obtain(String content) {
        if (PatchDispatcher.getRedirect("", 6) != null) {
            return (IMCustomMessage) PatchDispatcher.getRedirect("", 6).dispatch(6, new Object[] {content}, null);
        }
        return new IMCustomMessage(content);
    }

    public String getContent() {
        if (PatchDispatcher.getRedirect("", 1) != null) {
            return (String) PatchDispatcher.getRedirect("", 1).dispatch(1, new Object[0], this);
        }
        return this.content;
    }

    @Override
    public String getSee() {
        if (PatchDispatcher.getRedirect("", 10) != null) {
            return (String) PatchDispatcher.getRedirect("", 10).dispatch(10, new Object[0], this);
        }
        return this.see;
    }

    public void setSee(String see) {
        if (PatchDispatcher.getRedirect("", 3) != null) {
            PatchDispatcher.getRedirect("", 3).dispatch(3, new Object[] {see}, this);
            return;
        }
        this.see = see;
    }

    /**
     * Returns the same field as getSid but through a different patch slot, so a patch can change
     * one getter without the other.
     */
    @Override
    public String getSessionId() {
        if (PatchDispatcher.getRedirect("", 9) != null) {
            return (String) PatchDispatcher.getRedirect("", 9).dispatch(9, new Object[0], this);
        }
        return this.sid;
    }

    public String getSid() {
        if (PatchDispatcher.getRedirect("", 4) != null) {
            return (String) PatchDispatcher.getRedirect("", 4).dispatch(4, new Object[0], this);
        }
        return this.sid;
    }

    public void setContent(String content) {
        if (PatchDispatcher.getRedirect("", 2) != null) {
            PatchDispatcher.getRedirect("", 2).dispatch(2, new Object[] {content}, this);
            return;
        }
        this.content = content;
    }

    public void setSid(String sid) {
        if (PatchDispatcher.getRedirect("", 5) != null) {
            PatchDispatcher.getRedirect("", 5).dispatch(5, new Object[] {sid}, this);
            return;
        }
        this.sid = sid;
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        if (PatchDispatcher.getRedirect("", 7) != null) {
            return ((Integer) PatchDispatcher.getRedirect("", 7).dispatch(7, new Object[0], this)).intValue();
        }
        return 0;
    }

    /**
     * Writes content, then see, then sid; the Parcel constructor reads in exactly this order, so a
     * reorder or an added field must change both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchDispatcher.getRedirect("", 8) != null) {
            // The int flag is boxed because patch arguments travel in an Object array.
            PatchDispatcher.getRedirect("", 8).dispatch(8, new Object[] {dest, new Integer(flags)}, this);
            return;
        }
        ParcelUtil.writeToParcel(dest, this.content);
        ParcelUtil.writeToParcel(dest, this.see);
        ParcelUtil.writeToParcel(dest, this.sid);
    }

    /**
     * Reading through setContent, setSee and setSid, not direct assignment, lets any patch
     * installed for those setters act on each value read.
     */
    public IMCustomMessage(Parcel from) {
        setContent(ParcelUtil.readFromParcel(from));
        setSee(ParcelUtil.readFromParcel(from));
        setSid(ParcelUtil.readFromParcel(from));
    }

    /**
     * Used by Android to rebuild messages from a Parcel; newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Parcelable.Creator<IMCustomMessage> CREATOR = new Parcelable.Creator<IMCustomMessage>() {
        @Override
        public IMCustomMessage createFromParcel(Parcel source) {
            if (PatchDispatcher.getRedirect("", 1) != null) {
                return (IMCustomMessage) PatchDispatcher.getRedirect("", 1).dispatch(1, new Object[] {source}, this);
            }
            return new IMCustomMessage(source);
        }

        @Override
        public IMCustomMessage[] newArray(int size) {
            if (PatchDispatcher.getRedirect("", 2) != null) {
                return (IMCustomMessage[]) PatchDispatcher.getRedirect("", 2).dispatch(2, new Object[] {new Integer(size)}, this);
            }
            return new IMCustomMessage[size];
        }
    };
}
