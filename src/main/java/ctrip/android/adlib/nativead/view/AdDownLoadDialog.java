/*
 * Builds the download page in code as a padded vertical column of name, description and a
 * full-width progress button, then shows it. It points the shared AdApkDownloadUtil at this ad's
 * package, button and tracking data before asking it to check the button, so the later clicks act
 * on this ad. After that, each click is routed by the button's current state to pause, resume,
 * install or start.
 */
package ctrip.android.adlib.nativead.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.adlib.R;
import ctrip.android.adlib.downservice.AdApkDownloadUtil;
import ctrip.android.adlib.downservice.AdDownloadProgressButton;
import ctrip.android.adlib.nativead.model.AdApkDownModel;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;
import ctrip.android.adlib.util.AdStringUtil;

/**
 * The download page of an ad that promotes an app: the app's name and description and the download button, which
 * starts, pauses, resumes the download (AdApkDownloadUtil) or installs the finished file. Shown as soon as it is
 * made (the banner only builds it).
 */
public class AdDownLoadDialog extends Dialog {

    public AdDownLoadDialog(Context context, MaterialMetaModel creativeMaterial, String pageId) {
        super(context);
        // The material and its adApkDownModel must be non-null: the name lookup below would throw
        // a NullPointerException otherwise.
        final AdApkDownModel apk = creativeMaterial.adApkDownModel;
        // Sixteen density-independent pixels in pixels; at density 2.0 this gives 32 px, truncated
        // toward zero by the cast.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(context);
        name.setText(apk.appName);
        name.setGravity(Gravity.CENTER);
        root.addView(name);
        TextView description = new TextView(context);
        description.setText(apk.appDes);
        root.addView(description);
        final AdDownloadProgressButton button = new AdDownloadProgressButton(context);
        // The label is empty when the library holds no context, since getContextString then
        // returns "".
        button.setCurrentText(AdStringUtil.getContextString(R.string.ad_down_start));
        // The button fills the width and is 44 dp tall, for example 132 px at density 3.0.
        root.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (44 * context.getResources().getDisplayMetrics().density)));
        setContentView(root);

        // The downloader is one shared instance, so the three calls below aim it at this ad,
        // button and tracking data; they come before checkButton and any click.
        final AdApkDownloadUtil downloader = AdApkDownloadUtil.getInstance();
        downloader.setAdApkModel(apk);
        downloader.setContextButton(context, button);
        downloader.setDownTrackUrls(creativeMaterial.downloadStart, creativeMaterial.downloadEnd,
                creativeMaterial.installComplete, creativeMaterial.trackingId, pageId);
        downloader.checkButton(apk.downUrl, false);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloading pauses and paused resumes; a finished or installable file is
                // installed from the URL; any other state, the initial one among them, starts the
                // download.
                switch (button.getState()) {
                    case AdDownloadProgressButton.STATE_DOWNLOADING:
                        downloader.pauseDownload(apk.downUrl);
                        break;
                    case AdDownloadProgressButton.STATE_PAUSE:
                        downloader.resumeDownload(apk.downUrl);
                        break;
                    case AdDownloadProgressButton.STATE_FINISH:
                    case AdDownloadProgressButton.STATE_INSTALL:
                        downloader.doInstallApkUrl(apk.downUrl);
                        break;
                    default:
                        downloader.downLoadApk(apk.downUrl);
                        break;
                }
            }
        });
        // Built and shown in one step, so callers need not call show().
        show();
    }
}
