package cn.vallarex.qiangpiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.Station;
import com.zt.main.entrance.MainActivity;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The program starts as Android starts it: QPApplication, then the launcher leads to MainActivity, whose launch
 * page checks the app's signing certificate first; a build that is not signed with the expected one is closed.
 * Agreeing to the protocol runs the start-up tasks, whose station update fills the app's station table. The start
 * begins as in a new process, whatever tests ran before in the same JVM.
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
}
