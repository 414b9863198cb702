// Stand-in for Ctrip's chat UI kit gallery item: the thumbnail and full image URLs.
package ctrip.android.kit.widget.gallery;

import java.io.Serializable;

public class IMImageItem implements Serializable {
    public String smallUrl;
    public String largeUrl;
}
