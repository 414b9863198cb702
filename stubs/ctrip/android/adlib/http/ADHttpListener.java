// Stand-in for the ad SDK's HTTP callback: one result or one error per request.
package ctrip.android.adlib.http;

import ctrip.android.adlib.http.base.VolleyError;

public interface ADHttpListener<T> {
    void onSuccess(T response);

    void onFailed(VolleyError error);
}
