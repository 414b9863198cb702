// Stand-in for Ctrip's extended album callback: also told of the caller's own camera wish and of a video the album
// recorded or edited itself.
package ctrip.business.pic.album.core;

import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;

public interface AlbumSelectedCallback extends AlbumCallback {
    void imageSelectedCustomerCamera();

    void videoRecordOrEditSelected(VideoRecordOrEditInfo videoRecordOrEditInfo);
}
