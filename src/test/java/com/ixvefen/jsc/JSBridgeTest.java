/*
 * Drives JSBridge the way the script engine does, by sending "method" messages through a JSContext
 * that records every script it hands to the engine, then reading the
 * "_callJSCallback(id,[error,result]);" answer back. setUp swaps in the recording context and
 * tearDown restores the app's context and removes the prefs keys the tests write. The call helper
 * assigns a fresh callback id, sends the message and polls the recording until the matching answer
 * appears, idling the main looper between polls. Local HTTP servers stand in for remote hosts so
 * request, cookie and login-code calls can be checked on both sides.
 */
package com.ixvefen.jsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A script's calls into JSBridge as the engine sends them ("method" messages through JSContext and the BridgeImpl
 * the app registers), answered through _callJSCallback: requests through the base6 HTTP client with the host's
 * cookies, stored strings, config values, AB versions (a local override first), station look-ups and events to native pages.
 */
@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

    /**
     * Scripts handed to the engine, in order. A copy-on-write list lets call() iterate while
     * answers are appended, even from a thread other than the test's.
     */
    private final List<String> toEngine = new CopyOnWriteArrayList<>();
    /**
     * The context the app had before setUp, put back in tearDown so later tests see the app's own
     * context.
     */
    private JSContextInterface appContext;
    /**
     * Each call() takes the next id from 100 upward, so a test's answers never share the prefix of
     * an earlier call's answer. The direct sends use 0, 42 and 7, below this range.
     */
    private long nextCallback = 100;

    @Before
    public void setUp() {
        // BaseService is created before the current context is captured and replaced.
        BaseService.getInstance();
        appContext = JsFactory.jsContext();
        // A JSContext that records each script before evaluating it as usual, so the bridge's
        // answers can be read from toEngine.
        JsFactory.jsContext = new JSContext() {
            @Override
            public String evalScript(String jsScript, String url) {
                toEngine.add(jsScript);
                return super.evalScript(jsScript, url);
            }
        };
    }

    @After
    public void tearDown() {
        JsFactory.jsContext = appContext;
        // Removes the keys these tests store, because the prefs object outlives each test.
        for (String key : new String[]{"script_last_query", "script_notice"}) {
            com.zt.base.helper.ZTSharePrefs.getInstance().remove(key); // the prefs object lives for the JVM
        }
    }

    /** Sends the script's call and returns its answer [error, result]. */
    private JSONArray call(String method, Object arg) throws Exception {
        // The message is the JSON array [method, arg, callbackId, bridge class name]. The answer
        // is found by its "_callJSCallback(id," prefix.
        long callback = nextCallback++;
        String prefix = "_callJSCallback(" + callback + ",";
        JsFactory.jsContext().send("method",
                new JSONArray().put(method).put(arg).put(callback).put(JSBridge.class.getName()).toString());
        // Polls at most 250 times, 20 ms apart (about 5 s), before failing with "no answer".
        for (int i = 0; i < 250; i++) {
            for (String script : toEngine) {
                if (script.startsWith(prefix)) {
                    // Cuts off the prefix and the trailing ");". For example,
                    // "_callJSCallback(100,[null,\"x\"]);" leaves "[null,\"x\"]", read as [error,
                    // result].
                    return new JSONArray(script.substring(prefix.length(), script.length() - 2));
                }
            }
            Thread.sleep(20);
            // Runs whatever the bridge posted to the main looper, so answers delivered there
            // appear in toEngine.
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no answer to " + method);
    }

    @Test
    public void scriptRequestSendsTheHostsCookiesAndKeepsTheOnesSet() throws Exception {
        List<String> received = new CopyOnWriteArrayList<>();
        // Port 0 lets the OS pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records "METHOD Cookie body" as one string, so a single assertion checks the verb,
            // the cookie sent and the form encoding, for example "POST sid=abc train=G1".
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Cookie") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"left\":3}".getBytes(StandardCharsets.UTF_8);
            // Sets a token cookie, so the later getCookies call shows that the host's store keeps
            // cookies set by the server.
            exchange.getResponseHeaders().add("Set-Cookie", "token=t1; Path=/");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/query";
            // Clears the host's cookies first, so the request carries only the sid=abc added next.
            call("clearCookie", "127.0.0.1");
            call("addCookie", new JSONObject().put("host", "127.0.0.1").put("cookie", "sid=abc"));
            JSONArray answer = call("request", new JSONObject().put("url", url).put("method", "post")
                    .put("form", new JSONObject().put("train", "G1")));
            // A null error slot means success. The result object holds the HTTP status and the raw
            // body text.
            assertTrue(answer.isNull(0));
            JSONObject response = answer.getJSONObject(1);
            assertEquals(200, response.getInt("status"));
            assertEquals("{\"left\":3}", response.getString("body"));
            assertEquals("POST sid=abc train=G1", received.get(0));

            String cookies = call("getCookies", "127.0.0.1").getString(1);
            // Only checks that the names and value are present, since the test fixes neither order
            // nor separator of the cookie string.
            assertTrue(cookies, cookies.contains("sid") && cookies.contains("token") && cookies.contains("t1"));
            call("clearCookie", "127.0.0.1");
            assertEquals("", call("getCookies", "127.0.0.1").getString(1));

            // With the server stopped, the request fails and the error slot holds the network
            // message. The second stop in finally is harmless.
            server.stop(0);
            JSONArray failed = call("request", new JSONObject().put("url", url));
            assertEquals("网络异常，请稍后重试", failed.getJSONObject(0).getString("message"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void prefsConfigAbStationsAndEventsServeTheScript() throws Exception {
        // saveString is sent directly with callback id 0, and its answer is not awaited. The
        // readString call that follows reads the stored value back.
        JsFactory.jsContext().send("method", new JSONArray().put("saveString")
                .put(new JSONObject().put("name", "script_last_query").put("value", "G1")).put(0)
                .put(JSBridge.class.getName()).toString());
        assertEquals("G1", call("readString", "script_last_query").getString(1));

        // getConfig answers the value stored under the same key in the app prefs.
        com.zt.base.helper.ZTSharePrefs.getInstance().putString("script_notice", "停运");
        assertEquals("停运", call("getConfig", "script_notice").getString(1));
        // abt_test holds "name,version". Asking for that name answers "B" for the stored "b", and
        // an unknown test name answers "".
        com.zt.base.helper.ZTSharePrefs.getInstance().putString("abt_test", "script_probe_ab,b");
        try {
            assertEquals("B", call("getABTestVersion", "script_probe_ab").getString(1));
            assertEquals("", call("getABTestVersion", "no_such_test").getString(1));
        } finally {
            com.zt.base.helper.ZTSharePrefs.getInstance().remove("abt_test"); // the prefs object lives for the JVM
        }

        ((com.zt.base.db.DB) com.zt.base.db.DbManage.getInstance(com.zt.base.db.DbManage.DBType.stationInfo)).doInOneTx(db -> {
            db.execSQL("create table if not exists train_station (stationName VARCHAR, teleCode VARCHAR, pinYin VARCHAR,"
                    + " pinYinHead VARCHAR, firstLetter VARCHAR, cityName VARCHAR, latitude VARCHAR, longitude VARCHAR)");
            db.execSQL("delete from train_station where teleCode = 'AOH'");
            db.execSQL("INSERT INTO train_station(stationName, teleCode, pinYin, pinYinHead, firstLetter, cityName)"
                    + " VALUES('上海虹桥', 'AOH', 'shanghaihongqiao', 'shhq', 'S', '上海')");
        });
        // A code look-up answers one station object, while a name look-up answers an object keyed
        // by each station name that holds its code.
        JSONObject station = call("getStationByCode", "AOH").getJSONObject(1);
        assertEquals("上海虹桥", station.getString("name"));
        assertEquals("上海", station.getString("cityName"));
        assertEquals("AOH", call("getStationByNames", "上海虹桥").getJSONObject(1).getJSONObject("上海虹桥").getString("code"));

        // notify: the script's event reaches the native subscribers of its tag, with the callback id to answer
        List<JSONObject> heard = new CopyOnWriteArrayList<>();
        // An anonymous native subscriber for the "monitor_changed" tag that collects every event
        // it receives.
        Object page = new Object() {
            @org.simple.eventbus.Subcriber(tag = "monitor_changed")
            public void onChanged(JSONObject event) {
                heard.add(event);
            }
        };
        org.simple.eventbus.EventBus.getDefault().register(page);
        try {
            // notify carries callback id 42, which the delivered event holds as cbId so native
            // code can answer the script later.
            JsFactory.jsContext().send("method", new JSONArray().put("notify").put(new JSONObject().put("tag", "monitor_changed"))
                    .put(42).put(JSBridge.class.getName()).toString());
            // Delivery is awaited by idling the main looper before unregistering, so the event
            // arrives while the page is still subscribed.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            org.simple.eventbus.EventBus.getDefault().unregister(page);
        }
        assertEquals(1, heard.size());
        assertEquals(42, heard.get(0).getLong("cbId"));
    }
    /**
     * The script's login code goes through the legacy API wrapper (UserApiImpl.sendLoginCode): the server's
     * resultCode 1 answers code "1", another code its message; a failed HTTP status ends in the wrapper's error
     * toast.
     */
    @Test
    public void scriptLoginCodeGoesThroughTheLegacyUserApi() throws Exception {
        // Replies are served in order: first resultCode 1, then resultCode 0 with a message. After
        // that the list is empty and the handler answers 500 with no body.
        List<String> answers = new CopyOnWriteArrayList<>(java.util.Arrays.asList(
                "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"resultCode\":1}",
                "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"resultCode\":0,\"resultMessage\":\"请稍后再试\"}"));
        List<String> received = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answers.isEmpty() ? new byte[0] : answers.remove(0).getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no response body.
            exchange.sendResponseHeaders(body.length == 0 ? 500 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Points the legacy API at the local server and restores the real host in finally.
        String host = com.zt.base.api.BaseAPI.API_HOST;
        com.zt.base.api.BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("1", call("sendMobileCode", "13812345678").getJSONObject(1).getString("code"));
            // Each record is "path body". The body after the first space is parsed, and the path
            // is checked to end with SendLoginCode followed by that same body.
            JSONObject body = new JSONObject(received.get(0).substring(received.get(0).indexOf(' ') + 1));
            assertTrue(received.get(0), received.get(0).endsWith("SendLoginCode " + body));
            assertEquals("13812345678", body.getString("userMobile"));
            assertEquals(0, body.getJSONObject("extendInfo").getInt("type"));

            assertEquals("请稍后再试", call("sendMobileCode", "13812345678").getJSONObject(0).getString("message"));

            // A live activity is registered with AppManager before the third call, which gets the
            // 500 and is checked by its toast text.
            android.app.Activity page = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
            com.zt.base.AppManager.getAppManager().addActivity(page);
            // Sent directly because the failed status is checked through the latest toast rather
            // than through an answer in toEngine.
            JsFactory.jsContext().send("method", new JSONArray().put("sendMobileCode").put("13812345678").put(7)
                    .put(JSBridge.class.getName()).toString());
            // Polls up to 250 times, 20 ms apart, until a toast appears.
            for (int i = 0; i < 250 && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("网络请求出错，错误码：500", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            com.zt.base.AppManager.getAppManager().finishActivity(android.app.Activity.class);
        } finally {
            com.zt.base.api.BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }
}
