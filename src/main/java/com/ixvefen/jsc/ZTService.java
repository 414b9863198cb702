/*
 * Posts one call of a server service method on a background executor and delivers the outcome on
 * the main thread. build fixes the service code and method; call works out the reply type from the
 * callback's class, runs Request.post through ExecutorTool, judges the reply by ResponseStatus.Ack
 * and resultCode, and posts either onSuccess with the parsed reply or onError. Each call makes a
 * fresh Request, so calls on one ZTService share only its two final fields.
 */
package com.ixvefen.jsc;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.zt.base.AppException;
import com.zt.base.api.CtripBaseAPI;
import com.zt.base.business.ServiceCallback;
import com.zt.base.business.TZError;
import com.zt.base.utils.ExecutorTool;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A call of a server service method (service code + method name, posted as JSON to
 * /restapi/soa2/{code}/json/{method}). The reply is read into the type the callback names and
 * handed to it on the main thread; a failed reply or call goes to onError.
 */
public class ZTService {

    private final String serviceCode;
    private final String method;

    private ZTService(String serviceCode, String method) {
        this.serviceCode = serviceCode;
        this.method = method;
    }

    public static ZTService build(String serviceCode, String method) {
        return new ZTService(serviceCode, method);
    }

    /**
     * The type and the Handler are made on the calling thread before the work is queued; the
     * Handler is tied to the main looper, so the callback runs there whichever thread calls this.
     */
    public <T> void call(final ServiceCallback<T> callback) {
        final Type type = resultType(callback);
        final Handler main = new Handler(Looper.getMainLooper());
        ExecutorTool.execute(new Runnable() {
            @Override
            public void run() {
                T data = null;
                TZError error = null;
                try {
                    JSONObject reply = new Request().post(serviceCode, method);
                    JSONObject status = reply.optJSONObject("ResponseStatus");
                    // A reply without resultCode counts as code 1.
                    int code = reply.optInt("resultCode", 1);
                    // Success needs both conditions: an Ack of "Success" or no ResponseStatus at
                    // all, and code 1. For example {"ResponseStatus":{"Ack":"Failure"}} gives a
                    // TZError with code 1 and the empty resultMessage default.
                    if ((status == null || "Success".equals(status.optString("Ack"))) && code == 1) {
                        // The whole reply is bound to the callback's type, not a nested field of
                        // it.
                        data = JSON.parseObject(reply.toString(), type);
                    } else {
                        error = new TZError(code, reply.optString("resultMessage"));
                    }
                } catch (AppException e) {
                    // Request failures keep their message; any other exception, a parse failure
                    // included, gives code -1 with an empty message.
                    error = new TZError(-1, e.getMessage());
                } catch (Exception e) {
                    error = new TZError(-1, "");
                }
                final T result = data;
                final TZError failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Exactly one of onError and onSuccess runs for each call.
                        if (failure != null) {
                            callback.onError(failure);
                        } else {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * The type argument of the callback's class (new ServiceCallback<X>() {...} names X);
     * Object when it names none.
     */
    private static Type resultType(ServiceCallback<?> callback) {
        // Only a class whose direct superclass is parameterized yields a type, and then its first
        // type argument is used; any other superclass gives Object.
        Type superType = callback.getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    private static class Request extends CtripBaseAPI {
        JSONObject post(String serviceCode, String method) throws AppException {
            // baseUrl and params belong to this Request, which call creates anew each time, so the
            // URL is built for each call.
            baseUrl = ctripHost + "/restapi/soa2/" + serviceCode + "/json/";
            params.put("action", method);
            return postJsonWithHead();
        }
    }
}
