// Stand-in for Ctrip's video editor helpers: a frame of a video as a bitmap, a row of square frame thumbnails, and a
// bitmap saved as a JPEG file.
package ctrip.base.ui.videoeditor.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class VideoEditUtil {

    /** The frame nearest to timeMs, or null if the video cannot be read. */
    public static Bitmap getFrameBitmapByTimeMs(String videoPath, int timeMs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime(timeMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * `count` frames spread evenly over the video (the first at 0), each scaled and cropped to a square of `width`
     * px; an unreadable video gives an empty list.
     */
    public static ArrayList<Bitmap> getThumbsWithWidth(int width, String videoPath, int count) {
        ArrayList<Bitmap> thumbs = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            long durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            for (int i = 0; i < count; i++) {
                Bitmap frame = retriever.getFrameAtTime(durationMs * 1000L * i / count, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                Bitmap thumb = resizeAndCropCenter(frame, width);
                if (thumb != null) {
                    thumbs.add(thumb);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return thumbs;
    }

    /** The bitmap scaled so its shorter side is `size` px and cropped to the centred square; null for none. */
    public static Bitmap resizeAndCropCenter(Bitmap bitmap, int size) {
        if (bitmap == null || size <= 0 || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        float scale = (float) size / Math.min(bitmap.getWidth(), bitmap.getHeight());
        int w = Math.max(size, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(size, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return Bitmap.createBitmap(scaled, (w - size) / 2, (h - size) / 2, size, size);
    }

    /** Saves the bitmap as a JPEG in the cut folder and gives its path; null for no bitmap or a failed write. */
    public static String bitmap2File(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(VideoEditConst.VIDEO_CUT_FOLDER, "cover_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
