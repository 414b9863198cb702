// Stand-in for the foundation SDK's schema router: the URL is handed to this app's own activities as a view intent.
package ctrip.foundation.schema;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CtripSchemaUtil {
    public static boolean openUrl(Context context, String url, String title) {
        if (context == null || url == null) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
