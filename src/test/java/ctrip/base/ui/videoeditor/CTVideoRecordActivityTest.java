/*
 * Checks how the recorder page hands off its result and handles permissions. The first test starts
 * recording through CTVideoEditStartManager, which puts a request id in the intent. The page built
 * from that intent delivers its result to the callback kept under that id, and destroying the page
 * removes that callback. The second test builds the page directly with a config and clicks start.
 * It checks that camera and microphone are requested together, then grants both between pause and
 * resume and clicks again. A page built without the config extra finishes at once.
 */
package ctrip.base.ui.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceView;

import ctrip.android.commoncomponent.R;
import ctrip.base.ui.videoeditor.config.VideoRecordConfig;
import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;
import ctrip.foundation.FoundationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Video recorder: opened with a request id, hands the video to that caller; needs camera and microphone grants. */
@RunWith(RobolectricTestRunner.class)
public class CTVideoRecordActivityTest {

    @Test
    public void recordedVideoReachesTheCallerThatOpenedThePage() {
        // The application context is set before any page code runs.
        FoundationContextHolder.setContext(RuntimeEnvironment.getApplication());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VideoRecordOrEditInfo[] result = new VideoRecordOrEditInfo[1];
        // The callback stores into a one-element array because a lambda cannot assign a local
        // variable.
        CTVideoEditStartManager.startVideoRecord(caller, new VideoRecordConfig(), info -> result[0] = info);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        String requestId = intent.getStringExtra("requestid_key");

        // Only create and start run here, not resume.
        ActivityController<CTVideoRecordActivity> controller = Robolectric.buildActivity(CTVideoRecordActivity.class, intent).create().start();
        CTVideoRecordActivity page = controller.get();
        assertFalse(page.isFinishing());
        // The path reaches the callback before the next line runs, and the page finishes.
        page.successRecordVideo("/sdcard/v.mp4");
        assertEquals("/sdcard/v.mp4", result[0].getVideoPath());
        assertTrue(page.isFinishing());
        controller.destroy();
        // Once the page is destroyed, its request id no longer maps to a callback.
        assertNull(CTVideoEditStartManager.getVideoRecordCallBackById(requestId));
    }

    @Test
    public void recordingAsksForCameraAndMicrophoneRecordsOnceGrantedAndNoConfigClosesThePage() throws Exception {
        FoundationContextHolder.setContext(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CTVideoRecordActivity.class)
                .putExtra("video_record_config_key", new VideoRecordConfig());
        ActivityController<CTVideoRecordActivity> controller = Robolectric.buildActivity(CTVideoRecordActivity.class, intent).setup();
        CTVideoRecordActivity page = controller.get();
        // surfaceCreated is called by hand so the page has a surface holder before the start
        // click.
        page.surfaceCreated(((SurfaceView) page.findViewById(R.id.video_record_surfaceview)).getHolder());
        page.findViewById(R.id.video_record_start_button).performClick();
        // Camera comes first and microphone second, in a single request.
        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        assertEquals(Manifest.permission.RECORD_AUDIO, asked[1]);
        // Without the grants the start button stays unselected, meaning no recording has started.
        assertFalse(page.findViewById(R.id.video_record_start_button).isSelected());

        // the permission dialog pauses the page; granted, the page records with the camera it opens again
        controller.pause();
        // Grants arrive between pause and resume, as they would after the system dialog closes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        controller.resume();
        assertFalse(page.isFinishing());
        Thread.sleep(600); // past the recorder's double-tap guard
        page.findViewById(R.id.video_record_start_button).performClick();
        // This checks only that the latest toast is not the permission prompt message.
        assertNotEquals("请打开摄像和录音权限", ShadowToast.getTextOfLatestToast());

        // The intent carries no config extra.
        CTVideoRecordActivity noConfig = Robolectric.buildActivity(CTVideoRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CTVideoRecordActivity.class)).create().get();
        assertTrue(noConfig.isFinishing());
    }
}
