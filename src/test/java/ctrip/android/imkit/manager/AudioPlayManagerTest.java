package ctrip.android.imkit.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMAudioPlayAndLoadCallback;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMMessage;

/** Voice playback of a message whose file is not on the device yet. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayManagerTest {

    @Test
    public void aFailedDownloadIsRetriedOnceThenReported() {
        IMSDK.init(RuntimeEnvironment.getApplication(), null);
        IMAudioMessage audio = IMAudioMessage.obtain("", "", 3, "", "");
        audio.setUrl("");
        IMMessage message = IMMessage.obtain("partner", ConversationType.CHAT, audio);
        final List<String> events = new ArrayList<>();
        AudioPlayManager.instance().playAudioAnyway(RuntimeEnvironment.getApplication(), message, null, true,
                new IMAudioPlayAndLoadCallback() {
                    public void onDownloadStarted() {
                        events.add("started");
                    }

                    public void onDownloadComplete(boolean success, String localFilePath) {
                        events.add("complete " + success);
                    }

                    public void onAudioStarted() {
                        events.add("playing");
                    }

                    public void onAudioFinished() {
                        events.add("finished");
                    }

                    public void onAudioStop() {
                        events.add("stopped");
                    }
                });
        assertEquals("[started, started, complete false]", events.toString());
        assertFalse(events.contains("playing"));
    }
}
