package ctrip.android.imkit.viewmodel.events;

/**
 * A permission asked for by the chat page was granted; requestCode names the action waiting on it.
 */
public class ActionPermissionRequestEvent {
    public int requestCode;

    public ActionPermissionRequestEvent(int requestCode) {
        this.requestCode = requestCode;
    }
}
