// Stand-in for Ctrip's album entry: opens the album page (PicSelectActivity) with the options and keeps the caller's
// callback under the page's intent id until the page is destroyed.
package ctrip.business.pic.album;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;

public class AlbumCore {
    private static final String PAGE = "ctrip.business.pic.album.ui.PicSelectActivity";
    private static final Map<String, AlbumCallback> callbacks = new ConcurrentHashMap<>();
    private final AlbumConfig config;

    private AlbumCore(AlbumConfig config) {
        this.config = config;
    }

    public static AlbumCore create(AlbumConfig config) {
        return new AlbumCore(config);
    }

    public void start(Activity activity, AlbumCallback callback) {
        String intentId = UUID.randomUUID().toString();
        if (callback != null) {
            callbacks.put(intentId, callback);
        }
        Intent intent = new Intent();
        intent.setClassName(activity, PAGE);
        intent.putExtra("intent_id_key", intentId);
        intent.putExtra("AlbumConfig", config);
        intent.putExtra("CallTimeMillis", System.currentTimeMillis());
        activity.startActivity(intent);
    }

    public static AlbumCallback getAlbumCallbackByIntentId(String intentId) {
        return intentId == null ? null : callbacks.get(intentId);
    }

    public static void removeAlbumCallbackByIntentId(String intentId) {
        if (intentId != null) {
            callbacks.remove(intentId);
        }
    }
}
