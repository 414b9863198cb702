/*
 * Sets up an EBK AI chat page: it decides when a product-detail entrance and a settings button are
 * active, wires their clicks, and opens either a web page or a settings fragment. The shop URL
 * arrives through setupSubClassChatOptions into commonDetailRootPath. asyncUpdateActionMenu copies
 * it to prodDetailRootPath and shows the entrance, and generateDetailUrl then returns that path to
 * both click handlers. needProdDetailEntrance reads prodDetailRootPath, so its answer depends on
 * whether the menu update has already run. Each method defers to a PatchDispatcher target when one
 * is returned for its index.
 */
package ctrip.android.imkit.ai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.fragment.EBKSettingFragment;
import ctrip.android.imkit.mbconfig.ShowActionMenuConfig;
import ctrip.android.imkit.utils.IMPlusUtil;
import ctrip.android.imlib.sdk.implus.ai.FakeDataUtil;

import hotfix.patch.dispatch.PatchDispatcher;

public class EBKAIFragment extends EBKBaseFragment {

    /**
     * Starts empty and is replaced by options.shopUrl whenever options are supplied; it is copied
     * into prodDetailRootPath on each action menu update.
     */
    protected String commonDetailRootPath = "";
    /**
     * Null until asyncUpdateActionMenu runs. A null or empty value means no detail entrance is
     * needed, and generateDetailUrl returns it unchanged.
     */
    protected String prodDetailRootPath;
    public static EBKAIFragment newInstance(ChatActivity.Options options) {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (EBKAIFragment) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{options}, null);
        }
        EBKAIFragment f = new EBKAIFragment();
        f.setArguments(options);
        return f;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.getTarget("", 2) != null) {
            PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onActivityCreated(savedInstanceState);

        // The click listener is attached when any of the three conditions holds; this method does
        // not itself change the entrance's visibility.
        if (isHotelEBK() || needProdDetailEntrance() || FakeDataUtil.canGoTestCode()) {
            prodDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchDispatcher.getTarget("", 1) != null) {
                        PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{v}, this);
                        return;
                    }

                    // When test code is allowed, a click runs functionTest instead of opening the
                    // detail page.
                    if (FakeDataUtil.canGoTestCode()) {
                        functionTest();
                        return;
                    }

                    // Opens whatever generateDetailUrl returns at click time, which is the current
                    // prodDetailRootPath.
                    ChatH5Util.openUrl(getContext(), generateDetailUrl(), null);
                }
            });
        }

        // The settings button is shown and wired only for hotel EBK; other types leave it as the
        // layout set it.
        if (isHotelEBK()) {
            ebkSetting.setVisibility(View.VISIBLE);
            ebkSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchDispatcher.getTarget("", 1) != null) {
                        PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{v}, this);
                        return;
                    }
                    openEBKSettingPage();
                }
            });
        }
    }

    protected boolean needProdDetailEntrance() {
        if (PatchDispatcher.getTarget("", 6) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 6).dispatch(6, new Object[0], this);
        }
        return !TextUtils.isEmpty(prodDetailRootPath);
    }

    @Override
    protected void asyncUpdateActionMenu() {
        if (PatchDispatcher.getTarget("", 5) != null) {
            PatchDispatcher.getTarget("", 5).dispatch(5, new Object[0], this);
            return;
        }
        // The action model is looked up by bizType on every call. A null result hides the menu
        // only for hotel EBK; for other types the input bar's menu is not touched here.
        actionModel = ShowActionMenuConfig.getActionModel(bizType);

        if (isHotelEBK()) {
            if (actionModel != null) {
                chatMessageInputBar.updateActionMenus(actionModel, checkAutoShowOrderAction, customAI_BU, customAI_OrderId, customAI_sessionId);
            } else {
                chatMessageInputBar.hideActionMenu();
            }
        }
        // The copy runs on each call, so a later change to commonDetailRootPath takes effect at
        // the next update. An empty path leaves the entrance's visibility as it was rather than
        // hiding it.
        prodDetailRootPath = commonDetailRootPath;
        if (!TextUtils.isEmpty(prodDetailRootPath)) {
            prodDetail.setVisibility(View.VISIBLE);
        }
    }

    protected String generateDetailUrl() {
        if (PatchDispatcher.getTarget("", 7) != null) {
            return (String) PatchDispatcher.getTarget("", 7).dispatch(7, new Object[0], this);
        }
        return prodDetailRootPath;
    }

    @Override
    protected void openEBKSettingPage() {
        if (PatchDispatcher.getTarget("", 3) != null) {
            PatchDispatcher.getTarget("", 3).dispatch(3, new Object[0], this);
            return;
        }
        // The settings page gets the same URL as the detail entrance, the chat id as session id,
        // the current title text as shop name, and the conversation avatar, or an empty string
        // when no conversation info is loaded.
        String shopUrl = generateDetailUrl();
        String sessionId = chatId;
        String shopName = tvTitle.getText().toString();
        String shopIcon = conversationInfo != null ? conversationInfo.getAvatarUrl() : "";
        EBKSettingFragment f = EBKSettingFragment.newInstance(sessionId, shopUrl, shopName, shopIcon, bizType, customAI_SupplierId);
        // The new fragment is given this fragment's presenter before it is added.
        f.setPresenter(mPresenter);
        addFragment(f);
    }

    @Override
    protected void setupSubClassChatOptions(ChatActivity.Options options) {
        if (PatchDispatcher.getTarget("", 4) != null) {
            PatchDispatcher.getTarget("", 4).dispatch(4, new Object[]{options}, this);
            return;
        }
        super.setupSubClassChatOptions(options);
        // Base options are applied first; a null options object keeps the earlier root path.
        if (options != null) {
            commonDetailRootPath = options.shopUrl;
        }
        // Forced to false whatever the options contain.
        stayInQOnEntranceStatus = false;
    }

    @Override
    protected boolean needInputTip() {
        if (PatchDispatcher.getTarget("", 8) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 8).dispatch(8, new Object[0], this);
        }
        // The tip is shown for domestic hotel EBK when quick input tips are enabled, or whenever
        // test code is allowed.
        return (isDomesticHotelEBK() && IMPlusUtil.needQuickInputTip()) || FakeDataUtil.canGoTestCode();
    }
}
