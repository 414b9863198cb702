// Stand-in for flutter_boost's entry point (called under its shrunk name e_2). The Flutter engine is a host program
// that is not rebuilt here: starting the boost loads no engine, it only marks it started and tells the waiting
// listeners, so the app's own containers and callbacks run; no Dart page is rendered.
package com.idlefish.flutterboost;

import android.app.Application;

import com.idlefish.flutterboost.l.c_2;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.flutter.containers.FlutterActivityAndFragmentDelegate;
import ctrip.android.flutter.router.TripFlutterURL;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;

public class e_2 {
    private static final e_2 instance = new e_2();
    private static boolean started;
    private final List<f_2> initListeners = new ArrayList<>();
    private h_2 platform;

    /** The boost. */
    public static e_2 i() {
        return instance;
    }

    /** Whether the boost has been started. */
    public static boolean j() {
        return started;
    }

    /** Starts the boost with the app's settings and tells the listeners waiting for it. */
    public void a(h_2 platform) {
        List<f_2> waiting;
        synchronized (this) {
            this.platform = platform;
            started = true;
            waiting = new ArrayList<>(initListeners);
            initListeners.clear();
        }
        for (f_2 listener : waiting) {
            listener.onFlutterInitialFinish();
        }
    }

    /** Runs the listener once the boost has started (at once if it already has). */
    public void a(f_2 listener) {
        synchronized (this) {
            if (!started) {
                initListeners.add(listener);
                return;
            }
        }
        listener.onFlutterInitialFinish();
    }

    /** Told once the boost has started. */
    public interface f_2 {
        void onFlutterInitialFinish();
    }

    /** Engine and container lifecycle events. */
    public abstract static class d_2 {
        public abstract void onEngineCreated();

        public abstract void onPluginsRegistered();

        public abstract void extRegisterWithEngine(ShimPluginRegistry registrar, FlutterEngine flutterEngine);

        public abstract void beforeCreateEngine();

        public abstract void onDartEntryExecuted();

        public abstract void onEngineDestroy();

        public abstract void preProcessResourceAndSo();

        public abstract void onFlutterActivityCreated(FlutterActivityAndFragmentDelegate delegate, TripFlutterURL containerURL);

        public abstract void onFlutterActivityDestroy(FlutterActivityAndFragmentDelegate delegate, TripFlutterURL containerURL);

        public abstract void onFlutterActivityPaused(FlutterActivityAndFragmentDelegate delegate, TripFlutterURL containerURL);

        public abstract void onContainerShown(FlutterActivityAndFragmentDelegate delegate, c_2 containerRecord);

        public abstract void onContainerHidden(FlutterActivityAndFragmentDelegate delegate, c_2 containerRecord);
    }

    /** Settings builder: application, native router, debug flag, when the engine starts, render mode. */
    public static class e_3 {
        /** Engine start: as soon as any activity is created. */
        public static final int u = 1;

        private final Application application;
        private final com.idlefish.flutterboost.l.d_2 router;
        private boolean debug;
        private int whenEngineStart;
        private XFlutterView.RenderMode renderMode = XFlutterView.RenderMode.surface;

        public e_3(Application application, com.idlefish.flutterboost.l.d_2 router) {
            this.application = application;
            this.router = router;
        }

        public e_3 b(boolean debug) {
            this.debug = debug;
            return this;
        }

        public e_3 b(int whenEngineStart) {
            this.whenEngineStart = whenEngineStart;
            return this;
        }

        public e_3 a(XFlutterView.RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        /** The platform settings to start the boost with (TripFlutter.init). */
        public h_2 build() {
            return new h_2();
        }
    }
}
