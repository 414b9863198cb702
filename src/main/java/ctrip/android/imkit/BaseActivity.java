package ctrip.android.imkit;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the chat screens.
 */
public class BaseActivity extends FragmentActivity {

    /** The loading pages open now (LoadingDialogActivity), closed by clearLoading(). */
    private static final List<WeakReference<Activity>> loadingPages = new ArrayList<>();

    static void addLoading(Activity loading) {
        synchronized (loadingPages) {
            loadingPages.add(new WeakReference<>(loading));
        }
    }

    /**
     * Closes the loading pages that are open.
     */
    public static void clearLoading() {
        List<WeakReference<Activity>> pages;
        synchronized (loadingPages) {
            pages = new ArrayList<>(loadingPages);
            loadingPages.clear();
        }
        for (WeakReference<Activity> page : pages) {
            Activity activity = page.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
