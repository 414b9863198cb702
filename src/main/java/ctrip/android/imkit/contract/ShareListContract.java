package ctrip.android.imkit.contract;

import ctrip.android.imlib.sdk.model.IMConversation;

/**
 * The share list (conversations to share a message to) and its presenter.
 */
public interface ShareListContract {

    interface Presenter {
        /** A conversation of the list was tapped. */
        void onClick(android.view.View view, IMConversation conversation);
    }
}
