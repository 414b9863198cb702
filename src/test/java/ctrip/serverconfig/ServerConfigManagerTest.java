package ctrip.serverconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.base.app.AppInitializer;
import ctrip.business.comm.CommConfig;
import ctrip.business.controller.BusinessController;

/**
 * The SOTP layer's client identity as the app's start sets it up (BaseApplication -> AppInitializer, which installs
 * ServerConfigManager as the SOTP config): the client-made token is made once and kept across starts, and the
 * client ID the server issues is what the next requests carry, from then on a new one that needs no refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerConfigManagerTest {

    @Test
    public void theStartsClientTokenIsKeptAndTheIssuedClientIdIsUsed() {
        Application app = RuntimeEnvironment.getApplication();
        CommConfig.ICommConfigSource source = CommConfig.getInstance().getCommConfigSource();
        assertSame(ServerConfigManager.getInstance(app), source);
        String token = source.getClientIDCreateByClient();
        assertEquals(token, app.getSharedPreferences("kClientIDFromClientKey_new", Context.MODE_PRIVATE)
                .getString("kClientIDFromClient_new", null));
        assertFalse(token.isEmpty());
        assertSame(app, BusinessController.getApplication());

        // the next start keeps the token; without an issued ID, the start's refresh asks the server for one
        AppInitializer.init(app);
        assertEquals(token, source.getClientIDCreateByClient());
        String before = source.getClientID();
        try {
            source.saveClientID("");
            assertFalse(source.isCurrentNewClientID());
            source.saveClientID("12001234567890123456");
            assertEquals("12001234567890123456", source.getClientID());
            assertTrue(source.isCurrentNewClientID());
        } finally {
            source.saveClientID(before);
        }
    }
}
