// Stand-in for the ad SDK's creative material model: the fields the ad views and the tracking read.
package ctrip.android.adlib.nativead.model;

import java.io.Serializable;
import java.util.List;

public class MaterialMetaModel implements Serializable {
    public String trackingId;
    public int exposureType;
    public List<String> impTrackUrl;
    public List<String> clickTrackUrl;
    public List<String> insertCloseUrl;
    public List<String> skipUrl;
    public List<String> detailUrl;
    public List<String> awakenStart;
    public List<String> awakenSuccess;
    public List<String> awakenFailure;
    public List<String> downloadStart;
    public List<String> downloadEnd;
    public List<String> installComplete;
    public List<String> installed;
    public List<String> uninstalled;
}
