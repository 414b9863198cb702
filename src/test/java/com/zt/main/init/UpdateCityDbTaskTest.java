package com.zt.main.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.HotelCityModel;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start-up sync of the local station and hotel-city tables from the servers' replies. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCityDbTaskTest {

    private volatile String ack;

    @Test
    public void repliesAreStoredOnlyWhenTheServerAcknowledges() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().startsWith("/rule/")) { // the rule bundle's calls (the airports): not served
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            String reply = exchange.getRequestURI().getPath().endsWith("GetTrainStationV3")
                    ? "{\"ResponseStatus\":{\"Ack\":\"" + ack + "\"},\"lastUpdateTime\":\"2026-12-16 08:00:00\","
                    + "\"stationList\":[{\"StationID\":\"90001\",\"StationName\":\"" + ack + "站\",\"TeleCode\":\"TST\","
                    + "\"CityName\":\"测试\"}]}"
                    : "{\"data\":[{\"tid\":9001,\"cityId\":9001,\"cityName\":\"测试城\"}]}";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            TrainDBUtil db = TrainDBUtil.getInstance();
            // the util and DbManage's handlers live for the whole run: an earlier test may have opened them on its own
            // (now gone) station file, so they are dropped and the shipped file put in place, as at a fresh start
            java.lang.reflect.Field handlers = com.zt.base.db.DbManage.class.getDeclaredField("dbHandlerMap");
            handlers.setAccessible(true);
            ((java.util.Map<?, ?>) handlers.get(null)).clear();
            db.initTrainStationDatabase(RuntimeEnvironment.getApplication());

            ack = "Failure";
            ZTUpdateCityDbTask.INSTANCE.init(RuntimeEnvironment.getApplication());
            assertNull(db.getTrainStation("Failure站", "TST"));

            ack = "Success";
            ZTUpdateCityDbTask.INSTANCE.init(RuntimeEnvironment.getApplication());
            assertEquals("Success站", db.getTrainStation("Success站", "TST").getName());
            assertEquals("2026-12-16 08:00:00", db.getTrainStatoionLastUpdateTime());

            HotelCityModel city = db.getHotelCityByName("测试城"); // an empty model while the city is not stored
            for (int i = 0; i < 40 && city.getCityId() == 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                city = db.getHotelCityByName("测试城");
            }
            assertEquals(9001, city.getCityId());
        } finally {
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }
}
