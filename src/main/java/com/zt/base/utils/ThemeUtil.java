package com.zt.base.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.TypedValue;

public class ThemeUtil {

    public static int getAttrsId(Context context, int attrsID) {
        if (context == null)
            return 0;

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // With resolveRefs true, attribute references are followed to the final resource; when
        // nothing resolves, resourceId stays at its default of 0.
        theme.resolveAttribute(attrsID, typedValue, true);
        return typedValue.resourceId;
    }

    public static int getAttrsColor(Context context, int attrsID) {
        if (context == null)
            return 0;

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attrsID, typedValue, true);
        return context.getResources().getColor(typedValue.resourceId);
    }

    public static ColorStateList getAttrsColorResurce(Context context, int attrsID) {
        if (context == null)
            return null;

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attrsID, typedValue, true);
        return ResourcesCompat.getColorStateList(context.getResources(), typedValue.resourceId, null);
    }

    public static int getResourcesID(Context context, String imgName) {
        int id = 0;
        if (context == null || TextUtils.isEmpty(imgName) || !imgName.startsWith("local://"))
            return id;

        String temp = imgName.replace("local://", "").replace(".png", "");
        if (TextUtils.isEmpty(temp))
            return id;

        String[] tempNaem = temp.split("/");
        if (tempNaem == null)
            return id;

        String defType = "drawable";
        // "attr/colorAccent" gives type "attr" and name "colorAccent"; a single segment uses type
        // "drawable"; segments past the second are ignored.
        if (tempNaem.length > 1) {
            defType = tempNaem[0];
            temp = tempNaem[1];
        } else {
            temp = tempNaem[0];
        }

        id = context.getResources().getIdentifier(temp, defType, context.getPackageName());
        // The identifier found is an attribute id, so it is resolved against the theme to the
        // resource the attribute points at.
        if ("attr".equals(defType)) {
            id = getAttrsId(context, id);
        }
        return id;
    }
}
