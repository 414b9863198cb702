/*
 * Uploads a list of local files one at a time to a service path on the HTTP client's server host,
 * with the path and media type chosen by the kind of file. Each step reads the whole file into
 * memory, posts it and reads url and coverUrl from the JSON answer. It then adds a result, reports
 * it through process and moves to the next index from the request's callback. complete gets the
 * whole list when the index passes the end or the uploader is cancelled. The returned uploader is
 * the handle used to cancel.
 */
package ctrip.android.imlib.sdk.cos;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.http.CtripHTTPCallbackV2;
import ctrip.android.http.CtripHttpFailure;
import ctrip.android.http.CtripHttpResponse;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.imlib.sdk.communication.http.IMUploadClient;
import ctrip.android.imlib.sdk.config.IMUrlConfig;
import ctrip.android.imlib.sdk.support.CtripFileUploader;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Uploads the files of chat messages (images, voice, video, documents) to the upload services that IMUrlConfig
 * names (the documents' one here), one after the other, through IMUploadClient. Each file's result goes to process(),
 * the whole list to complete(). The request goes to the path of the service on CTHTTPClient.serverHost (this machine). The service
 * answers JSON with the file's "url" (and a video's "coverUrl").
 */
public class CosManager {
    private static final CosManager INSTANCE = new CosManager();
    /**
     * The timeout for each request, 60 000 ms.
     */
    private static final int TIMEOUT = 60 * 1000;

    public static CosManager instance() {
        return INSTANCE;
    }

    public CtripFileUploader uploadImageFileList(List<String> paths, CtripFileUploader.UploadFileListCallBack callBack) {
        return upload(IMUrlConfig.getNewImageUploadUrl(), "image/*", paths, callBack);
    }

    public CtripFileUploader uploadVoiceFileList(List<String> paths, CtripFileUploader.UploadFileListCallBack callBack) {
        return upload(IMUrlConfig.getVoiceUploadUrl(), "audio/*", paths, callBack);
    }

    public CtripFileUploader uploadVideoFileList(List<String> paths, CtripFileUploader.UploadFileListCallBack callBack) {
        return upload(IMUrlConfig.getVideoUploadUrl(), "video/*", paths, callBack);
    }

    /** The tree names no upload service for documents: theirs is named here, on the others' pattern. */
    public CtripFileUploader uploadOfficeFileList(List<String> paths, CtripFileUploader.UploadFileListCallBack callBack) {
        return upload("/file/v1/api/", "application/octet-stream", paths, callBack);
    }

    private CtripFileUploader upload(String serviceUrl, String mediaType, List<String> paths,
                                     CtripFileUploader.UploadFileListCallBack callBack) {
        CtripFileUploader uploader = new CtripFileUploader(callBack);
        // The paths are copied, so later changes the caller makes to its list do not change what
        // is uploaded. A null list counts as empty.
        List<String> files = paths == null ? new ArrayList<String>() : new ArrayList<>(paths);
        // With no files, this calls complete with an empty list before the uploader is returned.
        next(uploader, serviceUrl, MediaType.parse(mediaType), files, 0, new ArrayList<CtripFileUploader.UploadResultInfo>());
        return uploader;
    }

    private void next(final CtripFileUploader uploader, final String serviceUrl, final MediaType mediaType,
                      final List<String> files, final int index, final ArrayList<CtripFileUploader.UploadResultInfo> results) {
        // Cancellation is checked only between files. A request already sent still finishes and is
        // reported through process before complete.
        if (index >= files.size() || uploader.isCancelled()) {
            if (uploader.getCallBack() != null) {
                uploader.getCallBack().complete(results);
            }
            return;
        }
        final CtripFileUploader.UploadResultInfo info = new CtripFileUploader.UploadResultInfo();
        info.localFilePath = files.get(index);
        byte[] bytes = readFile(info.localFilePath);
        // A missing or unreadable file is reported without a request and without setting the
        // remote path or the upload flag. The next file then follows directly on this thread.
        if (bytes == null) {
            done(uploader, serviceUrl, mediaType, files, index, results, info);
            return;
        }
        IMUploadClient.getInstance().asyncPostWithMediaContent(localUrl(serviceUrl), mediaType, bytes, 0, bytes.length,
                null, new CtripHTTPCallbackV2() {
                    @Override
                    public void onFailure(CtripHttpFailure failure) {
                        done(uploader, serviceUrl, mediaType, files, index, results, info);
                    }

                    @Override
                    public void onResponse(CtripHttpResponse response) throws IOException {
                        try {
                            JSONObject json = new JSONObject(response.getResponse().body().string());
                            info.remoteFilePath = json.optString("url", null);
                            info.coverUrl = json.optString("coverUrl", null);
                            // A file counts as uploaded only when the answer carries a non-empty
                            // url. A body that is not JSON marks it failed.
                            info.uploadResult = info.remoteFilePath != null && !info.remoteFilePath.isEmpty();
                        } catch (Exception e) {
                            info.uploadResult = false;
                        }
                        done(uploader, serviceUrl, mediaType, files, index, results, info);
                    }
                }, TIMEOUT);
    }

    private void done(CtripFileUploader uploader, String serviceUrl, MediaType mediaType, List<String> files, int index,
                      ArrayList<CtripFileUploader.UploadResultInfo> results, CtripFileUploader.UploadResultInfo info) {
        results.add(info);
        if (uploader.getCallBack() != null) {
            uploader.getCallBack().process(info);
        }
        // Each step adds its result before moving on, so the results keep the order of the paths:
        // [a, b] gives [result of a, result of b].
        next(uploader, serviceUrl, mediaType, files, index + 1, results);
    }

    private static byte[] readFile(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        // The file is read in full. A stream that ends before the file's recorded length is
        // reached gives null, not a short array.
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    return null;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    /** The service's path on this machine's server (CTHTTPClient.serverHost). */
    private static String localUrl(String url) {
        // Only the path and query of the configured URL are kept: a URL with path /a and query x=1
        // becomes serverHost followed by /a?x=1. A string that URI cannot parse is used whole,
        // with a leading slash added if it is missing.
        String path = url;
        try {
            URI given = new URI(url);
            path = given.getRawPath() + (given.getRawQuery() == null ? "" : "?" + given.getRawQuery());
        } catch (Exception ignored) {
        }
        return CTHTTPClient.serverHost + (path.startsWith("/") ? path : "/" + path);
    }
}
