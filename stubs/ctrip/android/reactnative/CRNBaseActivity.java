// Stand-in for Ctrip's React Native page activity: there is no React Native runtime here, so it holds only the page
// URL it was opened with and the page-name listener.
package ctrip.android.reactnative;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.ReactInstanceManager;

public class CRNBaseActivity extends FragmentActivity {
    public interface OnPageNameChangeListener {
        void onSetPageName(String name);
    }

    private OnPageNameChangeListener pageNameChangeListener;

    /** The page URL the activity was opened with (read in onCreate). */
    public CRNURL mCRNURL;

    /** The name the shown React Native page gave itself; with no React Native runtime here none does, so it stays null. */
    public String currentRNPageName;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCRNURL = getCRNURL();
    }

    public CRNURL getCRNURL() {
        String url = getIntent() == null ? null : getIntent().getStringExtra("CRNURLKey");
        return url == null ? null : new CRNURL(url);
    }

    public ReactInstanceManager getReactInstanceManager() {
        return null;
    }

    public void setOnPageNameChangeListener(OnPageNameChangeListener listener) {
        pageNameChangeListener = listener;
    }

    public void removeOnPageNameChangeListener() {
        pageNameChangeListener = null;
    }

    /** Results of screens that the page's plugins opened go back to the app's CRN result manager. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.zt.base.crn.util.CRNActivityResultManager.getInstance().handleActivityResult(requestCode, resultCode, data);
    }
}
