/*
 * A tour-guide AI chat fragment built on BaseAIFragment that changes a few of its hooks. The
 * factory creates it from chat options, and onCreate installs a default action-menu model before
 * the base setup runs. parseOrder refreshes the AI token from the order's pass-through JSON before
 * the base parsing runs, and the input bar opens in menu-and-input mode. Every method first looks
 * up a PatchDispatcher entry under its own index; when one exists, the call is handed to it and
 * the method's own body is skipped.
 */
package ctrip.android.imkit.ai;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.mbconfig.ShowActionMenuConfig;
import ctrip.android.imkit.widget.chat.ChatMessageInputBar;
import ctrip.android.imlib.sdk.implus.AIMsgModel;
import ctrip.android.imlib.sdk.implus.ai.AIOrderInfo;
import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;

import hotfix.patch.dispatch.PatchDispatcher;

/**
 * Desc: 导览专用AI会话
 */
public class TourAIFragment extends BaseAIFragment {
    public static TourAIFragment newInstance(ChatActivity.Options options) {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (TourAIFragment) PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{options}, null);
        }
        TourAIFragment customAIGroupExclusiveFragment = new TourAIFragment();
        customAIGroupExclusiveFragment.setArguments(options);
        return customAIGroupExclusiveFragment;
    }

    @Override
    protected void parseOrder(AIOrderInfo orderInfo) {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{orderInfo}, this);
            return;
        }
        // A null order skips the token refresh but still reaches super.parseOrder, so the base
        // class decides how to handle it.
        if (orderInfo != null) {
            updateAIToken(this.customAI_AIToken, orderInfo.passJson);
        }
        super.parseOrder(orderInfo);
    }

    @Override
    protected AIMsgModel customOrderChangeMsgKey(AIMsgModel model) {
        if (PatchDispatcher.lookup("", 5) != null) {
            return (AIMsgModel) PatchDispatcher.lookup("", 5).dispatch(5, new Object[]{model}, this);
        }
        if (model != null) {
            // Overwrites the question key, entrance and AI command with fixed values, so the base
            // order-change flow sends this model rather than the caller's original keys.
            model.questionKey = "";
            model.entrance = "";
            model.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey("");
        }
        return model;
    }

    @Override
    protected void generateInputOptions() {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[0], this);
            return;
        }
        super.generateInputOptions();
        // The base call builds inputOptions first; the state is overridden only if the base
        // actually created the options.
        ChatMessageInputBar.InputOptions inputOptions = this.inputOptions;
        if (inputOptions != null) {
            inputOptions.inputState = ChatMessageInputBar.InputState.MENU_AND_INPUT;
        }
    }

    @Override
    protected String generatePageCode() {
        if (PatchDispatcher.lookup("", 6) != null) {
            return (String) PatchDispatcher.lookup("", 6).dispatch(6, new Object[0], this);
        }
        // The page code is the business unit, or a fixed fallback when it is empty, joined with
        // bizType as text.
        return "" + (TextUtils.isEmpty(this.customAI_BU) ? "" : this.customAI_BU) + "" + this.bizType;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchDispatcher.lookup("", 3) != null) {
            PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{bundle}, this);
            return;
        }
        // The default model must exist before super.onCreate, which runs the base setup that can
        // read it.
        this.defaultModel = new ShowActionMenuConfig.ActionMenuModel();
        this.defaultModel.chooseOrder = "";
        super.onCreate(bundle);
    }
}
