package ctrip.android.imkit.viewmodel.events;

import org.json.JSONObject;

/**
 * An order picked to send as a message.
 */
public class OrderMessageSendEvent {
    public String title;
    public JSONObject orderBody;

    public OrderMessageSendEvent(String title, JSONObject orderBody) {
        this.title = title;
        this.orderBody = orderBody;
    }
}
