package com.zt.base.api;

import com.zt.base.AppException;
import com.zt.base.config.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the SOA JSON services: params.action names the service method, which is posted to
 * baseUrl + action; the "with head" calls add a head naming the client (and the page asked for).
 */
public class CtripBaseAPI extends BaseAPI {

    protected String ctripHost = API_HOST;
    protected String baseUrl = ctripHost + "/restapi/soa2/10103/json/";

    protected JSONObject postJsonFunction() throws AppException {
        return postAction(null);
    }

    protected JSONObject postJsonFunction(boolean withHead) throws AppException {
        return withHead ? postJsonWithHead() : postJsonFunction();
    }

    @Override
    protected JSONObject postJsonWithHead() throws AppException {
        return postAction(head(0));
    }

    protected JSONObject postJsonWithHead(int page) throws AppException {
        return postAction(head(page));
    }

    private JSONObject head(int page) throws AppException {
        JSONObject head = new JSONObject();
        try {
            head.put("clientType", Config.clientType.name());
            if (page > 0) {
                head.put("pageIndex", page);
            }
        } catch (JSONException e) {
            throw AppException.json(e);
        }
        return head;
    }

    private JSONObject postAction(JSONObject head) throws AppException {
        Object action = params.remove("action");
        url = baseUrl + (action == null ? "" : action);
        if (head != null) {
            params.put("head", head);
        }
        return request(url, "POST", "application/json", new JSONObject(params).toString());
    }
}
