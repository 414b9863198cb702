/*
 * Puts a recording proxy in place of JsFactory's static script context, then runs ZTScriptInitTask
 * so its bridge is registered. It then calls callPayCenter through JSBridgeInvoker by class and
 * method name, with an order and callback id 7. The proxy keeps every callBackToJs call, and the
 * test expects exactly one, answered with success false and code -1. The finally block puts the
 * earlier context back, so later tests see the app's own.
 */
package com.zt.main.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvefen.jsc.JSBridgeInvoker;
import com.ixvefen.jsc.JSContextInterface;
import com.ixvefen.jsc.JsFactory;
import com.zt.main.init.ZTScriptInitTask;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A script's pay call reaches JSBridgeExtra through the bridge that ZTScriptInitTask registers. */
@RunWith(RobolectricTestRunner.class)
public class JSBridgeExtraTest {

    @Test
    public void payCallFromTheScriptIsAnsweredUnpaid() throws Exception {
        List<Object[]> callbacks = new ArrayList<>();
        // Methods returning long get 0L because a proxy that returns null for a primitive return
        // type throws NullPointerException; all other methods return null.
        JSContextInterface recorder = (JSContextInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{JSContextInterface.class}, (proxy, method, args) -> {
                    if (method.getName().equals("callBackToJs")) {
                        // args[0] is the callback id and args[1] the result array handed to the
                        // script.
                        callbacks.add(new Object[]{args[0], args[1]});
                    }
                    return method.getReturnType() == long.class ? 0L : null;
                });
        com.ixvefen.jsc.BaseService.getInstance(); // the app's script context, put back at the end
        // jsContext is a private static field, so reflection is needed both to replace it and to
        // restore it.
        Field field = JsFactory.class.getDeclaredField("jsContext");
        field.setAccessible(true);
        Object before = field.get(null);
        field.set(null, recorder);
        try {
            ZTScriptInitTask.INSTANCE.init(RuntimeEnvironment.getApplication());
            JSONObject order = new JSONObject().put("orderNumber", "T100").put("goodsId", "g1");
            // The bridge finds its target by class name and method name; the order JSON and
            // callback id 7 are passed as its arguments.
            assertTrue(JSBridgeInvoker.getJSInvoke().invoke(JSBridgeExtra.class.getName(), "callPayCenter", order, 7L));

            assertEquals(1, callbacks.size());
            // The callback is addressed to the id given in the call.
            assertEquals(7L, callbacks.get(0)[0]);
            Object[] results = (Object[]) callbacks.get(0)[1];
            // The result JSON is the array's second element; the first is not checked.
            JSONObject result = (JSONObject) results[1];
            assertFalse(result.getBoolean("success"));
            assertEquals(-1, result.getInt("code"));
        } finally {
            field.set(null, before);
        }
    }
}
