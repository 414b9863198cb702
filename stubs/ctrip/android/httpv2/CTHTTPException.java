// Stand-in for Ctrip's HTTP SDK (httpv2): the cause of a failed request with its error code.
package ctrip.android.httpv2;

public class CTHTTPException extends Exception {

    public final int errorCode;

    public CTHTTPException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
