// Stand-in for Ctrip's React Native page fragment: there is no React Native runtime here, so the page is empty.
package ctrip.android.reactnative;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.ReactInstanceManager;

public class CRNBaseFragment extends Fragment {
    /** The React Native page fragment shown in the activity, if any. */
    public static CRNBaseFragment getCRNBaseFragment(Activity activity) {
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof CRNBaseFragment) {
                    return (CRNBaseFragment) f;
                }
            }
        }
        return null;
    }

    public CRNURL getCRNURL() {
        String url = getArguments() == null ? null : getArguments().getString("CRNURLKey");
        return url == null ? null : new CRNURL(url);
    }

    public ReactInstanceManager getReactInstanceManager() {
        return null;
    }
}
