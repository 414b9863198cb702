/*
 * Runs ConfigUpdateManager.updateConfig against a local HttpServer standing in for the API host.
 * The tests then poll the main looper until the stored result can be read back through ZTConfig or
 * ZTSharePrefs. One test checks that a value kept in ZTSharePrefs wins over the server's value for
 * the same code. Another serves a zipped rule bundle named by the script_info_v1 config and shows
 * that the next rule call is answered by it. A third checks AppFileUtil.copyFile, which only
 * replaces an existing bundle file when told to overwrite. API_HOST and the engine's bundle are
 * put back in finally blocks because they outlive each test.
 */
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
 * and read back through ZTConfig; a value the debug settings keep locally wins. A newer rule bundle that the config
 * names (script_info_v1) is downloaded, stored in the bundle's place and run.
 */
@RunWith(RobolectricTestRunner.class)
public class ZTConfigUpdateTest {
    /**
     * JUnit applies this rule around each test in the class.
     */
    @org.junit.Rule
    public final com.weltarex.AppStateRule state = new com.weltarex.AppStateRule();

    @Test
    public void serverConfigsAreStoredAndReadBackUnlessALocalValueWins() throws Exception {
        // A copy-on-write list because the server thread adds paths while the test thread reads
        // them.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port on the loopback address; getAddress gives it
        // back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same answer: two configs, rob_notice and seat_hint.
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
        // The old host is kept and restored in finally, since API_HOST is static and shared by
        // every test.
        String host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // DbManage keeps its handlers for the process: an earlier test may have opened them on its own (now gone) files
            java.lang.reflect.Field handlers = com.zt.base.db.DbManage.class.getDeclaredField("dbHandlerMap");
            handlers.setAccessible(true);
            ((java.util.Map<?, ?>) handlers.get(null)).clear();
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            // Set before the update, so the server's value for seat_hint must not replace it.
            com.zt.base.helper.ZTSharePrefs.getInstance().putString("seat_hint", "local");
            ConfigUpdateManager.getInstance().updateConfig(home, false);
            // Up to 250 rounds of 20 ms, about five seconds, until the server's value can be read
            // back.
            for (int i = 0; i < 250 && !"春运抢票".equals(ZTConfig.getString("rob_notice")); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The path list is the assert message, so a wrong request shows what was actually
            // asked.
            assertTrue(asked.toString(), asked.get(0).endsWith("/GetTyAppConfigListV1"));
            assertEquals("春运抢票", ZTConfig.getString("rob_notice"));
            assertEquals("local", ZTConfig.getString("seat_hint"));
        } finally {
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }

    @Test
    public void aBundleCopyKeepsTheExistingFileUnlessToldToOverwrite() throws Exception {
        java.io.File dir = java.nio.file.Files.createTempDirectory("script").toFile();
        java.io.File download = new java.io.File(dir, "download.zt");
        java.io.File bundle = new java.io.File(dir, "indexbundle.zt");
        java.nio.file.Files.write(download.toPath(), "new".getBytes(StandardCharsets.UTF_8));
        java.nio.file.Files.write(bundle.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        try {
            // An existing target with overwrite false gives false and leaves the file untouched.
            assertEquals(false, com.zt.base.utils.AppFileUtil.copyFile(download, bundle, false));
            assertEquals("kept", new String(java.nio.file.Files.readAllBytes(bundle.toPath()), StandardCharsets.UTF_8));
            // With overwrite true the copy returns true and replaces the content.
            assertEquals(true, com.zt.base.utils.AppFileUtil.copyFile(download, bundle, true));
            assertEquals("new", new String(java.nio.file.Files.readAllBytes(bundle.toPath()), StandardCharsets.UTF_8));
        } finally {
            // Removes the temporary directory with both files in it.
            com.zt.base.utils.AppFileUtil.deleteFile(dir);
        }
    }

    @Test
    public void scriptUpdateFromTheConfigAnswersTheNextRuleCall() throws Exception {
        // A one-entry zip built in memory; its _callJSMethod answers every rule call at once with
        // the called rule and "update".
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("rules.js"));
            out.write(("function _callJSMethod(name, data, cbId) {\n"
                    + "  callNative('callback', JSON.stringify([cbId, [null, {rule: data.name, by: 'update'}, true]]));\n"
                    + "}\n").getBytes(StandardCharsets.UTF_8));
        }
        byte[] bundle = zip.toByteArray();
        // MD5 of the zip bytes as 32 lower-case hex digits; BigInteger with sign 1 reads the
        // digest as positive, and %032x keeps leading zeros, so a digest starting with byte 0x0a
        // still gives "0a…".
        String md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(bundle)));
        // The server is created first because its port must be in scriptUrl before the config body
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The version given here is the one the wait below looks for under local_script_version.
        String info = new org.json.JSONObject().put("scriptVersion", "29990101000000").put("scriptMd5", md5)
                .put("scriptUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/bundle.zip").toString();
        // quote turns the info object into a JSON string, so configValue carries it as text.
        byte[] configs = ("{\"ResponseStatus\":{\"Ack\":\"Success\"},\"resultCode\":1,\"appConfigs\":[{\"configCode\":"
                + "\"script_info_v1\",\"configValue\":" + org.json.JSONObject.quote(info) + "}]}").getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            // /bundle.zip gets the zip, and every other path gets the config list.
            byte[] body = exchange.getRequestURI().getPath().equals("/bundle.zip") ? bundle : configs;
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        // Built before the try because the finally block needs it to restore the bundle.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            java.lang.reflect.Field handlers = com.zt.base.db.DbManage.class.getDeclaredField("dbHandlerMap");
            handlers.setAccessible(true);
            ((java.util.Map<?, ?>) handlers.get(null)).clear();
            ConfigUpdateManager.getInstance().updateConfig(home, false);
            // The version appears in ZTSharePrefs once the bundle has been fetched and stored.
            for (int i = 0; i < 250 && !"29990101000000".equals(com.zt.base.helper.ZTSharePrefs.getInstance()
                    .getString("local_script_version")); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            List<Object> answers = new CopyOnWriteArrayList<>();
            // Goes through the real BaseService, so the answer can only come from whatever bundle
            // the engine runs now.
            com.ixvefen.jsc.BaseService.getInstance().callRuleMethod("train_getConfig", null,
                    new com.zt.base.business.ZTCallbackBase<Object>() {
                        @Override
                        public void onSuccess(Object answer) {
                            answers.add(answer);
                        }
                    });
            // The answer arrives through the looper, so it is idled until the callback has run or
            // about five seconds pass.
            for (int i = 0; i < 250 && answers.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The "update" marker shows that the downloaded bundle, not the app's own, answered.
            assertEquals("{\"rule\":\"train_getConfig\",\"by\":\"update\"}", String.valueOf(answers.get(0)));
        } finally { // the app's own bundle back in the engine, which lives for the run
            // Copies the app's script assets back, and the reload that follows makes the engine
            // run them again.
            com.zt.base.utils.AppFileUtil.copyFileOrDir(home, "script");
            com.ixvefen.jsc.JsFactory.reloadJS(home);
            shadowOf(Looper.getMainLooper()).idle();
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }
}
