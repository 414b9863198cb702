// Stand-in for Ctrip's base fragment: a support fragment naming its page code for page-view tracking (none by default).
package ctrip.base.component;

import androidx.fragment.app.Fragment;

public class CtripBaseFragment extends Fragment {
    public String getPageCode() {
        return null;
    }
}
