/*
 * Handles the server reply to a request that ends a human agent chat or leaves the agent queue,
 * and decides whether to go back, show a toast, or ask for a rating. On a normal finish it clears
 * the second header member and posts RobotModeRunnable to the UI thread to switch the page back to
 * robot mode. It then picks the score flag for the departing agent. When a rating is still needed
 * it posts RateDialogRunnable, whose RateListener later decides about the gift dialog and leaving
 * the page; all three reach the fragment through this callback's fields.
 */
package ctrip.android.imkit.ai;

import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.implus.ai.CustomChatAPI;
import ctrip.android.imlib.sdk.implus.ai.Member;
import ctrip.android.imlib.sdk.implus.ai.ScoreFlag;
import ctrip.android.imlib.sdk.implus.ai.Status;
import ctrip.android.imlib.sdk.utils.StringUtil;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.List;

class FinishChatCallback implements IMResultCallBack<CustomChatAPI.FinishChatResponse> {

    final AIGroupChatFragment chatFragment;
    final boolean quitQueue;
    final boolean leavePageWhenFinish;
    /**
     * May be null. It is the agent whose score flag is matched and who is shown in the rating
     * dialog.
     */
    final Member member;

    FinishChatCallback(AIGroupChatFragment chatFragment, boolean quitQueue, boolean leavePageWhenFinish, Member member) {
        this.chatFragment = chatFragment;
        this.quitQueue = quitQueue;
        this.leavePageWhenFinish = leavePageWhenFinish;
        this.member = member;
    }

    @Override
    public void onResult(ErrorCode errorCode, CustomChatAPI.FinishChatResponse finishChatResponse, Exception e) {
        if (PatchDispatcher.getTarget("", 1) != null) {
            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{errorCode, finishChatResponse, e}, this);
            return;
        }
        // The close button becomes clickable again before any check, so it is restored on failure
        // as well as on success.
        chatFragment.closeCustomer.setClickable(true);
        Status status = finishChatResponse != null ? finishChatResponse.status : null;
        // A transport error, a missing response or status, or a non-zero status code each end with
        // one generic error toast and no other change.
        if (errorCode != ErrorCode.SUCCESS || finishChatResponse == null || status == null || status.code != 0) {
            ChatCommonUtil.showCommonErrorToast();
            return;
        }
        if (quitQueue) {
            // For a queue exit, code 0 means success and may leave the page, 100 gets its own
            // toast, and any other code gets the generic error. The chat-ending steps below are
            // skipped in every case.
            if (finishChatResponse.cancelResultCode == 0) {
                if (leavePageWhenFinish) {
                    chatFragment.directBack();
                }
            } else if (finishChatResponse.cancelResultCode == 100) {
                ChatCommonUtil.showToast(R.string.key_im_servicechat_quitqueuefailed);
            } else {
                ChatCommonUtil.showCommonErrorToast();
            }
            return;
        }

        chatFragment.headerMembers[1] = null;
        // startChatSucceeded stays true when the server reports the chat as not finished.
        chatFragment.startChatSucceeded = !finishChatResponse.chatFinished;
        ThreadUtils.runOnUiThread(new RobotModeRunnable(this, finishChatResponse));

        ScoreFlag needRateFlag = chatFragment.needRateFlag;

        List<ScoreFlag> scoreFlags = finishChatResponse.scoreFlags;
        // A needRateFlag already on the fragment wins. Otherwise the last non-null flag whose
        // agentId matches member.uid, ignoring case, is used.
        if (null == needRateFlag && null != member && null != scoreFlags)  {
            for (ScoreFlag flag : scoreFlags) {
                if (flag == null) {
                    continue;
                }
                if (StringUtil.equalsIgnoreCase(flag.agentId, member.uid)) {
                    needRateFlag = flag;
                }
            }
        }
        if (needRateFlag == null) {
            if (leavePageWhenFinish) {
                chatFragment.directBack();
            }
            return;
        }
        // No rating is asked when none is needed or one was already given. The "finished by user"
        // toast appears only when the server reports chatFinished as false.
        if (!needRateFlag.needScored || needRateFlag.hasScored) {
            if (!finishChatResponse.chatFinished) {
                ChatCommonUtil.showToast(R.string.imkit_ai_chat_finished_by_user);
            }
            if (leavePageWhenFinish) {
                chatFragment.directBack();
            }
            return;
        }

        // A flag can come from the fragment even when member is null, so this guard keeps
        // RateDialogRunnable from reading fields of a null member.
        if (null == member) {
            if (leavePageWhenFinish) {
                chatFragment.directBack();
            }
            return;
        }

        String workSheetId = needRateFlag.workSheetId;
        ThreadUtils.runOnUiThread(new RateDialogRunnable(this, workSheetId));
    }
}
