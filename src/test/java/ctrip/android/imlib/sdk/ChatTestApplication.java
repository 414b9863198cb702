package ctrip.android.imlib.sdk;

import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import cn.vallarex.qiangpiao.QPApplication;

/**
 * The app as the chat tests run it (robolectric.properties of the chat packages): QPApplication, whose binding of the
 * chat's local IMService (IMConnectManager, started with the SDK) gets the service's binder, as Android gives it;
 * Robolectric hands null unless told.
 */
public class ChatTestApplication extends QPApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        IMService service = Robolectric.setupService(IMService.class);
        Shadows.shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, IMService.class),
                service.onBind(new Intent()));
    }
}
