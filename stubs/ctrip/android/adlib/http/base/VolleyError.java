// Stand-in for the ad SDK's HTTP error (its bundled Volley copy): the failure of one request.
package ctrip.android.adlib.http.base;

public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
