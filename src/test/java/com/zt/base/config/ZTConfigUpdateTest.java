package com.zt.base.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;
import com.zt.train.navigation.ConfigUpdateManager;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The server's config list (as MainActivity asks ConfigUpdateManager for it) is stored in the config database
 * and read back through ZTConfig; a value the debug settings keep locally wins.
 */
@RunWith(RobolectricTestRunner.class)
public class ZTConfigUpdateTest {

    @Test
    public void serverConfigsAreStoredAndReadBackUnlessALocalValueWins() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            byte[] body = ("{\"ResponseStatus\":{\"Ack\":\"Success\"},\"resultCode\":1,\"appConfigs\":["
                    + "{\"configCode\":\"rob_notice\",\"configValue\":\"春运抢票\"},"
                    + "{\"configCode\":\"seat_hint\",\"configValue\":\"server\"}]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // DbManage keeps its handlers for the process: an earlier test may have opened them on its own (now gone) files
            java.lang.reflect.Field handlers = com.zt.base.db.DbManage.class.getDeclaredField("dbHandlerMap");
            handlers.setAccessible(true);
            ((java.util.Map<?, ?>) handlers.get(null)).clear();
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            com.zt.base.helper.ZTSharePrefs.getInstance().putString("seat_hint", "local");
            ConfigUpdateManager.getInstance().updateConfig(home, false);
            for (int i = 0; i < 250 && !"春运抢票".equals(ZTConfig.getString("rob_notice")); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(asked.toString(), asked.get(0).endsWith("/GetTyAppConfigListV1"));
            assertEquals("春运抢票", ZTConfig.getString("rob_notice"));
            assertEquals("local", ZTConfig.getString("seat_hint"));
        } finally {
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }
}
