// Stand-in for Ctrip's HTTP client callback (v2).
package ctrip.android.http;

import java.io.IOException;

public interface CtripHTTPCallbackV2 {
    void onFailure(CtripHttpFailure failure);

    void onResponse(CtripHttpResponse response) throws IOException;
}
