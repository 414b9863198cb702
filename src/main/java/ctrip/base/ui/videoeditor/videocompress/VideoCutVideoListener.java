package ctrip.base.ui.videoeditor.videocompress;

/**
 * Told how a video cut ends: the cut file and its cover image, an error, or a cancel.
 */
public interface VideoCutVideoListener {
    void onStartCut();

    void onFinishCut(String videoPath, String coverImagePath);

    void onErro();

    void onCancel();
}
