package ctrip.android.imlib.sdk.communication.http;

import ctrip.android.imlib.sdk.implus.ai.Status;

/**
 * An answer of the chat's HTTP services; status code 0 is success.
 */
public class IMHttpResponse {
    public Status status;
}
