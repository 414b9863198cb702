// Stand-in for Ctrip's video-page task callback (called on the main thread): one page of videos and the album's total.
package ctrip.business.pic.album.task;

import java.util.LinkedList;

import ctrip.business.pic.album.model.VideoInfo;

public interface IVideoTaskCallback {
    void postVideoList(LinkedList<VideoInfo> data, int count);
}
