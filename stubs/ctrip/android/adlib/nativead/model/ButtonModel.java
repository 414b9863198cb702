// Stand-in for the ad SDK's button model: the detail button's text.
package ctrip.android.adlib.nativead.model;

import java.io.Serializable;

public class ButtonModel implements Serializable {
    public String content;
}
