/*
 * Mutable holder of the channel, file path and upload id for one upload. The constructor sets all
 * three values, and each setter replaces one.
 */
package ctrip.business.videoupload.bean;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class VideoFileUploadParam {

    private String channel;
    private String filePath;
    private String uploadId;

    /**
     * No argument is checked, so nulls are stored exactly as given.
     */
    public VideoFileUploadParam(String channel, String filePath, String uploadId) {
        this.channel = channel;
        this.filePath = filePath;
        this.uploadId = uploadId;
    }

    public String getChannel() {
        return channel;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }
}
