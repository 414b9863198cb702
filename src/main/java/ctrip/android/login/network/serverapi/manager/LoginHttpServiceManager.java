package ctrip.android.login.network.serverapi.manager;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.base.core.http.SOAUrlBuilder;

import org.json.JSONException;

/**
 * Base of the login HTTP services; a service reports its parsed response through CallBack.
 */
public abstract class LoginHttpServiceManager<T> {

    protected abstract String getPath();

    protected abstract Map<String, Object> buildRequest();

    protected abstract String getUrl();

    protected abstract T parseResponse(String content) throws JSONException;

    /** The gateway the login services sit under (by the configured environment), ending in "/". */
    protected String getGateWayPrefixPath() {
        return SOAUrlBuilder.buildUrl("", true);
    }

    /**
     * Posts buildRequest() as JSON to getUrl() through the HTTP client; the parsed reply, or the
     * failure, is reported on the main thread.
     */
    public void sendRequest(final CallBack<T> callBack) {
        CTHTTPRequest<JSONObject> request = CTHTTPRequest.buildHTTPRequest(getUrl(), buildRequest(), JSONObject.class);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<JSONObject>() {
            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {
                T result = null;
                try {
                    result = response.responseBean == null ? null : parseResponse(response.responseBean.toJSONString());
                } catch (Exception e) {
                    result = null;
                }
                if (callBack == null) {
                    return;
                }
                if (result != null) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailed();
                }
            }

            @Override
            public void onError(CTHTTPError<JSONObject> error) {
                if (callBack != null) {
                    callBack.onFailed();
                }
            }
        });
    }

    public interface CallBack<T> {
        void onSuccess(T response);

        void onFailed();
    }
}
