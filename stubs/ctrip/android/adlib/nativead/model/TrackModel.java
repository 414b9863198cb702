// Stand-in for the ad SDK's tracking entry: an event name and its URLs.
package ctrip.android.adlib.nativead.model;

import java.io.Serializable;
import java.util.List;

public class TrackModel implements Serializable {
    public String event;
    public List<String> url;
}
