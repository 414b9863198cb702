// Stand-in for Ctrip's video editor frame tile: one frame's bitmap.
package ctrip.base.ui.videoeditor.model;

import android.graphics.Bitmap;

public class FrameImageModel {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
