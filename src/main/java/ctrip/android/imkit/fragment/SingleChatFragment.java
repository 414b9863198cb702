/*
 * Runs a one-to-one chat screen on top of BaseChatFragment. When the activity is created, it loads
 * the partner's user info from IMUserService by chatId and shows that user's display name as the
 * title. It also points the settings icon at ChatSettingFragment and hands any pending
 * sharedMessage to the presenter. A ChatUsersSyncFinishEvent subscription compares the incoming
 * user against partnerUserInfo and reloads the title and messages when either the nick or the
 * portrait URL differs. Every method first asks ASMUtils for a handler at its own index; if one
 * exists, the arguments go to that handler and the body is skipped.
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.NoDoubleClickListener;
import ctrip.android.imkit.viewmodel.events.ChatUsersSyncFinishEvent;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.user.IMUserService;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.kit.utils.IconFontUtil;

import hotfix.patch.dispatch.ASMUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 单聊Fragment
 */
public class SingleChatFragment extends BaseChatFragment {

	/**
	 * Set once per instance from the creation time in milliseconds, so instances created at
	 * different times get different tags.
	 */
	private final long FRAGMENT_ID = System.currentTimeMillis();

	@Override
	public String generateTag() {
		if (ASMUtils.getInterface("", 2) != null) {
			return (String) ASMUtils.getInterface("", 2).dispatch(2, new Object[0], this);
		}
		// The tag is the class name with FRAGMENT_ID appended, for example the class name followed
		// by 12345 when FRAGMENT_ID is 12345.
		return this.getClass().getName() + "" + FRAGMENT_ID;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		if (ASMUtils.getInterface("", 1) != null) {
			ASMUtils.getInterface("", 1).dispatch(1, new Object[]{savedInstanceState}, this);
			return;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		if (ASMUtils.getInterface("", 3) != null) {
			ASMUtils.getInterface("", 3).dispatch(3, new Object[]{savedInstanceState}, this);
			return;
		}
		// This can be null. updateTitle then leaves the title as it is, and onEvent treats any
		// later synced user as a change.
		partnerUserInfo = IMSDK.getService(IMUserService.class).userInfo(this.chatId);
		super.onActivityCreated(savedInstanceState);
		updateTitle(partnerUserInfo);
		settingView.setCode(IconFontUtil.icon_setting_single);
		this.settingView.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// Index 1 here belongs to the listener's own dispatch table, not to the fragment's
				// onCreate, and the listener is passed as the target.
				if (ASMUtils.getInterface("", 1) != null) {
					ASMUtils.getInterface("", 1).dispatch(1, new Object[]{v}, this);
					return;
				}
				ChatSettingFragment fragment = ChatSettingFragment.newInstance(SingleChatFragment.this.chatId);
				addFragment(fragment);
				logActionForSettingClick();
			}
		});
		// The shared message is forwarded only after the settings view is set up and only when one
		// was supplied.
		if (sharedMessage != null) {
			this.mPresenter.shareChatMessage(sharedMessage);
		}
	}

	private void logActionForSettingClick() {
		if (ASMUtils.getInterface("", 4) != null) {
			ASMUtils.getInterface("", 4).dispatch(4, new Object[0], this);
			return;
		}
		Map<String, Object> map = new HashMap<>();
		map.put("", "");
		IMActionLogUtil.logCode("",
				map);
	}

	@Override
	protected boolean isSendTypingMessage() {
		if (ASMUtils.getInterface("", 6) != null) {
			return (Boolean) ASMUtils.getInterface("", 6).dispatch(6, new Object[0], this);
		}
		return true;
	}

	@Subscribe
	public void onEvent(ChatUsersSyncFinishEvent event) {
		if (ASMUtils.getInterface("", 5) != null) {
			ASMUtils.getInterface("", 5).dispatch(5, new Object[]{event}, this);
			return;
		}
		LogUtil.d("", "");
		// Events with no user info are ignored, so nothing reloads.
		if (event == null || event.userInfo == null) {
			return;
		}
		// 如果没有变化的话，就不需要去更新
		if (partnerUserInfo == null || !StringUtil.equalsIgnoreCase(partnerUserInfo.getNick(), event.userInfo.getNick())
				|| !StringUtil.equalsIgnoreCase(partnerUserInfo.getPortraitUrl(), event.userInfo.getPortraitUrl())) {
			// Names are compared without case, so a nick changing from "Amy" to "amy" alone does
			// not reload. A new portrait URL does. partnerUserInfo is not replaced here, so each
			// later event is still compared against the first loaded value.
			LogUtil.d("", "");
			this.mPresenter.reLoadChatMessages();
			updateTitle(event.userInfo);
			onMessageReload();
			reLoadMessages();
		}
	}

	@Override
	protected String generatePageCode() {
		if (ASMUtils.getInterface("", 9) != null) {
			return (String) ASMUtils.getInterface("", 9).dispatch(9, new Object[0], this);
		}
		return "";
	}

	protected void reLoadMessages() {
		if (ASMUtils.getInterface("", 11) != null) {
			ASMUtils.getInterface("", 11).dispatch(11, new Object[0], this);
			return;
		}
	}

	@Override
	public String generateChatId() {
		if (ASMUtils.getInterface("", 7) != null) {
			return (String) ASMUtils.getInterface("", 7).dispatch(7, new Object[0], this);
		}
		return this.chatId;
	}

	@Override
	public ConversationType generateConversationType() {
		if (ASMUtils.getInterface("", 8) != null) {
			return (ConversationType) ASMUtils.getInterface("", 8).dispatch(8, new Object[0], this);
		}
		// Marks every conversation opened by this fragment as the single-chat type.
		return ConversationType.CHAT;
	}

	private void updateTitle(IMUserInfo userInfo) {
		if (ASMUtils.getInterface("", 10) != null) {
			ASMUtils.getInterface("", 10).dispatch(10, new Object[]{userInfo}, this);
			return;
		}
		LogUtil.d("", "");
		// The title is only replaced when user info is present.
		if (userInfo != null) {
			this.updateTitleText(userInfo.getDisPlayPersonName());
		}
	}

}
