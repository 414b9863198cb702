package ctrip.android.imkit.widget.gallery;

import java.io.Serializable;

/**
 * An image of the chat's gallery: its thumbnail and full-size URLs.
 */
public class ImageItem implements Serializable {
    public String smallUrl;
    public String largeUrl;
}
