// Stand-in for the ad SDK's splash-to-banner linkage: the image and video that carry the splash on.
package ctrip.android.adlib.nativead.model;

import java.io.Serializable;

import ctrip.android.adlib.filedownloader.AdFileDownloader;

public class LinkageModel implements Serializable {
    public ImageMetaModel linkImage;
    public VideoModel linkVideo;

    /** Both linkage materials are named. */
    public boolean isExist() {
        return linkImage != null && linkImage.imageUrl != null && !linkImage.imageUrl.isEmpty()
                && linkVideo != null && linkVideo.videoUrl != null && !linkVideo.videoUrl.isEmpty();
    }

    /** Both linkage materials are on disk. */
    public boolean isDownSuccess() {
        return AdFileDownloader.getInstance().isDone(linkImage.imageUrl)
                && AdFileDownloader.getInstance().isDone(linkVideo.videoUrl);
    }
}
