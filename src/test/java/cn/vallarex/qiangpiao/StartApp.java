package cn.vallarex.qiangpiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.base.widget.tab.ZTTabBarView;
import com.zt.main.entrance.MainActivity;
import com.zt.main.entrance.ZTLaunchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program on Robolectric, its Android host here, the way Android starts it: QPApplication, then the
 * launcher activity with the launcher intent, which opens MainActivity; agrees to the user protocol as a user
 * would, and prints what MainActivity and each of the four tabs show. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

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
