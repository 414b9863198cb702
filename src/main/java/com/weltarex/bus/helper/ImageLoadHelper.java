package com.weltarex.bus.helper;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads a picture from a URL into a view, showing the given drawable until it arrives. */
public class ImageLoadHelper {

    public static void load(Activity activity, String url, int placeholderRes, ImageView view) {
        if (activity == null || view == null) {
            return;
        }
        Glide.with(activity).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
    }
}
