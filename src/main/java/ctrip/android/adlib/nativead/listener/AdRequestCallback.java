package ctrip.android.adlib.nativead.listener;

import org.json.JSONObject;

/**
 * Answer of one ad request (SDKDataFromServer): the server's JSON (may be null) or the failure as text.
 */
public interface AdRequestCallback {
    void onSuccess(JSONObject jsonObj);

    void onFailed(String error);
}
