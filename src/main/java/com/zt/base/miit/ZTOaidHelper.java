package com.zt.base.miit;

import android.content.Context;

/**
 * Stand-in for the device's advertising id (OAID) helper: the id comes from the phone maker's MSA
 * service, which is not part of this build, so init finds no id.
 */
public class ZTOaidHelper {

    /** The advertising id found by init; empty while none is known. */
    public static String sOaid = "";

    public static void init(Context context) {
    }
}
