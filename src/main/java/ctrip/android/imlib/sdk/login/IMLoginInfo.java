/*
 * Carries one user's IM login credentials and profile: the account, an original-case copy of it
 * for database use, the token, the app key, the avatar and the nick name. Instances travel between
 * components through Parcelable or through Java serialization. Every method except the
 * constructors first asks PatchDispatcher for a target under its own number. When a target is
 * returned, the call and its arguments are handed to it and the local body is skipped.
 */
package ctrip.android.imlib.sdk.login;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.utils.StringUtil;

import patch.runtime.dispatch.PatchDispatcher;

import java.io.Serializable;

public class IMLoginInfo implements Parcelable, Serializable {

    /**
     * Keeps the account exactly as the caller passed it, so differences in letter case survive
     * here even though account itself is normalised.
     */
    private String uidForDB;
    private String account;
    private String token;
    private String appKey;
    private String avatar;
    private String nickName;
    private IMLogger logger = IMLogger.getLogger(IMLoginInfo.class);

    /**
     * With account "Alice", uidForDB stays "Alice" while account holds the StringUtil.toLowerCase
     * result. A null account leaves both fields null.
     */
    public IMLoginInfo(String account,
                       String token) {
        //账号统一转为小写，原始值保留在uidForDB
        this.account = account == null ? null : StringUtil.toLowerCase(account);
        this.uidForDB = account;
        this.token = token;
    }

    public IMLoginInfo(String account,
                       String token,
                       String appKey) {
        // Chains to the two-argument constructor so the account normalisation and the uidForDB
        // copy happen before appKey is set.
        this(account, token);
        this.appKey = appKey;
    }

    public String getAccount() {
        if (PatchDispatcher.getTarget("", 2) != null) {
            return (String) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], this);
        }
        // Normalises again on every read, so a value restored through the Parcel constructor is
        // also returned through StringUtil.toLowerCase.
        return StringUtil.toLowerCase(account);
    }

    public String getAppKey() {
        if (PatchDispatcher.getTarget("", 4) != null) {
            return (String) PatchDispatcher.getTarget("", 4).dispatch(4, new Object[0], this);
        }
        return appKey;
    }

    public String getAvatar() {
        if (PatchDispatcher.getTarget("", 6) != null) {
            return (String) PatchDispatcher.getTarget("", 6).dispatch(6, new Object[0], this);
        }
        return avatar;
    }

    public String getNickName() {
        if (PatchDispatcher.getTarget("", 8) != null) {
            return (String) PatchDispatcher.getTarget("", 8).dispatch(8, new Object[0], this);
        }
        return nickName;
    }

    public String getToken() {
        if (PatchDispatcher.getTarget("", 3) != null) {
            return (String) PatchDispatcher.getTarget("", 3).dispatch(3, new Object[0], this);
        }
        return token;
    }

    public String getUidForDB() {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (String) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], this);
        }
        return uidForDB;
    }

    public void setAvatar(String avatar) {
        if (PatchDispatcher.getTarget("", 5) != null) {
            PatchDispatcher.getTarget("", 5).dispatch(5, new Object[]{avatar}, this);
            return;
        }
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        if (PatchDispatcher.getTarget("", 7) != null) {
            PatchDispatcher.getTarget("", 7).dispatch(7, new Object[]{nickName}, this);
            return;
        }
        this.nickName = nickName;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so account "abc" with token "" gives false.
     * appKey, avatar and nick name are not checked.
     */
    public boolean valid() {
        if (PatchDispatcher.getTarget("", 9) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 9).dispatch(9, new Object[0], this);
        }
        logger.d("" + account);
        boolean valid = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
        logger.d("" + valid);
        return valid;
    }

    @Override
    public int describeContents() {
        if (PatchDispatcher.getTarget("", 10) != null) {
            return (Integer) PatchDispatcher.getTarget("", 10).dispatch(10, new Object[0], this);
        }
        // No file descriptors are written by writeToParcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchDispatcher.getTarget("", 11) != null) {
            PatchDispatcher.getTarget("", 11).dispatch(11, new Object[]{out, new Integer(flags)}, this);
            return;
        }
        // The write order must match the read order in the Parcel constructor; swapping two writes
        // would silently swap those fields on the receiving side.
        out.writeString(this.uidForDB);
        out.writeString(this.account);
        out.writeString(this.token);
        out.writeString(this.appKey);
        out.writeString(this.avatar);
        out.writeString(this.nickName);
    }

    /**
     * Restores the fields exactly as written, with no lowercasing and no dispatcher check, so a
     * parcelled object keeps whatever account value it was sent with.
     */
    protected IMLoginInfo(Parcel in) {
        this.uidForDB = in.readString();
        this.account = in.readString();
        this.token = in.readString();
        this.appKey = in.readString();
        this.avatar = in.readString();
        this.nickName = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this static field, which must be named
     * CREATOR.
     */
    public static final Creator<IMLoginInfo> CREATOR = new Creator<IMLoginInfo>() {
        @Override
        public IMLoginInfo createFromParcel(Parcel source) {
            // The creator passes itself, not an IMLoginInfo, as the receiver of the dispatched
            // call.
            if (PatchDispatcher.getTarget("", 1) != null) {
                return (IMLoginInfo) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{source}, this);
            }
            return new IMLoginInfo(source);
        }

        @Override
        public IMLoginInfo[] newArray(int size) {
            if (PatchDispatcher.getTarget("", 2) != null) {
                return (IMLoginInfo[]) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{new Integer(size)}, this);
            }
            // Returns an array of nulls of the requested size; a negative size throws
            // NegativeArraySizeException.
            return new IMLoginInfo[size];
        }
    };
}
