/*
 * Adapts the shared AI chat fragment for flight chats: onCreate marks the page as a flight page
 * and picks a business label from bizType, and onActivityCreated shows the choose-order entry.
 * When the base class does not handle a choose-other-order request, this class fetches the user's
 * orders through an async Bus call and shows them in a popup on the UI thread, or shows a "no more
 * orders" toast. updateInputActionMenus fetches action menus for the current order the same way
 * and passes them to the input bar. Every method first checks a patch target by its own index, and
 * when one exists the patch's result replaces the whole body.
 */
package ctrip.android.imkit.ai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.utils.CustomAIModelUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.widget.chat.ChatMessageInputBar;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.List;

public class FlightAIFragment extends BaseAIFragment {

  /**
   * Bus endpoint that chooseOtherOrder queries for the order list; it is reassigned on every call.
   */
  protected String customAI_chooseOtherOrderBus;
  protected String customAI_actionMenuUpdateBus;
  /**
   * Argument array rebuilt from customAI_OrderId before each Bus call, so it always reflects the
   * order id at call time.
   */
  protected Object[] customAI_busCallParam;
  public FlightAIFragment() {
  }
  /**
   * Creates the fragment and passes the chat options to setArguments; when a patch target exists,
   * the patch builds and returns the instance instead.
   */
  public static FlightAIFragment newInstance(ChatActivity.Options options) {
    // Hot-patch hook: delegate to an installed patch when present
    if (PatchDispatcher.getTarget("", 1) != null) {
      return (FlightAIFragment) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{options}, null);
    }
    FlightAIFragment flightAIFragment = new FlightAIFragment();
    flightAIFragment.setArguments(options);
    return flightAIFragment;
  }
  
  @Override
  protected boolean chooseOtherOrder() {
    if (PatchDispatcher.getTarget("", 4) != null) {
      return (Boolean) PatchDispatcher.getTarget("", 4).dispatch(4, new Object[0], this);
    }
    // The base class gets the first chance to handle the request, and this class fetches orders
    // only when it returns false; both branches return true, so the caller always treats the
    // request as handled.
    if (super.chooseOtherOrder()) {
      return true;
    } else {
      customAI_chooseOtherOrderBus = "";
      customAI_busCallParam = new Object[]{customAI_OrderId};
      String agentIDparams = "";
      if (bizType == 1335) {
        agentIDparams = "";
      }
      // The loading dialog opens before the async call and closes at the start of the callback,
      // before any result check, so each outcome hides it.
      refreshLoadingDialog(true);
      Bus.asyncCallData(getContext(), customAI_chooseOtherOrderBus, new BusObject.AsyncCallResultListener() {
        @Override
        public void asyncCallResult(String s, Object... objects) {
          if (PatchDispatcher.getTarget("", 1) != null) {
            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{s, objects}, this);
            return;
          }
          refreshLoadingDialog(false);
          // The result is read as a JSON string in the first element; a missing result or one of
          // another type leads to the same "no more orders" toast as an empty list.
          if (objects != null && objects[0] instanceof String) {
            List orders = CustomAIModelUtil.json2NetStartOrderModelList((String) (objects[0]), customAI_OrderId);
            // The order popup is logged with the parsed count, or with 0 when parsing returned
            // null.
            logOrderPop(true, orders != null ? orders.size() : 0, null, -1);
            if (orders != null && orders.size() > 0) {
              // The popup is updated through runOnUiThread, so the view work runs on the UI thread
              // whichever thread delivers the Bus callback.
              ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  if (PatchDispatcher.getTarget("", 1) != null) {
                    PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], this);
                    return;
                  }
                  mPopWindow.setChatStatus(currentChatStatus(), "");
                  mPopWindow.showOrders(orders, chatMessageInputBar, generateChatId());
                }
              });
            } else {
              ChatCommonUtil.showToast(R.string.key_common_popup_tip_no_more_order);
            }
          } else {
            ChatCommonUtil.showToast(R.string.key_common_popup_tip_no_more_order);
          }
        }
      }, agentIDparams);
      return true;
    }
  }
  
  @Override
  protected void generateInputOptions() {
    if (PatchDispatcher.getTarget("", 6) != null) {
      PatchDispatcher.getTarget("", 6).dispatch(6, new Object[0], this);
      return;
    }
    super.generateInputOptions();
    // Switches the input bar to show both the menu and text input, after the base class has built
    // the options; this is skipped when the base left them null.
    if (inputOptions != null) {
      inputOptions.inputState = ChatMessageInputBar.InputState.MENU_AND_INPUT;
    }
  }
  
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    if (PatchDispatcher.getTarget("", 3) != null) {
      PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{savedInstanceState}, this);
      return;
    }
    super.onActivityCreated(savedInstanceState);
    // This runs after super.onActivityCreated because chooseOrder is only used once the base class
    // has set up its views.
    chooseOrder.setVisibility(View.VISIBLE);
  }
  
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchDispatcher.getTarget("", 2) != null) {
      PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{savedInstanceState}, this);
      return;
    }
    super.onCreate(savedInstanceState);
    // Set after super.onCreate, so code inside the base onCreate does not see these values; a
    // bizType other than 1335 or 1325 keeps whatever customAI_BU the base assigned.
    isFlightPage = true;
    if (bizType == 1335) {
      customAI_BU = "";
    } else if (bizType == 1325) {
      customAI_BU = "";
    }
  }
  
  @Override
  protected void updateInputActionMenus() {
    if (PatchDispatcher.getTarget("", 5) != null) {
      PatchDispatcher.getTarget("", 5).dispatch(5, new Object[0], this);
      return;
    }
    // The menu is fetched only when the endpoint name is non-empty; a string result replaces the
    // input bar's action menus, together with actionModel.
    customAI_actionMenuUpdateBus = "";
    customAI_busCallParam = new Object[]{customAI_OrderId};
    if (!TextUtils.isEmpty(customAI_actionMenuUpdateBus)) {
      Bus.asyncCallData(getContext(), customAI_actionMenuUpdateBus, new BusObject.AsyncCallResultListener() {
        @Override
        public void asyncCallResult(String s, Object... objects) {
          if (PatchDispatcher.getTarget("", 1) != null) {
            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{s, objects}, this);
            return;
          }
          if (objects != null && objects[0] instanceof String) {
            chatMessageInputBar.updateActionMenus((String) objects[0], actionModel);
          }
        }
      }, customAI_busCallParam);
    }
  }
  
  @Override
  protected String generatePageCode() {
    if (PatchDispatcher.getTarget("", 7) != null) {
      return (String) PatchDispatcher.getTarget("", 7).dispatch(7, new Object[0], this);
    }
    // Without a patch, the page code is a fixed string that does not depend on bizType.
    return "";
  }
}
