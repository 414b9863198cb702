/*
 * Opens PicSelectActivity the way a caller does, through AlbumCore with an AlbumConfig, and drives
 * it by tapping cells in its RecyclerView. A ContentProvider registered under the media authority
 * answers MediaStore queries from the static IMAGES and VIDEOS rows. Each test fills those rows
 * with files it writes to the cache directory. A Recorder captures what the album returns through
 * AlbumSelectedCallback. setUpMedia, file, open and tap are public static so other tests can reuse
 * them. The checks cover the selection limit and order, tap-to-select, back as cancel, and video
 * checks on duration, type and file presence.
 */
package ctrip.business.pic.album.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;
import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumSelectedCallback;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.foundation.FoundationContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The album: pictures picked in the list go back to the caller that opened it; videos are checked before use. */
@RunWith(RobolectricTestRunner.class)
public class PicSelectActivityTest {
    /** The device's media: picture and video rows (path, duration ms, album). */
    public static final List<Object[]> IMAGES = new ArrayList<>();
    /**
     * Same row layout as IMAGES (path, duration in ms, album); both lists are static and emptied
     * by setUpMedia.
     */
    public static final List<Object[]> VIDEOS = new ArrayList<>();

    public static class MediaProvider extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Serves VIDEOS when the URI path contains "video", IMAGES otherwise, and fills only the
         * requested columns: DATA from row[0], DURATION from row[1], BUCKET_ID as 7, and any other
         * column from row[2]. For projection [DATA, BUCKET_ID, BUCKET_DISPLAY_NAME], the row {a,
         * 0L, "Camera"} becomes [a, 7, "Camera"].
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection, so column indexes line up with what the
            // caller asks for.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : uri.getPath().contains("video") ? VIDEOS : IMAGES) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = projection[i].equals(MediaStore.MediaColumns.DATA) ? row[0]
                            : projection[i].equals(MediaStore.Video.VideoColumns.DURATION) ? row[1]
                            : projection[i].equals(MediaStore.MediaColumns.BUCKET_ID) ? 7 : row[2];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report 0 rows.
         */
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Image and video cancels raise the same counter; the record, filter and camera callbacks are
     * ignored.
     */
    public static class Recorder implements AlbumSelectedCallback {
        public ArrayList<ImagePickerImageInfo> images;
        public VideoInfo video;
        public VideoRecordOrEditInfo edited;
        public int cancels;

        public void imageSelected(ArrayList<ImagePickerImageInfo> list) {
            images = list;
        }

        public void imageSelectedCancel() {
            cancels++;
        }

        public void videoSelected(VideoInfo videoInfo) {
            video = videoInfo;
        }

        public void videoSelectedRecord() {
        }

        public void videoSelectedCancel() {
            cancels++;
        }

        public void imageFilterSelected(ImagePickerImageInfo origin, ImagePickerImageInfo filtered) {
        }

        public void imageSelectedCustomerCamera() {
        }

        public void videoRecordOrEditSelected(VideoRecordOrEditInfo info) {
            edited = info;
        }
    }

    @Before
    public void setUp() {
        setUpMedia();
    }

    public static void setUpMedia() {
        FoundationContextHolder.setContext(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // MediaStore URIs use the "media" authority, so registering the provider there routes the
        // album's media queries to MediaProvider.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        // The lists are static and shared across tests, so every setup starts them empty.
        IMAGES.clear();
        VIDEOS.clear();
    }

    /**
     * A picture is a 40 x 30 red PNG, so it decodes as a real image; any other file is 1024 zero
     * bytes. The absolute path is returned for use as the DATA column.
     */
    public static String file(String name, boolean picture) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        if (picture) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } else {
            out.write(new byte[1024]);
        }
        out.close();
        return file.getAbsolutePath();
    }

    /** Opens the album for `recorder` as a caller does and waits until its list is filled. */
    public static PicSelectActivity open(AlbumConfig config, Recorder recorder, int cells) throws Exception {
        // A plain Activity plays the caller. AlbumCore starts the album from it, and the started
        // intent is taken from its shadow to build the page the same way.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumCore.create(config).start(caller, recorder);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        PicSelectActivity page = Robolectric.buildActivity(PicSelectActivity.class, intent).setup().get();
        // Waits up to 100 rounds (20 ms sleep plus 50 ms of looper time each) until the list
        // exists, its adapter holds `cells` items and that many children are laid out; tap needs
        // the laid-out view holders. With cells 0, the wait ends once the list is found.
        for (int i = 0; i < 100 && (list(page) == null || list(page).getAdapter().getItemCount() < cells
                || list(page).getChildCount() < cells); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        return page;
    }

    /**
     * Depth-first search that returns the first RecyclerView at or under `view`, or null if there
     * is none.
     */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static RecyclerView list(Activity page) {
        return list(page.findViewById(ctrip.android.commoncomponent.R.id.frame_select));
    }

    public static void tap(Activity page, int position) {
        // findViewHolderForAdapterPosition gives null for a cell that is not laid out, which is
        // why open waits for the children; idling the looper afterwards runs the work the click
        // posted.
        list(page).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text starts with `prefix`, or null.
     */
    static TextView textStartingWith(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textStartingWith(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void picturesPickedInTheListGoBackToTheCaller() throws Exception {
        String a = file("a.png", true);
        String b = file("b.png", true);
        String c = file("c.png", true);
        IMAGES.add(new Object[]{a, 0L, "Camera"});
        IMAGES.add(new Object[]{b, 0L, "Camera"});
        IMAGES.add(new Object[]{c, 0L, "Camera"});
        Recorder recorder = new Recorder();
        PicSelectActivity page = open(new AlbumConfig().setMaxCount(2), recorder, 3);
        assertEquals(3, list(page).getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(ctrip.android.commoncomponent.R.id.pic_select_title_layout).getVisibility());

        // Taps cells 2, 0 and then 1 with a maximum of 2; the third tap is refused with a toast,
        // and the result follows tap order, so c comes first and then a.
        tap(page, 2);
        tap(page, 0);
        tap(page, 1);
        assertEquals("At most 2", ShadowToast.getTextOfLatestToast());
        // The done button text shows the picked count over the maximum, 2 of 2 here.
        textStartingWith(page.getWindow().getDecorView(), "Done (2/2)").performClick();

        assertEquals(2, recorder.images.size());
        assertEquals(c, recorder.images.get(0).originImagePath);
        assertEquals(a, recorder.images.get(1).originImagePath);
        // Besides the origin path, each returned picture has an imagePath filled in.
        assertNotNull(recorder.images.get(0).imagePath);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aTapPicksAtOnceWhenAskedAndBackCancels() throws Exception {
        String a = file("a.png", true);
        IMAGES.add(new Object[]{a, 0L, "Camera"});
        Recorder recorder = new Recorder();
        // With canClickSelect and a maximum of 1, a single tap returns the picture at once and
        // closes the page; its thumbnail is written under pickertemp as thumbnail_ plus the file
        // name.
        PicSelectActivity page = open(new AlbumConfig().setMaxCount(1).canClickSelect(), recorder, 1);
        tap(page, 0);
        assertEquals(1, recorder.images.size());
        assertEquals(a, recorder.images.get(0).originImagePath);
        assertTrue(recorder.images.get(0).thumbnailPath.endsWith("pickertemp/thumbnail_a.png"));
        assertTrue(page.isFinishing());

        Recorder second = new Recorder();
        // No media rows, so the wait stops once the list exists; back must count one cancel and
        // return no pictures.
        PicSelectActivity other = open(new AlbumConfig(), second, 0);
        other.onBackPressed();
        assertEquals(1, second.cancels);
        assertNull(second.images);
        assertTrue(other.isFinishing());
    }

    @Test
    public void videosAreCheckedForFileLengthAndTypeBeforeTheyAreHandedOver() throws Exception {
        String shortVideo = file("short.mp4", false);
        String mov = file("clip.mov", false);
        String good = file("good.mp4", false);
        VIDEOS.add(new Object[]{shortVideo, 3000L, "Camera"});
        VIDEOS.add(new Object[]{mov, 8000L, "Camera"});
        // A row whose file does not exist; the other rows are a 3000 ms MP4, an 8000 ms MOV and an
        // 8000 ms MP4.
        VIDEOS.add(new Object[]{"/missing.mp4", 8000L, "Camera"});
        VIDEOS.add(new Object[]{good, 8000L, "Camera"});
        Recorder recorder = new Recorder();
        PicSelectActivity page = open(new AlbumConfig().showViewMode(AlbumConfig.ViewMode.VIDEO), recorder, 5);
        // position 0 is the record cell
        assertEquals(5, list(page).getAdapter().getItemCount());

        tap(page, 1);
        // 3000 ms is under the 5 s minimum, so the video is refused with a toast and nothing is
        // returned.
        assertEquals("Videos under 5 s can't be picked", ShadowToast.getTextOfLatestToast());
        tap(page, 2);
        assertEquals("MOV videos are not supported", ShadowToast.getTextOfLatestToast());
        tap(page, 3);
        assertEquals("This video can't be used", ShadowToast.getTextOfLatestToast());
        assertNull(recorder.video);
        assertFalse(page.isFinishing());

        // Only good.mp4 passes every check; its path is handed to the caller and the page
        // finishes.
        tap(page, 4);
        assertEquals(good, recorder.video.getVideoPath());
        assertTrue(page.isFinishing());
    }
}
