// Stand-in for Ctrip's HTTP failure: the call and why it failed.
package ctrip.android.http;

import okhttp3.Call;

public class CtripHttpFailure {
    private Call call;
    private Exception exception;

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
