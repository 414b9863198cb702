/*
 * Tests AudioPlayManager.playAudioAnyway, logging each IMAudioPlayAndLoadCallback call as a word
 * in events and comparing the sequence. A voice with an empty url shows a failed download is tried
 * twice before being reported. A voice served by a local HttpServer is downloaded into
 * FileUtil.IM_AUDIO_FOLDER, and then played from its local path.
 */
package ctrip.android.imkit.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.imkit.ChatBusObject;
import ctrip.android.imlib.sdk.callback.IMAudioPlayAndLoadCallback;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.utils.FileUtil;

/** Voice playback of a message: its file is downloaded first when it is not on the device yet. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayManagerTest {

    @Test
    public void aFailedDownloadIsRetriedOnceThenReported() {
        new ChatBusObject().doDataJob(RuntimeEnvironment.getApplication(), ChatBusObject.INIT_SDK);
        // A voice message with a duration of 3, empty text fields and an empty url, so the
        // download cannot succeed.
        IMAudioMessage audio = IMAudioMessage.obtain("", "", 3, "", "");
        audio.setUrl("");
        IMMessage message = IMMessage.obtain("partner", ConversationType.CHAT, audio);
        final List<String> events = new ArrayList<>();
        // With no local path given, the manager must download first.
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
        // Two starts and one failure mean the first failed attempt is retried once and only the
        // second failure is reported. events is read right after the call with no idling, so these
        // callbacks ran before playAudioAnyway returned.
        assertEquals("[started, started, complete false]", events.toString());
        assertFalse(events.contains("playing"));
    }

    @Test
    public void aDownloadedVoiceGoesToThePlayerWhichStopsOnItsBlankedAudioService() throws Exception {
        new ChatBusObject().doDataJob(RuntimeEnvironment.getApplication(), ChatBusObject.INIT_SDK);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is 10 bytes: 6 for "#!AMR" and the newline, plus 4 dots, matching the file
            // length checked below.
            byte[] out = "#!AMR\n....".getBytes(StandardCharsets.US_ASCII);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        IMAudioMessage audio = IMAudioMessage.obtain("", "", 3, "", "");
        // The file name v1.amr comes from the url's last path segment, which is where the download
        // is expected to land.
        audio.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/voice/v1.amr");
        IMMessage message = IMMessage.obtain("partner", ConversationType.CHAT, audio);
        // Download callbacks may arrive on another thread, hence the copy-on-write list and the
        // atomic path.
        final List<String> events = new CopyOnWriteArrayList<>();
        final AtomicReference<String> downloaded = new AtomicReference<>();
        File file = null;
        try {
            // first tap: the voice is downloaded into the chat's audio folder, then handed to the player
            AudioPlayManager.instance().playAudioAnyway(RuntimeEnvironment.getApplication(), message, null, true,
                    new IMAudioPlayAndLoadCallback() {
                        public void onDownloadStarted() {
                            events.add("started");
                        }

                        public void onDownloadComplete(boolean success, String localFilePath) {
                            events.add("complete " + success);
                            downloaded.set(localFilePath);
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
            // Polls up to 200 times, about five seconds, until onDownloadComplete reports a path.
            for (int i = 0; i < 200 && downloaded.get() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Only one start here: the download succeeded on the first try, and no play callback
            // has been made.
            assertEquals("[started, complete true]", events.toString());
            file = new File(downloaded.get());
            assertEquals(new File(FileUtil.IM_AUDIO_FOLDER, "v1.amr"), file);
            assertEquals(10, file.length());
            // a tap on the downloaded voice goes straight to the player, which stops while it is made: it asks for
            // the audio service under a blanked name (getSystemService("")), gets none, and fails before playing
            try {
                // Passing the file's path as the local path skips the download, and no callback is
                // given.
                AudioPlayManager.instance().playAudioAnyway(RuntimeEnvironment.getApplication(), message, file.getPath(), true, null);
                fail("the player was made");
            } catch (NullPointerException stop) {
                // The NullPointerException's top frame must be initAudioManager.
                assertEquals("initAudioManager", stop.getStackTrace()[0].getMethodName());
            }
        } finally {
            server.stop(0);
            // Deletes the downloaded file, so no local copy of the voice is left for later runs.
            if (file != null) {
                file.delete();
            }
        }
    }
}
