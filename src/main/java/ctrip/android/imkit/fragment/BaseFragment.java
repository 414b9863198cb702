package ctrip.android.imkit.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ctrip.android.imkit.widget.LoadingDialogFragment;

/**
 * Base of the chat pages: each page is a fragment stacked in the chat host, under a tag of its own.
 */
public abstract class BaseFragment extends Fragment {

    /** The page's loading dialog, made when first needed. */
    protected LoadingDialogFragment mLoadingDialog;

    /** Shows or hides the page's loading dialog (while a request of the page runs). */
    protected void refreshLoadingDialog(boolean show) {
        if (mLoadingDialog == null) {
            if (!show || getContext() == null) {
                return;
            }
            mLoadingDialog = new LoadingDialogFragment(getContext());
        }
        LoadingDialogFragment.refreshDialog(getContext(), mLoadingDialog, show);
    }

    /**
     * The tag the page is stacked under.
     */
    public String generateTag() {
        return getClass().getName();
    }

    /**
     * The page code the page is logged under.
     */
    protected abstract String generatePageCode();

    public String getPageId() {
        return generatePageCode();
    }

    /**
     * Back was pressed while the page is on top; true when the page handled it.
     */
    public boolean onBackPressed() {
        return false;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(View root, int id) {
        return root == null ? null : (T) root.findViewById(id);
    }

    /**
     * Stacks the page over this one in the same container.
     */
    protected void addFragment(BaseFragment fragment) {
        FragmentActivity activity = getActivity();
        if (activity == null || fragment == null || getView() == null || !(getView().getParent() instanceof View)) {
            return;
        }
        int containerId = ((View) getView().getParent()).getId();
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.generateTag())
                .addToBackStack(fragment.generateTag())
                .commitAllowingStateLoss();
    }

    /**
     * Takes the page off the stack; the host closes when it was the last page.
     */
    protected void dismissSelf() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0 && manager.findFragmentByTag(generateTag()) == this
                && generateTag().equals(manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName())) {
            manager.popBackStackImmediate();
        } else {
            activity.finish();
        }
    }

    /**
     * Opens the profile page of a chat user. The app has no profile page for chat users, so nothing opens.
     */
    protected void gotoPersonDetailPage(String uid, String chatId, String conversationType) {
    }
}
