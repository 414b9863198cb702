/*
 * Runs on the UI thread to open the end-of-chat rating dialog for the agent held by the owning
 * FinishChatCallback, using the given work sheet id.
 */
package ctrip.android.imkit.ai;

import ctrip.android.imkit.widget.customai.IMKitRateDialog;
import ctrip.android.imlib.sdk.utils.UserRoleV2Util;

import hotfix.patch.dispatch.PatchDispatcher;

class RateDialogRunnable implements Runnable {

    final FinishChatCallback callback;
    final String workSheetId;

    RateDialogRunnable(FinishChatCallback owner, String workSheetId) {
        this.callback = owner;
        this.workSheetId = workSheetId;
    }

    @Override
    public void run() {
        if (PatchDispatcher.getTarget("", 1) != null) {
            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], this);
            return;
        }
        // The rated user is always a human agent (isBot false). Supplier status comes from the
        // member's roles, and together with isBot it selects the score type.
        IMKitRateDialog.ServiceUser serviceUser = new IMKitRateDialog.ServiceUser();
        serviceUser.chatId = callback.chatFragment.generateChatId();
        serviceUser.uid = callback.member.uid;
        serviceUser.avatar = callback.member.avatar;
        serviceUser.name = callback.member.nick;
        serviceUser.isBot = false;
        serviceUser.isSupplier = UserRoleV2Util.isSupplierAgent(callback.member.rolesv2);

        // A score of 0, the session id and the source tag "end" are passed along. RateListener
        // keeps the built user so it can match the score flag after a submit.
        callback.chatFragment.popRateDialog(null, serviceUser, callback.chatFragment.getCurrentScoreType(serviceUser.isBot, serviceUser.isSupplier), 0, workSheetId,
                callback.chatFragment.customAI_sessionId, "end",
                new RateListener(this, serviceUser));
    }
}
