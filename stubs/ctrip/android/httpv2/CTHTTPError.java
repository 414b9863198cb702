// Stand-in for Ctrip's HTTP SDK (httpv2): a failed request and why it failed.
package ctrip.android.httpv2;

public class CTHTTPError<T> {

    public CTHTTPRequest<T> request;
    public int statusCode = -1;
    public CTHTTPException exception;
}
