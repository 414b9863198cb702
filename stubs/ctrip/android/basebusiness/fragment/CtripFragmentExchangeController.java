// Stand-in for Ctrip's fragment switcher: puts a fragment into a container (first one, or in place of the one there).
package ctrip.android.basebusiness.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class CtripFragmentExchangeController {
    public static void initFragment(FragmentManager manager, Fragment fragment, String tag, int containerId) {
        manager.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public static void replaceFragment(FragmentManager manager, Fragment fragment, String tag, int containerId) {
        manager.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }
}
