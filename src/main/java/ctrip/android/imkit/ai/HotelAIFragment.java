/*
 * Adapts the shared AI chat fragment for hotel chats. onCreate picks a business label from bizType
 * and sets the Bus endpoint for order actions, and the input bar is set to show both the menu and
 * text input. The page code combines the label and bizType. When the AI asks for an order action,
 * the request is checked against the current order and then passed to the Bus, and a toast reports
 * success or failure.
 */
package ctrip.android.imkit.ai;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.widget.chat.ChatMessageInputBar;

import hotfix.patch.dispatch.PatchDispatcher;

public class HotelAIFragment extends BaseAIFragment {
  public HotelAIFragment() {
  }
  public static HotelAIFragment newInstance(ChatActivity.Options options) {
    // Hot-patch hook: delegate to an installed patch when present
    if (PatchDispatcher.getTarget("", 1) != null) {
      return (HotelAIFragment) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{options}, null);
    }
    HotelAIFragment fragment = new HotelAIFragment();
    fragment.setArguments(options);
    return fragment;
  }
  
  @Override
  public void callBUOnAIMsg(Object... objects) {
    if (PatchDispatcher.getTarget("", 4) != null) {
      PatchDispatcher.getTarget("", 4).dispatch(4, new Object[]{objects}, this);
      return;
    }
    String actionName = "";
    long orderNo = -1;
    if (objects != null && objects.length >= 2) {
      Object object1 = objects[0];
      Object object2 = objects[1];
      if (object1 != null && object1 instanceof String) {
        actionName = (String) object1;
      }
      
      if (object2 != null && object2 instanceof Long) {
        orderNo = (long) object2;
      }
    }
    if (TextUtils.isEmpty(actionName) || orderNo <= 0) {
      return;
    }
    
    // Only the order this chat is about may be acted on; for example, order 456 while
    // customAI_OrderId is 123 shows the failure toast and makes no Bus call.
    if (orderNo != customAI_OrderId) {
      ChatCommonUtil.showToast(R.string.imkit_ai_order_action_failed);
      return;
    }
    
    Bus.asyncCallData(getContext(), orderActionBusUrl, new BusObject.AsyncCallResultListener() {
      @Override
      public void asyncCallResult(String s, Object... objects) {
        if (PatchDispatcher.getTarget("", 1) != null) {
          PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{s, objects}, this);
          return;
        }
        // The first callback argument is compared with a fixed status string, and the comparison
        // alone chooses the success or failure toast.
        if (TextUtils.equals(s, "")) {
          ChatCommonUtil.showToast(R.string.imkit_action_success);
        } else {
          ChatCommonUtil.showToast(R.string.imkit_action_failed);
        }
      }
    }, orderNo, "" + actionName);
  }
  
  @Override
  protected void generateInputOptions() {
    if (PatchDispatcher.getTarget("", 3) != null) {
      PatchDispatcher.getTarget("", 3).dispatch(3, new Object[0], this);
      return;
    }
    super.generateInputOptions();
    if (inputOptions != null) {
      inputOptions.inputState = ChatMessageInputBar.InputState.MENU_AND_INPUT;
    }
    
  }
  @Override
  protected String generatePageCode() {
    if (PatchDispatcher.getTarget("", 5) != null) {
      return (String) PatchDispatcher.getTarget("", 5).dispatch(5, new Object[0], this);
    }
    // Adds the business label, or an empty string when none is set, and then bizType as decimal
    // text.
    return "" + (TextUtils.isEmpty(customAI_BU) ? "" : customAI_BU) + "" + bizType;
  }
  
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchDispatcher.getTarget("", 2) != null) {
      PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{savedInstanceState}, this);
      return;
    }
    super.onCreate(savedInstanceState);
    if (bizType == 1339
        || bizType == 1340) {
      customAI_BU = "";
    } else if (bizType == 1341) {
      customAI_BU = "";
    }
    // callBUOnAIMsg sends its Bus call to this endpoint, so it is set whenever the fragment is
    // created, whatever the bizType.
    orderActionBusUrl = "";
  }
}
