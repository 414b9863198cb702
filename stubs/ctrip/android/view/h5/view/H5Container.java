// Stand-in for Ctrip's H5 container activity: the hybrid container is not rebuilt; it holds the URL it was opened with.
package ctrip.android.view.h5.view;

import androidx.fragment.app.FragmentActivity;

public class H5Container extends FragmentActivity {
    public String getLoadURL() {
        return getIntent() == null ? null : getIntent().getStringExtra("load url");
    }
}
