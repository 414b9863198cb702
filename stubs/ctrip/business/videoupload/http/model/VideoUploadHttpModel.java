// Stand-in for Ctrip's video-upload data layer: the block upload service's calls as JSON POSTs through the HTTP
// client (so they go to its serverHost setting, this machine); a block travels Base64-encoded with its MD5.
package ctrip.business.videoupload.http.model;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.business.videoupload.bean.VideoUploadRequestResult;
import ctrip.business.videoupload.http.response.GetBlockUploadStatusResponse;
import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse;

public class VideoUploadHttpModel implements IVideoUploadHttpModel {
    private static final String PATH = "/restapi/soa2/videoupload/";

    public interface IVideoUploadHttpResultListener {
        <T> void onResult(VideoUploadRequestResult requestResult, T resultData);
    }

    private <T> void post(String action, JSONObject body, final Class<T> type, final IVideoUploadHttpResultListener listener) {
        CTHTTPRequest<JSONObject> request = CTHTTPRequest.buildHTTPRequest(PATH + action, body, JSONObject.class);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<JSONObject>() {
            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {
                JSONObject json = response.responseBean;
                if (json == null) {
                    listener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, null);
                } else if (type == String.class) {
                    String uploadId = json.getString("upload_id");
                    listener.onResult(uploadId == null || uploadId.isEmpty() ? VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED
                            : VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS, uploadId);
                } else {
                    listener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS, json.toJavaObject(type));
                }
            }

            @Override
            public void onError(CTHTTPError<JSONObject> error) {
                listener.onResult(error.statusCode > 0 ? VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED
                        : VideoUploadRequestResult.DATA_REQUEST_RESULT_NETWORK_ERROR, error.exception == null ? null : error.exception.getMessage());
            }
        });
    }

    @Override
    public void createUploadId(String channel, long totalSize, long partSize, IVideoUploadHttpResultListener listener) {
        JSONObject body = new JSONObject();
        body.put("channel", channel);
        body.put("total_size", totalSize);
        body.put("part_size", partSize);
        post("createUploadId", body, String.class, listener);
    }

    @Override
    public void getBlockUploadStatus(String uploadId, IVideoUploadHttpResultListener listener) {
        JSONObject body = new JSONObject();
        body.put("upload_id", uploadId);
        post("getBlockUploadStatus", body, GetBlockUploadStatusResponse.class, listener);
    }

    @Override
    public void uploadBlock(String uploadId, int partNumber, byte[] data, String md5, IVideoUploadHttpResultListener listener) {
        JSONObject body = new JSONObject();
        body.put("upload_id", uploadId);
        body.put("part_number", partNumber);
        body.put("md5", md5);
        body.put("data", Base64.encodeToString(data, Base64.NO_WRAP));
        post("uploadBlock", body, JSONObject.class, listener);
    }

    @Override
    public void uploadComplete(String uploadId, IVideoUploadHttpResultListener listener) {
        JSONObject body = new JSONObject();
        body.put("upload_id", uploadId);
        post("uploadComplete", body, VideoUploadCompleteResponse.class, listener);
    }
}
