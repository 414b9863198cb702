package ctrip.android.imlib.sdk.constant;

/**
 * The server environment the chat SDK talks to.
 */
public enum EnvType {
    FAT,
    UAT,
    LPT,
    PRD
}
