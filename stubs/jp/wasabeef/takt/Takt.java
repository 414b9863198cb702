// Stand-in for the Takt FPS meter library (jp.wasabeef:takt, not served): counts the frames the Choreographer
// draws, reports frames per second to the listener every interval and shows the figure in a small overlay label
// (when the window manager lets the app add one).
package jp.wasabeef.takt;

import android.app.Application;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Choreographer;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Locale;

public final class Takt {
    private static Program program;

    private Takt() {
    }

    public static Program stock(Application application) {
        finish();
        program = new Program(application);
        return program;
    }

    public static void play() {
        if (program != null) program.play();
    }

    public static void finish() {
        if (program != null) program.stop();
    }

    public static final class Program implements Choreographer.FrameCallback {
        private final Application app;
        private Seat seat = Seat.BOTTOM_RIGHT;
        private int interval = 500;
        private float size = 14f;
        private float alpha = 1f;
        private Audience audience;
        private TextView label;
        private boolean playing;
        private long windowStartNanos;
        private int frames;

        Program(Application app) {
            this.app = app;
        }

        public Program seat(Seat seat) {
            this.seat = seat;
            return this;
        }

        public Program interval(int ms) {
            this.interval = ms;
            return this;
        }

        public Program size(float sp) {
            this.size = sp;
            return this;
        }

        public Program alpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Program listener(Audience audience) {
            this.audience = audience;
            return this;
        }

        /**
         * Program.play() is package-private in this stub, unlike the Takt library, where play() is
         * public and ends the builder chain (Takt.stock(app).play()); outside this package the
         * meter starts only through the static Takt.play(), which calls this on the program that
         * stock() made last.
         */
        void play() {
            if (playing) return;
            playing = true;
            showLabel();
            windowStartNanos = 0;
            frames = 0;
            Choreographer.getInstance().postFrameCallback(this);
        }

        void stop() {
            if (!playing) return;
            playing = false;
            Choreographer.getInstance().removeFrameCallback(this);
            if (label != null) {
                try {
                    ((WindowManager) app.getSystemService(Application.WINDOW_SERVICE)).removeView(label);
                } catch (RuntimeException ignored) {
                }
                label = null;
            }
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            if (!playing) return;
            if (windowStartNanos == 0) {
                windowStartNanos = frameTimeNanos;
            } else {
                frames++;
                long elapsedNanos = frameTimeNanos - windowStartNanos;
                if (elapsedNanos >= interval * 1_000_000L) {
                    double fps = frames * 1e9 / elapsedNanos;
                    if (label != null) label.setText(String.format(Locale.US, "%.1f", fps));
                    if (audience != null) audience.heartbeat(fps);
                    windowStartNanos = frameTimeNanos;
                    frames = 0;
                }
            }
            Choreographer.getInstance().postFrameCallback(this);
        }

        private void showLabel() {
            TextView view = new TextView(app);
            view.setTextSize(size);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.BLACK);
            view.setAlpha(alpha);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_TOAST,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = seat.gravity;
            try {
                ((WindowManager) app.getSystemService(Application.WINDOW_SERVICE)).addView(view, params);
                label = view;
            } catch (RuntimeException noOverlayPermission) {
                label = null;
            }
        }
    }
}
