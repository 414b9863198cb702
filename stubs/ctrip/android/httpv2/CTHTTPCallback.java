// Stand-in for Ctrip's HTTP SDK (httpv2): the answer of one request, delivered on the main thread.
package ctrip.android.httpv2;

public interface CTHTTPCallback<T> {

    void onResponse(CTHTTPResponse<T> response);

    void onError(CTHTTPError<T> error);
}
