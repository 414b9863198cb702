package ctrip.base.ui.gallery;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds what a caller hands to the photo detail page under an intent key (the picture list and the close
 * callback) until the page takes it; the page removes both when it is destroyed. No caller in this tree opens the
 * page with a key (the photo browser hands its list over through PhotoViewDetailActivity.initalImages).
 */
public class PhotoViewDetailDataManager {
    private static final Map<String, Object> dataMap = new HashMap<>();
    private static final Map<String, PhotoViewDetailEvent> callbackMap = new HashMap<>();

    public static synchronized Object getData(String key) {
        return key == null ? null : dataMap.get(key);
    }

    public static synchronized void removeData(String key) {
        if (key != null) {
            dataMap.remove(key);
        }
    }

    public static synchronized PhotoViewDetailEvent getCallback(String key) {
        return key == null ? null : callbackMap.get(key);
    }

    public static synchronized void removeCallback(String key) {
        if (key != null) {
            callbackMap.remove(key);
        }
    }
}
