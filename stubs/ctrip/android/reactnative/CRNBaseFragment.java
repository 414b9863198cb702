// Stand-in for Ctrip's React Native page fragment: there is no React Native runtime here, so the page is empty.
package ctrip.android.reactnative;

import androidx.fragment.app.Fragment;

public class CRNBaseFragment extends Fragment {
}
