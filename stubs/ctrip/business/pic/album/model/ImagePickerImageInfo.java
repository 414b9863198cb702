// Stand-in for Ctrip's album result picture: the picked file, its thumbnail and compressed copy, the filter used (for
// a filtered camera picture) and whether it came from the camera.
package ctrip.business.pic.album.model;

import java.io.Serializable;

public class ImagePickerImageInfo implements Serializable {
    public String originImagePath;
    public String thumbnailPath;
    public String imagePath;
    public String filterName;
    public String filterCategory;
    public String filterModelName;
    public String filterStrength;
    public boolean isFromCamera;
}
