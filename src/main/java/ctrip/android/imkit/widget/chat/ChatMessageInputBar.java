package ctrip.android.imkit.widget.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.OnChooseCallback;
import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imkit.extend.ChatExtendViewListener;
import ctrip.android.imkit.location.LocChooseActivity;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.mbconfig.ShowActionMenuConfig;
import ctrip.android.imkit.viewmodel.events.AIChatMoreQEvent;
import ctrip.android.imkit.utils.InputMethodUtils;
import ctrip.android.imkit.widget.emoji.GifEmotionFragment;
import ctrip.android.imkit.widget.gift.BaseGiftView;
import ctrip.android.imlib.sdk.implus.ai.ActionOrder;
import ctrip.android.imlib.sdk.implus.ai.GiftInfo;
import ctrip.android.imlib.sdk.implus.ai.Member;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.kit.widget.gallery.IMImageInfo;

/**
 * The chat page's input bar: the text field with its send button, and the "more" panel holding the
 * picture, camera, emotion and location actions and the buttons the page adds; the emotion action opens the GIF
 * emotion panel under the input, whose emotions the page sends (EmotionSendEvent). In a group chat typing "@"
 * asks the page to choose a member to mention.
 */
public class ChatMessageInputBar extends LinearLayout {

    public static final int REQUEST_CODE_FILE = 104;
    public static final int REQUEST_CODE_LOCATION = 106;

    /**
     * What the bar shows.
     */
    public enum InputState {
        INPUT_ONLY,
        MENU_AND_INPUT
    }

    public static class InputOptions {
        public InputState inputState = InputState.INPUT_ONLY;
        public boolean needGift;
    }

    public interface OnInputTapedListener {
        void onInputReset();

        void onInputTapped();

        void onTextChanged(int startMinus);
    }

    public interface OnSendMessageListener {
        void onSendAt(String text, Collection<String> atList);

        void onSendAudio(float length, String url);

        void onSendImage(ArrayList<IMImageInfo> images);

        void onSendText(String content);

        void onPasteImage(IMMessage msg);

        void onSendSpeech(int length, String message, String result);
    }

    public interface OnChooseAtRequest {
        void onStartChoose(OnChooseCallback callback);
    }

    /** An action of the business's action menu tapped (an order action). */
    public interface OnActionMenuListener {
        void onActionMenu(ActionOrder.Action action);
    }

    private ChatEditText input;
    private View sendButton;
    private View moreButton;
    private LinearLayout extendPanel;
    private boolean groupChat;
    private boolean chooseAction = true;
    private OnInputTapedListener onInputTapedListener;
    private OnSendMessageListener onSendMessageListener;
    private OnChooseAtRequest onChooseAtRequest;
    /** The members mentioned in the text: uid by the "@name" written for them. */
    private final Map<String, String> atMembers = new LinkedHashMap<>();
    private BaseGiftView giftView;
    private String sessionId;
    private String chatId;
    /** The business's action menu over the input (choose another order, the order's actions). */
    private LinearLayout actionMenu;
    private OnActionMenuListener onActionMenuListener;
    private FragmentManager fragmentManager;
    /** The GIF emotion panel under the input, made when first opened. */
    private FrameLayout emotionPanel;

    public ChatMessageInputBar(Context context) {
        super(context);
    }

    public ChatMessageInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        input = findViewById(R.id.chat_input);
        sendButton = findViewById(R.id.chat_send);
        moreButton = findViewById(R.id.chat_more);
        extendPanel = findViewById(R.id.chat_extend_toolview);
        input.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extendPanel.setVisibility(GONE);
                hideEmotionPanel();
                if (onInputTapedListener != null) {
                    onInputTapedListener.onInputTapped();
                }
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onInputTapedListener != null) {
                    onInputTapedListener.onTextChanged(start - before);
                }
                if (groupChat && chooseAction && count == 1 && s.charAt(start) == '@' && onChooseAtRequest != null) {
                    final int atIndex = start;
                    onChooseAtRequest.onStartChoose(new OnChooseCallback() {
                        @Override
                        public void onChooseSuccess(IMGroupMember member) {
                            Editable text = input.getText();
                            if (atIndex < text.length() && text.charAt(atIndex) == '@') {
                                text.delete(atIndex, atIndex + 1);
                            }
                            addAtText(member.getUserId(), member.getDisPlayPersonName());
                        }

                        @Override
                        public void onChooseCancel() {
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtils.hideSoftKeyboard(input);
                extendPanel.setVisibility(extendPanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        addExtendButton(new ChatExtendViewListener() {
            @Override
            public void onClick(View extendView) {
                doImage();
            }
        }, null, getContext().getString(R.string.imkit_chat_input_more_image));
        addExtendButton(new ChatExtendViewListener() {
            @Override
            public void onClick(View extendView) {
                doCamera();
            }
        }, null, getContext().getString(R.string.imkit_chat_input_more_camera));
        addExtendButton(new ChatExtendViewListener() {
            @Override
            public void onClick(View extendView) {
                showEmotionPanel();
            }
        }, null, getContext().getString(R.string.imkit_chat_input_more_emotion));
        addExtendButton(new ChatExtendViewListener() {
            @Override
            public void onClick(View extendView) {
                doLocation();
            }
        }, null, getContext().getString(R.string.imkit_chat_input_more_location));
    }

    public void initViewData(FragmentManager fragmentManager, int bizType, String chatId, InputOptions inputOptions) {
        this.chatId = chatId;
        this.fragmentManager = fragmentManager;
        moreButton.setVisibility(inputOptions != null && inputOptions.inputState == InputState.MENU_AND_INPUT
                ? GONE : VISIBLE);
    }

    public void setInputTip(String tip) {
        input.setHint(tip);
    }

    public void setGroupChat(boolean groupChat) {
        this.groupChat = groupChat;
    }

    public void needChooseAction(boolean chooseAction) {
        this.chooseAction = chooseAction;
    }

    public void setOnInputTapedListener(OnInputTapedListener listener) {
        this.onInputTapedListener = listener;
    }

    public void setOnSendMessageListener(OnSendMessageListener listener) {
        this.onSendMessageListener = listener;
    }

    public void setOnChooseAtRequest(OnChooseAtRequest onChooseAtRequest) {
        this.onChooseAtRequest = onChooseAtRequest;
    }

    /**
     * Adds a button to the "more" panel.
     */
    public void addExtendButton(final ChatExtendViewListener listener, Bitmap icon, String title) {
        TextView button = new Button(getContext());
        button.setText(title);
        if (icon != null) {
            button.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), icon), null, null);
        }
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extendPanel.setVisibility(GONE);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        extendPanel.addView(button);
    }

    /**
     * Sends the typed text: as a mention message when it still mentions a chosen member, else as text.
     */
    private void send() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || onSendMessageListener == null) {
            return;
        }
        ArrayList<String> atList = new ArrayList<>();
        for (Map.Entry<String, String> at : atMembers.entrySet()) {
            if (text.contains(at.getKey())) {
                atList.add(at.getValue());
            }
        }
        if (groupChat && !atList.isEmpty()) {
            onSendMessageListener.onSendAt(text, atList);
        } else {
            onSendMessageListener.onSendText(text);
        }
        atMembers.clear();
        input.setText("");
    }

    /**
     * Writes "@name " for the member uid into the text.
     */
    public void addAtText(String uid, String name) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        String at = "@" + (TextUtils.isEmpty(name) ? uid : name) + " ";
        atMembers.put(at.trim(), uid);
        input.getText().insert(input.getSelectionStart() < 0 ? input.length() : input.getSelectionStart(), at);
        showInput();
    }

    public String getInputText() {
        return input.getText().toString();
    }

    public void setInputText(String text) {
        input.setText(text);
        input.setSelection(input.length());
    }

    /** Opens the GIF emotion panel under the input (its page is added once). */
    private void showEmotionPanel() {
        if (fragmentManager == null) {
            return;
        }
        InputMethodUtils.hideSoftKeyboard(input);
        if (emotionPanel == null) {
            emotionPanel = new FrameLayout(getContext());
            emotionPanel.setId(View.generateViewId());
            addView(emotionPanel);
            fragmentManager.beginTransaction().add(emotionPanel.getId(), new GifEmotionFragment()).commitAllowingStateLoss();
        }
        emotionPanel.setVisibility(VISIBLE);
    }

    private void hideEmotionPanel() {
        if (emotionPanel != null) {
            emotionPanel.setVisibility(GONE);
        }
    }

    public void showInput() {
        extendPanel.setVisibility(GONE);
        hideEmotionPanel();
        input.requestFocus();
    }

    /**
     * Closes the "more" and emotion panels and the keyboard; true when a panel was open.
     */
    public boolean resetPosition() {
        boolean wasOpen = extendPanel.getVisibility() == VISIBLE
                || (emotionPanel != null && emotionPanel.getVisibility() == VISIBLE);
        extendPanel.setVisibility(GONE);
        hideEmotionPanel();
        InputMethodUtils.hideSoftKeyboard(input);
        if (wasOpen && onInputTapedListener != null) {
            onInputTapedListener.onInputReset();
        }
        return wasOpen;
    }

    private Activity activity() {
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Picks pictures from the album; the host hands the result on as ActionChooseImageEvent. */
    public void doImage() {
        if (activity() != null) {
            ChatImageManager.doImage(activity(), null);
        }
    }

    /** Takes a picture; the host hands the result on as ActionChooseImageEvent. */
    public void doCamera() {
        if (activity() != null) {
            ChatImageManager.doCamera(activity(), null);
        }
    }

    /** Picks a place; the host hands the result on. */
    public void doLocation() {
        if (activity() != null) {
            activity().startActivityForResult(new Intent(activity(), LocChooseActivity.class), REQUEST_CODE_LOCATION);
        }
    }

    /**
     * Picks a file to send (BaseChatFragment sends a file it hears as ActionFileChooseEvent). Nothing in the app
     * opens this picker (no chat kind shows the file entrance) nor hands its result on.
     */
    public void doFile() {
        if (activity() != null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            activity().startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_FILE);
        }
    }

    /** Picks a file to send (the system picker needs no storage permission). */
    public void doSendFileWithPermissionCheck() {
        doFile();
    }

    /**
     * Offers gifts for the chat's agents (or its robot): a "gift" button in the "more" panel opens the gift
     * panel under the input.
     */
    public void initGiftView(List<Member> members, int customerScore, List<GiftInfo> gifts,
                             BaseGiftView.PresentListener presentListener) {
        if (giftView == null) {
            giftView = new BaseGiftView(getContext());
            giftView.setVisibility(GONE);
            addView(giftView);
            addExtendButton(new ChatExtendViewListener() {
                @Override
                public void onClick(View view) {
                    InputMethodUtils.hideSoftKeyboard(input);
                    giftView.setVisibility(VISIBLE);
                }
            }, null, getContext().getString(R.string.imkit_chat_input_more_gift));
        }
        giftView.setData(members, customerScore, gifts, presentListener, false);
    }

    public void updateGiftObtainScore(int score) {
        if (giftView != null) {
            giftView.updateGiftObtainScore(score);
        }
    }

    /**
     * A gift was presented (or not): the panel closes after a present.
     */
    public void afterPresent(boolean success) {
        if (giftView != null) {
            giftView.afterPresent(success);
            if (success) {
                giftView.setVisibility(GONE);
            }
        }
    }

    /** The customer-service session the typed questions belong to. */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The service chat ended: its session is gone. */
    public void cleanQAContents() {
        this.sessionId = null;
    }

    /**
     * With the robot only text is sent: the "more" panel (pictures, files, places) is for agents.
     */
    public void setRobotMode(boolean robotMode) {
        moreButton.setVisibility(robotMode ? GONE : VISIBLE);
        if (robotMode) {
            extendPanel.setVisibility(GONE);
        }
    }

    /** The agent ended the chat: the panels close. */
    public void onChatFinished() {
        extendPanel.setVisibility(GONE);
        if (giftView != null) {
            giftView.setVisibility(GONE);
        }
    }

    public void setOnActionMenuListener(OnActionMenuListener listener) {
        this.onActionMenuListener = listener;
    }

    /**
     * Shows the business's action menu for the chat's order: the entry to choose another order when the
     * business names a choice page; with autoShowOrder and no order chosen yet the order choice opens at once.
     */
    public void updateActionMenus(ShowActionMenuConfig.ActionMenuModel model, boolean autoShowOrder, String bu,
                                  long orderId, String sessionId) {
        if (sessionId != null) {
            this.sessionId = sessionId;
        }
        showActionMenus(model, null);
        if (autoShowOrder && orderId <= 0 && model != null && !TextUtils.isEmpty(model.chooseOrder)) {
            EventBusManager.post(new AIChatMoreQEvent(1, chatId));
        }
    }

    /**
     * Shows the order actions the business gave (a JSON list of actions: title and args) with the menu's
     * choose-order entry.
     */
    public void updateActionMenus(String actionsJson, ShowActionMenuConfig.ActionMenuModel model) {
        List<ActionOrder.Action> actions = null;
        if (!TextUtils.isEmpty(actionsJson)) {
            try {
                actions = com.alibaba.fastjson.JSON.parseArray(actionsJson, ActionOrder.Action.class);
            } catch (Exception e) {
                actions = null;
            }
        }
        showActionMenus(model, actions);
    }

    private void showActionMenus(ShowActionMenuConfig.ActionMenuModel model, List<ActionOrder.Action> actions) {
        if (actionMenu == null) {
            actionMenu = new LinearLayout(getContext());
            actionMenu.setOrientation(HORIZONTAL);
            addView(actionMenu, 0);
        }
        actionMenu.removeAllViews();
        if (model != null && !TextUtils.isEmpty(model.chooseOrder)) {
            addMenuButton(getContext().getString(R.string.imkit_ai_order_choose_other), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusManager.post(new AIChatMoreQEvent(1, chatId));
                }
            });
        }
        if (actions != null) {
            for (final ActionOrder.Action action : actions) {
                if (action == null || TextUtils.isEmpty(action.title)) {
                    continue;
                }
                addMenuButton(action.title, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onActionMenuListener != null) {
                            onActionMenuListener.onActionMenu(action);
                        }
                    }
                });
            }
        }
        actionMenu.setVisibility(actionMenu.getChildCount() > 0 ? VISIBLE : GONE);
    }

    private void addMenuButton(String title, OnClickListener listener) {
        TextView button = new Button(getContext());
        button.setText(title);
        button.setOnClickListener(listener);
        actionMenu.addView(button);
    }

    public void hideActionMenu() {
        if (actionMenu != null) {
            actionMenu.setVisibility(GONE);
        }
    }

    /** The chat takes the customer's stock phrases: the app carries no phrase list, so none is offered. */
    public void enablePhrase() {
    }

    /**
     * Lets the customer type (or not); true when that changed.
     */
    public boolean enableInputView(boolean enable) {
        if (input.isEnabled() == enable) {
            return false;
        }
        input.setEnabled(enable);
        sendButton.setEnabled(enable);
        if (!enable) {
            InputMethodUtils.hideSoftKeyboard(input);
        }
        return true;
    }

    /** A disabled bar takes no text and offers no panel. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        enableInputView(enabled);
        moreButton.setEnabled(enabled);
        if (!enabled) {
            extendPanel.setVisibility(GONE);
        }
    }

    public void onSpeechPause() {
    }

    public void onConfigChanged() {
    }

    public void onClean() {
        atMembers.clear();
    }

    public void onDestory() {
        onInputTapedListener = null;
        onSendMessageListener = null;
        onChooseAtRequest = null;
    }
}
