/*
 * Reacts to the rating dialog closing. A cancel or a submit may leave the page, and a successful
 * submit marks the fragment's score flag as scored and may open a gift dialog. It reaches the
 * fragment and the leave-page choice through RateDialogRunnable and its FinishChatCallback.
 */
package ctrip.android.imkit.ai;

import ctrip.android.imkit.widget.customai.IMKitRateDialog;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.implus.ai.ScoreFlag;
import ctrip.android.imlib.sdk.utils.StringUtil;

import hotfix.patch.dispatch.PatchDispatcher;

class RateListener implements IMKitRateDialog.OnRateListener {

    final RateDialogRunnable owner;
    final IMKitRateDialog.ServiceUser user;

    RateListener(RateDialogRunnable owner, IMKitRateDialog.ServiceUser user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onCancel() {
        if (PatchDispatcher.getTarget("", 2) != null) {
            PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], this);
            return;
        }
        if (owner.callback.leavePageWhenFinish) {
            owner.callback.chatFragment.directBack();
        }
    }

    @Override
    public void onSubmit(IMResultCallBack.ErrorCode errorCode, boolean giftMessage) {
        if (PatchDispatcher.getTarget("", 1) != null) {
            // The boolean is passed to the dispatch target as a byte, 1 for true and 0 for false.
            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{errorCode, giftMessage ? (byte) 1 : (byte) 0}, this);
            return;
        }
        if (errorCode == IMResultCallBack.ErrorCode.SUCCESS && user != null) {
            ScoreFlag needRateFlag = owner.callback.chatFragment.needRateFlag;
            // Only the fragment's own flag is marked, and only when its agentId matches the rated
            // user's uid, ignoring case. A flag picked from the response list is not stored on the
            // fragment, so it is not updated here.
            if (needRateFlag != null && StringUtil.equalsIgnoreCase(user.uid, needRateFlag.agentId)) {
                owner.callback.chatFragment.needRateFlag.hasScored = true;
            }
        }
        // The gift dialog needs a successful submit, a gift flag and needGift in the input
        // options, and it is handed the leave-page choice instead of this method going back. Every
        // other outcome goes back only when leavePageWhenFinish is set.
        if (errorCode == IMResultCallBack.ErrorCode.SUCCESS && giftMessage && owner.callback.chatFragment.inputOptions.needGift) {
            owner.callback.chatFragment.invokeGiftDialog(owner.callback.member, owner.callback.leavePageWhenFinish);
        }
        else if (owner.callback.leavePageWhenFinish) {
            owner.callback.chatFragment.directBack();
        }
    }
}
