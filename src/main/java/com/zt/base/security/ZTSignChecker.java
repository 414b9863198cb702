package com.zt.base.security;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Checks that the app is signed with the expected certificate. The expected SHA-1 digest (hex,
 * upper case) is a setting; a build whose signature is not the expected one (none set included)
 * fails the check and is closed.
 */
public class ZTSignChecker {

    public static String expectedSignature = "";

    public static boolean checkAppIsLegal(Activity activity) {
        String digest = getSignatureDigest(activity);
        boolean legal = expectedSignature != null && digest.length() > 0 && expectedSignature.equalsIgnoreCase(digest);
        if (!legal) {
            activity.finish();
        }
        return legal;
    }

    private static String getSignatureDigest(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
