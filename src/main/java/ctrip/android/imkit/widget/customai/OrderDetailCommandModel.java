package ctrip.android.imkit.widget.customai;

/**
 * An action shown on an order in the customer-service chat: its title and the arguments it runs with.
 */
public class OrderDetailCommandModel {
    public String title;
    public Object args;
}
