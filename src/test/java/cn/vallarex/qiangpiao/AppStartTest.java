package cn.vallarex.qiangpiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;
import com.zt.base.config.ZTConfig;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.Station;
import com.zt.base.protocol.UserProtocolManager;
import com.zt.base.tripad.TripAdManager;
import com.zt.main.entrance.MainActivity;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The program starts as Android starts it: QPApplication, then the launcher leads to MainActivity, whose launch
 * page checks the app's signing certificate first; a build that is not signed with the expected one is closed.
 * Agreeing to the protocol runs the start-up tasks, whose station update fills the app's station table. The start
 * begins as in a new process, whatever tests ran before in the same JVM. The main page of a user who agreed before
 * asks for the config list from its background thread, and the answer is stored.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AppStartTest {

    @Rule
    public final StartApp.NewProcess newProcess = new StartApp.NewProcess();

    @Test
    public void launcherOpensMainActivityAndTheSignatureCheckClosesAnUnsignedBuild() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().startsWith("/rule/")) { // the rule bundle's calls: not served here
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] reply = (exchange.getRequestURI().getPath().endsWith("GetTrainStationV3") ? "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"stationList\":"
                    + "[{\"stationName\":\"北京\",\"teleCode\":\"BJP\",\"firstLetter\":\"B\"}],\"lastUpdateTime\":\"1\"}" : "{}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        String host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            MainActivity main = StartApp.launch();
            assertTrue(main.isFinishing());
            Station station = null;
            for (int i = 0; i < 250 && (station == null || station.getCode() == null); i++) { // the update runs in the background
                Thread.sleep(20);
                station = TrainDBUtil.getInstance().getTrainStation("北京");
            }
            assertEquals("BJP", station.getCode());
        } finally {
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }

    @Test
    public void theMainPageAsksForTheConfigFromItsBackgroundThread() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> { // the config list only; the page's other calls (rules included) unserved
            byte[] reply = "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"resultCode\":1,\"appConfigs\":[{\"configCode\":\"rob_notice\",\"configValue\":\"春运抢票\"}]}"
                    .getBytes(StandardCharsets.UTF_8);
            boolean config = exchange.getRequestURI().getPath().endsWith("/GetTyAppConfigListV1");
            exchange.sendResponseHeaders(config ? 200 : 404, config ? reply.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(config ? reply : new byte[0]);
            }
        });
        server.start();
        String host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try { // a user who agreed before, the launch page shown (NewProcess puts both back): MainActivity's refreshPage
            Field agreed = UserProtocolManager.class.getDeclaredField("isAgreed");
            agreed.setAccessible(true);
            agreed.set(null, true);
            TripAdManager.INSTANCE.setCanShowSplashAdMark(false);
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start().resume();
            for (int i = 0; i < 250 && !"春运抢票".equals(ZTConfig.getString("rob_notice")); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("春运抢票", ZTConfig.getString("rob_notice"));
            main.pause().stop().destroy();
        } finally {
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }
}
