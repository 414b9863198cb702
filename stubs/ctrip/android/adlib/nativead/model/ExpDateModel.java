// Stand-in for the ad SDK's show window: "yyyy-MM-dd HH:mm:ss" start and end.
package ctrip.android.adlib.nativead.model;

import java.io.Serializable;

public class ExpDateModel implements Serializable {
    public String startTime;
    public String endTime;
}
