package ctrip.android.imlib.sdk.communication.http;

/**
 * A request body of the chat's HTTP services; the body's fields are sent as JSON to the request's URL.
 */
public abstract class IMHttpRequest {

    /**
     * The URL of the service; not a getter, so it is not sent in the body.
     */
    protected abstract String url();

    public String noEmptyUrl() {
        String url = url();
        return url == null ? "" : url;
    }
}
