package com.zt.base.liveness;

import android.app.Activity;
import android.content.Intent;

import com.zt.base.crn.util.CRNActivityResultManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Face (liveness) detection for identity checks. The detection runs in the face SDK's own screen, started for a
 * result; its answer is the "faceDetectData" extra (JSON). The face SDK is not part of this build, so a detection
 * cannot start and ends at once as cancelled.
 */
public class LivenessManager {
    public static final String EXTRA_FACE_DETECT_DATA = "faceDetectData";

    public static void startFaceDetect(Activity activity, String token, String action, String scene, String skipVerify,
                                       int requestCode) {
        CRNActivityResultManager.getInstance().handleActivityResult(requestCode, Activity.RESULT_CANCELED, null);
    }

    /** The detection's answer, or null when the result carries none. */
    public static JSONObject getFaceDetectData(Intent data) {
        String json = data == null ? null : data.getStringExtra(EXTRA_FACE_DETECT_DATA);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
