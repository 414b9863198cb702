// Stand-in for Ctrip's chat UI kit picked image: the paths of the image, its thumbnail and its original.
package ctrip.android.kit.widget.gallery;

import java.io.Serializable;

public class IMImageInfo implements Serializable {
    public String imagePath = "";
    public String thumbnailPath = "";
    public String originImagePath = "";
    public String nativePath = "";
}
