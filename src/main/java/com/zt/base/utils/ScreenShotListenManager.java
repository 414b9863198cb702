/*
 * Each MediaObserver watches one of the two image collections and calls handleMediaChange with its
 * uri on any change. That call reads the newest row, and isScreenShot judges it by path, age and
 * lastPath. lastPath is shared by both observers, so one new image that raises several change
 * notices is reported once. The instance from getInstance and each one from newInstance hold their
 * own observers, listener and lastPath.
 */
package com.zt.base.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Hears the user take a screenshot: setListener starts watching the media store for new images, and an image added
 * in the last ten seconds whose path names a screenshot goes to the listener once. stopListen stops watching.
 */
public class ScreenShotListenManager {
    /**
     * These are matched as substrings of the lower-cased path, so a folder or file name holding
     * any of them counts.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture",
            "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap",
            "截屏"};
    /**
     * Ten seconds, compared with DATE_ADDED after it is turned into milliseconds.
     */
    private static final long MAX_AGE_MS = 10_000;

    private static ScreenShotListenManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener listener;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    private String lastPath;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private ScreenShotListenManager(Context context) {
        // The application context is kept when there is one, so the long-lived singleton does not
        // hold an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The context of the first call is the one kept; later callers get the same instance whatever
     * context they pass.
     */
    public static synchronized ScreenShotListenManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenShotListenManager(context);
        }
        return instance;
    }

    /** A manager of its own beside the shared one, for a watcher whose listener must not replace the shared one's. */
    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
        startListen();
    }

    public void startListen() {
        // externalObserver doubles as the started flag, so a second start registers nothing more
        // and setListener can be called again just to swap listeners.
        if (externalObserver != null) {
            return;
        }
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    public void stopListen() {
        if (internalObserver != null) {
            context.getContentResolver().unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            context.getContentResolver().unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
        // The listener is dropped too, so resuming needs setListener, not startListen alone,
        // before shots are reported again.
        listener = null;
        lastPath = null;
    }

    /** The newest image of the store, told to the listener when it is a fresh screenshot not told before. */
    void handleMediaChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // DATE_ADDED is stored in seconds, so it is scaled to milliseconds before being
            // compared with the wall clock.
            long addedMs = cursor.getLong(1) * 1000;
            if (isScreenShot(path, addedMs, System.currentTimeMillis())) {
                // lastPath is set before the listener is called, even when no listener is set, so
                // the same path is not reported twice in a row.
                lastPath = path;
                if (listener != null) {
                    listener.onShot(path);
                }
            }
        } catch (Exception e) {
            SYLog.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    boolean isScreenShot(String path, long addedMs, long nowMs) {
        // Math.abs also rejects rows dated more than ten seconds ahead of the device clock.
        // Example: added at 100 s (100000 ms) and checked at 108000 ms gives 8000, within the
        // limit.
        if (TextUtils.isEmpty(path) || path.equals(lastPath) || Math.abs(nowMs - addedMs) > MAX_AGE_MS) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class MediaObserver extends ContentObserver {
        private final Uri contentUri;

        MediaObserver(Uri contentUri) {
            // Passing the main-looper handler makes onChange, and so the media query, run on the
            // main thread.
            super(handler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleMediaChange(contentUri);
        }
    }
}
