/*
 * Runs the video editor the way the album launches it. setUp registers one video of 8000 ms with
 * the album's media fixtures and with Robolectric's media metadata shadow. edit opens the album in
 * video mode with a cover-edit config, taps the video, and builds the editor from the intent the
 * album started. One test confirms from the cover screen and expects the recorder to receive an
 * edited result whose video and cover files exist. The other forces compression, expects it to
 * fail, and checks the toast, that the editor stays open, and that the cut folder is emptied.
 */
package ctrip.base.ui.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import ctrip.android.commoncomponent.R;
import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.fragment.VideoCoverSelectFragment;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.ui.PicSelectActivity;
import ctrip.business.pic.album.ui.PicSelectActivityTest;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** The video editor as the album opens it: a picked video, its cover, and the edited video back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class CTVideoEditorActivityTest {
    /**
     * Path of the test video, set again before each test.
     */
    private String video;

    @Before
    public void setUp() throws Exception {
        PicSelectActivityTest.setUpMedia();
        video = PicSelectActivityTest.file("trip.mp4", false);
        // The 8000 given to the album entry matches the duration metadata given to the shadow
        // retriever next, so the album and the editor see the same length.
        PicSelectActivityTest.VIDEOS.add(new Object[]{video, 8000L, "Camera"});
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        // A single 16×9 frame at time 0 gives the cover screen a bitmap to show.
        ShadowMediaMetadataRetriever.addFrame(video, 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
    }

    /** Picks the video in the album; the album, asked to edit, opens the editor. */
    private CTVideoEditorActivity edit(VideoEditConfig.VideoQualityType quality, PicSelectActivityTest.Recorder recorder) throws Exception {
        VideoEditConfig editConfig = new VideoEditConfig();
        editConfig.setEditType(VideoEditConfig.EditType.COVER);
        editConfig.setVideoQualityType(quality);
        PicSelectActivity album = PicSelectActivityTest.open(new AlbumConfig().showViewMode(AlbumConfig.ViewMode.VIDEO)
                .setVideoEditConfig(editConfig), recorder, 2);
        PicSelectActivityTest.tap(album, 1);
        // With an edit config, tapping the video starts the editor instead of closing the album.
        assertFalse(album.isFinishing());
        Intent intent = shadowOf(album).getNextStartedActivity();
        assertEquals(CTVideoEditorActivity.class.getName(), intent.getComponent().getClassName());
        CTVideoEditorActivity editor = Robolectric.buildActivity(CTVideoEditorActivity.class, intent).setup().get();
        // Advances the looper by 100 ms so the cover fragment is added and laid out before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return editor;
    }

    /**
     * Keeps looping while the finishing state differs from the wanted one or the loading layout is
     * visible; && binds tighter than ||, so each half is capped at 100 rounds of 20 ms, about 2
     * seconds.
     */
    private static void waitFor(CTVideoEditorActivity editor, boolean finishing) throws InterruptedException {
        for (int i = 0; i < 100 && editor.isFinishing() != finishing
                || i < 100 && editor.findViewById(R.id.video_editor_loading_layout).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theEditedVideoWithItsCoverGoesBackToTheAlbumsCaller() throws Exception {
        PicSelectActivityTest.Recorder recorder = new PicSelectActivityTest.Recorder();
        CTVideoEditorActivity editor = edit(VideoEditConfig.VideoQualityType.ORIGINAL, recorder);
        // The cover fragment is looked up by the tag the editor adds it under.
        VideoCoverSelectFragment cover = (VideoCoverSelectFragment) editor.getSupportFragmentManager().findFragmentByTag("VIDEO_COVER_FRAGMENT");
        assertEquals(video, cover.getVideoPath());
        assertEquals(View.VISIBLE, cover.getView().findViewById(R.id.select_cover_top_menu_view).getVisibility());
        assertEquals(View.GONE, cover.getView().findViewById(R.id.select_cover_bottom_menu_view).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.video_editor_preview_layout).getVisibility());

        ((android.view.ViewGroup) cover.getView().findViewById(R.id.select_cover_top_menu_view)).getChildAt(1).performClick();
        // Waits until the editor is finishing and its loading layout is no longer visible.
        waitFor(editor, true);

        assertTrue(editor.isFinishing());
        // With ORIGINAL quality no compression happens; the result points at a copy in the cut
        // folder, and both that copy and its cover file are on disk.
        assertFalse(recorder.edited.isVideoCompressed());
        assertTrue(recorder.edited.getVideoPath().contains("ctrip_video_cut"));
        assertEquals(1024, new File(recorder.edited.getVideoPath()).length());
        assertTrue(new File(recorder.edited.getCoverImagePath()).exists());
        // The result arrives only through the edited field; the plain video field stays null.
        assertNull(recorder.video);
    }

    @Test
    public void aFailedCompressionTellsTheUserAndKeepsTheEditorOpen() throws Exception {
        PicSelectActivityTest.Recorder recorder = new PicSelectActivityTest.Recorder();
        CTVideoEditorActivity editor = edit(VideoEditConfig.VideoQualityType.COMPRESS, recorder);
        // Called directly rather than through a button; the loading layout shows at once, before
        // any background work finishes.
        editor.completeVideoAndCallBack();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.video_editor_loading_layout).getVisibility());
        // Waits for the loading layout to hide while the editor stays open.
        waitFor(editor, false);

        assertEquals(View.GONE, editor.findViewById(R.id.video_editor_loading_layout).getVisibility());
        assertEquals("视频压缩失败", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertNull(recorder.edited);
        // the cut copy and its cover are removed
        File cutFolder = new File(ctrip.base.ui.videoeditor.utils.VideoEditConst.VIDEO_CUT_FOLDER);
        // The cut folder may still be being cleared after the editor settles, so it is polled for
        // up to 50 rounds of 20 ms.
        for (int i = 0; i < 50 && cutFolder.list() != null && cutFolder.list().length > 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, cutFolder.list().length);
    }
}
