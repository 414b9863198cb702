/*
 * Runs a ZTRequest against an in-process HttpServer; startServer points the static
 * BaseAPI.API_HOST at the server and stopServer restores it. The shareKey path keeps the raw
 * request body and replies with a fixed JSON object, and every other path gets 500 with no body.
 * Each request is driven to its end by runBlocking around the awaitNullable suspend function.
 */
package com.zt.base.core.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;
import com.zt.base.core.api2.config.ZTHttpConfig;
import com.zt.base.core.api2.extension.AwaitKt;
import com.zt.base.core.api2.request.ZTRequest;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A request takes its scope's default settings and its own: the body is wrapped in paramName, the result is read
 * from the reply's dataName field; awaitNullable resumes with null where the request fails.
 */
public class ZTRequestTest {

    private HttpServer server;
    private String previousHost;
    /**
     * Holds the body of the last request to shareKey. It is written on the server's thread and
     * read only after the await has returned.
     */
    private String received;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The request only reaches this handler if build maps service code 18888 and method
        // shareKey onto this path.
        server.createContext("/restapi/soa2/18888/json/shareKey", exchange -> {
            received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = "{\"key\":\"k-42\",\"other\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        previousHost = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        BaseAPI.API_HOST = previousHost;
        server.stop(0);
    }

    private static <T> T awaitNullable(ZTRequest<T> request) throws InterruptedException {
        // Calls the Kotlin suspend function from Java by handing it runBlocking's continuation, so
        // this thread blocks until the request resumes with a value or null.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> AwaitKt.awaitNullable(request, cont));
    }

    @Test
    public void scopeDefaultsAndOwnSettingsShapeTheCallAndFailuresGiveNull() throws Exception {
        // Applied first, the way a scope's defaults would be, before the request's own config sets
        // dataName.
        Function1<ZTHttpConfig, Unit> scopeDefault = config -> {
            config.setParamName("data");
            return Unit.INSTANCE;
        };
        ZTRequest<String> request = ZTRequest.build(18888, "shareKey", String.class)
                .config(scopeDefault)
                .config(r -> {
                    r.setDataName("key");
                    return Unit.INSTANCE;
                })
                .addParams(new JSONObject().put("scene", "s1"));

        // dataName "key" selects the value "k-42" from the reply, and the other field is ignored.
        assertEquals("k-42", awaitNullable(request));
        // paramName "data" means the params added with addParams arrive nested under a "data"
        // object, not at the top level of the body.
        assertEquals("s1", new JSONObject(received).getJSONObject("data").getString("scene"));

        // An unknown method name falls through to the 500 handler, and awaitNullable is expected
        // to resume with null rather than throw.
        assertNull(awaitNullable(ZTRequest.build(18888, "missing", String.class)));
    }
}
