/*
 * Tests the GIF emotion page while its package is not on the device. openDownloadButton starts the
 * chat SDK, empties the emotion zip folder, attaches a GifEmotionFragment to a Robolectric
 * activity and returns the page's download button. Each test then sets the active network with
 * network() and clicks the button. It checks whether the button turns into a retry and whether a
 * confirmation dialog comes first.
 */
package ctrip.android.imkit.widget.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import ctrip.android.imkit.R;
import ctrip.android.imkit.ChatBusObject;

/** The GIF emotion page of the chat input's emotion panel, before its emotion package is on the device. */
@RunWith(RobolectricTestRunner.class)
public class GifEmotionPanelTest {

    /**
     * Installs a shadow NetworkInfo of the given type as the active network, with subtype 0 and
     * marked available. The connected flag picks both the detailed and the coarse state, so any
     * connectivity check sees one consistent answer.
     */
    private static void network(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected ? NetworkInfo.State.CONNECTED
                : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /**
     * Deletes children before their parent, because File.delete cannot remove a non-empty
     * directory. A plain file or a missing path gives null from listFiles and is deleted directly.
     * Failed deletes are ignored.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    private static TextView openDownloadButton() {
        new ChatBusObject().doDataJob(RuntimeEnvironment.getApplication(), ChatBusObject.INIT_SDK);
        deleteAll(new File(EmoUtils.getEmotionZipPath(""))); // other chat tests may have left files in that folder
        // setup() drives the activity through create, start and resume, so the transaction below
        // commits into a live content view.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GifEmotionFragment fragment = new GifEmotionFragment();
        // commitNow runs the transaction at once, so the fragment's view exists when the next
        // lines read it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A null adapter shows the pager has no emotion pages yet.
        assertNull(fragment.emotionViewPager.getAdapter());
        TextView download = (TextView) fragment.getView().findViewById(R.id.emotion_download);
        assertNotNull(download);
        return download;
    }

    @Test
    public void offlineTheDownloadTurnsIntoARetry() {
        TextView download = openDownloadButton();
        // The network is set only after the fragment opens, so it is the click that meets the
        // offline state.
        network(ConnectivityManager.TYPE_WIFI, false);
        download.performClick();
        assertEquals(download.getContext().getString(R.string.key_retry), download.getText().toString());
        // Offline, the click goes straight to retry without any mobile-data confirmation.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void onMobileDataTheDownloadWaitsForConsentAndAFailedOneCanBeRetried() throws Exception {
        TextView download = openDownloadButton();
        network(ConnectivityManager.TYPE_MOBILE, true);
        download.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The button stays shown while the dialog waits for an answer.
        assertEquals(View.VISIBLE, download.getVisibility());

        // going on starts the download (its URL is blank here, so it fails) and shows the button again to retry
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String retry = download.getContext().getString(R.string.key_retry);
        // The failure is reported asynchronously. The loop polls up to 100 times, 20 ms apart
        // (about two seconds), and drains the main looper each round so posted work can update the
        // text.
        for (int i = 0; i < 100 && !retry.contentEquals(download.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, download.getVisibility());
        // Checked again after the loop, because the loop may stop on its count rather than on a
        // matching text.
        assertEquals(download.getContext().getString(R.string.key_retry), download.getText().toString());
    }
}
