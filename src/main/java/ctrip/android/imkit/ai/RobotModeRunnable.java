/*
 * Switches the chat page back to robot mode on the UI thread after a human chat ends, and blocks
 * closing while the server reports the chat as still open.
 */
package ctrip.android.imkit.ai;

import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imlib.sdk.implus.ai.CustomChatAPI;

import hotfix.patch.dispatch.PatchDispatcher;

class RobotModeRunnable implements Runnable {
    final FinishChatCallback callback;
    final CustomChatAPI.FinishChatResponse result;

    RobotModeRunnable(FinishChatCallback callback, CustomChatAPI.FinishChatResponse result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (PatchDispatcher.getTarget("", 1) != null) {
            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], this);
            return;
        }
        // chatFinished为false时不允许关闭会话
        callback.chatFragment.isDisallowClose = !result.chatFinished;
        LogUtil.d("ChatMode_Close", "robotMode = true, isDisallowClose = " + callback.chatFragment.isDisallowClose);
        // The same lock flag that was just logged is passed to setChatRobotMode together with the
        // source tag "closeCustomerChat".
        callback.chatFragment.setChatRobotMode(true, callback.chatFragment.isDisallowClose, "closeCustomerChat");
    }
}
