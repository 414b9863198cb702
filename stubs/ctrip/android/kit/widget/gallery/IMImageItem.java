// Stand-in for Ctrip's chat UI kit gallery item: the chat gallery's image (thumbnail and full image URLs).
package ctrip.android.kit.widget.gallery;

import ctrip.android.imkit.widget.gallery.ImageItem;

public class IMImageItem extends ImageItem {
}
