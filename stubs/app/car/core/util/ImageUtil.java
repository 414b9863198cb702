// Stand-in for the car SDK's image helper (not shipped here): shows a picture from a URL, the placeholder meanwhile
// or without URL (through the app's Glide loader).
package app.car.core.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zt.base.utils.ImageLoader;

public class ImageUtil {

    public static void displayImage(Context context, String url, int placeholderRes, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(placeholderRes);
            return;
        }
        ImageLoader.displayWithGlide(context, view, url, placeholderRes);
    }
}
