/*
 * Adapts the shared AI chat fragment for special-bus trips by adding an order card with a title,
 * start and end points, and a call button. The card is filled from the order JSON. Chat mode 7 is
 * treated as a finished trip: tripFinished disables the input bar, shows a "schedule finished" tip
 * and hides the call button. This runs when the fragment starts in that mode and again when a
 * later status response reports it. While the bar is disabled, a request for a human agent in this
 * chat only shows a toast, and the same-order check and order-change tips are skipped.
 */
package ctrip.android.imkit.ai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.mbconfig.SpecialNickConfig;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.events.ActionCallCtripAgent;
import ctrip.android.imlib.sdk.implus.ai.CheckStatusAPI;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.kit.utils.IMTextUtil;
import ctrip.android.kit.widget.IMTextView;

import hotfix.patch.dispatch.PatchDispatcher;

import org.greenrobot.eventbus.Subscribe;

public class SpecialBusAIFragment extends BaseAIFragment {
  /**
   * Views created by inflating the ViewStub in createSpecialBusOrderInfo during onCreateView;
   * parseOrder and tripFinished then read them.
   */
  private ImageView callImageView;
  private IMTextView orderTitleTextView, orderStartTextView, orderEndTextView;
  
  public SpecialBusAIFragment() {
  }
  
  public static SpecialBusAIFragment newInstance(ChatActivity.Options options) {
    // Hot-patch hook: delegate to an installed patch when present
    if (PatchDispatcher.getTarget("", 1) != null) {
      return (SpecialBusAIFragment) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{options}, null);
    }
    SpecialBusAIFragment fragment = new SpecialBusAIFragment();
    fragment.setArguments(options);
    return fragment;
  }
  
  @Override
  protected void checkSameOrderAndSendMsg() {
    if (PatchDispatcher.getTarget("", 16) != null) {
      PatchDispatcher.getTarget("", 16).dispatch(16, new Object[0], this);
      return;
    }
    // The base check runs only when options exist and the mode is not 7, the mode this class
    // treats as a finished trip.
    if (chatOptions != null && chatOptions.currentMode != 7) {
      super.checkSameOrderAndSendMsg();
    }
  }
  
  @Override
  protected BaseAIFragment.TitleLayout customTitleLayout() {
    if (PatchDispatcher.getTarget("", 6) != null) {
      return (BaseAIFragment.TitleLayout) PatchDispatcher.getTarget("", 6).dispatch(6, new Object[0], this);
    }
    // Uses the default title layout and skips any layout the base class would choose.
    return TitleLayout.Default;
  }
  
  @Override
  protected void generateInputOptions() {
    if (PatchDispatcher.getTarget("", 10) != null) {
      PatchDispatcher.getTarget("", 10).dispatch(10, new Object[0], this);
      return;
    }
    super.generateInputOptions();
    if (inputOptions != null) {
      // Turns off the gift option after the base class has filled in the rest of the options.
      inputOptions.needGift = false;
    }
  }
  
  @Override
  protected String generatePageCode() {
    if (PatchDispatcher.getTarget("", 17) != null) {
      return (String) PatchDispatcher.getTarget("", 17).dispatch(17, new Object[0], this);
    }
    return "" + (TextUtils.isEmpty(customAI_BU) ? "" : customAI_BU) + "" + bizType;
  }
  
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    if (PatchDispatcher.getTarget("", 3) != null) {
      PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{savedInstanceState}, this);
      return;
    }
    super.onActivityCreated(savedInstanceState);
    // A chat that opens already in mode 7 is locked at once; onChatStatusCallBack handles a switch
    // to mode 7 that is reported later.
    if (chatOptions != null && chatOptions.currentMode == 7) {
      tripFinished();
    }
  }
  
  @Override
  public void onChatStatusCallBack(CheckStatusAPI.CheckChatStatusResponse response) {
    if (PatchDispatcher.getTarget("", 12) != null) {
      PatchDispatcher.getTarget("", 12).dispatch(12, new Object[]{response}, this);
      return;
    }
    super.onChatStatusCallBack(response);
    if (response == null) {
      return;
    }
    // A null response is ignored only after the base class has handled it.
    if (response.mode == 7) {
      tripFinished();
    }
  }
  
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    if (PatchDispatcher.getTarget("", 2) != null) {
      return (View) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{inflater, container, savedInstanceState}, this);
    }
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The order card is added to the view the base class returns, before parseOrder writes order
    // data into it.
    createSpecialBusOrderInfo(view);
    return view;
  }
  
  @Override
  @Subscribe
  public void onEvent(ActionCallCtripAgent actionCallCtripAgent) {
    if (PatchDispatcher.getTarget("", 14) != null) {
      PatchDispatcher.getTarget("", 14).dispatch(14, new Object[]{actionCallCtripAgent}, this);
      return;
    }
    // A missing input bar counts as enabled, so the base class handles the event. A disabled bar
    // means the trip is finished, and then only an event whose chatId matches this chat, ignoring
    // case, gets a toast; events for other chats are dropped.
    boolean inputBarEnabled = true;
    if (chatMessageInputBar != null) {
      inputBarEnabled = chatMessageInputBar.isEnabled();
    }
    if (inputBarEnabled) {
      super.onEvent(actionCallCtripAgent);
    } else {
      if (actionCallCtripAgent != null &&
          StringUtil.equalsIgnoreCase(actionCallCtripAgent.chatId, generateChatId())) {
        ChatCommonUtil.showToast(R.string.imkit_ai_bus_schedule_finished_with_no_service);
      }
    }
  }
  
  @Override
  protected void parseOrder(JSONObject orderModel) {
    if (PatchDispatcher.getTarget("", 7) != null) {
      PatchDispatcher.getTarget("", 7).dispatch(7, new Object[]{orderModel}, this);
      return;
    }
    super.parseOrder(orderModel);
    // This runs after super.parseOrder, so the title shown is whatever customAI_OrderTitle holds
    // at that point. The start, end and call number come from a nested detail object, and without
    // that object the call button gets no listener.
    JSONObject specialBusDetail = orderModel.getJSONObject("");
    orderTitleTextView.setText(customAI_OrderTitle);
    if (specialBusDetail != null) {
      orderEndTextView.setText(specialBusDetail.getString(""));
      orderStartTextView.setText(specialBusDetail.getString(""));
      // The phone number is captured when the order is parsed; each later parse replaces the
      // listener and therefore the number.
      final String tel = specialBusDetail.getString("");
      
      callImageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (PatchDispatcher.getTarget("", 1) != null) {
            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{v}, this);
            return;
          }
          // Places the call with the Context of the tapped view, using the number captured when
          // the listener was set.
          Utils.doCallWithoutPermissionReq(v.getContext(), tel);
        }
      });
    }
  }
  
  @Override
  protected void setChatRobotMode(final boolean isRobot, final boolean auto, final String chatID) {
    // The two booleans are passed to the patch as Byte values 1 or 0, followed by the chat id.
    if (PatchDispatcher.getTarget("", 5) != null) {
      PatchDispatcher.getTarget("", 5).dispatch(5,
          new Object[]{new Byte(isRobot ? (byte) 1 : (byte) 0), new Byte(auto ? (byte) 1 : (byte) 0), chatID}, this);
      return;
    }
    super.setChatRobotMode(isRobot, auto, chatID);
    // After the base class switches mode, a disabled bar gets the "schedule finished" tip again,
    // so a finished trip keeps that tip.
    if (chatMessageInputBar != null && !chatMessageInputBar.isEnabled()) {
      chatMessageInputBar.setInputTip(IMTextUtil.getString(R.string.imkit_ai_bus_schedule_finished));
    }
  }
  
  @Override
  protected void setupSubClassChatOptions(ChatActivity.Options chatOptions) {
    if (PatchDispatcher.getTarget("", 9) != null) {
      PatchDispatcher.getTarget("", 9).dispatch(9, new Object[]{chatOptions}, this);
      return;
    }
    super.setupSubClassChatOptions(chatOptions);
    // Turns on phrases after the base class applies the chat options; this assumes the input bar
    // already exists at this point.
    chatMessageInputBar.enablePhrase();
  }
  
  private void createSpecialBusOrderInfo(View view) {
    if (PatchDispatcher.getTarget("", 4) != null) {
      PatchDispatcher.getTarget("", 4).dispatch(4, new Object[]{view}, this);
      return;
    }
    // ViewStub.inflate replaces the stub in the layout, so a second call does not find the stub
    // and does nothing, and the view fields keep their first values.
    ViewStub viewStub = view.findViewById(R.id.chat_bus_order);
    if (viewStub != null) {
      viewStub.inflate();
      callImageView = view.findViewById(R.id.img_call);
      orderTitleTextView = view.findViewById(R.id.tv_order_title);
      orderStartTextView = view.findViewById(R.id.tv_order_start);
      orderEndTextView = view.findViewById(R.id.tv_order_end);
      
    }
  }
  
  @Override
  public SpecialNickConfig.SpecialNickModel specializeMsgSenderNick() {
    if (PatchDispatcher.getTarget("", 13) != null) {
      return (SpecialNickConfig.SpecialNickModel) PatchDispatcher.getTarget("", 13).dispatch(13, new Object[0], this);
    }
    // A configured nickname set for this bizType takes priority; otherwise a set with bus-specific
    // robot, driver and source labels is built from string resources.
    SpecialNickConfig.SpecialNickModel specialNickModel = SpecialNickConfig.checkSpecialNick(bizType);
    if (specialNickModel == null) {
      specialNickModel = new SpecialNickConfig.SpecialNickModel();
      specialNickModel.aiNick = IMTextUtil.getString(R.string.imkit_ai_nick_prefix_bus_robot);
      specialNickModel.supplierAgentNickPrefix = IMTextUtil.getString(R.string.imkit_ai_nick_prefix_bus_driver);
      specialNickModel.sourceTag = IMTextUtil.getString(R.string.imkit_ai_question_from_bus);
    }
    return specialNickModel;
  }
  
  @Override
  protected boolean needCloseBTN() {
    if (PatchDispatcher.getTarget("", 11) != null) {
      return (Boolean) PatchDispatcher.getTarget("", 11).dispatch(11, new Object[0], this);
    }
    // The fragment never shows a close button unless a patch says otherwise.
    return false;
  }
  
  @Override
  protected void sendOrderChangeTipMsg(String title, String content) {
    // Without a patch this method does nothing, so the base class's order-change tip is never sent
    // from this fragment.
    if (PatchDispatcher.getTarget("", 15) != null) {
      PatchDispatcher.getTarget("", 15).dispatch(15, new Object[]{title, content}, this);
    }
  }
  
  private void tripFinished() {
    if (PatchDispatcher.getTarget("", 8) != null) {
      PatchDispatcher.getTarget("", 8).dispatch(8, new Object[0], this);
      return;
    }
    // It acts only while the bar is still enabled, so repeated calls from onActivityCreated and
    // status callbacks disable the bar and hide the call button just once.
    if (chatMessageInputBar != null && chatMessageInputBar.isEnabled()) {
      chatMessageInputBar.setInputTip(IMTextUtil.getString(R.string.imkit_ai_bus_schedule_finished));
      chatMessageInputBar.setEnabled(false);
      if (callImageView != null) {
        callImageView.setVisibility(View.GONE);
      }
    }
  }
}
