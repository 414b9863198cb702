// Stand-in for Ctrip's album page base: back goes first to the album fragment shown, which may take it.
package ctrip.business.pic.album.ui.base;

import androidx.fragment.app.Fragment;

import ctrip.android.basebusiness.activity.CtripBaseActivity;

public class AlbumBaseActivity extends CtripBaseActivity {
    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlbumBaseFragment && fragment.isVisible() && ((AlbumBaseFragment) fragment).onBack()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
