// Stand-in for Ctrip's album fragment base: the fragment builds its view in initView; the base lays a loading
// overlay over it (showProcessView / removeProcessView) and lets the fragment take the back key (onBack).
package ctrip.business.pic.album.ui.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public abstract class AlbumBaseFragment extends Fragment {
    private FrameLayout rootView;
    private View processView;
    private boolean processShown;

    public abstract View initView(View inflatedView, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new FrameLayout(inflater.getContext());
        View content = initView(rootView, container, savedInstanceState);
        if (content != null) {
            rootView.addView(content, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (processShown) {
            addProcessView();
        }
        return rootView;
    }

    public LayoutInflater layoutInflater() {
        return LayoutInflater.from(getActivity());
    }

    /** Shows the loading overlay; the text and close options of the framework's overlay are not drawn here. */
    public void showProcessView(boolean cancelable, String tag, boolean showText, boolean showClose, boolean fullScreen,
                                String text, View.OnClickListener closeListener) {
        processShown = true;
        if (rootView != null) {
            addProcessView();
        }
    }

    private void addProcessView() {
        if (processView == null) {
            ProgressBar bar = new ProgressBar(rootView.getContext());
            processView = bar;
            rootView.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void removeProcessView() {
        processShown = false;
        if (processView != null && rootView != null) {
            rootView.removeView(processView);
        }
        processView = null;
    }

    public void finishCurrentActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** True when the fragment took the back key. */
    public boolean onBack() {
        return false;
    }
}
