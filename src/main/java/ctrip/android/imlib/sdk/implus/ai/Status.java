package ctrip.android.imlib.sdk.implus.ai;

/**
 * The status of an answer of the chat services: code 0 is success.
 */
public class Status {
    public int code;
}
