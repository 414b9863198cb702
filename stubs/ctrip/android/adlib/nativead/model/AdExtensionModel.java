// Stand-in for the ad SDK's extension entry: one key and value the app adds to ad requests.
package ctrip.android.adlib.nativead.model;

import java.io.Serializable;

public class AdExtensionModel implements Serializable {
    public String key;
    public String value;
}
