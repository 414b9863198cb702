package ctrip.android.imlib.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import ctrip.android.imlib.sdk.communication.xmpp.IMXMPPManager;

/**
 * The service the chat connection lives in: IMConnectManager binds it, and through the binder gets the XMPP
 * manager, started with this service's context while the service runs.
 */
public class IMService extends Service {
    private final IMServiceBinder binder = new IMServiceBinder();
    private IMXMPPManager imxmppManager;

    public class IMServiceBinder extends Binder {
        public IMService getService() {
            return IMService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        imxmppManager = IMXMPPManager.instance();
        imxmppManager.start(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (imxmppManager != null) {
            imxmppManager.reset();
            imxmppManager = null;
        }
        super.onDestroy();
    }

    public IMXMPPManager getImxmppManager() {
        return imxmppManager;
    }
}
