/*
 * A train AI chat fragment that switches between two flows with isFAQTestB, which onCreate reads
 * from the train-order experiment setting. In the B flow, parseOrder(AIOrderInfo) hides the order
 * title during base parsing and then requests common FAQs without a callback. The answer is
 * rendered by addFakeFAQToUI as custom chat messages, the order view is hidden and a choose-order
 * menu is only recorded. Otherwise the base behaviour runs and an order detail request follows
 * order parsing. An order tip bar is inflated lazily when an IMKitTrainOrderVisibleEvent arrives,
 * and bizType 1302 gets its own input-enabling and stay-in-queue handling.
 */
package ctrip.android.imkit.ai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.mbconfig.ShowActionMenuConfig;
import ctrip.android.imkit.utils.CustomAIModelUtil;
import ctrip.android.imkit.utils.IMPlusUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.viewmodel.ChatQAMultiModel;
import ctrip.android.imkit.viewmodel.events.AIChatMoreQEvent;
import ctrip.android.imkit.viewmodel.events.IMKitTrainOrderVisibleEvent;
import ctrip.android.imkit.widget.chat.ChatMessageInputBar;
import ctrip.android.imkit.widget.chat.ChatTrainQaIndexHolder;
import ctrip.android.imkit.widget.chat.ChatUserQAFakeHolder;
import ctrip.android.imkit.widget.chat.ChatUserQAFakeV2Holder;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.implus.AIMsgModel;
import ctrip.android.imlib.sdk.implus.ai.AIOrderInfo;
import ctrip.android.imlib.sdk.implus.ai.CommonFAQAPIV2;
import ctrip.android.kit.utils.IMLocaleUtil;
import ctrip.android.kit.widget.IMTextView;

import hotfix.patch.dispatch.PatchDispatcher;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class TrainAIFragment extends BaseAIFragment {
    private IMTextView orderInfoTextView;
    private LinearLayout extendsLayout;
    private IMTextView orderStateTextView;
    /**
     * Passed to sendGetOrderDetail when the JSON order parse finds a positive order id.
     */
    private String orderDetailUrl = "";
    /**
     * Stays null until createOrderTipView runs; onEvent relies on it afterwards.
     */
    private View orderTipView;
    private IMTextView otherOrderTextView;
    /**
     * Set only in the B flow when the action menu carries a choose-order value; this class never
     * sets it back to false.
     */
    private boolean hasOrderChooseUrl;
    // Enables the alternative FAQ flow of the train order experiment
    boolean isFAQTestB = false;

    private void createOrderTipView(ChatQAMultiModel qaModel) {
        if (PatchDispatcher.lookup("", 10) != null) {
            PatchDispatcher.lookup("", 10).dispatch(10, new Object[]{qaModel}, this);
            return;
        }
        // The views are built once. Because inflate attaches to the float layout, it returns that
        // layout, so orderTipView is the container and the lookups search inside it.
        if (this.orderTipView == null) {
            this.extendsLayout = (LinearLayout) getView().findViewById(R.id.chat_float_view);
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.chat_item_train_order_info, this.extendsLayout, true);
            this.orderTipView = inflate;
            this.orderInfoTextView = (IMTextView) inflate.findViewById(R.id.tv_order_info);
            this.orderStateTextView = (IMTextView) this.orderTipView.findViewById(R.id.tv_state);
            IMTextView otherOrderView = (IMTextView) this.orderTipView.findViewById(R.id.tv_other_order);
            this.otherOrderTextView = otherOrderView;
            otherOrderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{view}, this);
                        return;
                    }
                    // Posts a more-questions event with type 1 and this chat's id, for a
                    // subscriber on the event bus to handle.
                    EventBusManager.post(new AIChatMoreQEvent(1, TrainAIFragment.this.chatId));
                }
            });
        }
    }

    public static TrainAIFragment newInstance(ChatActivity.Options options) {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (TrainAIFragment) PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{options}, null);
        }
        TrainAIFragment trainAIFragment = new TrainAIFragment();
        trainAIFragment.setArguments(options);
        return trainAIFragment;
    }

    @Override
    protected void addFakeFAQToUI(boolean isNewStyle, String uid, JSONObject faqJson) {
        if (PatchDispatcher.lookup("", 12) != null) {
            // The boolean is packed as a Byte of 1 or 0 so it fits the Object array that dispatch
            // takes.
            PatchDispatcher.lookup("", 12).dispatch(12, new Object[]{new Byte(isNewStyle ? (byte) 1 : (byte) 0), uid, faqJson}, this);
            return;
        }
        if (!this.isFAQTestB) {
            super.addFakeFAQToUI(isNewStyle, uid, faqJson);
            return;
        }
        if (faqJson == null) {
            return;
        }
        try {
            JSONArray secondArray = null;
            JSONObject firstSection = faqJson.optJSONObject("");
            JSONArray firstArray = firstSection != null ? firstSection.optJSONArray("") : null;
            // Adds a flag to the first section that is true only when a choose-order value was
            // seen and the order id is positive; an order id of 0 gives false.
            if (firstSection != null) {
                firstSection.put("", this.hasOrderChooseUrl && this.customAI_OrderId > 0);
            }
            JSONObject secondSection = faqJson.optJSONObject("");
            if (secondSection != null) {
                secondArray = secondSection.optJSONArray("");
            }
            // Nothing is shown when both sections lack a non-empty array, and this early return
            // also skips scrollToBottom.
            if ((firstArray == null || firstArray.length() <= 0) && (secondArray == null || secondArray.length() <= 0)) {
                return;
            }
            String greeting = faqJson.optString("");
            // An optional greeting is added as its own message before the FAQ card. Its failure is
            // caught separately, so the FAQ message is still added.
            if (!TextUtils.isEmpty(greeting)) {
                try {
                    this.mPresenter.addUICustomMessage(greeting, "", false, uid, "", new JSONObject(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The current time in milliseconds makes the message id differ from one call to the
            // next.
            this.mPresenter.addUICustomMessage("", "", false, uid, "" + System.currentTimeMillis(), faqJson, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a successful add or after a caught exception, but not after the early
        // returns above.
        scrollToBottom();
    }

    @Override
    protected AIMsgModel customOrderChangeMsgKey(AIMsgModel model) {
        if (PatchDispatcher.lookup("", 14) != null) {
            return (AIMsgModel) PatchDispatcher.lookup("", 14).dispatch(14, new Object[]{model}, this);
        }
        // In the B flow a non-null model yields null instead of the base result; a null model
        // still goes to the base method.
        if (this.isFAQTestB && model != null) {
            return null;
        }
        return super.customOrderChangeMsgKey(model);
    }

    @Override
    protected boolean enableInputBar(boolean enable) {
        if (PatchDispatcher.lookup("", 8) != null) {
            return (Boolean) PatchDispatcher.lookup("", 8).dispatch(8, new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this);
        }
        // For bizType 1302 the input view is toggled directly. The toast appears only when
        // enabling was requested and the input bar reports success.
        if (this.bizType == 1302) {
            boolean enableInputView = this.chatMessageInputBar.enableInputView(enable);
            if (enable && enableInputView) {
                ChatCommonUtil.showToast(R.string.imkit_ai_input_enable_tip);
            }
            return enableInputView;
        }
        return super.enableInputBar(enable);
    }

    @Override
    protected void generateInputOptions() {
        if (PatchDispatcher.lookup("", 6) != null) {
            PatchDispatcher.lookup("", 6).dispatch(6, new Object[0], this);
            return;
        }
        super.generateInputOptions();
        ChatMessageInputBar.InputOptions inputOptions = this.inputOptions;
        if (inputOptions != null) {
            inputOptions.inputState = ChatMessageInputBar.InputState.MENU_AND_INPUT;
        }
    }

    @Override
    protected String generatePageCode() {
        if (PatchDispatcher.lookup("", 7) != null) {
            return (String) PatchDispatcher.lookup("", 7).dispatch(7, new Object[0], this);
        }
        // Same format as the base page code: the business unit or a fallback, followed by bizType.
        return "" + (TextUtils.isEmpty(this.customAI_BU) ? "" : this.customAI_BU) + "" + this.bizType;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchDispatcher.lookup("", 5) != null) {
            PatchDispatcher.lookup("", 5).dispatch(5, new Object[]{bundle}, this);
            return;
        }
        super.onCreate(bundle);
        // Read after super.onCreate, so the base setup runs while the flag is still false. The
        // setting is upper-cased before the comparison, which makes the match case-insensitive.
        this.isFAQTestB = TextUtils.equals("", IMPlusUtil.getChatTrainOrderTest().toUpperCase());
        this.checkAutoShowOrderAction = true;
    }

    @Override
    public void onDestroyView() {
        if (PatchDispatcher.lookup("", 15) != null) {
            PatchDispatcher.lookup("", 15).dispatch(15, new Object[0], this);
            return;
        }
        super.onDestroyView();
        // Clears the train QA holder's static cache so cached entries do not outlive this view.
        ChatTrainQaIndexHolder.clearCache();
    }

    @Subscribe
    public void onEvent(IMKitTrainOrderVisibleEvent event) {
        if (PatchDispatcher.lookup("", 9) != null) {
            PatchDispatcher.lookup("", 9).dispatch(9, new Object[]{event}, this);
            return;
        }
        if (event != null) {
            // When the event reports isShow, the tip bar is created if needed and hidden.
            // Otherwise it is shown with the order status and the first entry of the order info
            // list.
            if (event.isShow()) {
                createOrderTipView(event.getQaFakeModel());
                this.orderTipView.setVisibility(View.GONE);
            } else {
                this.orderTipView.setVisibility(View.VISIBLE);
                ChatQAMultiModel.Order order = event.getQaFakeModel().order;
                this.orderStateTextView.setText(order.status);
                ChatQAMultiModel.OrderInfo orderInfo = order.orderInfoList.get(0);
                this.orderInfoTextView.setText(orderInfo.title + " " + orderInfo.desc);
            }
        }
    }

    @Override
    protected void parseOrder(com.alibaba.fastjson.JSONObject orderJson) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[]{orderJson}, this);
            return;
        }
        super.parseOrder(orderJson);
        // In the B flow the order view is hidden on the UI thread, because this view change is
        // posted instead of being made on the calling thread. In the other flow, the order detail
        // is fetched only when there is a positive order id.
        if (this.isFAQTestB) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                        return;
                    }
                    TrainAIFragment.this.customAI_Order.setVisibility(View.GONE);
                }
            });
        } else if (this.customAI_OrderId > 0) {
            sendGetOrderDetail(this.orderDetailUrl);
        }
    }

    @Override
    public void sendGetCommonFAQ(boolean isNewStyle, String question, IMResultCallBack<JSONObject> callBack) {
        if (PatchDispatcher.lookup("", 11) != null) {
            PatchDispatcher.lookup("", 11).dispatch(11, new Object[]{new Byte(isNewStyle ? (byte) 1 : (byte) 0), question, callBack}, this);
            return;
        }
        if (!this.isFAQTestB) {
            super.sendGetCommonFAQ(isNewStyle, question, callBack);
            return;
        }
        // Without a caller callback, the answer is shown as a fake FAQ message
        final IMResultCallBack resultCallBack = callBack == null ? new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(IMResultCallBack.ErrorCode errorCode, JSONObject result, Exception exception) {
                String uidForFakeFAQ;
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{errorCode, result, exception}, this);
                    return;
                }
                if (errorCode == IMResultCallBack.ErrorCode.SUCCESS && result != null && !TextUtils.isEmpty(uidForFakeFAQ = CustomAIModelUtil.getUidForFakeFAQ(TrainAIFragment.this.chatId, TrainAIFragment.this.isExclusiveMode, TrainAIFragment.this.receiverMembers))) {
                    TrainAIFragment.this.addFakeFAQToUI(isNewStyle, uidForFakeFAQ, result);
                }
            }
        } : callBack;
        // A true isNewStyle clears the ChatUserQAFakeHolder cache, and false clears the V2
        // holder's cache.
        if (isNewStyle) {
            ChatUserQAFakeHolder.clearCacheModels();
        } else {
            ChatUserQAFakeV2Holder.clearCacheModels();
        }
        // The supplier id and supplier pid are serialized into one JSON string for the request.
        com.alibaba.fastjson.JSONObject supplierJson = new com.alibaba.fastjson.JSONObject();
        supplierJson.put("", (Object) this.customAI_SupplierId);
        supplierJson.put("", (Object) this.customAI_SupplierPid);
        String supplierInfo = supplierJson.toJSONString();
        String locale = IMLocaleUtil.getLocale();
        // The request is built from the fragment's current state. The order id is sent as text, so
        // a missing id of 0 goes out as "0".
        CommonFAQAPIV2.sendGetCommonFAQV2(new CommonFAQAPIV2.GetCommonProblemsRequest(this.bizType, this.fromPageCode, this.chatId, String.valueOf(this.customAI_OrderId), this.customAI_sessionId, generateCoordinate(), question, this.customAI_AIToken, this.customAI_ThirdPartyToken, supplierInfo, locale, this.customAI_BU), resultCallBack);
    }

    @Override
    protected void setupSubClassChatOptions(ChatActivity.Options options) {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{options}, this);
            return;
        }
        super.setupSubClassChatOptions(options);
        // For bizType 1302, when the stay-on-queue status check is false, stayInQOnEntranceStatus
        // is set to follow robot mode.
        if (this.bizType == 1302 && !checkStayOnQStatus()) {
            this.stayInQOnEntranceStatus = this.isChatRobotMode;
        }
    }

    @Override
    protected void updateChooseOrderVisible(ShowActionMenuConfig.ActionMenuModel actionMenuModel) {
        if (PatchDispatcher.lookup("", 3) != null) {
            PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{actionMenuModel}, this);
            return;
        }
        // The B flow only records whether a choose-order value exists and skips the base
        // visibility update entirely.
        if (this.isFAQTestB) {
            if (actionMenuModel != null && !TextUtils.isEmpty(actionMenuModel.chooseOrder)) {
                this.hasOrderChooseUrl = true;
            }
        } else {
            super.updateChooseOrderVisible(actionMenuModel);
        }
    }

    @Override
    protected void parseOrder(AIOrderInfo orderInfo) {
        if (PatchDispatcher.lookup("", 13) != null) {
            PatchDispatcher.lookup("", 13).dispatch(13, new Object[]{orderInfo}, this);
            return;
        }
        // The title is saved so that the B flow can blank it for the base parse and restore it
        // afterwards, leaving the caller's object unchanged.
        String title = orderInfo.title;
        if (this.isFAQTestB) {
            orderInfo.title = "";
        }
        super.parseOrder(orderInfo);
        if (this.isFAQTestB) {
            orderInfo.title = title;
            // This call has a null question and a null callback. It therefore takes the internal
            // callback path, which draws the FAQ answer with isNewStyle set to false.
            sendGetCommonFAQ(false, null, null);
        }
    }
}
