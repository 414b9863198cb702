package ctrip.base.ui.videoeditor.videocompress;

/**
 * The target of a video compression: the frame's width-to-height ratio and the video bitrate (bits/s).
 */
public class VideoCompressConfig {
    public float width_height_ratio;
    public int video_bitrate;
}
