package ctrip.android.imkit.utils;

import ctrip.android.imlib.sdk.model.IMThreadInfo;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Collection;

import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

/**
 * Helpers of the chat screens: calls, mails, links, names and the network state.
 */
public class Utils {
    public static final int REQUEST_CODE_CALL_PHONE = 0x3a1;
    private static final long CLICK_INTERVAL = 500;
    private static long lastClickTime;

    public static void makeCall(Context context, String number) {
        makeCall(context, number, "", "");
    }

    /**
     * Calls the number when the phone permission is granted; else keeps the call in {@link Constants} and
     * asks for the permission, so the chat can place it once granted.
     */
    public static void makeCall(Context context, String number, String msgId, String localId) {
        if (context == null || TextUtils.isEmpty(number)) {
            return;
        }
        if (context.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            doCallWithoutPermissionReq(context, number, msgId, localId);
            return;
        }
        Constants.preCallNum = number;
        Constants.preCallMsgId = msgId;
        Constants.preCallLocalId = localId;
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
        }
    }

    /**
     * A call from a robot answer: where the page asks for it, the number is confirmed in a dialog first.
     * The session and the answer's click parameter name the call's origin; they are not needed to place it.
     */
    public static void makeCall(final Context context, final String number, final String msgId, final String localId,
                                String sessionId, boolean needConfirm, String clickParam) {
        if (!needConfirm) {
            makeCall(context, number, msgId, localId);
            return;
        }
        if (context == null || TextUtils.isEmpty(number)) {
            return;
        }
        ctrip.android.kit.utils.IMDialogUtil.showCommonConfirmDialog(context, null, number,
                context.getString(android.R.string.ok), context.getString(android.R.string.cancel),
                new ctrip.android.kit.utils.IMDialogUtil.MultiDialogCallback() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        makeCall(context, number, msgId, localId);
                    }
                });
    }

    public static void doCallWithoutPermissionReq(Context context, String number) {
        doCallWithoutPermissionReq(context, number, "", "");
    }

    public static void doCallWithoutPermissionReq(Context context, String number, String msgId, String localId) {
        if (context == null || TextUtils.isEmpty(number)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            LogUtil.e("doCall", e);
        }
    }

    public static void makeEmail(Context context, String address) {
        if (context == null || TextUtils.isEmpty(address)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            LogUtil.e("makeEmail", e);
        }
    }

    public static boolean isNetAvailable() {
        Context context = BaseContextUtil.getApplicationContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean emptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static String encryptUID(String uid) {
        return StringUtil.encryptUID(uid);
    }

    public static String getStringRes(Context context, int resId) {
        Context ctx = context != null ? context : BaseContextUtil.getApplicationContext();
        return ctx == null ? "" : ctx.getString(resId);
    }

    /**
     * Appends "param" (a "key=value" pair or pairs) to the URL's query.
     */
    /**
     * The link of a message thread's page, or null.
     */
    public static String getThreadUrl(IMThreadInfo threadInfo) {
        return threadInfo == null ? null : threadInfo.getLink();
    }

    public static String urlAppendParam(String url, String param) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(param)) {
            return url;
        }
        String append = param.startsWith("&") || param.startsWith("?") ? param.substring(1) : param;
        return url + (url.contains("?") ? "&" : "?") + append;
    }

    /**
     * False for a click that follows the last valid one within half a second.
     */
    public static synchronized boolean checkClickValidate() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * The name shown for a member: remark, then group nick, then nick name, else the masked uid.
     */
    public static String getShowName(String remark, String groupNick, String nickName, String uid) {
        if (!TextUtils.isEmpty(remark)) {
            return remark;
        }
        if (!TextUtils.isEmpty(groupNick)) {
            return groupNick;
        }
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        return encryptUID(uid);
    }

    /**
     * The given name, else the masked uid of the partner.
     */
    public static String getUserName(String partnerJid, String name) {
        return TextUtils.isEmpty(name) ? encryptUID(partnerJid) : name;
    }

    /**
     * The image to show for an image message: its local file while that exists, else its URL.
     */
    public static String getImageMessageUrl(String localPath, String url, String senderJId) {
        if (!TextUtils.isEmpty(localPath) && new java.io.File(localPath).exists()) {
            return localPath;
        }
        return url;
    }

    /**
     * Whether the one-time dialog of the key was shown before; from now on it counts as shown.
     */
    public static boolean checkAndSaveDialogShownFlag(String key) {
        boolean shown = ctrip.android.imlib.sdk.utils.SharedPreferencesUtil.getCPBoolean(key, false);
        if (!shown) {
            ctrip.android.imlib.sdk.utils.SharedPreferencesUtil.putCPBoolean(key, true);
        }
        return shown;
    }

    /**
     * The picture to show for an image message's bubble: a local file of it while one exists (the image,
     * then its thumbnail), else its thumbnail URL, else its image URL.
     */
    public static String getImageMessageThumbUrl(String imagePath, String imageUrl, String localPath, String thumbUrl, String senderJId) {
        for (String path : new String[]{imagePath, localPath}) {
            if (!TextUtils.isEmpty(path) && new java.io.File(path).exists()) {
                return path;
            }
        }
        return !TextUtils.isEmpty(thumbUrl) ? thumbUrl : imageUrl;
    }
}
