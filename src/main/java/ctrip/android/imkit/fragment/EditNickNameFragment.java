/*
 * Lets a user edit their own nickname within one group chat and submit it to the group service. A
 * factory packs the group id, current nickname and user id into arguments, onCreate copies them
 * into fields, and onCreateView prefills the edit field and wires click and text-change listeners
 * through a view holder. Each text change recomputes a weighted length to enable or disable the
 * save button. Saving runs a stricter character and length check, calls the group service, and
 * handles the result on the UI thread by posting an update event and closing or by showing a
 * toast. Most methods first ask PatchDispatcher for a replacement under their own index and, when
 * one exists, delegate to it instead of running their body.
 */
package ctrip.android.imkit.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatStatusBarUtil;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.EditLengthFilter;
import ctrip.android.imkit.utils.InputMethodUtils;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.viewmodel.events.UpdateGroupUserNickEvent;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.kit.widget.IMButton;
import ctrip.android.kit.widget.IMEditText;
import ctrip.android.kit.widget.IMTextView;

import patch.dispatch.core.PatchDispatcher;

/**
 * Acts as the click listener for the cancel, save and clear views and as the text watcher for the
 * nickname field.
 */
public class EditNickNameFragment extends BaseFragment implements View.OnClickListener,
        TextWatcher {

    private static final String BUNDLE_TAG_GROUP_ID = "";
    private static final String BUNDLE_TAG_NICK_NAME = "";
    private static final String BUNDLE_TAG_USER_ID = "";

    /**
     * Created in onCreateView, so any method that touches views must run after the view has been
     * created.
     */
    private ViewHolder mRootHolder;
    private String groupId;
    /**
     * The starting nickname, used both to prefill the field and as the value that counts as
     * unchanged.
     */
    private String nickName;
    private String userId;

    /**
     * Assigned only through setGroupSettingObj.
     */
    private GroupChatSettingFragment mLastFragment;

    @Override
    protected String generatePageCode() {
        // When the dispatcher returns an interface for this index, its result replaces the method
        // body.
        if (PatchDispatcher.getInterface("", 15) != null) {
            return (String) PatchDispatcher.getInterface("", 15).accessFunc(15, new Object[0], this);
        }
        return "";
    }


    /**
     * Looks up the four views once so later code reads fields instead of calling findViewById
     * again.
     */
    private class ViewHolder {
        public IMEditText etNickname;
        public IMTextView tvCancel;
        public ImageView ivEtNicknameClear;
        public IMButton tvSave;

        public ViewHolder(View rootView) {
            etNickname = rootView.findViewById(R.id.et_nickname);
            tvCancel = rootView.findViewById(R.id.tv_cancel);
            ivEtNicknameClear = rootView.findViewById(R.id.iv_et_nickname_clear);
            tvSave = rootView.findViewById(R.id.tv_save);

        }
    }

    public static EditNickNameFragment newInstance(@NonNull String groupId, String nickName, String userId) {

        if (PatchDispatcher.getInterface("", 1) != null) {
            return (EditNickNameFragment) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{groupId, nickName, userId}, null);
        }
        // Values travel in the arguments Bundle so they can be read back in onCreate, including
        // after the fragment is recreated.
        Bundle args = new Bundle();
        args.putString(BUNDLE_TAG_GROUP_ID, groupId);
        args.putString(BUNDLE_TAG_NICK_NAME, nickName);
        args.putString(BUNDLE_TAG_USER_ID, userId);
        EditNickNameFragment fragment = new EditNickNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fields stay null, so onCreateView skips the prefill and any text
        // of weighted length 4 or more enables save.
        if (bundle != null) {
            groupId = bundle.getString(BUNDLE_TAG_GROUP_ID);
            nickName = bundle.getString(BUNDLE_TAG_NICK_NAME);
            userId = bundle.getString(BUNDLE_TAG_USER_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.getInterface("", 3) != null) {
            return (View) PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[]{inflater, container, savedInstanceState}, this);
        }
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.imkit_fragment_edit_nick_name, container, false);
        mRootHolder = new ViewHolder(rootView);
        // The prefill runs before the watcher is added, so the initial text does not trigger
        // afterTextChanged.
        if (!TextUtils.isEmpty(nickName)) {
            mRootHolder.etNickname.setText(nickName);

        }
        // The length filter is built with 30, the same upper bound that checkValid enforces.
        mRootHolder.etNickname.setFilters(new InputFilter[]{new EditLengthFilter(30)});
        mRootHolder.etNickname.addTextChangedListener(this);
        mRootHolder.tvCancel.setOnClickListener(this);
        mRootHolder.tvSave.setOnClickListener(this);
        mRootHolder.ivEtNicknameClear.setOnClickListener(this);
        // Save starts disabled and is enabled only by afterTextChanged once the text qualifies.
        mRootHolder.tvSave.setEnabled(false);
        mRootHolder.tvSave.setTextColor(Color.parseColor(""));
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Sets the status bar to white for this screen.
        ChatStatusBarUtil.resumeStatusBarColor(getActivity(), Color.WHITE, true);
    }

    @Override
    public void onClick(View v) {
        if (PatchDispatcher.getInterface("", 5) != null) {
            PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[]{v}, this);
            return;
        }
        // Dispatches on the clicked view's id; clicks from any other view are ignored.
        if (v.getId() == R.id.tv_cancel) {
            dismissSelf();
        } else if (v.getId() == R.id.tv_save) {
            saveNickName();
        } else if (v.getId() == R.id.iv_et_nickname_clear) {
            cleanInput();
        }
    }

    private void cleanInput() {
        if (PatchDispatcher.getInterface("", 10) != null) {
            PatchDispatcher.getInterface("", 10).accessFunc(10, new Object[0], this);
            return;
        }
        // Setting empty text fires afterTextChanged with weighted length 0, which disables save.
        mRootHolder.etNickname.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (PatchDispatcher.getInterface("", 6) != null) {
            // There is no early return here, but the body is empty either way.
            PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[]{s, start, count, after}, this);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchDispatcher.getInterface("", 7) != null) {
            PatchDispatcher.getInterface("", 7).accessFunc(7, new Object[]{s, start, before, count}, this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchDispatcher.getInterface("", 8) != null) {
            PatchDispatcher.getInterface("", 8).accessFunc(8, new Object[]{s}, this);
            return;
        }
        // Example: "ab" weighs 2 and keeps save disabled, while one CJK character plus "a" weighs
        // 3 + 1 = 4 and enables it, unless the text equals the starting nickname.
        if (s_length(s.toString()) >= 4 && !s.toString().equals(nickName)) {
            setSaveBtnState(true);
        } else {
            setSaveBtnState(false);
        }
    }

    private void setSaveBtnState(boolean isEnable) {
        if (PatchDispatcher.getInterface("", 9) != null) {
            // The boolean is passed to the dispatcher boxed as a Byte, 1 for true and 0 for false.
            PatchDispatcher.getInterface("", 9).accessFunc(9, new Object[]{Byte.valueOf(isEnable ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (isEnable) {
            mRootHolder.tvSave.setTextColor(0xff287dfa);
        } else {
            mRootHolder.tvSave.setTextColor(Color.parseColor(""));
        }
        // Colour and enabled state are set together so the button's look matches whether it
        // accepts clicks.
        mRootHolder.tvSave.setEnabled(isEnable);
    }

    private void saveNickName() {
        if (PatchDispatcher.getInterface("", 13) != null) {
            PatchDispatcher.getInterface("", 13).accessFunc(13, new Object[0], this);
            return;
        }
        // The keyboard is hidden first, whether or not validation then passes.
        InputMethodUtils.hideSoftKeyboard(mRootHolder.etNickname);

        // This local shadows the field, so this.nickName below still means the starting nickname.
        String nickName = mRootHolder.etNickname.getText().toString();

        if (checkValid(nickName)) {
            // Unchanged text closes the screen without any call to the group service.
            if (nickName.equals(this.nickName)) {
                dismissSelf();
            } else {
                // The id sent is the current logged-in account, not the userId argument.
                String currentUserId = IMSDK.getService(IMLoginService.class).currentAccount();
                IMSDK.getService(IMGroupService.class).updateMyNickNameInGroup(currentUserId, nickName, groupId, new IMResultCallBack() {
                    @Override
                    public void onResult(final ErrorCode errorCode, Object object, Exception exception) {
                        if (PatchDispatcher.getInterface("", 1) != null) {
                            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{errorCode, object, exception}, this);
                            return;
                        }
                        // The callback's thread is not fixed by this code, so the result is posted
                        // to the UI thread before any view or toast is touched.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchDispatcher.getInterface("", 1) != null) {
                                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
                                    return;
                                }
                                if (errorCode == ErrorCode.SUCCESS) {
                                    // On success an update event carrying the group id and login
                                    // uid is posted, and then the screen closes.
                                    EventBusManager.postOnUiThread(new UpdateGroupUserNickEvent(groupId, ChatUserManager.getLoginUid()));
                                    dismissSelf();
                                } else {
                                    ChatCommonUtil.showToast(R.string.imkit_nick_setting_failed);
                                    // On failure save is re-enabled so the user can retry with the
                                    // same text.
                                    setSaveBtnState(true);
                                }
                            }
                        });
                    }
                });
            }
        } else {
            // Only marks the field as selected; checkValid has already shown the matching toast.
            mRootHolder.etNickname.setSelected(true);
        }
    }

    // CJK ideographs count as two, ASCII letters, digits, '-' and '_' as one; anything else is rejected.
    // The weighted length must lie between 4 and 30.
    private boolean checkValid(String text) {
        if (PatchDispatcher.getInterface("", 11) != null) {
            return (Boolean) PatchDispatcher.getInterface("", 11).accessFunc(11, new Object[]{text}, this);
        }
        // Null or empty text fails without any toast.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        int length = text.length();
        int count = 0;
        for (int i = 0; i < length; i++) {
            char a = text.charAt(i);
            // Example: "ab" gives 1 + 1 = 2, while two CJK characters give 2 + 2 = 4.
            if (a >= 19968 && a <= 40869) {
                count += 2;
            } else if ((a >= 97 && a <= 122) || (a >= 65 && a <= 90) || a == 45
                    || a == 95 || (a >= 48 && a <= 57)) {
                count += 1;
            } else {
                // The first disallowed character, such as a space in "a b", ends the scan with a
                // toast.
                ChatCommonUtil.showToast(R.string.imkit_nick_setting_limit_char);
                return false;
            }
        }
        // Example: "abc" gives 3 and fails, two CJK characters give 4 and pass, and sixteen give
        // 32 and fail, each failure showing the length toast.
        if (count < 4 || count > 30) {
            ChatCommonUtil.showToast(R.string.imkit_nick_setting_limit_length);
            return false;
        }
        return true;
    }

    // Weighted length: CJK ideographs count as three, every other char as one.
    private int s_length(String text) {
        if (PatchDispatcher.getInterface("", 12) != null) {
            return (Integer) PatchDispatcher.getInterface("", 12).accessFunc(12, new Object[]{text}, this);
        }
        // Unlike checkValid, nothing is rejected here; every character adds to the count, so the
        // result is 0 for empty text.
        int count = 0;
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char a = text.charAt(i);
            if (a >= 19968 && a <= 40869) {
                count += 3;
            } else {
                count += 1;
            }
        }
        return count;
    }

    public void setGroupSettingObj(GroupChatSettingFragment obj) {
        if (PatchDispatcher.getInterface("", 14) != null) {
            PatchDispatcher.getInterface("", 14).accessFunc(14, new Object[]{obj}, this);
            return;
        }
        // Only stores the reference; nothing else in this class reads it.
        mLastFragment = obj;
    }
}
