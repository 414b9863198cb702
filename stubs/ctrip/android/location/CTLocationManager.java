// Stand-in for Ctrip's location manager: holds the handler that runs before each location request (there is no
// location engine here, so no request starts it).
package ctrip.android.location;

public class CTLocationManager {

    public interface PreLocationHandlerChain {
        void proceed();
    }

    public interface PreLocationHandler {
        void beforeLocation(PreLocationHandlerChain chain);
    }

    private static final CTLocationManager INSTANCE = new CTLocationManager();
    private PreLocationHandler preLocationHandler;

    public static CTLocationManager getInstance() {
        return INSTANCE;
    }

    public static CTLocationManager getInstance(android.content.Context context) {
        return INSTANCE;
    }

    /** No location engine here: a locating request reports failure to its listener. */
    public void startLocating(CTLocationListener listener) {
        if (listener != null) {
            listener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled);
        }
    }

    /** Same as startLocating(listener); bizType names the business that asks. */
    public void startLocating(String bizType, CTLocationListener listener) {
        startLocating(listener);
    }

    public void setPreLocationHandler(PreLocationHandler handler) {
        this.preLocationHandler = handler;
    }

    public PreLocationHandler getPreLocationHandler() {
        return preLocationHandler;
    }
}
