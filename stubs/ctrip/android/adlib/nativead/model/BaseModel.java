// Stand-in for the ad SDK's base of the ad models a banner page shows (what the banner adapter hands to click
// listeners).
package ctrip.android.adlib.nativead.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
