package ctrip.android.imkit.viewmodel.events;

/**
 * A file was chosen to send; path is its local path.
 */
public class ActionFileChooseEvent {
    public String path;

    public ActionFileChooseEvent(String path) {
        this.path = path;
    }
}
