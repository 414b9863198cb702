// Stand-in for Ctrip's share SDK (ctrip.business.share.CTShare): only the share types, results and the result
// callback that the app's own share features (com.zt.base.share) use.
package ctrip.business.share;

public class CTShare {

    public enum CTShareType {
        CTShareTypeNone,
        CTShareTypeWeixinFriend,
        CTShareTypeWeixinCircle,
        CTShareTypeSinaWeibo,
        CTShareTypeQQ,
        CTShareTypeQQZone,
        CTShareTypeSMS,
        CTShareTypeEmail,
        CTShareTypeCopy,
        CTShareTypeOSMore,
        CTShareTypeBuildPic
    }

    public enum CTShareResult {
        CTShareResultNone,
        CTShareResultSuccess,
        CTShareResultFail,
        CTShareResultCancel
    }

    /** Told once per share: how it ended, on which platform, and a message (may be null). */
    public interface CTShareResultListener {
        void onShareResultBlock(CTShareResult result, CTShareType shareType, String message);
    }
}
