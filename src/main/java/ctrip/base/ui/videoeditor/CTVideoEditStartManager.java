/*
 * Each start makes a fresh random request id, stores a non-null callback under it, and passes the
 * id with the config as intent extras. Record and edit callbacks sit in separate concurrent maps,
 * so a page must use the getter and remover matching its kind. An entry stays until its remove
 * call runs.
 */
package ctrip.base.ui.videoeditor;

import android.app.Activity;
import android.content.Intent;

import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.config.VideoRecordConfig;
import ctrip.base.ui.videoeditor.interfaces.VideoEditCallBack;
import ctrip.base.ui.videoeditor.interfaces.VideoRecordCallBack;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Opens the video recorder or editor and keeps each caller's callback under the request id the recorder page is given; the
 * page looks its callback up when a video is done and removes it when it closes.
 */
public class CTVideoEditStartManager {
    private static final Map<String, VideoRecordCallBack> recordCallBacks = new ConcurrentHashMap<>();
    private static final Map<String, VideoEditCallBack> editCallBacks = new ConcurrentHashMap<>();

    public static void startVideoRecord(Activity activity, VideoRecordConfig config, VideoRecordCallBack callBack) {
        // A new random UUID on each call keeps two open requests from sharing one callback entry.
        String requestId = UUID.randomUUID().toString();
        // A null callback is not stored, since ConcurrentHashMap rejects null values; the page
        // still opens and later finds nothing under its id.
        if (callBack != null) {
            recordCallBacks.put(requestId, callBack);
        }
        Intent intent = new Intent(activity, CTVideoRecordActivity.class);
        intent.putExtra("requestid_key", requestId);
        intent.putExtra("video_record_config_key", config);
        activity.startActivity(intent);
    }

    /** Opens the video editor on config's video. */
    public static void startVideoEdit(Activity activity, VideoEditConfig config, VideoEditCallBack callBack) {
        String requestId = UUID.randomUUID().toString();
        if (callBack != null) {
            editCallBacks.put(requestId, callBack);
        }
        Intent intent = new Intent(activity, CTVideoEditorActivity.class);
        intent.putExtra("requestid_key", requestId);
        intent.putExtra("video_edit_config_key", config);
        activity.startActivity(intent);
    }

    public static VideoEditCallBack getVideoEditCallBackById(String requestId) {
        // A null id returns null without reaching the map, because ConcurrentHashMap throws on a
        // null key.
        return requestId == null ? null : editCallBacks.get(requestId);
    }

    public static void removeVideoEditCallBackById(String requestId) {
        if (requestId != null) {
            editCallBacks.remove(requestId);
        }
    }

    public static VideoRecordCallBack getVideoRecordCallBackById(String requestId) {
        return requestId == null ? null : recordCallBacks.get(requestId);
    }

    public static void removeVideoRecordCallBackById(String requestId) {
        if (requestId != null) {
            recordCallBacks.remove(requestId);
        }
    }
}
