// Stand-in for Ctrip's gallery helpers: the detail page's click trace and the Base64 image a page hands over for
// its right-hand custom button.
package ctrip.base.ui.gallery.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.zt.base.photobrowser.model.ImageItem;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

public class GalleryUtil {

    public static void sendGalleryDetailClickMsg(String key, int index, ImageItem imageItem, String pageId) {
        Map<String, Object> map = new HashMap<>();
        map.put("index", index);
        map.put("pageId", pageId);
        if (imageItem != null) {
            map.put("url", imageItem.largeUrl);
            map.put("name", imageItem.name);
        }
        UBTLogUtil.logAction(key, map);
    }

    /** A data-URL prefix ("data:image/png;base64,") is skipped; undecodable text gives null. */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }
}
