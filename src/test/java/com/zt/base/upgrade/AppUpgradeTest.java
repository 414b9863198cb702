/*
 * Writes an "app_update_info_v1" JSON config into ZTSharePrefs with a version code one above the
 * installed one, runs AppUpgradeUtil.checkUpdate and follows the dialogs it opens. The download
 * tests start a local HttpServer and point BaseAPI.API_HOST at it. The server answers the address
 * request with a download URL on itself and the package request with bytes that are not a package.
 * Those tests poll on a real clock while idling the main looper. Each one restores the host, the
 * prefs key and the server in finally, because all three outlive the test.
 */
package com.zt.base.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The start-up upgrade check (MainActivity's checkAppUpgrade): the "app_update_info_v1" config decides. */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTest {

    @Test
    public void startUpCheckOffersANewerVersionOnlyWhenTheConfigAsksToRemind() {
        Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The config's version code is this value plus one, so it is always newer than the
        // installed one.
        int installed = AppUtil.getVersionCode(home);

        ZTSharePrefs.getInstance().putString("app_update_info_v1", "{\"versionCode\":" + (installed + 1)
                + ",\"versionName\":\"9.9.9\",\"upgradeDesc\":\"fixes\",\"remind\":false}");
        new AppUpgradeUtil(home).checkUpdate(home, 1);
        // With remind false no dialog appears, even though the version is newer; the same config
        // with remind true below does show one.
        assertNull(ShadowDialog.getLatestDialog());

        ZTSharePrefs.getInstance().putString("app_update_info_v1", "{\"versionCode\":" + (installed + 1)
                + ",\"versionName\":\"9.9.9\",\"upgradeDesc\":\"fixes\",\"remind\":true}");
        new AppUpgradeUtil(home).checkUpdate(home, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(true, dialog.isShowing());
    }
    /**
     * The offered upgrade's button: the package address comes from the server (UpdateApiImpl), the package is
     * fetched under its .tmp name and, as it is not signed like this app, deleted and reported as a download error.
     */
    @Test
    public void upgradeButtonFetchesTheServersPackageAndDropsOneNotSignedLikeTheApp() throws Exception {
        // Each request as "path body", in arrival order. A copy-on-write list is used because the
        // server thread writes it while the test thread reads it.
        java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            // A path ending in .apk gets a body that is not a package; any other path gets a
            // success reply whose downloadUrl points back at this server.
            byte[] reply = (path.endsWith(".apk") ? "not a package"
                    : "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"downloadUrl\":\"" + local + "/pkg/app.apk\"}")
                    .getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        String host = com.zt.base.api.BaseAPI.API_HOST;
        // Requests reach the local server only while API_HOST is swapped; the previous value is
        // restored in finally.
        com.zt.base.api.BaseAPI.API_HOST = local;
        // Marks external storage as mounted; the check at the end lists the update folder under
        // Config.FILE_PATH.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        try {
            Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ZTSharePrefs.getInstance().putString("app_update_info_v1", "{\"versionCode\":"
                    + (AppUtil.getVersionCode(home) + 1) + ",\"versionName\":\"9.9.9\",\"remind\":true}");
            new AppUpgradeUtil(home).checkUpdate(home, 1);
            // btnOk on the offer dialog starts the address lookup and then the fetch.
            ShadowDialog.getLatestDialog().findViewById(com.zt.base.R.id.btnOk).performClick();

            android.app.NotificationManager notices = (android.app.NotificationManager)
                    home.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            String title = null;
            // Polls up to 250 times at 20 ms intervals until notification 0 carries the
            // download-error title. A null notification only means it has not been posted yet.
            for (int i = 0; i < 250 && !"下载错误".equals(title); i++) {
                Thread.sleep(20);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                android.app.Notification notice = org.robolectric.Shadows.shadowOf(notices).getNotification(0);
                title = notice == null ? null : notice.extras.getString(android.app.Notification.EXTRA_TITLE);
            }
            assertEquals("下载错误", title);
            // Exactly two requests arrive: the address lookup, whose body includes partnerName,
            // and the package fetch. The fetch has an empty body, which is why a trailing space
            // follows its path.
            assertEquals(2, asked.size());
            org.junit.Assert.assertTrue(asked.get(0), asked.get(0).startsWith("/restapi/soa2/10103/json/GetAppDownloadUrl "));
            org.junit.Assert.assertTrue(asked.get(0), asked.get(0).contains("\"partnerName\""));
            assertEquals("/pkg/app.apk ", asked.get(1));
            // The update folder is empty afterwards, so the fetched file did not stay.
            assertEquals(0, new java.io.File(com.zt.base.config.Config.FILE_PATH + "/update/").list().length);
        } finally {
            ZTSharePrefs.getInstance().remove("app_update_info_v1"); // the prefs object lives for the JVM
            com.zt.base.api.BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }

    /** A forced upgrade whose package fails: its download dialog closes with a toast (no notification is set up). */
    @Test
    public void aForcedUpgradeWhoseDownloadFailsClosesItsDialog() throws Exception {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            byte[] reply = (exchange.getRequestURI().getPath().endsWith(".apk") ? "not a package"
                    : "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"downloadUrl\":\"" + local + "/pkg/app.apk\"}")
                    .getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        String host = com.zt.base.api.BaseAPI.API_HOST;
        com.zt.base.api.BaseAPI.API_HOST = local;
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        try {
            Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ZTSharePrefs.getInstance().putString("app_update_info_v1", "{\"versionCode\":"
                    + (AppUtil.getVersionCode(home) + 1) + ",\"versionName\":\"9.9.9\",\"remind\":true,\"forceUpdate\":true}");
            new AppUpgradeUtil(home).checkUpdate(home, 1);
            // The forced offer is confirmed through okBtn, not btnOk, and opens a separate
            // download dialog that becomes the latest dialog.
            ShadowDialog.getLatestDialog().findViewById(com.zt.base.R.id.okBtn).performClick();
            Dialog download = ShadowDialog.getLatestDialog();
            // Waits up to about 5 seconds for that download dialog to close.
            for (int i = 0; i < 250 && download.isShowing(); i++) {
                Thread.sleep(20);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            assertEquals(false, download.isShowing());
            assertEquals("下载出错", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            ZTSharePrefs.getInstance().remove("app_update_info_v1");
            com.zt.base.api.BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }
}
