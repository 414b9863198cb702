/*
 * Builds an AI chat fragment from chat options, puts its input bar into menu-plus-input mode, and
 * derives its page code from the custom business unit and the biz type. Each method first asks
 * PatchDispatcher for a target under its own index. If one is returned, the call is handed to it
 * and the local body is skipped.
 */
package ctrip.android.imkit.ai;

import android.text.TextUtils;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.widget.chat.ChatMessageInputBar;

import hotfix.patch.dispatch.PatchDispatcher;

public class CommonAIFragment extends BaseAIFragment {

    public static CommonAIFragment newInstance(ChatActivity.Options options) {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (CommonAIFragment) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{options}, null);
        }
        CommonAIFragment f = new CommonAIFragment();
        f.setArguments(options);
        return f;
    }

    @Override
    protected void generateInputOptions() {
        if (PatchDispatcher.getTarget("", 2) != null) {
            PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], this);
            return;
        }
        super.generateInputOptions();
        // inputOptions may still be null after the base call, so the input state is set only when
        // options exist.
        if (inputOptions != null) {
            inputOptions.inputState = ChatMessageInputBar.InputState.MENU_AND_INPUT;
        }
    }

    @Override
    protected String generatePageCode() {
        if (PatchDispatcher.getTarget("", 3) != null) {
            return (String) PatchDispatcher.getTarget("", 3).dispatch(3, new Object[0], this);
        }
        // A null or empty customAI_BU adds nothing, so the code is bizType alone; for example BU
        // "hotel" with bizType 1100 gives "hotel1100".
        return (TextUtils.isEmpty(customAI_BU) ? "" : customAI_BU) + bizType;
    }

}
