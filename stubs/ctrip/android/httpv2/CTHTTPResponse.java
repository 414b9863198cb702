// Stand-in for Ctrip's HTTP SDK (httpv2): a received answer, its status code and the body parsed into the request's type.
package ctrip.android.httpv2;

public class CTHTTPResponse<T> {

    public CTHTTPRequest<T> request;
    public int statusCode;
    public T responseBean;
}
