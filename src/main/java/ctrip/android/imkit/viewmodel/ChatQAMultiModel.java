/*
 * Holds a multi-part FAQ message: FAQ categories and questions with their button flags, an order
 * summary with info lines and actions, the AI and third-party tokens, and a welcome text. fastjson
 * fills all of these from JSON by matching field names. parseMultiFAQModel writes a fastjson
 * JSONObject back to text and binds it to this class, and getFakeData does the same for the JSON
 * text from FakeDataUtil. Each method first hands the call to a PatchDispatcher target when one
 * exists.
 */
package ctrip.android.imkit.viewmodel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.imlib.sdk.implus.ai.AIQModel;
import ctrip.android.imlib.sdk.implus.ai.ActionOrder;
import ctrip.android.imlib.sdk.implus.ai.FakeDataUtil;

import patch.dispatch.runtime.PatchDispatcher;

import java.util.List;

public class ChatQAMultiModel {
    public MultiFAQ faq;

    public Order order;

    public String aiToken;

    public String thirdPartyToken;

    public String welcomeMsg;

    public static class MultiFAQ {
        public List<AIQModel> categoryList;

        public List<AIQModel> questionList;

        public boolean agentButton;

        public boolean orderButton;

        public boolean moreButton;
    }

    public static class OrderInfo {

        public String title;

        public String subStatus;

        public String desc;
    }

    public static class Order {

        public List<OrderInfo> orderInfoList;

        public String orderId;

        public String currency;

        public String price;

        public String status;

        public List<ActionOrder.Action> orderActionList;
    }

    public static ChatQAMultiModel getFakeData() {

        if (PatchDispatcher.getTarget("", 3) != null) {
            return (ChatQAMultiModel) PatchDispatcher.getTarget("", 3).dispatch(3, new Object[0], null);
        }
        String jsonData = FakeDataUtil.makeFakeComFAQV2();
        // Returns null when FakeDataUtil gives empty or null text, before any parsing is tried.
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        return JSON.parseObject(JSON.parse(jsonData).toString(), ChatQAMultiModel.class);
    }

    public static ChatQAMultiModel parseMultiFAQModel(JSONObject json) {
        if (PatchDispatcher.getTarget("", 2) != null) {
            return (ChatQAMultiModel) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{json}, null);
        }
        if (json == null) {
            return null;
        }
        // Converting to text and parsing again builds a fresh typed model; keys that match no
        // field are left out.
        ChatQAMultiModel model = JSON.parseObject(json.toString(), ChatQAMultiModel.class);
        return model;
    }

    /**
     * Creates faq when it is missing, so the flag can be set before any FAQ data arrives; the
     * dispatcher gets the flag as a Byte of 1 or 0.
     */
    public void setMoreButton(boolean bool){
        if (PatchDispatcher.getTarget("", 1) != null) {
            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{new Byte(bool ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (faq == null) {
            faq = new ChatQAMultiModel.MultiFAQ();
        }
        faq.moreButton = bool;
    }
}
