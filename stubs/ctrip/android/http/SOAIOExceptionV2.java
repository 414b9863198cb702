// Stand-in for Ctrip's SOA HTTP error: an answer that is not a success, with the response.
package ctrip.android.http;

import java.io.IOException;

import okhttp3.Response;

public class SOAIOExceptionV2 extends IOException {
    public final Response response;

    public SOAIOExceptionV2(String message, Response response) {
        super(message + (response == null ? "" : " (http " + response.code() + ")"));
        this.response = response;
    }
}
