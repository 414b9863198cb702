// Stand-in for Ctrip's HTTP SDK (httpv2): the app's source of the headers and the SOA "head" that every request carries.
package ctrip.android.httpv2.params;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public interface ICTHTTPParamsPolicy {

    Map<String, String> getHTTPHeaders();

    JSONObject getSOAHead();

    void updateSAuth(String sauth);
}
