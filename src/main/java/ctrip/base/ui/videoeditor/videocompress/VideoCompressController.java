package ctrip.base.ui.videoeditor.videocompress;

import java.io.File;

/**
 * The video transcoder the editor's compress step calls: convertVideo(input, config) re-encodes the video to the
 * config's ratio and bitrate, reports progress (ms of video done) and leaves the result in getCompressedFile().
 * The transcoding engine (a MediaCodec pipeline) is not in this tree: convertVideo answers false, so the editor
 * takes its "compression failed" path; choosing the original quality skips this step.
 */
public class VideoCompressController {

    public interface CompressCallback {
        void onProgressUpdate(long progressTimeMs);
    }

    private CompressCallback compressCallback;
    private File compressedFile;
    private volatile boolean cancelled;

    public void setCompressCallback(CompressCallback compressCallback) {
        this.compressCallback = compressCallback;
    }

    public Boolean convertVideo(String inputPath, VideoCompressConfig config) {
        compressedFile = null;
        return false;
    }

    public File getCompressedFile() {
        return compressedFile;
    }

    public void cancelVideoCompress() {
        cancelled = true;
    }
}
