package cn.vallarex.qiangpiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.base.db.DbManage;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.init.InitTaskManager;
import com.zt.base.protocol.UserProtocolManager;
import com.zt.base.tripad.TripAdManager;
import com.zt.base.widget.coupon.CouponManager;
import com.zt.base.widget.tab.ZTTabBarView;
import com.zt.main.entrance.MainActivity;
import com.zt.main.entrance.ZTLaunchActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program on Robolectric, its Android host here, the way Android starts it: QPApplication, then the
 * launcher activity with the launcher intent, which opens MainActivity; agrees to the user protocol as a user
 * would, and prints what MainActivity and each of the four tabs show. Run it with the command in README.md.
 * It begins as a new process does (NewProcess), even after other tests in the same JVM.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON) // QPApplication is made when launch() first asks for it, after NewProcess
public class StartApp {

    @Rule
    public final NewProcess newProcess = new NewProcess();

    /**
     * What a new process has not done yet and an earlier test of this JVM may have: TrainDBUtil's instance (its
     * databases copied into that test's data folder), DbManage's database handlers, InitTaskManager's start-up tasks
     * run, the protocol answer UserProtocolManager read, the launch page TripAdManager showed, the prefs
     * ZTSharePrefs opened and the coupon tips CouponManager last refreshed. They are cleared before the test and put
     * back after it. The test class must make its application lazily ({@code @LazyApplication(LazyLoad.ON)}), so that
     * QPApplication is made after this.
     */
    public static class NewProcess extends ExternalResource {
        private static final Object[][] STATE = {{TrainDBUtil.class, "dbUtil", null}, {DbManage.class, "dbHandlerMap", null},
                {InitTaskManager.class, "done", null}, {UserProtocolManager.class, "isAgreed", null},
                {TripAdManager.class, "canShowSplashAdMark", true}, {ZTSharePrefs.class, "instance", null},
                {CouponManager.class, "_instance", null}};
        private final Object[] saved = new Object[STATE.length];

        @Override
        @SuppressWarnings("unchecked")
        protected void before() throws Exception {
            for (int i = 0; i < STATE.length; i++) {
                Object value = field(i).get(null);
                if (value instanceof Map) {
                    saved[i] = new HashMap<>((Map<Object, Object>) value);
                    ((Map<?, ?>) value).clear();
                } else if (value instanceof Collection) {
                    saved[i] = new ArrayList<>((Collection<Object>) value);
                    ((Collection<?>) value).clear();
                } else {
                    saved[i] = value;
                    field(i).set(null, STATE[i][2]);
                }
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void after() {
            try {
                for (int i = 0; i < STATE.length; i++) {
                    Object value = field(i).get(null);
                    if (value instanceof Map) {
                        ((Map<Object, Object>) value).clear();
                        ((Map<Object, Object>) value).putAll((Map<Object, Object>) saved[i]);
                    } else if (value instanceof Collection) {
                        ((Collection<Object>) value).clear();
                        ((Collection<Object>) value).addAll((Collection<Object>) saved[i]);
                    } else {
                        field(i).set(null, saved[i]);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }

        private static Field field(int i) throws ReflectiveOperationException {
            Field f = ((Class<?>) STATE[i][0]).getDeclaredField((String) STATE[i][1]);
            f.setAccessible(true);
            return f;
        }
    }

    /** Launches ZTLaunchActivity as the launcher does and follows it to MainActivity, past the protocol dialog. */
    public static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ZTLaunchActivity launch = Robolectric.buildActivity(ZTLaunchActivity.class, launcher).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog protocol = ShadowDialog.getLatestDialog();
        if (protocol != null && protocol.isShowing()) {
            // the dialog's OK button agrees
            View agree = protocol.findViewById(com.zt.base.R.id.okBtn);
            agree.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    /** Taps tab {@code index} of MainActivity's tab bar. */
    public static void tapTab(MainActivity main, int index) {
        ZTTabBarView tabBar = main.findViewById(com.zt.main.R.id.uiTabBar);
        tabBar.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown text views under {@code view}, in tree order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void start() {
        MainActivity main = launch();
        System.out.println("== MainActivity shows: " + visibleTexts(main.getWindow().getDecorView()));
        if (main.isFinishing()) {
            System.out.println("== MainActivity is closing: this build is not signed with the expected certificate");
            return;
        }
        for (int tab = 0; tab < 4; tab++) {
            tapTab(main, tab);
            View content = main.findViewById(com.zt.main.R.id.main_container);
            System.out.println("== tab " + tab + ": " + visibleTexts(content));
        }
        System.out.println("== tab bar: " + visibleTexts(main.findViewById(com.zt.main.R.id.uiTabBar)));
    }
}
