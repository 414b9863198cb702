/*
 * Draws the shared frame of a chat message row: avatar, sender title and tag, send-status icon and
 * progress bar, read tag and timestamp. It also inflates a subclass-supplied content layout into
 * that frame. The constructor picks the left or right frame by isSelf and wires avatar clicks and
 * the delayed progress runnable. setData then goes through updateUserMessageData to updateUserInfo
 * and, for own messages only, to updateSendStatus. Each method other than the constructor and the
 * abstract ones first asks DispatchTarget.lookup for a handler under its own index; if one exists,
 * it passes the arguments to dispatch and returns that result instead of running its body. The
 * optional like bar keeps its state in itemLikeStatus and persists it on a worker thread.
 */
package ctrip.android.imkit.widget.chat;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.OnAvatarLongClickedListener;
import ctrip.android.imkit.contract.OnReSendClickedListener;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.mbconfig.SpecialNickConfig;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.IMImageLoaderUtil;
import ctrip.android.imkit.utils.IMPlusUtil;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.TimeUtil;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ChatAvatarClickEvent;
import ctrip.android.imkit.widget.IMKitFontView;
import ctrip.android.imkit.widget.RoundImageView;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.implus.ai.Member;
import ctrip.android.imlib.sdk.manager.IMConversationManager;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtil;
import ctrip.android.imlib.sdk.utils.UserRoleV2Util;
import ctrip.android.kit.utils.IMResuorceUtil;
import ctrip.android.kit.utils.IconFontUtil;
import ctrip.android.kit.widget.IMTextView;

import hotfix.patch.runtime.DispatchTarget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 包含用户信息的消息holder基类，
 * 提供基础界面渲染、消息长按弹框功能（复制、撤回、转发、删除等）
 */
public abstract class BaseChatUserMessageHolder<T extends IMMessageContent>
    extends BaseChatHolder<T> implements View.OnClickListener {
    protected static final String CHAT_ITEM_LIKE_STATUS = "";
    /**
     * The three values itemLikeStatus can hold: default means neither icon is chosen, liked and
     * unliked mean that icon is chosen; the default bar toggles between a chosen state and
     * default.
     */
    protected static final int CHAT_ITEM_LIKE_DEFAULT = 0;
    protected static final int CHAT_ITEM_LIKED = 1;
    protected static final int CHAT_ITEM_UNLIKED = 2;

    public static boolean configurationChanged;
    /**
     * Static and shared by every holder; 0 means not yet computed, so only the first constructed
     * holder calls generateMaxHolderWidth and later ones reuse its value.
     */
    public static int holderWidth = 0;
    /**
     * Fixed at construction; it picks the right-hand (own) or left-hand frame layout and decides
     * whether send status is shown.
     */
    protected boolean isSelf;
    protected Context baseContext;
    protected IMTextView tvTitle;
    protected IMTextView tvTitleTag;
    protected View llAvatarLayout;
    protected RoundImageView ivAvatar;
    protected ImageView ivLeader;
    protected ImageView ivSendStatus;
    protected ProgressBar progressBar;
    public IMTextView readTag;
    private ViewGroup ffContent;
    protected LinearLayout likeLayoutNew;
    /**
     * The message last bound by updateUserMessageData; the avatar listeners, long-press popup and
     * tagged status icon all read it, so it must be set before any of them fire.
     */
    protected ImkitChatMessage message;
    protected String userAvatar;
    protected String userNick;
    /**
     * Read by the like-bar builders right after loadLikeStatus returns true, and changed by every
     * like or unlike click.
     */
    protected int itemLikeStatus = CHAT_ITEM_LIKE_DEFAULT;
    protected boolean isGroupChat;
    /**
     * Twice the horizontal message padding resource, one side each, for subclasses to subtract
     * from holderWidth.
     */
    public int holderPadding;
    public IMTextView tvTimeStamp;
    protected String subPassStr;
    /**
     * Tells showProgressRunnable whether the message is still sending when its delay ends;
     * updateSendStatus sets it true only for SENDING.
     */
    protected boolean showProgress;
    protected Runnable showProgressRunnable;
    private OnReSendClickedListener onReSendClickedListener;
    private OnAvatarLongClickedListener onAvatarLongClickedListener;
    /**
     * Last status passed to updateSendStatus; onClick does not read it and checks the tagged
     * message's own status instead.
     */
    private MessageSendStatus currentSendStatus = MessageSendStatus.SENT;

    /**
     * Usable bubble width is the screen width minus 130 dp of fixed space (68 + 22 + 20 + 20). On
     * a 1080 px screen where dp2px turns 130 dp into 390 px, the result is 690 px.
     */
    protected int generateMaxHolderWidth(final Context context) {
        if (DispatchTarget.lookup("", 1) != null) {
            return ((Integer) DispatchTarget.lookup("", 1).dispatch(1, new Object[]{context}, this)).intValue();
        }

        int maxHolderWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(context, 68 + 22 + 20 + 20);
        return maxHolderWidth;
    }

    /**
     * 用来展示Hold的内容的id
     */
    protected abstract int contentResId();

    /**
     * Inflates the frame with a null parent, so the RecyclerView adapter decides the layout params
     * when it attaches the row. contentResId() is called during this constructor, before subclass
     * field initialisers run, so overrides must return a constant and not read subclass fields.
     */
    public BaseChatUserMessageHolder(final Context context, boolean isSelf) {
        super(LayoutInflater.from(context).inflate(
                isSelf ? R.layout.imkit_chat_item_base_right : R.layout.imkit_chat_item_base_left, null));

        this.isSelf = isSelf;
        this.baseContext = context;
        // Only computed while still 0; a later screen-size change does not recompute it here.
        if (holderWidth == 0) {
            holderWidth = generateMaxHolderWidth(context);
        }
        holderPadding = baseContext.getResources().getDimensionPixelSize(R.dimen.imkit_new_msg_horizontal_padding)
                * 2;
        // The content container must be found before contentResId() is inflated into it. Passing
        // ffContent as the parent attaches the subclass layout directly to the frame.
        ffContent = (ViewGroup) itemView.findViewById(R.id.chat_content_layout);

        likeLayoutNew = (LinearLayout) itemView.findViewById(R.id.chat_extend_operation);
        LayoutInflater.from(context).inflate(contentResId(), ffContent);

        tvTitle = (IMTextView) itemView.findViewById(R.id.chat_title);
        tvTitleTag = (IMTextView) itemView.findViewById(R.id.chat_title_tag);
        ivSendStatus = (ImageView) itemView.findViewById(R.id.chat_message_status);
        ivLeader = (ImageView) itemView.findViewById(R.id.chat_image_avatar_director_image);
        progressBar = (ProgressBar) itemView.findViewById(R.id.chat_message_status_progress);
        readTag = (IMTextView) itemView.findViewById(R.id.chat_read);
        tvTimeStamp = (IMTextView) itemView.findViewById(R.id.chat_time_stamp);

        // The status icon may be missing from the layout. When it is present, its clicks go to
        // this class's onClick, which resends failed messages.
        if (ivSendStatus != null) {
            this.ivSendStatus.setOnClickListener(this);
        }

        // Starting state only; updateUserInfo shows the title again only for other people's
        // messages in group chats.
        tvTitle.setVisibility(this.isSelf ? View.GONE : View.VISIBLE);
        llAvatarLayout = itemView.findViewById(R.id.avatar_layout);
        ivAvatar = (RoundImageView) itemView.findViewById(R.id.chat_image);
        // Returning true consumes the long press so no click follows. The listener is told the
        // sender's nick only when both it and a bound message exist.
        ivAvatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (DispatchTarget.lookup("", 1) != null) {
                    return ((Boolean) DispatchTarget.lookup("", 1).dispatch(1, new Object[]{v}, this)).booleanValue();
                }

                if (onAvatarLongClickedListener != null && message != null) {
                    onAvatarLongClickedListener.onAvatarLongClicked(message.getUserInfo().nickName, message);
                }
                return true;
            }
        });
        // Builds the avatar event from the bound message's partner and sender ids and posts it to
        // the event bus on the UI thread.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DispatchTarget.lookup("", 1) != null) {
                    DispatchTarget.lookup("", 1).dispatch(1, new Object[]{v}, this);
                    return;
                }

                ChatAvatarClickEvent event = new ChatAvatarClickEvent(message, message.getPartnerJId(),
                        message.getSenderJId(), BaseChatUserMessageHolder.this.isSelf, ivAvatar, (message.getConversationType()
                        == ConversationType.CHAT) ? "" : "");
                EventBusManager.postOnUiThread(event);
            }
        });

        // Posted with a delay by updateSendStatus. It shows the bar only if showProgress is still
        // true when it runs, so a status change inside the delay suppresses it.
        showProgressRunnable = new Runnable() {
            @Override
            public void run() {
                if (DispatchTarget.lookup("", 1) != null) {
                    DispatchTarget.lookup("", 1).dispatch(1, new Object[0], this);
                    return;
                }

                if (progressBar != null && showProgress) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @Override
    public void setData(ImkitChatMessage message, T content) {
        if (DispatchTarget.lookup("", 2) != null) {
            DispatchTarget.lookup("", 2).dispatch(2, new Object[]{message, content}, this);
            return;
        }

        // Subclasses that need no extra binding inherit this path; others can override setData and
        // still call updateUserMessageData.
        updateUserMessageData(message, content);
    }

    /**
     * 不需高度定制的情况, 调用即可
     */
    protected void updateUserMessageData(ImkitChatMessage message, T content) {
        if (DispatchTarget.lookup("", 3) != null) {
            DispatchTarget.lookup("", 3).dispatch(3, new Object[]{message, content}, this);
            return;
        }

        // The message and the group flag are stored before updating user info, because the popup
        // listener and the like helpers read these fields later.
        this.message = message;
        isGroupChat = message.isGroupChat();
        updateUserInfo(this.message);
        // Send status is drawn only for own messages; the left-hand layout's status views are left
        // as inflated.
        if (isSelf) {
            updateSendStatus(this.message.getSendStatus());
        }
    }

    protected void updateUserInfo(ImkitChatMessage message) {
        if (DispatchTarget.lookup("", 4) != null) {
            DispatchTarget.lookup("", 4).dispatch(4, new Object[]{message}, this);
            return;
        }

        // With no user info, the method returns before touching any view, so the title, tag,
        // avatar and leader icon keep whatever they showed before.
        ChatUserManager.ChatUserInfo userInfo = message.getUserInfo();
        if (userInfo == null) {
            return;
        }
        // Passed to the avatar loader at the end. It stays false outside group chats and when no
        // member record is found.
        boolean isMaybeBot = false;
        /* Shows user info only for others' messages in group chat */
        if (message.isGroupChat() && !isSelf) {
            tvTitle.setVisibility(View.VISIBLE);
            // The display name is first set to the encrypted sender id. The comparisons below
            // detect that this placeholder is still there and swap in the member's nick when one
            // is present.
            userInfo.userName = StringUtil.encryptUID(message.getSenderJId());
            boolean isSupply = false;
            boolean hasMember = false;
            // Member details come from the presenter's view first. Only when it returns null does
            // the code read the locally stored group member for this conversation and sender.
            Member member = presenter.getView().getMemberForUid(message.getSenderJId());
            if (member != null) {
                userInfo.avatar = member.avatar;
                // The supplier check runs only for non-bots, so a sender judged a possible bot
                // never gets the supplier prefix or style.
                isMaybeBot = UserRoleV2Util.isMaybeBot(member.uid, member.rolesv2);

                if (!isMaybeBot) {
                    isSupply = UserRoleV2Util.isSupplierAgent(member.rolesv2);
                }
                hasMember = true;

                if (StringUtil.equalsIgnoreCase(userInfo.userName, StringUtil.encryptUID(message.getSenderJId()))) {
                    LogUtil.d("", "");
                    if (!TextUtils.isEmpty(member.nick)) {
                        userInfo.userName = member.nick;
                    }
                    LogUtil.d("", "" + userInfo.userName + "" + userInfo.avatar);
                }
            } else {
                // Same steps as the branch above, with the stored member's portrait, user id, role
                // and display name in place of the view's member fields.
                IMGroupMember localMember;
                localMember = CTChatGroupMemberDbStore.instance().getGrogupMember(message.getPartnerJId(),
                        message.getSenderJId());
                if (localMember != null) {
                    userInfo.avatar = localMember.getPortraitUrl();
                    isMaybeBot = UserRoleV2Util.isMaybeBot(localMember.getUserId(), localMember.getUserRole());

                    if (!isMaybeBot) {
                        isSupply = UserRoleV2Util.isSupplierAgent(localMember.getUserRole());
                    }
                    hasMember = true;

                    if (StringUtil.equalsIgnoreCase(userInfo.userName, StringUtil.encryptUID(message.getSenderJId()))) {
                        LogUtil.d("", "");
                        if (!TextUtils.isEmpty(localMember.getDisPlayPersonName())) {
                            userInfo.userName = localMember.getDisPlayPersonName();
                        }
                        LogUtil.d("", "" + userInfo.userName + "" + userInfo.avatar);
                    }
                }
            }

            // The title tag is considered only on an IM-plus page when a member record was found
            // and the layout has a tag view; every other case hides it.
            if (presenter.getView().isIMPlusPage() && hasMember && tvTitleTag != null) {
                SpecialNickConfig.SpecialNickModel specialNickModel =
                        presenter.specializeMsgSenderNick();
                String nickPrefix = "";
                // The prefix stays empty when no special-nick config exists or the sender may be a
                // bot, which hides the tag below. Otherwise suppliers get the supplier prefix and
                // all others get the agent prefix.
                if (specialNickModel != null && !isMaybeBot) {
                    nickPrefix = isSupply ? specialNickModel.supplierAgentNickPrefix :
                            specialNickModel.tripAgentNickPrefix;
                }

                // The tag is shown only when the name does not already start with the prefix, so
                // the prefix is not shown twice. For example, with prefix "Ag" and name "Agent
                // Li", the tag is hidden; with name "Li", it is shown.
                if (!TextUtils.isEmpty(nickPrefix) && (TextUtils.isEmpty(userInfo.userName)
                        || !userInfo.userName.startsWith(nickPrefix))) {
                    tvTitleTag.setVisibility(View.VISIBLE);
                    // Suppliers get plain 12 dp grey text on a transparent background; other
                    // agents get 11 dp white text on the tag drawable.
                    if (isSupply) {
                        tvTitleTag.setText(nickPrefix + "");
                        tvTitleTag.setBackgroundResource(R.color.chat_color_transparent);
                        tvTitleTag.setTextColor(IMResuorceUtil.getColor(R.color.imkit_new_desc_text));
                        tvTitleTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    } else {
                        tvTitleTag.setText(nickPrefix);
                        tvTitleTag.setBackgroundResource(R.drawable.chat_title_tag_ctrip_bg);
                        tvTitleTag.setTextColor(0xFFFFFFFF);
                        tvTitleTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    }
                } else {
                    tvTitleTag.setVisibility(View.GONE);
                }
            } else {
                if (tvTitleTag != null) {
                    tvTitleTag.setVisibility(View.GONE);
                }
            }
            tvTitle.setText(userInfo.userName);
        } else {
            // Own messages and non-group chats show no sender title.
            tvTitle.setVisibility(View.GONE);
        }

        // Runs for every message with user info, own ones included, using the avatar the member
        // lookup may have replaced.
        IMImageLoaderUtil.displayChatAvatar(userInfo.avatar, ivAvatar, isMaybeBot);

        this.userAvatar = userInfo.avatar;
        this.userNick = userInfo.userName;
        // The message is stored on the status icon under chat_status_tag, so onClick can find
        // which message to resend without relying on the holder's field.
        if (ivSendStatus != null) {
            ivSendStatus.setTag(R.id.chat_status_tag, message);
        }
        // The leader flag is read from the message's user info again, not from the local userInfo
        // variable.
        ivLeader.setVisibility(message.getUserInfo().isLeader ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs both the status icon and the progress bar; if either is missing from the layout, only
     * currentSendStatus changes.
     */
    protected void updateSendStatus(MessageSendStatus sendStatus) {
        if (DispatchTarget.lookup("", 5) != null) {
            DispatchTarget.lookup("", 5).dispatch(5, new Object[]{sendStatus}, this);
            return;
        }

        currentSendStatus = sendStatus;

        if (ivSendStatus != null && progressBar != null) {
            if (showProgressRunnable != null) {
                // A callback still pending from an earlier SENDING is cancelled first. Example:
                // SENDING at 0 ms then SENT at 100 ms, and the bar never appears; stay SENDING
                // past 300 ms, and the runnable shows it.
                progressBar.removeCallbacks(showProgressRunnable);
            }

            // A failed send shows the tappable retry icon and stops any progress display.
            if (sendStatus == MessageSendStatus.ERROR) {
                ivSendStatus.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                showProgress = false;
            } else if (sendStatus == MessageSendStatus.SENDING) {
                ivSendStatus.setVisibility(View.GONE);
                if (showProgressRunnable != null) {
                    // Shows the progress after 300ms if still sending.
                    progressBar.postDelayed(showProgressRunnable, 300);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                showProgress = true;
            } else {
                showProgress = false;
                ivSendStatus.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (DispatchTarget.lookup("", 6) != null) {
            DispatchTarget.lookup("", 6).dispatch(6, new Object[]{view}, this);
            return;
        }

        // Only views tagged by updateUserInfo carry a message. Untagged views, or tags that are
        // not IMMessage, are ignored.
        Object tag = view.getTag(R.id.chat_status_tag);
        if (tag == null) {
            return;
        }
        if (tag instanceof IMMessage) {
            IMMessage trackMessage = (IMMessage) tag;
            // The status is read from the tagged message at click time, so a message that has
            // since left ERROR is not resent.
            if (trackMessage.getSendStatus() == MessageSendStatus.ERROR) {
                if (onReSendClickedListener != null) {
                    onReSendClickedListener.onReSend(trackMessage);
                }
            }
        }
    }

    @Override
    public void enableTimeStamp(long timestamp, boolean enable) {
        if (DispatchTarget.lookup("", 10) != null) {
            DispatchTarget.lookup("", 10).dispatch(10, new Object[]{timestamp, enable ? (byte) 1 : (byte) 0}, this);
            return;
        }

        // A timestamp of 0 or less leaves the view exactly as it was, whether enabling or
        // disabling.
        if (tvTimeStamp != null && timestamp > 0) {
            // Disabling an already hidden view returns early. Enabling rebuilds the text every
            // time, because a recycled row may carry another message's time.
            if (!enable) {
                if (tvTimeStamp.getVisibility() == View.GONE) {
                    return;
                }
                tvTimeStamp.setVisibility(View.GONE);
            } else {
                if (tvTimeStamp.getVisibility() != View.VISIBLE) {
                    tvTimeStamp.setVisibility(View.VISIBLE);
                }
                tvTimeStamp.setText(TimeUtil.buildSimpleTimeStringForChat(baseContext, timestamp));
            }
        }
    }

    /**
     * Long click listener for content view, pop action window when long clicked.
     */
    protected View.OnLongClickListener onPopWindowLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (DispatchTarget.lookup("", 1) != null) {
                return ((Boolean) DispatchTarget.lookup("", 1).dispatch(1, new Object[]{v}, this)).booleanValue();
            }

            // Logs a tap code chosen by isGroupChat before showing the menu.
            Map<String, Object> item = new HashMap<>();
            item.put("", "");
            IMActionLogUtil.logCode(isGroupChat ?
                    "" : "", item);

            // Subclasses can return a specific anchor from popAnchorView; with the default null,
            // the pressed view anchors the window. The translate option is passed only when the
            // view allows translation and IMPlusUtil agrees.
            View anchorView = popAnchorView();
            ChatMessageManager.instance().showOperationWindowNew(anchorView != null ? anchorView : v, message,
                    getPopActions(), presenter.getView().isIMPlusNew(), presenter.getView().isIMPlusPage(),
                    presenter.getView().needTransTextMsg() && IMPlusUtil.isNeedTransAction(), getCopiedText());

            // Consumes the long press so the content view's click handler does not also fire.
            return true;
        }
    };

    /**
     * 长按弹框，不同的消息需要显示不同的操作菜单，子类重写
     */
    protected abstract List<ChatMessageManager.PopActions> getPopActions();

    protected String getCopiedText() {
        if (DispatchTarget.lookup("", 11) != null) {
            return (String) DispatchTarget.lookup("", 11).dispatch(11, new Object[0], this);
        }

        // No copy text by default; subclasses with copyable content return it for the operation
        // window.
        return null;
    }

    /**
     * 是否使用实验版点赞栏（B或C组）
     */
    protected boolean isLikeTest() {
        if (DispatchTarget.lookup("", 16) != null) {
            return ((Boolean) DispatchTarget.lookup("", 16).dispatch(16, new Object[0], this)).booleanValue();
        }

        // True when the view's test result matches either experiment group, which makes
        // createLikeView build the animated bar.
        return isQATestB() || isQATestC();
    }

    /**
     * 是否为实验B组
     */
    protected boolean isQATestB() {
        if (DispatchTarget.lookup("", 17) != null) {
            return ((Boolean) DispatchTarget.lookup("", 17).dispatch(17, new Object[0], this)).booleanValue();
        }

        return TextUtils.equals("", presenter.getView().getQATestResult());
    }

    /**
     * 是否为实验C组
     */
    protected boolean isQATestC() {
        if (DispatchTarget.lookup("", 18) != null) {
            return ((Boolean) DispatchTarget.lookup("", 18).dispatch(18, new Object[0], this)).booleanValue();
        }

        return TextUtils.equals("", presenter.getView().getQATestResult());
    }

    /**
     * 读取已保存的点赞状态
     */
    protected boolean loadLikeStatus(IMMessage message) {
        if (DispatchTarget.lookup("", 19) != null) {
            return ((Boolean) DispatchTarget.lookup("", 19).dispatch(19, new Object[]{message}, this)).booleanValue();
        }

        // Default reports no saved state. The bar builders read itemLikeStatus right after a true
        // result, so an override returning true should have set that field first.
        return false;
    }

    protected boolean saveLikeStatus(final IMMessage message, final int itemLikeStatus) {
        if (DispatchTarget.lookup("", 20) != null) {
            return ((Boolean) DispatchTarget.lookup("", 20).dispatch(20, new Object[]{message, itemLikeStatus},
                    this)).booleanValue();
        }

        // The conversation update runs on the message-loading worker. The method returns true at
        // once, before that write has finished.
        ThreadUtil.getLoadMsgWork(new Runnable() {
            @Override
            public void run() {
                if (DispatchTarget.lookup("", 1) != null) {
                    DispatchTarget.lookup("", 1).dispatch(1, new Object[0], this);
                    return;
                }

                IMConversationManager.instance().updateMsgLocalExtLikeStatusInConversation(message);
            }
        });
        return true;
    }

    /**
     * Does nothing beyond the dispatch check; subclasses that track like clicks override it.
     */
    protected void logLikeAction(IMMessage message, int itemLikeStatus) {
        if (DispatchTarget.lookup("", 21) != null) {
            DispatchTarget.lookup("", 21).dispatch(21, new Object[]{message, itemLikeStatus}, this);
        }
    }

    /**
     * Does nothing beyond the dispatch check; the animated bar calls it with true for like and
     * false for unlike.
     */
    protected void sendEvaluate(boolean isLike) {
        if (DispatchTarget.lookup("", 22) != null) {
            DispatchTarget.lookup("", 22).dispatch(22, new Object[]{isLike ? (byte) 1 : (byte) 0}, this);
        }
    }

    /**
     * 返回长按弹框锚点view
     */
    protected View popAnchorView() {
        if (DispatchTarget.lookup("", 9) != null) {
            return (View) DispatchTarget.lookup("", 9).dispatch(9, new Object[0], this);
        }

        // Null makes the long-press popup anchor on the view that was pressed.
        return null;
    }

    /**
     * 创建点赞栏
     */
    protected View createLikeView(Context context, IMMessage message) {
        if (DispatchTarget.lookup("", 12) != null) {
            return (View) DispatchTarget.lookup("", 12).dispatch(12, new Object[]{context, message}, this);
        }

        // The experiment groups get the animated one-shot bar; everyone else gets the default
        // toggle bar.
        return (isLikeTest()) ? createTestLikeView(context, message) : createDefaultLikeView(context, message);
    }

    /**
     * 点赞栏容器
     */
    protected ViewGroup getLikeLayout() {
        if (DispatchTarget.lookup("", 15) != null) {
            return (ViewGroup) DispatchTarget.lookup("", 15).dispatch(15, new Object[0], this);
        }

        // Returns the frame's extension container, where a subclass can add the view from
        // createLikeView.
        return likeLayoutNew;
    }

    private View createDefaultLikeView(Context context, IMMessage message) {
        if (DispatchTarget.lookup("", 14) != null) {
            return (View) DispatchTarget.lookup("", 14).dispatch(14, new Object[]{context, message}, this);
        }

        // Inflated without a parent; the caller attaches the returned root.
        View root = LayoutInflater.from(context).inflate(R.layout.imkit_chat_item_ai_item_likeview, null);
        View unlikeLayout = root.findViewById(R.id.chatitem_unlike_layout);
        final IMKitFontView unlikeImage = (IMKitFontView) root.findViewById(R.id.chatitem_unlike_img);
        unlikeImage.setCode(IconFontUtil.icon_unlike_default);
        View likeLayout = root.findViewById(R.id.chatitem_like_layout);
        final IMKitFontView likeImage = (IMKitFontView) root.findViewById(R.id.chatitem_like_img);
        likeImage.setCode(IconFontUtil.icon_like_default);
        // Restores a saved choice by highlighting the matching icon in blue; with no saved state,
        // both icons keep their default glyphs.
        if (loadLikeStatus(message)) {
            if (itemLikeStatus == CHAT_ITEM_LIKED) {
                likeImage.setCode(IconFontUtil.icon_like_choose);
                likeImage.setTextColor(context.getResources().getColor(R.color.imkit_new_msg_main_blue));
            } else if (itemLikeStatus == CHAT_ITEM_UNLIKED) {
                unlikeImage.setCode(IconFontUtil.icon_unlike_choose);
                unlikeImage.setTextColor(context.getResources().getColor(R.color.imkit_new_msg_main_blue));
            }
        }

        unlikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DispatchTarget.lookup("", 1) != null) {
                    DispatchTarget.lookup("", 1).dispatch(1, new Object[]{v}, this);
                    return;
                }

                // An unlike click always clears the like highlight, because the two choices are
                // exclusive. Unlike then toggles: UNLIKED goes back to DEFAULT, and DEFAULT or
                // LIKED goes to UNLIKED.
                likeImage.setCode(IconFontUtil.icon_like_default);
                likeImage.setTextColor(IMResuorceUtil.getColor(R.color.imkit_new_desc_text));
                if (itemLikeStatus == CHAT_ITEM_UNLIKED) {
                    unlikeImage.setCode(IconFontUtil.icon_unlike_default);
                    unlikeImage.setTextColor(IMResuorceUtil.getColor(R.color.imkit_new_desc_text));
                    itemLikeStatus = CHAT_ITEM_LIKE_DEFAULT;
                } else {
                    unlikeImage.setCode(IconFontUtil.icon_unlike_choose);
                    unlikeImage.setTextColor(context.getResources().getColor(R.color.imkit_new_msg_main_blue));
                    itemLikeStatus = CHAT_ITEM_UNLIKED;
                }
                // Every click is logged and saved, including a toggle back to default.
                logLikeAction(message, itemLikeStatus);
                saveLikeStatus(message, itemLikeStatus);
            }
        });

        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DispatchTarget.lookup("", 1) != null) {
                    DispatchTarget.lookup("", 1).dispatch(1, new Object[]{v}, this);
                    return;
                }

                // Mirror of the unlike handler: it clears the unlike highlight, then LIKED goes to
                // DEFAULT, and DEFAULT or UNLIKED goes to LIKED.
                unlikeImage.setCode(IconFontUtil.icon_unlike_default);
                unlikeImage.setTextColor(IMResuorceUtil.getColor(R.color.imkit_new_desc_text));
                if (itemLikeStatus == CHAT_ITEM_LIKED) {
                    likeImage.setCode(IconFontUtil.icon_like_default);
                    likeImage.setTextColor(IMResuorceUtil.getColor(R.color.imkit_new_desc_text));
                    itemLikeStatus = CHAT_ITEM_LIKE_DEFAULT;
                } else {
                    likeImage.setCode(IconFontUtil.icon_like_choose);
                    likeImage.setTextColor(context.getResources().getColor(R.color.imkit_new_msg_main_blue));
                    itemLikeStatus = CHAT_ITEM_LIKED;
                }
                logLikeAction(message, itemLikeStatus);
                saveLikeStatus(message, itemLikeStatus);
            }
        });
        return root;
    }

    /**
     * AI新版点赞栏
     */
    private View createTestLikeView(Context context, IMMessage message) {
        if (DispatchTarget.lookup("", 13) != null) {
            return (View) DispatchTarget.lookup("", 13).dispatch(13, new Object[]{context, message}, this);
        }

        // Animated bar: a choice can be made once, and each icon has a Lottie view that plays over
        // it when chosen.
        View likeView = LayoutInflater.from(context).inflate(R.layout.imkit_chat_item_ai_item_likeview_test, null);
        final IMKitFontView unlikeImage = (IMKitFontView) likeView.findViewById(R.id.chatitem_unlike_img);
        unlikeImage.setCode(IconFontUtil.icon_unlike_default);
        final IMKitFontView likeImage = (IMKitFontView) likeView.findViewById(R.id.chatitem_like_img);
        likeImage.setCode(IconFontUtil.icon_like_default);
        final LottieAnimationView likeBoom = (LottieAnimationView) likeView.findViewById(R.id.chatitem_like_boom);
        final LottieAnimationView unlikeBoom = (LottieAnimationView) likeView.findViewById(R.id.chatitem_unlike_boom);
        // When a saved state loads, only the chosen icon in orange stays visible and no click
        // listeners are attached, so the bar is read-only. A true result with itemLikeStatus still
        // DEFAULT leaves both icons showing but inert.
        if (loadLikeStatus(message)) {
            if (itemLikeStatus == CHAT_ITEM_LIKED) {
                likeImage.setCode(IconFontUtil.icon_like_choose);
                likeImage.setTextColor(0xFFFF8B26);
                unlikeImage.setVisibility(View.GONE);
            } else if (itemLikeStatus == CHAT_ITEM_UNLIKED) {
                unlikeImage.setCode(IconFontUtil.icon_unlike_choose);
                unlikeImage.setTextColor(0xFFFF8B26);
                likeImage.setVisibility(View.GONE);
            }
        } else {
            unlikeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DispatchTarget.lookup("", 1) != null) {
                        DispatchTarget.lookup("", 1).dispatch(1, new Object[]{v}, this);
                        return;
                    }

                    // Only acts from DEFAULT. It hides both icons while the unlike animation
                    // plays, and the end callback brings back only the orange unlike icon, so the
                    // like icon stays gone.
                    if (itemLikeStatus == CHAT_ITEM_LIKE_DEFAULT) {
                        unlikeImage.setCode(IconFontUtil.icon_unlike_choose);
                        likeImage.setVisibility(View.GONE);
                        unlikeImage.setVisibility(View.GONE);
                        itemLikeStatus = CHAT_ITEM_UNLIKED;
                        unlikeBoom.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                if (DispatchTarget.lookup("", 1) != null) {
                                    DispatchTarget.lookup("", 1).dispatch(1, new Object[]{animation}, this);
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (DispatchTarget.lookup("", 2) != null) {
                                    DispatchTarget.lookup("", 2).dispatch(2, new Object[]{animation}, this);
                                    return;
                                }

                                unlikeImage.setVisibility(View.VISIBLE);
                                unlikeImage.setCode(IconFontUtil.icon_unlike_choose);
                                unlikeImage.setTextColor(0xFFFF8B26);
                                unlikeBoom.clearAnimation();
                                unlikeBoom.setVisibility(View.GONE);
                                // Removing the listener after the animation makes the choice final
                                // for this view.
                                unlikeImage.setOnClickListener(null);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                if (DispatchTarget.lookup("", 3) != null) {
                                    DispatchTarget.lookup("", 3).dispatch(3, new Object[]{animation}, this);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                                if (DispatchTarget.lookup("", 4) != null) {
                                    DispatchTarget.lookup("", 4).dispatch(4, new Object[]{animation}, this);
                                }
                            }
                        });
                        unlikeBoom.setImageAssetsFolder("");
                        unlikeBoom.playAnimation();
                        unlikeBoom.setVisibility(View.VISIBLE);
                    }

                    // Group C sends the unlike evaluation at once. Other groups send it on the UI
                    // thread 300 ms later.
                    if (isQATestC()) {
                        sendEvaluate(false);
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (DispatchTarget.lookup("", 1) != null) {
                                    DispatchTarget.lookup("", 1).dispatch(1, new Object[0], this);
                                    return;
                                }

                                sendEvaluate(false);
                            }
                        }, 300);
                    }
                    // Logged and saved on every click, even when the state was already chosen and
                    // nothing changed.
                    logLikeAction(message, itemLikeStatus);
                    saveLikeStatus(message, itemLikeStatus);
                }
            });

            likeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DispatchTarget.lookup("", 1) != null) {
                        DispatchTarget.lookup("", 1).dispatch(1, new Object[]{v}, this);
                        return;
                    }

                    // Same one-shot flow as unlike, with the like animation and LIKED state.
                    if (itemLikeStatus == CHAT_ITEM_LIKE_DEFAULT) {
                        likeImage.setCode(IconFontUtil.icon_like_choose);
                        unlikeImage.setVisibility(View.GONE);
                        likeImage.setVisibility(View.GONE);
                        itemLikeStatus = CHAT_ITEM_LIKED;
                        likeBoom.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                if (DispatchTarget.lookup("", 1) != null) {
                                    DispatchTarget.lookup("", 1).dispatch(1, new Object[]{animation}, this);
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (DispatchTarget.lookup("", 2) != null) {
                                    DispatchTarget.lookup("", 2).dispatch(2, new Object[]{animation}, this);
                                    return;
                                }

                                likeImage.setVisibility(View.VISIBLE);
                                likeImage.setCode(IconFontUtil.icon_like_choose);
                                likeImage.setTextColor(0xFFFF8B26);
                                likeBoom.clearAnimation();
                                likeBoom.setVisibility(View.GONE);
                                likeImage.setOnClickListener(null);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                if (DispatchTarget.lookup("", 3) != null) {
                                    DispatchTarget.lookup("", 3).dispatch(3, new Object[]{animation}, this);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                                if (DispatchTarget.lookup("", 4) != null) {
                                    DispatchTarget.lookup("", 4).dispatch(4, new Object[]{animation}, this);
                                }
                            }
                        });
                        likeBoom.setImageAssetsFolder("");
                        likeBoom.playAnimation();
                        likeBoom.setVisibility(View.VISIBLE);
                    }
                    // Unlike the unlike handler, the like evaluation is always delayed 300 ms,
                    // whatever the experiment group.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (DispatchTarget.lookup("", 1) != null) {
                                DispatchTarget.lookup("", 1).dispatch(1, new Object[0], this);
                                return;
                            }

                            sendEvaluate(true);
                        }
                    }, 300);
                    logLikeAction(message, itemLikeStatus);
                    saveLikeStatus(message, itemLikeStatus);
                }
            });
        }
        // Returned unattached; the caller adds it to a container such as getLikeLayout().
        return likeView;
    }

    /*-----------------监听接口----Start-----------------*/
    public void setOnReSendClickedListener(OnReSendClickedListener onReSendClickedListener) {
        if (DispatchTarget.lookup("", 7) != null) {
            DispatchTarget.lookup("", 7).dispatch(7, new Object[]{onReSendClickedListener}, this);
            return;
        }

        // onClick calls this listener when a tagged message in ERROR status has its status icon
        // tapped.
        this.onReSendClickedListener = onReSendClickedListener;
    }

    public void setOnAvatarLongClickedListener(OnAvatarLongClickedListener onAvatarLongClickedListener) {
        if (DispatchTarget.lookup("", 8) != null) {
            DispatchTarget.lookup("", 8).dispatch(8, new Object[]{onAvatarLongClickedListener}, this);
            return;
        }

        // The avatar long-click handler calls this listener with the sender's nick and the bound
        // message.
        this.onAvatarLongClickedListener = onAvatarLongClickedListener;
    }
/*-----------------监听接口----End-----------------*/
}
