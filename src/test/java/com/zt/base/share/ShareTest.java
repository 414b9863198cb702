/*
 * Runs the share helpers against a bare activity whose package has empty meta-data and storage
 * permission granted, and records what the listeners and started intents report. The first test
 * opens the platform board, binds and taps its third cell by hand, then checks that the dialog
 * closes, the click callback gets the platform and model, and the result callback reports failure.
 * The second test sends an SMS share and checks the SENDTO intent's body. It then shares an image
 * to an app that is not installed and checks the listener's results in order.
 */
package com.zt.base.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.base.R;
import com.zt.base.share.umremain.SHARE_MEDIA;
import com.zt.base.share.umremain.UMShareListener;
import com.zt.base.share.util.ShareCompatUtil;

import ctrip.business.share.CTShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Sharing as the pages start it through ShareCompatUtil: the platform dialog, ShareCenter's preparation of the
 * model per platform and the features; WeChat and QQ are not installed here.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private Activity activity;
    /**
     * Tags added by both the share-result lambda and the UMShareListener, in callback order; each
     * test asserts the whole list.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        // the keys ShareCenter reads from the manifest's meta-data
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Replaces the package's meta-data with an empty Bundle, so reads of its keys find no
        // value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = new Bundle();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each callback records its kind and media; for example, onResult(SMS) adds "ok SMS".
     */
    private UMShareListener listener() {
        return new UMShareListener() {
            public void onStart(SHARE_MEDIA media) { results.add("start " + media); }
            public void onResult(SHARE_MEDIA media) { results.add("ok " + media); }
            public void onError(SHARE_MEDIA media, Throwable t) { results.add("error " + media); }
            public void onCancel(SHARE_MEDIA media) { results.add("cancel " + media); }
        };
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialogShowsTheGivenPlatformsAndAClickSharesThroughThatPlatform() {
        // A model with a title, text and link, and a null fourth value.
        ZTShareModel model = new ZTShareModel("title", "text", "https://m.example/p", (String) null);
        List<Object> clicked = new ArrayList<>();
        ShareCompatUtil.INSTANCE.doShareBoard(model,
                (result, type, msg) -> results.add(result + " " + type),
                ShareCompatUtil.INSTANCE.getFourPlatforms(), "dialog title",
                (platform, shareModel) -> { clicked.add(platform); clicked.add(shareModel); });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("dialog title", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());

        RecyclerView grid = dialog.findViewById(R.id.rvContent);
        RecyclerView.Adapter adapter = grid.getAdapter();
        assertEquals(4, adapter.getItemCount());
        // Creates a holder by hand with view type 0 and binds it at position 2, the third of the
        // four platforms.
        RecyclerView.ViewHolder qq = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(qq, 2);
        assertEquals("QQ", ((TextView) qq.itemView.findViewById(R.id.tvSharePlatformName)).getText().toString());
        // The tap closes the dialog and passes the platform and the same model object to the click
        // callback. With QQ absent, it ends in a fail result for the QQ type.
        qq.itemView.performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertSame(SharePlatform.QQ, clicked.get(0));
        assertSame(model, clicked.get(1));
        assertEquals("[CTShareResultFail CTShareTypeQQ]", results.toString());
    }

    @Test
    public void smsGetsTheLinkBehindTheTextAndWeChatNotInstalledIsAnError() {
        // The text, which ends in a space, and the link are passed separately; the sms body is the
        // text followed directly by the link.
        ShareCompatUtil.INSTANCE.compatUmShareH5(SHARE_MEDIA.SMS, "title", "Cheap flights ", null, "https://m.example/p", listener());
        idle();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("Cheap flights https://m.example/p", sms.getStringExtra("sms_body"));

        Bitmap shot = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // A 20 x 20 bitmap shared to WeChat, which is not installed, reports onError. No start
        // tags appear in the list, because it must equal exactly two entries.
        ShareCompatUtil.INSTANCE.compatUmShareImage(SHARE_MEDIA.WEIXIN, null, shot, listener());
        idle();
        assertEquals("[ok SMS, error WEIXIN]", results.toString());
    }
}
