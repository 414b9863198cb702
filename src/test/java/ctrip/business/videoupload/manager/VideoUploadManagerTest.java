/*
 * Points the HTTP client's static server host at an in-process HTTP server and uploads one 12-byte
 * temp file twice through the upload manager. The first upload passes a size limit that must
 * reject the file; the second passes no limit, so it goes through every request. The server
 * records the last path segment of each request and answers with JSON shaped for that step. The
 * listener keeps every status and task info it receives, and the second upload is awaited by
 * polling the main looper.
 */
package ctrip.business.videoupload.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import ctrip.android.httpv2.CTHTTPClient;
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.bean.VideoUploadTaskInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Video block upload: a file is given an upload id, sent block by block and completed; a file over the limit fails at once. */
@RunWith(RobolectricTestRunner.class)
public class VideoUploadManagerTest {

    @Test
    public void fileIsUploadedInBlocksAndCompleted() throws Exception {
        final List<String> calls = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Keeps only the last path segment, so a path ending in /uploadBlock is recorded as
            // uploadBlock.
            String action = exchange.getRequestURI().getPath().replaceAll(".*/", "");
            calls.add(action);
            String answer = "createUploadId".equals(action) ? "{\"upload_id\":\"u1\"}"
                    : "uploadComplete".equals(action) ? "{\"uploadId\":\"u1\",\"video\":{\"url\":\"v\",\"width\":0,\"height\":0}}"
                    : "{\"result\":\"ok\"}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The host is static and shared, so the old value is saved here and put back in finally.
        String saved = CTHTTPClient.serverHost;
        CTHTTPClient.serverHost = "http://127.0.0.1:" + server.getAddress().getPort();
        File video = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write("twelve bytes".getBytes(StandardCharsets.UTF_8));
        }
        final List<VideoFileUploadStatus> statuses = new CopyOnWriteArrayList<>();
        final List<VideoUploadTaskInfo> infos = new CopyOnWriteArrayList<>();
        VideoUploadManager.IVideoUploadListener listener = new VideoUploadManager.IVideoUploadListener() {
            @Override public <T> void onUploadStatusChange(VideoFileUploadStatus uploadStatus, T uploadInfo) {
                statuses.add(uploadStatus);
                infos.add((VideoUploadTaskInfo) uploadInfo);
            }
            @Override public void onSingleBlockUploadProgressChange(int blockIndex, long total, long uploaded, boolean isFinish) { }
            @Override public void onUploadProgressChange(long uploaded, long total, boolean isFinish) { }
        };
        try {
            // The assertions that follow do not wait, so the test expects the rejection with limit
            // 5 to reach the listener before this call returns.
            VideoUploadManager.getInstance().uploadVideoFile("comment", "comment", video.getAbsolutePath(), 5, listener);
            assertEquals(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED, statuses.get(0));
            assertEquals(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_SIZE_LIMIT.errorDetail,
                    infos.get(0).getErrorMessage());

            // Cleared so that index 0 below refers to the second upload.
            statuses.clear();
            infos.clear();
            VideoUploadManager.getInstance().uploadVideoFile("comment", "comment", video.getAbsolutePath(), listener);
            // Polls at most 200 times at 25 ms, about five seconds in all, idling the main looper
            // each time so callbacks posted to it run. It stops as soon as a success or failure
            // status arrives.
            for (int i = 0; i < 200 && !statuses.contains(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_SUCCESS)
                    && !statuses.contains(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            CTHTTPClient.serverHost = saved;
            server.stop(0);
            video.delete();
        }
        assertEquals(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_UPLOADING, statuses.get(0));
        assertEquals(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_SUCCESS, statuses.get(statuses.size() - 1));
        assertEquals("v", infos.get(infos.size() - 1).getVideoUploadCompleteInfo().video.url);
        // Exactly one block request is expected for the 12-byte file, between creating the upload
        // id and completing.
        assertEquals("[createUploadId, uploadBlock, uploadComplete]", calls.toString());
        assertTrue(infos.get(infos.size() - 1).getFilePath().endsWith(".mp4"));
    }
}
