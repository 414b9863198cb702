// Stand-in for Ctrip's album callback: what the caller of the album is told (pictures or a video picked, a filtered
// camera picture, a wish to record, or a cancel).
package ctrip.business.pic.album.core;

import java.util.ArrayList;

import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;

public interface AlbumCallback {
    void imageSelected(ArrayList<ImagePickerImageInfo> imageList);

    void imageSelectedCancel();

    void videoSelected(VideoInfo videoInfo);

    void videoSelectedRecord();

    void videoSelectedCancel();

    void imageFilterSelected(ImagePickerImageInfo originImageInfo, ImagePickerImageInfo filteredImageInfo);
}
