package ctrip.android.imkit.contract;

import ctrip.android.imlib.sdk.model.IMGroupMember;

/**
 * The result of choosing a group member to mention.
 */
public interface OnChooseCallback {
    void onChooseSuccess(IMGroupMember member);

    void onChooseCancel();
}
