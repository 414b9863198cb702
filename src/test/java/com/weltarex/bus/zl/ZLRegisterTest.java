/*
 * Checks the register-code dialog's input rules by reading Robolectric's latest toast after each
 * tap on submit. Then it runs RouteApi.sendRouteRequest against a local server whose reply echoes
 * the method, the Content-Type and X-Site headers and the body, so the returned value shows
 * exactly what went out. A shared status array lets one handler answer 200 and then 500. The last
 * test sends a GET whose header map has only a method.
 */
package com.weltarex.bus.zl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.weltarex.bus.R;
import com.weltarex.bus.zl.api.RouteApi;
import com.weltarex.bus.zl.dialog.RegisterCodeDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The bus partner (zl) sign-up: the register-code dialog checks the phone and the code before it submits, and the
 * route's third-party step sends the request the route describes (method, headers, body) and hands back the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ZLRegisterTest {

    @Test
    public void registerDialogNeedsAValidPhoneAndACode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With setAccount(null) no account is preset, so the phone field holds only what the test
        // types in.
        RegisterCodeDialog dialog = new RegisterCodeDialog.Builder(activity).setTitle("注册").setAccount(null).create();

        ((EditText) dialog.findViewById(R.id.et_phone_number)).setText("12345");
        // Five digits fail the phone check, and the toast names the problem.
        dialog.findViewById(R.id.tv_login_account).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_phone_number)).setText("13800000000");
        // An 11-digit number passes the phone check, so with the code field still empty the next
        // complaint is the missing code; the phone is checked before the code.
        dialog.findViewById(R.id.tv_login_account).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thirdPartyStepSendsTheDescribedRequestAndReturnsTheReply() throws Exception {
        // A one-element array lets the handler lambda read a value that the test changes later,
        // since captured locals must be effectively final.
        final int[] status = {200};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream body = exchange.getRequestBody()) {
                byte[] chunk = new byte[1024];
                // Copies the body in 1 KB chunks and stops as soon as read returns no bytes.
                for (int n; (n = body.read(chunk)) > 0; ) {
                    in.write(chunk, 0, n);
                }
            }
            String echo = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + exchange.getRequestHeaders().getFirst("X-Site") + " " + in.toString("UTF-8");
            byte[] reply = echo.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status[0], reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/login";
            JSONObject header = new JSONObject();
            // The map mixes request settings (protocol, method) with plain headers; the echo below
            // shows that the method and both headers arrive.
            header.put("protocol", "HTTP/1.1");
            header.put("method", "POST");
            header.put("Content-Type", "application/json");
            header.put("X-Site", "bus");
            // Content-Type arrives with "; charset=utf-8" added to the given value, while the body
            // is sent unchanged.
            assertEquals("POST application/json; charset=utf-8 bus {\"u\":1}",
                    new RouteApi().sendRouteRequest(url, null, header, "{\"u\":1}", null).getReturnValue());

            // Changing the shared status turns the next reply into a 500, for which the returned
            // value is null instead of the echoed body.
            status[0] = 500;
            assertNull(new RouteApi().sendRouteRequest(url, null, header, "{}", null).getReturnValue());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void thirdPartyStepWithoutAProtocolIsStillSent() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] reply = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            JSONObject header = new JSONObject();
            header.put("method", "GET");
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/check";
            // The body is null and there is no protocol entry, yet the GET still reaches the
            // server and its reply text comes back.
            assertEquals("ok", new RouteApi().sendRouteRequest(url, null, header, null, null).getReturnValue());
        } finally {
            server.stop(0);
        }
    }
}
