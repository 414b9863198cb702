// Stand-in for the ad SDK's app-download model: the promoted app of an ad (download URL, package, names, extras).
package ctrip.android.adlib.nativead.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class AdApkDownModel implements Serializable {
    public String downUrl;
    public String appBundle;
    public String appWakeName;
    public String promotedId;
    public String appName;
    public String appDes;
    public LinkedHashMap<String, String> hashMap;
}
