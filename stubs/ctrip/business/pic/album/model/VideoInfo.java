// Stand-in for Ctrip's album video: its file, length (ms) and the album (folder) it is in.
package ctrip.business.pic.album.model;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    private String videoPath;
    private long duration;
    private String album;

    public VideoInfo(String videoPath, long duration, String album) {
        this.videoPath = videoPath;
        this.duration = duration;
        this.album = album;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public long getDuration() {
        return duration;
    }

    public String getAlbum() {
        return album;
    }
}
