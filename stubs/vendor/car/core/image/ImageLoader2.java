// Stand-in for the car SDK's image loader (not shipped here): shows a picture from a URL with a placeholder
// (through the app's Glide loader). The options (flags) of the SDK's loader are not applied here.
package vendor.car.core.image;

import android.content.Context;
import android.widget.ImageView;

import app.car.core.util.ImageUtil;

public class ImageLoader2 {

    public static void loadImage(Context context, String url, int placeholderRes, ImageView view, int flags) {
        ImageUtil.displayImage(context, url, placeholderRes, view);
    }
}
