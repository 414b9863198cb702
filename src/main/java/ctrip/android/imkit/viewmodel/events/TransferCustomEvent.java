package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A custom system message telling the customer-service chat of a transfer (its action): the page changes mode.
 */
public class TransferCustomEvent {
    public String action;
    public IMMessage mMessage;
}
