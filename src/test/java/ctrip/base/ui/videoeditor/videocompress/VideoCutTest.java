/*
 * Checks the video cut only through its listener callbacks. A Recorder stores what each callback
 * reports and releases a one-count latch on finish, error or cancel. A test can then wait for a
 * cut started through VideoCutOperation on another thread, or run a VideoCutThread directly on the
 * test thread. Input files are written into the Robolectric application's cache directory, and the
 * foundation context is set to that application before every test.
 */
package ctrip.base.ui.videoeditor.videocompress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ctrip.foundation.FoundationContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Video cut: 0..0 copies the whole video, an unreadable video ends with an error, a cancelled cut cleans up. */
@RunWith(RobolectricTestRunner.class)
public class VideoCutTest {

    /**
     * Counts errors and cancels rather than flags, so a test can assert that a callback fired
     * exactly once or not at all; the latch opens at the first of the three terminal callbacks.
     */
    private static class Recorder implements VideoCutVideoListener {
        final CountDownLatch done = new CountDownLatch(1);
        boolean started;
        String video;
        String cover;
        int errors;
        int cancels;

        @Override
        public void onStartCut() {
            started = true;
        }

        @Override
        public void onFinishCut(String videoPath, String coverImagePath) {
            video = videoPath;
            cover = coverImagePath;
            done.countDown();
        }

        @Override
        public void onErro() {
            errors++;
            done.countDown();
        }

        @Override
        public void onCancel() {
            cancels++;
            done.countDown();
        }
    }

    private File dir;

    @Before
    public void setUp() {
        FoundationContextHolder.setContext(RuntimeEnvironment.getApplication());
        // Test files go under the application's cache directory, which Robolectric creates per
        // run.
        dir = RuntimeEnvironment.getApplication().getCacheDir();
    }

    /**
     * Writes `data` to a new file of that name in the cache directory, replacing any earlier file,
     * and returns it.
     */
    private File file(String name, byte[] data) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), data);
        return f;
    }

    @Test
    public void wholeVideoIsCopiedWhenNoRangeIsGiven() throws Exception {
        File video = file("in.mp4", new byte[]{1, 2, 3, 4, 5});
        File cover = file("cover.jpg", new byte[]{9});
        Recorder recorder = new Recorder();
        // A 0..0 range means no cut: the result must be a new path, different from the input,
        // whose name has the cut prefix checked below and whose bytes equal the input's five
        // bytes; the cover path comes back unchanged.
        new VideoCutOperation().startCutVideo(video.getPath(), cover.getPath(), 0, 0, recorder);
        // The ten-second bound turns a missing terminal callback into a failed assertion instead
        // of a hung test.
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));

        assertTrue(recorder.started);
        assertEquals(cover.getPath(), recorder.cover);
        assertNotEquals(video.getPath(), recorder.video);
        assertTrue(recorder.video.contains("ctrip__cut_"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(recorder.video).toPath()));
    }

    @Test
    public void unreadableVideoGivesAnErrorAndCancelRemovesTheCover() throws Exception {
        // Four bytes that do not form an MP4 container; with a 1000..2000 range the thread must
        // report exactly one error and no video.
        File notVideo = file("broken.mp4", new byte[]{0, 0, 0, 1});
        Recorder recorder = new Recorder();
        VideoCutThread cut = new VideoCutThread(notVideo.getPath(), file("c1.jpg", new byte[]{9}).getPath(), 1000, 2000, recorder);
        // run() is called directly, so the cut finishes on the test thread and the results can be
        // read without waiting on the latch.
        cut.run();
        assertNull(recorder.video);
        assertEquals(1, recorder.errors);

        File cover = file("c2.jpg", new byte[]{9});
        Recorder cancelled = new Recorder();
        VideoCutThread stopped = new VideoCutThread(notVideo.getPath(), cover.getPath(), 0, 0, cancelled);
        // Cancelling before run: the cover file must be deleted, no video reported, and onCancel
        // must not be called, so cancels stays 0.
        stopped.cancelVideoCutAction();
        stopped.run();
        assertFalse(cover.exists());
        assertNull(cancelled.video);
        assertEquals(0, cancelled.cancels);
    }
}
