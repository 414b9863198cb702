package ctrip.android.imkit.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.FilePreviewActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.ai.AIGroupChatFragment;
import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.contract.IAudioController;
import ctrip.android.imkit.contract.OnReSendClickedListener;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imkit.dependent.ChatStatusBarUtil;
import ctrip.android.imkit.dependent.ChatVoIPManager;
import ctrip.android.imkit.extend.ChatExtendHolderFactory;
import ctrip.android.imkit.extend.ChatExtendObject;
import ctrip.android.imkit.extend.ChatExtendViewListener;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.CtripChatStatusManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.mbconfig.SpecialNickConfig;
import ctrip.android.imkit.permission.PermissionUtils;
import ctrip.android.imkit.presenter.ChatDetailPresenter;
import ctrip.android.imkit.utils.ChatMessageHandlerUtil;
import ctrip.android.imkit.utils.InputMethodUtils;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.NotificationUtil;
import ctrip.android.imkit.utils.ResourceUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.CTChatMessageSendCallBack;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ActionBaseTransMsgEvent;
import ctrip.android.imkit.viewmodel.events.ActionChooseImageEvent;
import ctrip.android.imkit.viewmodel.events.ActionDeleteMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionFavoriteMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionFileChooseEvent;
import ctrip.android.imkit.viewmodel.events.ActionForwardMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionPermissionRequestEvent;
import ctrip.android.imkit.viewmodel.events.ActionRecallMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionRecallMessageReEditEvent;
import ctrip.android.imkit.viewmodel.events.ActionTranslateMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionUnregisterHolder;
import ctrip.android.imkit.viewmodel.events.ChatAvatarClickEvent;
import ctrip.android.imkit.viewmodel.events.ChatCreateEvent;
import ctrip.android.imkit.viewmodel.events.ChatFileMessageClickEvent;
import ctrip.android.imkit.viewmodel.events.DeleteConversationEvent;
import ctrip.android.imkit.viewmodel.events.DisturbSettingEvent;
import ctrip.android.imkit.viewmodel.events.EmotionSendEvent;
import ctrip.android.imkit.viewmodel.events.GetConversationEvent;
import ctrip.android.imkit.viewmodel.events.P2PCallMessageClickEvent;
import ctrip.android.imkit.viewmodel.events.PersonRemarkEvent;
import ctrip.android.imkit.viewmodel.events.SystemCustomMessageClickEvent;
import ctrip.android.imkit.widget.FixedLinearLayoutManager;
import ctrip.android.imkit.widget.IMKitFontView;
import ctrip.android.imkit.widget.IMKitMultiContentDialog;
import ctrip.android.imkit.widget.LoadingDialogFragment;
import ctrip.android.imkit.widget.chat.BaseChatUserMessageHolder;
import ctrip.android.imkit.widget.chat.ChatEditText;
import ctrip.android.imkit.widget.chat.ChatMessageInputBar;
import ctrip.android.imkit.widget.chat.ChatRecyclerAdapter;
import ctrip.android.imkit.widget.pulltorefresh.PtrDefaultListener;
import ctrip.android.imkit.widget.pulltorefresh.PullToRefreshLayout;
import ctrip.android.imkit.widget.pulltorefresh.interfaces.FooterViewFactory;
import ctrip.android.imkit.widget.pulltorefresh.support.PtrFrameLayout;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.implus.VoIPMessageType;
import ctrip.android.imlib.sdk.implus.ai.FakeDataUtil;
import ctrip.android.imlib.sdk.implus.ai.Member;
import ctrip.android.imlib.sdk.listener.IMConversationManagerListener;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMFileMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.support.audio.CTChatPlayerManager;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.user.IMUserService;
import ctrip.android.imlib.sdk.utils.ChatDateUtil;
import ctrip.android.imlib.sdk.utils.Constants;
import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.android.imlib.sdk.utils.NetworkUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtil;
import ctrip.android.kit.utils.IMDialogUtil;
import ctrip.android.kit.utils.IMTextUtil;
import ctrip.android.kit.utils.IconFontUtil;
import ctrip.android.kit.widget.IMTextView;
import ctrip.android.kit.widget.gallery.IMGalleryView;
import ctrip.android.kit.widget.gallery.IMImageInfo;
import ctrip.android.kit.widget.gallery.IMImageItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseChatFragment extends BasePresenterFragment<ChatDetailContact.IPresenter>
        implements ChatDetailContact.IView, IMConversationManagerListener, IAudioController, ShareListFragment.ShareActionListener, CTChatMessageSendCallBack {


    private static final String TAG = "";
    public static final String CHAT_OPTIONS = "";
    public static final int DEFAULT_MESSAGE_PER_PAGE = 20;
    public static final String TAG_RECALL_MESSAGE_SUCCESS = "";
    public static final String KEY_RECALL_MESSAGE_SUCCESS_TIP = "";
    public static final String TAG_RECALL_MESSAGE_FAILED = "";
    public static final String TAG_RECALL_MESSAGE_RE_EDIT_TIP = "";
    public static final String TAG_RECALL_IMAGE_MESSAGE = "";

    //不显示未读消息数量多于这个值
    private static final int UNREAD_LIMIT = 100;
    protected int DEFAULT_MESSAGE_FIRST_GET = DEFAULT_MESSAGE_PER_PAGE;
    // 第一次打开聊天界面时未读消息的数量
    protected int unReadMessageCount;
    private String chatFrom;
    protected ChatActivity.Options chatOptions;

    protected String myUID;
    protected String chatId;
    protected String customerThreadID;
    protected String inputTitle;
    protected IMMessage sharedMessage;//需要发送的分享消息
    protected boolean pageCleaned;
    protected int bizType;
    protected String buType;
    protected boolean fromBu;
    protected String homeUrl;
    protected boolean needPtLoadData = false;
    private boolean mReceiverRegisted = false;
    protected Handler chatHandler;

    private IntentFilter mSyncFilter = new IntentFilter("");
    private BroadcastReceiver mSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            doSyncMessage();
        }
    };

    public IMConversation conversationInfo;
    protected IMUserInfo partnerUserInfo;

    private String titleTempVar;
    protected Runnable resetTitle = new Runnable() {
        @Override
        public void run() {
            resetTypingStatus();
            LogUtil.d(TAG, "" + titleTempVar);
        }
    };
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            LogUtil.d(TAG, "" + action);
            if (IMSDKConfig.ACTION_CHAT_MESSAGE.equals(action)) {
                boolean isP2PMessage = intent.getBooleanExtra("", false);
                boolean storeOK = intent.getBooleanExtra("", true);
                if (!isP2PMessage && storeOK) {
                    IMMessage msg = intent.getParcelableExtra("");
                    if (msg != null && !TextUtils.isEmpty(msg.getPartnerJId())) {
                        String partnerId = msg.getPartnerJId();
                        if (!partnerId.equalsIgnoreCase(chatId)) {
                            refreshUnreadCount(true, 1);
                        }
                    }
                }
            }
        }
    };
    public LinearLayout chat_extend_guide;
    public LinearLayout chat_extend_toolview;
    protected ChatEditText chat_input;
    public LinearLayout chat_titles_layout;
    protected IMGalleryView galleryView;
    protected RecyclerView rvChats;
    protected FixedLinearLayoutManager layoutManager;
    protected PullToRefreshLayout ptrLayout;
    protected ChatRecyclerAdapter chatRecyclerAdapter;
    public ChatMessageInputBar.InputOptions inputOptions;
    protected ChatMessageInputBar chatMessageInputBar;
    protected IMTextView tvTitle;
    protected IMTextView tvCount;
    protected IMKitFontView ivBack;
    protected IMKitFontView settingView;
    protected IMKitFontView transAgent;
    protected IMKitFontView callAgent;
    public IMKitFontView closeCustomer;
    protected IMKitFontView ebkSetting;  //牛逼客设置
    protected IMKitFontView userComplaint;
    protected IMKitFontView prodDetail;
    protected ImageView ivRing;

    protected View commonTitleView;
    protected View commonTitleTextDisturbLayout;
    protected boolean mVoIPOpen;
    protected View mPageRootView;
    protected LinearLayout llExtendNotice;
    protected LinearLayout llNoticeStubs;
    protected View vsChatNotice;

    public abstract String generateChatId();

    public abstract ConversationType generateConversationType();

    public void setArguments(ChatActivity.Options chatOptions) {
        this.chatOptions = chatOptions;
    }

    /**
     * 拉取消息
     */
    private void doSyncMessage() {
        IMSDK.getService(IMConversationService.class).fetchLatestMessagesInConversation(chatId, DEFAULT_MESSAGE_PER_PAGE, null);
        Map<String, String> map = new HashMap<>();
        map.put("", chatId);
        IMActionLogUtil.logTrace("", map);
    }

    /**
     * 从相册或相机返回的图片选择结果
     *
     * @param pictures
     */
    private void handlePictures(List<String> pictures) {
        if (pictures == null || pictures.size() <= 0) {
            return;
        }
        ArrayList<IMImageInfo> imageInfos = new ArrayList<>();
        for (String path : pictures) {
            IMImageInfo imageInfo = new IMImageInfo();
            imageInfo.imagePath = path;
            imageInfo.thumbnailPath = path;
            imageInfo.originImagePath = path;
            imageInfo.nativePath = path;
            imageInfos.add(imageInfo);
        }
        mPresenter.sendImageMessage(imageInfos);// 调用发送图片消息
    }

    private void initPtrLayout() {
        ptrLayout = (PullToRefreshLayout) getView().findViewById(R.id.chat_ptr_layout);
        ptrLayout.setLoadMoreEnable(false);
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setPtrListener(new PtrDefaultListener() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (!needPtLoadData) {
                    return false;
                }
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                needPtLoadData = false;
                mPresenter.loadMoreChatMessages();
            }
        });
        ptrLayout.setOnLoadMoreListener(new FooterViewFactory.LoadMoreListener() {
            @Override
            public void loadMore() {

            }
        });
    }

    //初始化列表
    private void initRecyclerView() {
        rvChats = (RecyclerView) $(getView(), R.id.chat_recycler);
        int bottomPadding = getMsgListBottomPadding();
        if (bottomPadding > 0) {
            rvChats.setPadding(rvChats.getPaddingLeft(), rvChats.getPaddingTop(), rvChats.getPaddingRight(), bottomPadding);
        }
    }

    protected void initInputBar() {
        if (chatMessageInputBar == null) {
            chatMessageInputBar = (ChatMessageInputBar) $(getView(), R.id.input_pan);
            generateInputOptions();
            chatMessageInputBar.initViewData(getChildFragmentManager(), bizType, chatId, inputOptions);
            chatMessageInputBar.setInputTip(customInputTip());
        }
        mVoIPOpen = ChatVoIPManager.isVoIPEnable(getContext()) && needVoIPEntrance();
        if (mVoIPOpen) {

            addExtendButton(new ChatExtendViewListener() {
                @Override
                public void onClick(View extendView) {
                    IMActionLogUtil.logCode("");
                    requestP2PAudioPermission();
                }
            }, BitmapFactory.decodeResource(getResources(), R.drawable.chat_icon_call), IMTextUtil.getString(R.string.imkit_chat_input_more_voip));
        }
        if (needOrderEntrance()) {
            addExtendButton(
                    new ChatExtendViewListener() {
                        @Override
                        public void onClick(View extendView) {
                            Map<String, Object> logMap = new HashMap<>();
                            logMap.put("", bizType);
                            IMActionLogUtil.logCode("", logMap);
                            ChatH5Util.openUrl(getContext(), "", null);
                        }
                    }, BitmapFactory.decodeResource(getResources(), R.drawable.chat_icon_order), IMTextUtil.getString(R.string.imkit_chat_input_more_order));
        }

        if (needFileSendEntrance()) {
            addExtendButton(new ChatExtendViewListener() {

                @Override
                public void onClick(View extendView) {
                    if (chatMessageInputBar != null) {
                        chatMessageInputBar.doSendFileWithPermissionCheck();
                    }
                    Map<String, Object> logMap = new HashMap<>();
                    logMap.put("", "");
                    IMActionLogUtil.logCode(generateConversationType() == ConversationType.GROUP_CHAT ? "" :
                            "", logMap);
                }
            }, BitmapFactory.decodeResource(getResources(), R.drawable.chat_icon_file)
                    , IMTextUtil.getString(getContext(), R.string.key_im_servicechat_file));
        }
    }

    private void registerMessageSendCallback() {
        ChatMessageManager.instance().addMessageSendCallBack(this, chatId);
    }

    private void removeMessageSendCallback() {
        ChatMessageManager.instance().removeMessageSendCallback(chatId);
    }

    private void registerReceiver(Context context) {
        if (!mReceiverRegisted && context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(IMSDKConfig.ACTION_CHAT_MESSAGE);
            context.registerReceiver(messageReceiver, filter);
            mReceiverRegisted = true;
            context.registerReceiver(mSyncReceiver, mSyncFilter);
        }
    }

    private void unregisterReceiver(Context context) {
        if (mReceiverRegisted) {
            LogUtil.d(TAG, "");
            mReceiverRegisted = false;
            try {
                context.unregisterReceiver(messageReceiver);
                context.unregisterReceiver(mSyncReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void initTitleLayout() {
        chat_titles_layout = (LinearLayout) $(getView(), R.id.chat_titles);
        commonTitleView = $(getView(), R.id.title_layout);
        tvTitle = (IMTextView) $(getView(), R.id.chat_title);
        tvCount = (IMTextView) $(getView(), R.id.chat_back_text);
        ivRing = (ImageView) $(getView(), R.id.chat_title_disturb);
        ivBack = (IMKitFontView) $(getView(), R.id.chat_back);
        ivBack.setCode(IconFontUtil.icon_back);
        settingView = (IMKitFontView) $(getView(), R.id.setting);
        closeCustomer = (IMKitFontView) $(getView(), R.id.close_customer);
        closeCustomer.setCode(IconFontUtil.icon_close_chat);

        transAgent = (IMKitFontView) $(getView(), R.id.chat_trans_agent);
        transAgent.setCode(IconFontUtil.icon_trans_agent);

        callAgent = (IMKitFontView) $(getView(), R.id.call_agent);
        callAgent.setCode(IconFontUtil.icon_chat_call);

        ebkSetting = (IMKitFontView) $(getView(), R.id.chat_ebk_setting);
        ebkSetting.setCode(IconFontUtil.icon_chat_ebk_setting);
        userComplaint = (IMKitFontView) $(getView(), R.id.chat_complaints);
        userComplaint.setCode(IconFontUtil.icon_chat_complaint);
        prodDetail = (IMKitFontView) getView().findViewById(R.id.chat_go_prod_detail);
        prodDetail.setCode(IconFontUtil.icon_chat_prod_entrance);

        commonTitleTextDisturbLayout = $(getView(), R.id.common_title_text_disturb_layout);
        resumeStatusBar();
    }


    protected int needHistoryLimit() {
        return DEFAULT_MESSAGE_FIRST_GET;
    }

    @Override
    public boolean checkShowHistoryMessage() {
        return true;
    }

    @Override
    public boolean checkStayOnQStatus() {
        return false;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        EventBusManager.register(this);

        EventBusManager.post(new ChatCreateEvent(chatId, this));
        getLatestThreadID();

        initPtrLayout();

        initRecyclerView();

        initInputBar();

        initTitleLayout();

        galleryView = (IMGalleryView) $(getView(), R.id.image_gallery);
        llExtendNotice = (LinearLayout) $(getView(), R.id.chat_extend_notice);
        llNoticeStubs = (LinearLayout) $(getView(), R.id.notice_stubs);
        chat_extend_guide = (LinearLayout) $(getView(), R.id.chat_extend_guide);
        chat_extend_toolview = (LinearLayout) $(getView(), R.id.chat_extend_toolview);
        chat_input = (ChatEditText) $(getView(), R.id.chat_input);
        vsChatNotice = $(getView(), R.id.chat_notice_stub);

        //以下是监听初始化
        //recycleView Adapter初始化
        chatRecyclerAdapter = new ChatRecyclerAdapter(DEFAULT_MESSAGE_PER_PAGE, generateChatId(), mPresenter, rvChats);
        chatRecyclerAdapter.setAudioController(this);
        ChatExtendHolderFactory<IMTextMessage> factory = getTranslateHolderFactory();
        if (!IMSDKConfig.isMainApp() && factory != null) {
            translateExtendOb = new ChatExtendObject<IMTextMessage>(IMTextMessage.class, factory);
            chatRecyclerAdapter.setTranslateExtendOb(translateExtendOb);
        }
        rvChats.setAdapter(chatRecyclerAdapter);
        layoutManager = new FixedLinearLayoutManager(getContext());
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        rvChats.setLayoutManager(layoutManager);
        mPresenter.loadChatMessages(needHistoryLimit());


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        rvChats.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition();
                int type = chatRecyclerAdapter.getItemViewType(lastVisiblePos);
                // -1 是加载更多的条目类型
                if (type == -1) {
                    mPresenter.loadMoreChatMessages();
                }

            }
        });

        chatRecyclerAdapter.setOnReSendClickedListener(new OnReSendClickedListener() {
            @Override
            public void onReSend(IMMessage msg) {
                Map<String, Object> logMap = new HashMap<>();
                logMap.put("", "");
                logMap.put("", msg.getLocalId());
                logMap.put("", msg.getBizType());
                logMap.put("", msg.getPartnerJId());
                logMap.put("", currentChatStatus());
                IMActionLogUtil.logCode("", logMap);
                reSendChatMessage(msg, false);
            }
        });


        // 软键盘弹出不会覆盖输入框
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        chatMessageInputBar.setOnInputTapedListener(new ChatMessageInputBar.OnInputTapedListener() {
            @Override
            public void onInputReset() {
                scrollToBottom();

            }

            @Override
            public void onInputTapped() {
                scrollToBottom();
                needHideFloatEBKCard();
            }

            @Override
            public void onTextChanged(int startMinus) {
                if (isSendTypingMessage()) {
                    mPresenter.sendTypingMessageToUserId(chatId, startMinus);
                }
            }
        });

        rvChats.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    needHideFloatEBKCard();
                }
                return ChatMessageManager.instance().isPopWindowShow();
            }
        });

        rvChats.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                chatMessageInputBar.resetPosition();
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        chatMessageInputBar.setGroupChat(generateConversationType() == ConversationType.GROUP_CHAT);
        chatMessageInputBar.setOnSendMessageListener(new ChatMessageInputBar.OnSendMessageListener() {

            @Override
            public void onSendAt(String text, Collection<String> atList) {
                mPresenter.sendAtMessage(text, atList);
            }

            @Override
            public void onSendAudio(float length, String url) {
                mPresenter.sendAudioMessage(length, url);
            }

            @Override
            public void onSendImage(final ArrayList<IMImageInfo> images) {
                mPresenter.sendImageMessage(images);
            }

            @Override
            public void onSendText(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onPasteImage(IMMessage msg) {
                mPresenter.sendPasteImageMessage(msg);
            }

            @Override
            public void onSendSpeech(int length, String message, String result) {
                mPresenter.sendSpeechMessage(length, message, result);
            }
        });

        conversationInfo = CTChatConversationDbStore.instance().conversationForId(chatId);
        updateTitleBar();
        chatRecyclerAdapter.showHeadLoading(false);

        String currentTitle = tvTitle.getText().toString();
        LogUtil.d(TAG, "" + currentTitle);
        if (StringUtil.isEmpty(currentTitle)
                || currentTitle.equalsIgnoreCase(Utils.encryptUID(chatId))) {
            if (generateConversationType() == ConversationType.CHAT) {
                LogUtil.d(TAG, "");
                mPresenter.loadUserInfo();
            } else {
                LogUtil.d(TAG, "");
                mPresenter.loadGroupChatInfo();
            }
        }
    }

    protected void reEditRecallMsg(ActionRecallMessageReEditEvent adjustEvent) {
        if (adjustEvent == null) {
            return;
        }
        if (!StringUtil.equalsIgnoreCase(adjustEvent.chatId, generateChatId())) {
            return;
        }

        if (TextUtils.isEmpty(adjustEvent.originText)) {
            return;
        }

        if (chatMessageInputBar != null) {
            chatMessageInputBar.setInputText(chatMessageInputBar.getInputText() + adjustEvent.originText);
            chatMessageInputBar.showInput();
        }
        if (!adjustEvent.reEditTipShown) {
            //显示使用时提示

            showSingleButtonFragmentDialog(TAG_RECALL_MESSAGE_RE_EDIT_TIP,
                    ResourceUtil.getStringFromRes(R.string.imkit_recall_message_tip), true);
        }
    }


    public void pullLatestMessages() {
        //判断已有数据
        if (CTChatConversationDbStore.instance().conversationForId(chatId) == null) {
            IMConversation conversation = new IMConversation();
            conversation.setBizType(bizType);
            conversation.setPartnerId(chatId);
            conversation.setTitle(StringUtil.encryptUID(chatId));
            ConversationType conversationType = generateConversationType();
            if (conversationType == ConversationType.CHAT) {
                conversation.setType("");
            } else if (conversationType == ConversationType.GROUP_CHAT) {
                conversation.setType("");
            }
            Calendar calendar = ChatDateUtil.getCurrentCalendar();
            conversation.setCreateTime("" + calendar.getTimeInMillis());
            CTChatConversationDbStore.instance().insertConversation(conversation);

        }
        IMSDK.getService(IMConversationService.class).fetchLatestMessagesInConversation(chatId, DEFAULT_MESSAGE_PER_PAGE, new IMResultCallBack<List<IMMessage>>() {
            @Override
            public void onResult(ErrorCode errorCode, List<IMMessage> messageList, Exception exception) {
                if (errorCode == IMResultCallBack.ErrorCode.SUCCESS) {
                    if (messageList != null && messageList.size() > 0) {
                        mPresenter.appendReceiveMessage(messageList);
                    }
                }
            }
        });

    }


    @Override
    public void refreshUnreadCount(boolean reset, int unReadMessageCount) {
        if (!showUnreadMsgCount()) {
            tvCount.setVisibility(View.GONE);
            return;
        }
        LogUtil.d(TAG, "" + reset + "" + unReadMessageCount
                + "" + this.unReadMessageCount);
        if (reset) {
            this.unReadMessageCount = this.unReadMessageCount + unReadMessageCount;
        } else {
            this.unReadMessageCount = unReadMessageCount;
        }
        if (tvCount != null) {
            String tip = "";
            if (this.unReadMessageCount >= UNREAD_LIMIT) {
                tip = String.format(Locale.getDefault(), "", UNREAD_LIMIT - 1);
            } else if (this.unReadMessageCount > 0) {
                tip = String.format(Locale.getDefault(), "", this.unReadMessageCount);
            }
            if (TextUtils.isEmpty(tip)) {
                tip = "";
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                tvCount.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
                tvCount.setText(tip);
            } else {
                final String tips = tip;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvCount.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
                        tvCount.setText(tips);
                    }
                });
            }
        }
    }

    @Override
    public void refreshThreadID(String threadID) {
        if (TextUtils.isEmpty(threadID)) {
            return;
        }
        if (!TextUtils.equals(threadID, customerThreadID)) {
            customerThreadID = threadID;
            IMSDK.getService(IMConversationService.class).fetchThreadInfo(customerThreadID, null);
        }
    }

    @Override
    public void refreshReadTag(final String partnerId, final String messageId, final long readTime, boolean isGroup) {
        if (!needReadTag()) {
            return;
        }
        if (!TextUtils.isEmpty(partnerId) && partnerId.equalsIgnoreCase(chatId)) {
            if (chatRecyclerAdapter != null) {
                chatRecyclerAdapter.refreshReadTag(messageId, readTime, isGroup);
            }
        }
    }

    @Override
    public void refreshTypingStatus(final int statusType, String uid, String toId) {
        if (isSendTypingMessage()) {
            refreshTyping(statusType, uid, toId);
        }
    }

    protected void callOnGroupChat() {

    }

    protected void callOnChat() {
        ChatVoIPManager.callOnChat(getActivity(), conversationInfo, partnerUserInfo, chatId, new ChatVoIPManager.ChatVoIPCallBack() {
            @Override
            public void onCallEnd(ChatVoIPManager.ChatVoIPCallEvent event, VoIPMessageType type, String duration) {
                onVoIPStatusEvent(event, type, duration);
            }
        });
    }

    protected void onVoIPStatusEvent(ChatVoIPManager.ChatVoIPCallEvent event, VoIPMessageType type,
                                     String duration) {


    }

    @Override
    public void onConversationSyncStatusChange(int status, boolean isInit) {
        if (status == 1) {
            showHeadLoading(false);
        }
    }


    private void updateTitleBar() {
        int unreadCount = CTChatMessageDbStore.instance().unReadCountForUnBlockConversation(chatId, UNREAD_LIMIT);
        unReadMessageCount = unreadCount;
        if (unreadCount > 0) {
            refreshUnreadCount(false, unreadCount);
        } else {
            tvCount.setVisibility(View.GONE);
        }

        if (conversationInfo == null) {
            updateTitleText(StringUtil.encryptUID(chatId));
            return;
        }

        String currentTitle = conversationInfo.getDisplayTitle();

        if (TextUtils.isEmpty(currentTitle)) {
            currentTitle = StringUtil.encryptUID(conversationInfo.getPartnerId());
        }
        titleTempVar = currentTitle;
        updateTitleText(currentTitle);
        updateBlockStatus();
    }

    protected void updateBlockStatus() {
        if (ivRing != null && conversationInfo != null) {
            ivRing.setVisibility(conversationInfo.getIsBlock() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (chatOptions != null) {
            bizType = chatOptions.bizType;
        }
        super.onCreate(savedInstanceState);
        Constants.preLoadAudios = new HashMap<>();
        myUID = IMSDK.getService(IMLoginService.class).currentAccount();
        if (chatOptions != null) {
            chatFrom = chatOptions.chatFrom;
            bizType = chatOptions.bizType;
            chatId = chatOptions.chatId;
            if (!TextUtils.isEmpty(chatId)) {
                chatId = chatId.toLowerCase(Locale.getDefault());
            }
            sharedMessage = chatOptions.chatMessage;
            customerThreadID = chatOptions.threadId;
            fromBu = chatOptions.fromBU;
            homeUrl = chatOptions.homeUrl;
            inputTitle = chatOptions.chatTitle;
            updateTitleText(inputTitle);
        }
        if (TextUtils.isEmpty(chatId) && getActivity() != null) {
            getActivity().finish();
            return;
        }
        mPresenter.initChatInfo(DEFAULT_MESSAGE_PER_PAGE, generateChatId(), generateConversationType());
        registerMessageSendCallback();
        IMSDK.getService(IMConversationService.class).addConversationListener(this, generateChatId());
        chatHandler = new Handler(Looper.getMainLooper());
    }

    protected void generateInputOptions() {
        if (inputOptions == null) {
            inputOptions = new ChatMessageInputBar.InputOptions();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPageRootView = inflater.inflate(R.layout.imkit_fragment_chat, container, false);
        mPresenter.registerEvent();
        registerReceiver(getContext());
        return mPageRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        chatMessageInputBar.onDestory();
        mPresenter.unregisterEvent();
        InputMethodUtils.hideSoftKeyboard(chatMessageInputBar);
        IMSDK.getService(IMConversationService.class).removeConversationListener(BaseChatFragment.this, generateChatId());
        EventBusManager.unregister(this);
        unReadMessageCount = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetConversationEvent event) {
        if (event.conversationInfo != null
                && StringUtil.equalsIgnoreCase(event.conversationInfo.getPartnerId(), generateChatId())) {
            conversationInfo = event.conversationInfo;
            updateTitleBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mPresenter.setPageOnShow(!hidden);
        if (hidden) {
            reset();
        } else {
            mPresenter.checkPreShareMessage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.setPageOnShow(false);
        chatMessageInputBar.onSpeechPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        NotificationUtil.cancleNotification(getContext(), chatId); //校验去掉通知
        mPresenter.setPageOnShow(true);
        mPresenter.markAsReadLocal(false);
        mPresenter.markAsReadToServer();
        mPresenter.loadConversationInfo(true);
        mPresenter.sendTypingMessageToUserId(chatId, 1);

    }

    @Override
    public void onStop() {
        super.onStop();
        reset();
        mPresenter.sendTypingMessageToUserId(chatId, 4);
        if (chatHandler != null) {
            chatHandler.removeCallbacks(resetTitle);
            chatHandler = null;
        }
    }

    public boolean directBack() {
        return back();
    }

    public boolean back() {
        if (!TextUtils.isEmpty(chatFrom)) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            clean();
            return false;
        }
        //如果处理了键盘状态，则认为不用关闭界面
        if (chatMessageInputBar.resetPosition()) {
            return true;
        }
        clean();
        dismissSelf();
        return true;
    }

    protected void clean() {
        ChatMessageManager.instance().dismissOperationWindow();
        Map<String, String> preLoad = Constants.preLoadAudios;
        if (preLoad != null) {
            preLoad.clear();
            Constants.preLoadAudios = null;
        }
        mPresenter.markAsReadLocal(generateConversationType() == ConversationType.GROUP_CHAT);
        mPresenter.markAsReadToServer();
        if (pageCleaned) {
            return;
        }
        EventBusManager.post(new ActionUnregisterHolder(chatId));
        unregisterReceiver(getContext());
        this.removeMessageSendCallback();
        LogUtil.d(TAG, "");
        mPresenter.clean();
        chatMessageInputBar.onClean();
        pageCleaned = true;
    }

    @Override
    public boolean onBackPressed() {
        if (galleryView.isViewPagerVisiable()) {
            galleryView.finishPageView();
            return true;
        }
        return back();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (chatMessageInputBar != null) {
            chatMessageInputBar.resetPosition();
            chatMessageInputBar.onConfigChanged();
        }
        BaseChatUserMessageHolder.holderWidth = 0;
        BaseChatUserMessageHolder.configurationChanged = true;
        chatRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConversationChanged(List<IMConversation> list) {

    }

    @Override
    public void onConversationRemove(String conversationId, IMResultCallBack.ErrorCode errorCode) {
        if (getActivity() != null && StringUtil.equalsIgnoreCase(conversationId, chatId)) {
            getActivity().finish();
        }
    }


    private void reset() {

        InputMethodUtils.hideSoftKeyboard(chatMessageInputBar);
        ChatMessageManager.instance().stopAndClearAudio(this, getContext());
    }


    @Override
    public void ptrComplete() {
        if (ptrLayout != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ptrLayout.refreshComplete();
                    ptrLayout.setPullToRefresh(false);
                    needPtLoadData = false;
                }
            });
        }
    }

    @Override
    public void resetAllMessages(final List<ImkitChatMessage> ctMessages, boolean hasMore, final boolean needScrollToBottom) {
        if (chatRecyclerAdapter != null) {
            chatRecyclerAdapter.enableLoadMore(hasMore&&!needPtLoadData);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatRecyclerAdapter.setMessages(ctMessages);
                    if (needScrollToBottom) {
                        scrollToBottom();
                    }
                }
            });
        }
    }

    @Override
    public void reSendChatMessage(IMMessage msg, boolean isFromfile) {
        mPresenter.reSendChatMessages(msg, isFromfile);
    }

    protected void refreshTyping(final int statusType, String uid, String toId) {
        if (tvTitle == null) {
            return;
        }
        LogUtil.d(TAG, "" + statusType);
        String currentChatId = uid;
        if (currentChatId != null && currentChatId.equals(chatId)) {
            if (statusType == 2) {
                String currentTitle = tvTitle.getText().toString();
                // 重置状态为当前状态
                if (chatHandler == null) {
                    chatHandler = new Handler(Looper.getMainLooper());
                }
                chatHandler.removeCallbacks(resetTitle);
                chatHandler.postDelayed(resetTitle, 5000L);
                if (TextUtils.equals(currentTitle, ctrip.android.imkit.utils.Constants.typingPrompt)) {
                    LogUtil.d(TAG, "");
                    return;
                }
                updateTitleText(ctrip.android.imkit.utils.Constants.typingPrompt);
            } else if (statusType == 5) {
                //正在转换为文字提示
                String currentTitle = tvTitle.getText().toString();
                // 重置状态为当前状态
                if (chatHandler == null) {
                    chatHandler = new Handler(Looper.getMainLooper());
                }
                chatHandler.removeCallbacks(resetTitle);
                chatHandler.postDelayed(resetTitle, 5000L);
                if (TextUtils.equals(currentTitle, ctrip.android.imkit.utils.Constants.transferPromote)) {
                    LogUtil.d(TAG, "");
                    return;
                }
                updateTitleText(ctrip.android.imkit.utils.Constants.transferPromote);
            } else if (statusType == 3) {
                updateTitleText(titleTempVar);

            } else if (statusType == 6 || statusType == 7) {
                updateTitleText(titleTempVar);
            }
        }
    }

    protected void updateTitleText(String text) {
        if (tvTitle == null || TextUtils.isEmpty(text)) {
            LogUtil.d(TAG, "");
            return;
        }

        if (TextUtils.equals(text, ctrip.android.imkit.utils.Constants.typingPrompt)
                || TextUtils.equals(text, ctrip.android.imkit.utils.Constants.transferPromote)) {
            LogUtil.d(TAG, "" + text);
            tvTitle.setText(text);
        } else {
            String customTitle = customTitle();
            titleTempVar = TextUtils.isEmpty(customTitle) ? text : customTitle;
            LogUtil.d(TAG, "" + tvTitle.getText().toString() + "" + titleTempVar);
            if (!TextUtils.equals(text, ctrip.android.imkit.utils.Constants.typingPrompt)
                    && !TextUtils.equals(text, ctrip.android.imkit.utils.Constants.transferPromote)) {
                tvTitle.setText(titleTempVar);
            }
        }
    }

    protected void resetTypingStatus() {
        if (tvTitle != null){
            tvTitle.setText(titleTempVar);
        }
    }

    protected String customInputTip() {
        return "";
    }

    protected String customTitle() {
        return null;
    }

    protected boolean showUnreadMsgCount() {
        return true;
    }

    @Override
    public void showSingleButtonFragmentDialog(String tag, String content, boolean closeable) {
        IMDialogUtil.showNotifyDialog(getContext(), content, new IMDialogUtil.NotifyDialogCallback() {
            @Override
            public void onClick() {
                if (TextUtils.equals(tag, TAG_RECALL_MESSAGE_RE_EDIT_TIP)
                        || TextUtils.equals(tag,TAG_RECALL_MESSAGE_FAILED)
                        || TextUtils.equals(tag,TAG_RECALL_IMAGE_MESSAGE)) {
                    // 不需要处理
                } else if (TextUtils.equals(tag, "")) {
                    if (galleryView != null) {
                        galleryView.finishPageView();
                    }
                }
            }
        }, closeable);
    }

    @Override
    public void showHeadLoading(final boolean isFinish) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatRecyclerAdapter.showHeadLoading(isFinish);
            }
        });
    }

    @Override
    public void showImagesGallery(View view, List<IMImageItem> images, int position) {
        ChatImageManager.showImagesGallery(galleryView, view, images, position);
    }

    @Override
    public IMGalleryView getGalleryView() {
        return galleryView;
    }


    /**
     * 滚动到底部
     */
    @Override
    public void scrollToBottom() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            scrollToBottomOnUI();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scrollToBottomOnUI();
                }
            });
        }
    }

    private void scrollToBottomOnUI() {
        if (this.layoutManager != null) {
            this.layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void setMessageParams(IMMessage msg) {
        //message中写入businessType字段
        if (msg != null) {
            msg.setBizType(bizType + "");
            if (!TextUtils.isEmpty(customerThreadID))
                msg.setThreadId(customerThreadID);
            LogUtil.d(TAG, "" + bizType + "" + customerThreadID);
        }
    }


    @Override
    public void shareCancel() {
        LogUtil.d(TAG, "");

    }

    @Override
    public void shareFinish(boolean succeed) {
        LogUtil.d(TAG, "" + succeed);
    }

    @Override
    public void shareStart() {
        LogUtil.d(TAG, "");
    }

    @Override
    protected ChatDetailContact.IPresenter createPresenter() {
        return new ChatDetailPresenter(this);
    }

    @Override
    public String getPageId() {
        return generatePageCode();
    }

    @Subscribe
    public void onEvent(DeleteConversationEvent deleteConversationEvent) {
        if (!StringUtil.equalsIgnoreCase(deleteConversationEvent.mPartnerID, generateChatId())) {
            return;
        }
        back();
    }

    @Subscribe
    public void onEvent(DisturbSettingEvent disturbSettingEvent) {
        if (!StringUtil.equalsIgnoreCase(disturbSettingEvent.chatId, chatId) ||
                disturbSettingEvent.isGroupChat != (generateConversationType() == ConversationType.GROUP_CHAT)) {
            return;
        }

        if (conversationInfo != null) {
            conversationInfo.setIsBlock(disturbSettingEvent.isBlock);
        }
        if (mPresenter != null) {
            mPresenter.updateConversationBlockStatus(disturbSettingEvent.isBlock);
        }
        ivRing.setVisibility(disturbSettingEvent.isBlock ? View.VISIBLE : View.GONE);
        LogUtil.d(TAG, "");
    }

    @Subscribe
    public void onEvent(ChatCreateEvent chatCreateEvent) {
        if (chatCreateEvent == null
                || chatCreateEvent.currentFragment == null
                || TextUtils.isEmpty(chatCreateEvent.partnerID)) {
            return;
        }
        if (chatCreateEvent.currentFragment == this) {
            return;
        }

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Subscribe
    public void onEvent(ActionDeleteMessageEvent actionEvent) {
        if (actionEvent == null || actionEvent.ctChatMessage == null) return;
        mPresenter.actionDeleteMessage(actionEvent.ctChatMessage);
    }

    @Subscribe
    public void onEvent(ActionPermissionRequestEvent event) {
        if (event != null) {
            if (event.requestCode == 102) {
                if (chatMessageInputBar != null) {
                    chatMessageInputBar.doImage();
                }
            } else if (event.requestCode == 101) {
                if (chatMessageInputBar != null) {
                    chatMessageInputBar.doCamera();
                }
            } else if (event.requestCode == 104) {  //call immessage
                if (PermissionUtils.hasSelfPermissions(getContext(), "")) {
                    if (!TextUtils.isEmpty(ctrip.android.imkit.utils.Constants.preCallNum)) {
                        Utils.doCallWithoutPermissionReq(getContext(), ctrip.android.imkit.utils.Constants.preCallNum,
                                ctrip.android.imkit.utils.Constants.preCallMsgId,
                                ctrip.android.imkit.utils.Constants.preCallLocalId);
                        ctrip.android.imkit.utils.Constants.preCallNum = "";
                        ctrip.android.imkit.utils.Constants.preCallMsgId = "";
                        ctrip.android.imkit.utils.Constants.preCallLocalId = "";
                    }
                } else {
                    return;
                }
            } else if (event.requestCode == 105) {  //extend file
                if (chatMessageInputBar != null) {
                    chatMessageInputBar.doFile();
                }
            } else if (event.requestCode == 106) { //extend location
                if (chatMessageInputBar != null) {
                    chatMessageInputBar.doLocation();
                }
            }
        }
    }

    @Subscribe
    public void onEvent(SystemCustomMessageClickEvent event) {
        if (event == null || TextUtils.isEmpty(event.action)
                || event.message == null || !StringUtil.equalsIgnoreCase(event.message.getPartnerJId(), this.generateChatId())) {
            return;
        }
    }

    @Subscribe
    public void onEvent(ActionFavoriteMessageEvent event) {
        if (event == null || event.ctChatMessage == null) {
            return;
        }
        if (!StringUtil.equalsIgnoreCase(event.ctChatMessage.getPartnerJId(), generateChatId())) {
            return;
        }
        handleMessageFavorite(event.ctChatMessage);
    }

    public void handleMessageFavorite(IMMessage message) {

    }

    @Subscribe
    public void onEvent(ActionTranslateMessageEvent event) {
        if (event == null || event.message == null) {
            return;
        }
        if (!StringUtil.equalsIgnoreCase(event.message.getPartnerJId(), generateChatId())) {
            return;
        }
        handleMessageTranslate(event.message, event.action);
    }

    public void handleMessageTranslate(IMMessage message, ChatMessageManager.PopActions action) {
        EventBusManager.postOnUiThread(new ActionBaseTransMsgEvent(message, action, false));
    }

    @Subscribe
    public void onEvent(ActionForwardMessageEvent event) {
        if (event == null || event.ctChatMessage == null) {
            return;
        }
        if (!StringUtil.equalsIgnoreCase(event.ctChatMessage.getPartnerJId(), generateChatId())) {
            return;
        }
        ShareListFragment shareFragment = ShareListFragment.newInstance(chatId, ShareListFragment.ShareType.TRANSMIT, null, event.ctChatMessage);
        shareFragment.setShareActionListener(this);
        shareStart();
        addFragment(shareFragment);
    }

    @Subscribe
    public void onEvent(ActionRecallMessageEvent event) {
        if (event == null || event.ctChatMessage == null) {
            return;
        }
        if (!StringUtil.equalsIgnoreCase(event.ctChatMessage.getPartnerJId(), generateChatId())) {
            return;
        }

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialogFragment(getContext(), true, ResourceUtil.getStringFromRes(R.string.imkit_recall_message));
        }
        LoadingDialogFragment.refreshDialog(getContext(), mLoadingDialog, true);


        IMMessageContent content = event.ctChatMessage.getContent();
        if (content != null && content instanceof IMAudioMessage) {
            ChatMessageHandlerUtil.revokeAndStopAudioMessage(getContext(), getAudioController(), (IMAudioMessage) content);
        }

        if (content != null && content instanceof IMCustomMessage) {
            try {
                JSONObject jsonObject = new JSONObject(((IMCustomMessage) content).getContent());
                if (TextUtils.equals("", jsonObject.optString("", ""))) {
                    stopSpeechAudio(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        IMSDK.getService(IMChatService.class).revokeMessage(event.ctChatMessage, new IMResultCallBack<IMMessage>() {
            @Override
            public void onResult(ErrorCode errorCode, final IMMessage msg, Exception exception) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (errorCode == ErrorCode.SUCCESS) {
                            //成功提示的处理
                            mPresenter.appendReceiveMessage(Arrays.asList(msg));
                            LoadingDialogFragment.refreshDialog(getContext(), mLoadingDialog, false);
                            boolean dialogShown = Utils.checkAndSaveDialogShownFlag("");
                            if (!dialogShown) {
                                showSingleButtonFragmentDialog(TAG_RECALL_MESSAGE_SUCCESS, ResourceUtil.getStringFromRes(R.string.imkit_recall_message_success), true);
                            }
                        } else {
                            //表示提示刷新失败
                            LoadingDialogFragment.refreshDialog(getContext(), mLoadingDialog, false);
                            showSingleButtonFragmentDialog(TAG_RECALL_MESSAGE_FAILED, ResourceUtil.getStringFromRes(R.string.imkit_recall_message_failed), true);
                        }
                    }
                });
            }
        });

    }

    @Subscribe
    public void onEvent(ActionRecallMessageReEditEvent adjustEvent) {
        reEditRecallMsg(adjustEvent);
    }

    @Subscribe
    public void onEvent(ChatAvatarClickEvent chatHeaderClickEvent) {
        if (chatHeaderClickEvent == null) {
            return;
        }
        if (!StringUtil.equalsIgnoreCase(chatHeaderClickEvent.partnerJid, chatId)) {
            return;
        }
        if (StringUtil.isEmpty(chatHeaderClickEvent.senderUid)) {
            return;
        }
        if (isIMPlusPage()) {
            return;
        }
        if (chatHeaderClickEvent.message == null) {
            gotoPersonDetailPage(chatHeaderClickEvent.senderUid, chatId, chatHeaderClickEvent.conversationType);
        } else {
            onAvatarClick(chatHeaderClickEvent.message, chatHeaderClickEvent.isSelf, chatHeaderClickEvent.avatar);
        }
        LogUtil.d(TAG, "");
    }

    public void onAvatarClick(ImkitChatMessage msg, boolean isSelf, ImageView imgView) {
        gotoPersonDetailPage(msg.getSenderJId(), chatId, (msg.getConversationType() == ConversationType.CHAT ? "" : ""));
        LogUtil.d(TAG, "");
    }


    @Subscribe
    public void onEvent(P2PCallMessageClickEvent p2PCallMessageClickEvent) {
        if (!mVoIPOpen) {
            return;
        }
        if (this instanceof AIGroupChatFragment && closeCustomer != null && closeCustomer.getVisibility() != View.VISIBLE) {
            return;
        }
        if (p2PCallMessageClickEvent != null
                && p2PCallMessageClickEvent.message != null
                && p2PCallMessageClickEvent.context == getContext()
                && StringUtil.equalsIgnoreCase(p2PCallMessageClickEvent.message.getPartnerJId(), generateChatId())) {
            requestP2PAudioPermission();
        }
    }

    private void requestP2PAudioPermission() {
        String[] permissions = new String[]{""};
        CTPermissionHelper.requestPermissions((Activity) getContext(), permissions, true,
                new CTPermissionHelper.CTPermissionCallback() {
                    @Override
                    public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                        if (permissions == null || permissions.length <= 0
                                || permissionResults == null || permissionResults.length <= 0) {
                            return;
                        }
                        // grantResult 为 0 表示已授权
                        if ("".equalsIgnoreCase(permissions[0])
                                && permissionResults[0].grantResult == 0) {
                            if (CtripChatStatusManager.isP2PCalling(getContext())) {
                                ChatCommonUtil.showToast(R.string.imkit_voip_on_calling);
                            } else {
                                if (generateConversationType() == ConversationType.CHAT) {
                                    callOnChat();
                                } else {
                                    callOnGroupChat();
                                }
                            }
                        }
                    }

                    @Override
                    public void onPermissionsError(String errorMsg, String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                        LogUtil.e(TAG, "" + errorMsg);
                    }
                });
    }

    @Subscribe
    public void onEvent(EmotionSendEvent event) {
        if (event == null || event.emotionItemInfo == null) {
            return;
        }
        JSONObject content = new JSONObject();
        try {
            content.put("", event.emotionItemInfo.getName());
            content.put("", event.emotionItemInfo.getType());
            content.put("", event.emotionItemInfo.getDes());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String des = event.emotionItemInfo.getDes();
        String tip = TextUtils.isEmpty(des) ? "" : String.format(Locale.getDefault(), "", des);
        mPresenter.sendCustomMessage(tip, "", content);
    }


    @Subscribe
    public void onEvent(PersonRemarkEvent event) {
        if (event == null) {
            return;
        }
        int msgCount = 0;
        if (generateConversationType() == ConversationType.GROUP_CHAT) {
            if (mPresenter.getOriginMessages() != null) {
                msgCount = mPresenter.getOriginMessages().size();
            }
            mPresenter.clearUserInfoMap();
            mPresenter.loadChatMessages(msgCount);
        } else {
            if (!StringUtil.equalsIgnoreCase(chatId, event.uid)) {
                return;
            }
        }

        partnerUserInfo = IMSDK.getService(IMUserService.class).userInfo(chatId);
        conversationInfo = CTChatConversationDbStore.instance().conversationForId(chatId);
        updateTitleBar();
    }

    @Subscribe
    public void onEvent(ActionFileChooseEvent event) {
        if (event != null && !TextUtils.isEmpty(event.path)) {
            showFileSendDialog(event);
        }
    }

    public void showFileSendDialog(final ActionFileChooseEvent event) {
        final long fileSize = FileUtil.getFileSize(event.path);
        if (fileSize > FileUtil.fileUploadLimit()) {
            IMDialogUtil.showNotifyDialog(getContext(), IMTextUtil.getString(getContext(), R.string.key_im_servicechat_fileexceedlimit), null);
        } else {
            final String fileName = FileUtil.getFileNameWithSuffix(event.path);
            IMKitMultiContentDialog.MultiContentModel model = new IMKitMultiContentDialog.MultiContentModel();
            model.isMultiLayout = true;
            model.contentText = fileName;
            model.contentType = String.format("", IMTextUtil.getString(R.string.key_im_servicechat_file));
            model.rightText = IMTextUtil.getString(R.string.key_common_button_hotelchat_send_msg);
            model.avatar = conversationInfo != null ? conversationInfo.getAvatarUrl() : "";
            model.receiverName = conversationInfo != null ? conversationInfo.getDisplayTitle() : tvTitle.getText().toString();
            model.isGroupChat = "".equals(generateChatId());

            IMDialogUtil.showActionDialog(getContext(), model, new IMDialogUtil.MultiDialogCallback() {
                @Override
                public void onRightClick() {

                    if (Utils.isNetAvailable() && NetworkUtil.getNetworkClassByType(getContext()) != 1) {
                        IMDialogUtil.showNetConfirmDialog(getContext(), IMTextUtil.getString(getContext(), R.string.key_im_servicechat_cellulardataupload), new IMDialogUtil.MultiDialogCallback() {
                            @Override
                            public void onRightClick() {
                                mPresenter.sendFileMessage(generateConversationType(), generateChatId(), fileName, fileSize, event.path);
                            }

                            @Override
                            public void onLeftClick() {

                            }
                        });
                    } else {
                        mPresenter.sendFileMessage(generateConversationType(), generateChatId(), fileName, fileSize, event.path);
                    }

                }

                @Override
                public void onLeftClick() {

                }
            });
        }
    }

    @Subscribe
    public void onEvent(ActionChooseImageEvent event) {
        if (event == null || event.images == null || event.images.size() <= 0) {
            return;
        }
        if (event.images.get(0) == null) {
            return;
        }
        handlePictures(event.images);
    }


    @Subscribe
    public void onEvent(ChatFileMessageClickEvent event) {
        if (event == null || event.mImkitChatMessage == null) {
            return;
        }
        if (!TextUtils.equals(event.mImkitChatMessage.getPartnerJId(), generateChatId())) {
            return;
        }
        IMFileMessage mFileMessage = (IMFileMessage) event.mImkitChatMessage.getContent();

        if (mFileMessage == null) {
            return;
        }

        Intent intent = new Intent(getContext(), FilePreviewActivity.class);
        intent.putExtra(FilePreviewActivity.FILE_NAME, mFileMessage.getFileName());
        intent.putExtra(FilePreviewActivity.FILE_URL, mFileMessage.getFileUrl());
        intent.putExtra(FilePreviewActivity.FILE_SIZE, mFileMessage.getFileSize());
        intent.putExtra(FilePreviewActivity.FILE_PATH, mFileMessage.getFilePath());
        intent.putExtra(FilePreviewActivity.MSG_ID, event.mImkitChatMessage.getMessageId());
        intent.putExtra(FilePreviewActivity.MSG_LOCAL_ID, event.mImkitChatMessage.getLocalId());
        intent.putExtra(FilePreviewActivity.MSG_BIZ_TYPE, String.valueOf(event.mImkitChatMessage.getBizType()));
        intent.putExtra(FilePreviewActivity.SELF_MESSAGE, event.isSelf);
        intent.putExtra(FilePreviewActivity.MSG_REC_TIME, event.mImkitChatMessage.getReceivedTime());
        getContext().startActivity(intent);
    }

    protected void sendTextMessage(String inputText) {
        if (isTextInvalid(inputText)) {
            return;
        }
        mPresenter.sendTextMessage(inputText);
    }


    private void stopSpeechAudio(JSONObject content) {
        try {
            JSONObject data = content.optJSONObject("");
            String audioId = data.optString("", "");
            if (CTChatPlayerManager.getInstance(getContext()).isAudioAssemble(audioId)) {
                CTChatPlayerManager.getInstance(getContext()).stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected int getMsgListBottomPadding() {
        return 0;
    }

    public boolean resumeStatusBar() {
        if (getClass().getName().contains("")) {
            return ChatStatusBarUtil.resumeStatusBarColor(getActivity(), Color.WHITE, true);
        }
        return false;
    }


    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public boolean isBaseBizChatPage() {
        return false;
    }


    @Override
    public boolean isIMPlusNew() {
        return false;
    }

    @Override
    public IAudioController getAudioController() {
        return this;
    }

    /**
     * 牛逼客回调使用:是否已经显示了ebk卡片消息
     *
     * @param key
     * @param sessionId
     * @return
     */
    @Override
    public boolean isEBKCardMsgShown(String key, String sessionId) {
        return false;
    }

    /**
     * 是否是牛逼客新版对话
     *
     * @return
     */
    @Override
    public boolean isEBKChat() {
        return false;
    }

    /**
     * 是否显示文本翻译
     *
     * @return
     */
    @Override
    public boolean needTransTextMsg() {
        return FakeDataUtil.canGoTestCode();
    }

    @Override
    public boolean isRentalCarEBK() {
        return false;
    }

    @Override
    public IMMessage getLastMsgInDB() {
        return null;
    }

    @Override
    public String getEarliestUnreadMesId() {
        return null;
    }

    @Override
    public SpecialNickConfig.SpecialNickModel specializeMsgSenderNick() {
        return null;
    }

    @Override
    public void increaseOneMsg(IMMessage msg) {

    }

    @Override
    public void updateAIToken(String aiToken, String aiTokenType) {

    }

    @Override
    public void updateSessionId(String sessionId) {

    }

    @Override
    public String generateProfile() {
        return null;
    }


    @Override
    public Member getMemberForUid(String uid) {
        return null;
    }

    @Override
    public String getBu() {
        return null;
    }

    @Override
    public String getBusUrl() {
        return null;
    }

    @Override
    public void messageSent(IMMessage msg, MessageSendStatus sendStatus) {

    }

    @Override
    public boolean isIMPlusPage() {
        return false;
    }

    @Override
    public String getSupplierId() {
        return null;
    }

    @Override
    public String getCustomAIFakeFAQTitle() {
        return null;
    }

    @Override
    public int getBizType() {
        return bizType;
    }

    @Override
    public void prepareSend(IMMessage msg) {
        setMessageParams(msg);
        LogUtil.d(TAG, "");
    }

    @Override
    public void callBUOnAIMsg(Object... params) {

    }

    @Override
    public void onMessageFirstLoad(List<IMMessage> queryMoreData) {

    }

    @Override
    public void onMessageReload() {

    }

    @Override
    public void internalSendMediaMsgToAI(ImkitChatMessage msg) {

    }

    public ChatExtendHolderFactory<IMTextMessage> getTranslateHolderFactory() {
        return null;
    }

    protected ChatExtendObject<IMTextMessage> translateExtendOb;

    @Override
    public void sendGetCommonFAQ(boolean needReloadSessionId, String faqKey, IMResultCallBack<JSONObject> jsonObjectIMResultCallBack) {

    }

    public void addExtendButton(ChatExtendViewListener extendViewListener, Bitmap defaultImage, String msgTitle) {

        if (chatMessageInputBar == null) {
            chatMessageInputBar = (ChatMessageInputBar) $(getView(), R.id.input_pan);
            generateInputOptions();
            chatMessageInputBar.initViewData(getChildFragmentManager(), bizType, chatId, inputOptions);
            chatMessageInputBar.setInputTip(customInputTip());
        }
        if (chatMessageInputBar != null) {
            chatMessageInputBar.addExtendButton(extendViewListener, defaultImage, msgTitle);
            LogUtil.d(TAG, "" + msgTitle);
        }

    }

    public void addExtendMessages(List<IMMessage> messages) {
        LogUtil.d(TAG, "" + (messages != null ? messages.size() : 0));
        mPresenter.addExtendMessages(messages);
    }


    /**
     * 发送拨打电话的请求
     *
     * @param botId
     * @param phoneNumber
     */
    protected void sendCallCtripAgent(String botId, String phoneNumber) {

    }

    @Override
    public boolean needConfirmPhoneCall() {
        return true;
    }

    @Override
    public String getQATestResult() {
        return null;
    }

    @Override
    public String currentChatStatus() {
        return "";
    }

    /**
     * 是否显示已读回执
     * @return
     */
    protected boolean needReadTag() {
        return true;
    }

    /**
     * 是否需要发送输入状态
     *
     * @return
     */
    protected boolean isSendTypingMessage() {
        return false;

    }

    protected boolean needOrderEntrance() {
        return false;
    }

    protected boolean needFileSendEntrance() {
        return false;
    }

    protected boolean needVoIPEntrance() {
        return false;
    }

    protected void getLatestThreadID() {
        if (TextUtils.isEmpty(customerThreadID)) {
            IMMessage latestMessage = CTChatMessageDbStore.instance().latestMessageForConversation(chatId);
            if (latestMessage != null) {
                refreshThreadID(latestMessage.getThreadId());
            }
        }

    }

    /**
     * 判断文本是否有效,用于 EBK无法发送文本的情况
     *
     * @param content
     * @return
     */
    public boolean isTextInvalid(String content) {
        return false;
    }

    /**
     * 用于牛逼客EBK，标记已显示卡片
     *
     * @param key       五分钟用户id或uid
     * @param sessionId 会话id
     */
    @Override
    public void markEBKCardMsgShown(String key, String sessionId) {
    }

    /**
     * 用于EBK隐藏无效的转人工文本
     */
    protected void needHideFloatEBKCard() {
    }
}
