/*
 * Carries a tapped order message to its handler, with a flag for whether it is the user's own,
 * both set by the constructor.
 */
package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.implus.OrderMessage;

/**
 * An order message tapped.
 */
public class OrderMessageClickEvent {
    public boolean isSelf;
    public OrderMessage orderDetail;

    public OrderMessageClickEvent(boolean isSelf, OrderMessage orderDetail) {
        this.isSelf = isSelf;
        this.orderDetail = orderDetail;
    }
}
