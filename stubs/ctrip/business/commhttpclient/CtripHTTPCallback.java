// Stand-in for Ctrip's framework HTTP callback (the OkHttp 2 callback).
package ctrip.business.commhttpclient;

import com.squareup.okhttp.Callback;

public interface CtripHTTPCallback extends Callback {
}
