// Stand-in for Ctrip's video-upload service reply to "upload complete": the stored video and its size.
package ctrip.business.videoupload.http.response;

import java.io.Serializable;

public class VideoUploadCompleteResponse implements Serializable {
    public String uploadId;
    public VideoInfo video;

    public static class VideoInfo implements Serializable {
        public String url;
        public int width;
        public int height;
    }
}
