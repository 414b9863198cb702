// Stand-in for Ctrip's HTTP response: the call and OkHttp's response.
package ctrip.android.http;

import okhttp3.Call;
import okhttp3.Response;

public class CtripHttpResponse {
    private Call call;
    private Response response;

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
