// Stand-in for Ctrip's video-upload data layer interface: the four calls of the block upload service.
package ctrip.business.videoupload.http.model;

public interface IVideoUploadHttpModel {
    void createUploadId(String channel, long totalSize, long partSize, VideoUploadHttpModel.IVideoUploadHttpResultListener listener);

    void getBlockUploadStatus(String uploadId, VideoUploadHttpModel.IVideoUploadHttpResultListener listener);

    void uploadBlock(String uploadId, int partNumber, byte[] data, String md5, VideoUploadHttpModel.IVideoUploadHttpResultListener listener);

    void uploadComplete(String uploadId, VideoUploadHttpModel.IVideoUploadHttpResultListener listener);
}
