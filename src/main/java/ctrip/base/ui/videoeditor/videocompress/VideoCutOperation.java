package ctrip.base.ui.videoeditor.videocompress;

/**
 * Runs one video cut at a time on its own thread; a new cut or cancelCutVideo stops the running one.
 */
public class VideoCutOperation {
    private VideoCutThread cutThread;

    /**
     * Cuts startMs..endMs of the video (0 and 0: the whole video is copied). The cover is a Bitmap, a file path, or
     * null for the frame at startMs.
     */
    public void startCutVideo(String videoPath, Object cover, long startMs, long endMs, VideoCutVideoListener listener) {
        cancelCutVideo();
        if (listener != null) {
            listener.onStartCut();
        }
        cutThread = new VideoCutThread(videoPath, cover, startMs, endMs, listener);
        cutThread.start();
    }

    public void cancelCutVideo() {
        if (cutThread != null) {
            cutThread.cancelVideoCutAction();
            cutThread = null;
        }
    }
}
