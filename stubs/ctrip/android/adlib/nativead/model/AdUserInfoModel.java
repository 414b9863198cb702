// Stand-in for the ad SDK's user model: who asks for ads, sent with ad requests.
package ctrip.android.adlib.nativead.model;

import java.io.Serializable;

public class AdUserInfoModel implements Serializable {
    public String gender;
    public String uid;
    public String cid;
    public String vid;
}
