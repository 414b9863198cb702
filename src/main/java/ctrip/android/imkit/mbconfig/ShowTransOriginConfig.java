package ctrip.android.imkit.mbconfig;

/**
 * The names shown for the translation suppliers, from the app's mobile config. This app carries no such
 * config, so no supplier has a name to show.
 */
public class ShowTransOriginConfig {
    public static String getTransSourceName(String supplier) {
        return null;
    }
}
