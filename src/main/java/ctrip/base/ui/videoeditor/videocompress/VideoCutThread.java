/*
 * Trims a video on its own thread and reports the result, with a cover image path, to a listener.
 * run gets the cover from a Bitmap, from a path string, or from a frame grabbed at startMs. It
 * then either crops the audio and video tracks with mp4parser between startMs and endMs, or, when
 * both are zero, copies the whole file to a timestamped path. Cancelling sets isStop, clears the
 * callback and interrupts the thread. The crop loop polls isStop(), and the file-writing and
 * cleanup code deletes outputs once the flag is set.
 */
package ctrip.base.ui.videoeditor.videocompress;

import android.graphics.Bitmap;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import ctrip.base.ui.videoeditor.utils.VideoEditConst;
import ctrip.base.ui.videoeditor.utils.VideoEditUtil;
import ctrip.foundation.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class VideoCutThread extends Thread {

    private long startMs;
    private long endMs;
    private String originVideoPath;
    /**
     * Holds either a Bitmap or a String path; any other value is ignored and a frame is grabbed
     * instead.
     */
    private Object coverImage;

    private VideoCutVideoListener callback;

    /**
     * Set only by cancelVideoCutAction, and read together with the interrupt flag by isStop().
     */
    private boolean isStop;

    public VideoCutThread(String originVideoPath, Object cacheImageOrAscyncImage, long startMs, long endMs, VideoCutVideoListener listener) {
        this.originVideoPath = originVideoPath;
        this.startMs = startMs;
        this.endMs = endMs;
        this.callback = listener;
        this.coverImage = cacheImageOrAscyncImage;
    }

    /**
     * Interrupts this thread, drops the listener so later callbacks reach nobody, and marks the
     * cut as stopped so the work and cleanup paths can see it.
     */
    public void cancelVideoCutAction() {
        try {
            if (currentThread().isAlive()) {
                interrupt();
            }
        } catch (Exception e) {

        }
        callback = null;
        isStop = true;

    }

    /**
     * True after cancelVideoCutAction, or after this thread is interrupted by any other means.
     */
    public boolean isStop() {
        return isInterrupted() || isStop;
    }


    private void genVideoUsingMp4Parser(String origin, String image, File dest, long startMs, long endMs) throws IOException {
        Movie movie;
        try {
            // A parse failure reports onErro and returns.
            movie = MovieCreator.build(origin);
        } catch (NullPointerException e) {
            e.printStackTrace();
            notifyErro();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            notifyErro();
            return;
        }

        // Keeps the original tracks, then empties the movie so that only cropped tracks are added
        // back.
        List<Track> tracks = movie.getTracks();
        movie.setTracks(new LinkedList<Track>());

        // For example, startMs 1500 and endMs 4000 become 1.5 and 4.0 seconds.
        double startTime = startMs / 1000.0;
        double endTime = endMs / 1000.0;

        // Only tracks whose handler is soun or vide are cropped and kept; every other track is
        // left out of the output.
        for (Track track : tracks) {
            if (track.getHandler().equalsIgnoreCase("soun")
                    || track.getHandler().equalsIgnoreCase("vide")) {
                long currentSample = 0;
                double currentTime = 0;
                double lastTime = -1;
                long startSample1 = -1;
                long endSample1 = -1;

                // The loop adds up sample durations in seconds. startSample1 ends as the last
                // sample starting at or before startTime, and endSample1 as the last starting at
                // or before endTime. With timescale 1000, durations of 500 and startTime 1.2,
                // samples start at 0, 0.5, 1.0 and 1.5, so startSample1 is 2.
                for (int i = 0; i < track.getSampleDurations().length; i++) {

                    // A cancel during the scan returns before dest is created, so there is nothing
                    // to delete.
                    if (isStop()) {
                        return;
                    }

                    long delta = track.getSampleDurations()[i];

                    // A sample with zero duration leaves currentTime equal to lastTime, so it
                    // never moves either index.
                    if (currentTime > lastTime && currentTime <= startTime) {
                        // current sample is still before the new starttime
                        startSample1 = currentSample;
                    }
                    if (currentTime > lastTime && currentTime <= endTime) {
                        // current sample is after the new start time and still before the new endtime
                        endSample1 = currentSample;
                    }
                    lastTime = currentTime;
                    currentTime += (double) delta
                            / (double) track.getTrackMetaData().getTimescale();
                    currentSample++;
                }

                // CroppedTrack receives the two indices found above as its sample bounds.
                Track cropedTrack = new CroppedTrack(track, startSample1, endSample1);
                movie.addTrack(cropedTrack);
            }

        }

        dest.getParentFile().mkdirs();
        if (!dest.exists()) {
            dest.createNewFile();
        }

        Container out = null;
        try {
            // A build failure removes the empty dest file created above and reports onErro.
            out = new DefaultMp4Builder().build(movie);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            VideoCompressUtil.deleteFile(dest);
            notifyErro();
            return;
        }
        try {
            // The stream and channel are kept in fields so the finally block can close them.
            this.fos = new FileOutputStream(dest);
            this.fc = fos.getChannel();
            out.writeContainer(fc);
            //成功回调
            VideoCutVideoListener listener = callback;
            if (listener != null) {
                listener.onFinishCut(dest.getAbsolutePath(), image);
            }
        } catch (ClosedByInterruptException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            VideoCompressUtil.deleteFile(dest);
            notifyErro();
        } finally {
            if (fc != null) {
                fc.close();
            }
            if (fos != null) {
                fos.close();
            }
            if (isStop) {
                // cut was cancelled, delete the output file
                VideoCompressUtil.deleteFile(dest);
            }
        }
    }

    private FileChannel fc;
    private FileOutputStream fos;

    @Override
    public void run() {
        super.run();
        String coverImage = null;
        if (this.coverImage instanceof Bitmap) {
            coverImage = VideoEditUtil.bitmap2File((Bitmap) this.coverImage);
        }
        if (this.coverImage instanceof String) {
            coverImage = (String) this.coverImage;
        }
        // When no usable cover was given, the frame at startMs is saved as a file; that file is
        // also deleted on cancel.
        if (coverImage == null) {
            Bitmap bitmap = VideoEditUtil.getFrameBitmapByTimeMs(originVideoPath, (int) startMs);
            coverImage = VideoEditUtil.bitmap2File(bitmap);
        }

        try {
            String videoCutPath = null;
            if (!isStop()) {
                // Both bounds at zero mean no trimming, so the source file is copied unchanged.
                if (startMs != 0 || endMs != 0) {
                    startCut(originVideoPath, coverImage, startMs, endMs);
                } else {
                    // The copy is made only while a listener is still attached.
                    if (callback != null) {
                        videoCutPath = getCutVideoPath();
                        boolean isCopy = FileUtil.copyFile(originVideoPath, videoCutPath);
                        if (isCopy) {
                            VideoCutVideoListener listener = callback;
                            if (listener != null) {
                                listener.onFinishCut(videoCutPath, coverImage);
                            }
                        } else {
                            notifyErro();
                        }
                    }
                }
            }
            //取消截取
            if (isStop) {
                // On cancel, this removes the copied video and the cover file; a cropped output is
                // removed inside genVideoUsingMp4Parser instead.
                if (videoCutPath != null) {
                    VideoCompressUtil.deleteFile(new File(videoCutPath));
                }
                if (coverImage != null) {
                    VideoCompressUtil.deleteFile(new File(coverImage));
                }
                if (callback != null) {
                    callback.onCancel();
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including runtime errors, is handed to the process-wide default
            // handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * The name has second resolution (yyyyMMdd_HHmmss), so two cuts started in the same second
     * share one path. The parent folder is created here when it is missing.
     */
    private String getCutVideoPath() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String dateTime = sdf.format(new Date());
        String videoCutPath = VideoEditConst.VIDEO_CUT_FOLDER + "ctrip__cut_" + dateTime + ".mp4";
        File file_cut = new File(videoCutPath);
        if (!file_cut.getParentFile().exists()) {
            file_cut.getParentFile().mkdirs();
        }
        return videoCutPath;
    }

    /**
     * Reading callback into a local once means a cancel that clears it cannot null it between the
     * check and the call.
     */
    private void notifyErro() {
        VideoCutVideoListener listener = callback;
        if (listener != null) {
            listener.onErro();
        }
    }

    /**
     * Each call writes to a fresh timestamped file in the cut folder and hands it to
     * genVideoUsingMp4Parser.
     */
    public void startCut(String originVideoPath, String coverPath, long startMs, long endMs) throws IOException {
        File dest = new File(getCutVideoPath());

        genVideoUsingMp4Parser(originVideoPath, coverPath, dest, startMs, endMs);
    }
}
