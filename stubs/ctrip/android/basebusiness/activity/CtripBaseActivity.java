// Stand-in for Ctrip's base-business activity: a plain fragment activity; the framework-wide switch that makes
// onActivityResult reach super is kept here.
package ctrip.android.basebusiness.activity;

import androidx.fragment.app.FragmentActivity;

public class CtripBaseActivity extends FragmentActivity {
    private static boolean callSuperOnActivityResult;

    /** The page's code for page-view tracking, set by the page. */
    protected String PageCode;

    /** Whether a swipe from the edge closes the page; this stand-in has no such gesture. */
    protected boolean isSlideSwitch = true;

    public static void setCallSuperOnActivityResult(boolean callSuper) {
        callSuperOnActivityResult = callSuper;
    }

    public static boolean isCallSuperOnActivityResult() {
        return callSuperOnActivityResult;
    }

    /** The page's code for page-view tracking; none by default. */
    public String getPageCode() {
        return PageCode;
    }
}
