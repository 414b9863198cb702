// Stand-in for Ctrip's album-list task callback (called on the main thread).
package ctrip.business.pic.album.task;

import java.util.LinkedList;

import ctrip.business.pic.album.model.AlbumInfo;

public interface IAlbumTaskCallback {
    void postAlbumList(LinkedList<AlbumInfo> albumInfos);
}
