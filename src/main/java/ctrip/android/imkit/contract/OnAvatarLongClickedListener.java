package ctrip.android.imkit.contract;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * An avatar in the message list was long-pressed; uid is the name shown for its sender.
 */
public interface OnAvatarLongClickedListener {
    void onAvatarLongClicked(String uid, IMMessage message);
}
