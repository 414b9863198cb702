/*
 * Personal-center tab. onCreateView finds named entries in a config-driven CollectionView and
 * wires their clicks. onResume refreshes the account label, the unread-feedback badge, the
 * back-key handling and the point count on each visit. onZTViewClick dispatches by entry name to a
 * formatted FAQ action, the credit page, the feedback screen with uploaded extra info, or an
 * invite share. userInfo is read again on each resume, and it is the login state that those
 * actions use.
 */
package com.zt.train.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zt.base.BaseFragment;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.jsonview.BaseView;
import com.zt.base.jsonview.CollectionView;
import com.zt.base.jsonview.SimpleActionView;
import com.zt.base.model.User;
import com.zt.base.uc.UIBottomPopupView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.ImageUtil;
import com.zt.base.utils.ShareUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UserUtil;
import com.zt.train.R;
import com.zt.main.entrance.MainActivity;
import com.zt.train.model.UserPoint;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.api.JsTrainApi;

import ctrip.business.login.CTLoginManager;
import ctrip.business.login.businessmodel.UserInfoViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {

    private View userInfoLayout;
    private TextView accountText;
    private UIBottomPopupView bottomPopup;
    /**
     * Each entry field stays null when the config has no entry of that name, so every use checks
     * it first.
     */
    private SimpleActionView jifenView;
    private SimpleActionView questionView;
    private SimpleActionView feedbackView;
    private SimpleActionView inviteView;
    private SimpleActionView caifuView;
    /**
     * Set on each resume; null while logged out. Read by openCreditPage, onZTViewClick and
     * uploadFeedbackInfo.
     */
    private UserInfoViewModel userInfo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_personal_center, null);
        userInfoLayout = layoutView.findViewById(R.id.layUserInfo);
        // The background image depends on isZXApp.
        if (AppUtil.isZXApp()) {
            ImageUtil.setBackground(getActivity(), userInfoLayout, R.drawable.zx_bg_user);
        } else {
            ImageUtil.setBackground(getActivity(), userInfoLayout, R.drawable.bg_user);
        }

        accountText = (TextView) layoutView.findViewById(R.id.txtUserAccount);
        bottomPopup = (UIBottomPopupView) layoutView.findViewById(R.id.bottomView);
        userInfoLayout.setOnClickListener(this);

        CollectionView centerView = (CollectionView) layoutView.findViewById(R.id.personalCenterView);
        // Entries are looked up by config name. A missing name gives null and is skipped, so the
        // config can leave entries out.
        jifenView = (SimpleActionView) centerView.findViewByName("PC_jifen");
        if (jifenView != null) jifenView.setClickListener(this);

        questionView = (SimpleActionView) centerView.findViewByName("PC_question");
        if (questionView != null) questionView.setClickListener(this);

        feedbackView = (SimpleActionView) centerView.findViewByName("PC_feedback");
        if (feedbackView != null) feedbackView.setClickListener(this);
        inviteView = (SimpleActionView) centerView.findViewByName("PC_invite");
        if (inviteView != null) inviteView.setClickListener(this);
        SimpleActionView moreView = (SimpleActionView) centerView.findViewByName("PC_more");
        if (moreView != null) moreView.setIsShowLine(false);

        // caifuView gets no click listener; only updatePoints writes to it.
        caifuView = (SimpleActionView) centerView.findViewByName("PC_caifu");
        return layoutView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addUmentEventWatch("PC");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The user area opens account settings. The cancel id only closes the bottom popup.
        if (id == R.id.layUserInfo) {
            TrainNavigator.openAccountSetting(getActivity());
            addUmentEventWatch("PC_my_weltarex");
        } else if (id == R.id.btnCancel) {
            bottomPopup.hiden();
        }
    }

    private void openCreditPage() {
        // While logged out, only the login screen opens; the credit page is not opened after
        // login.
        if (userInfo == null) {
            BaseActivityHelper.switchToLoginTyActivity(getActivity());
            return;
        }
        String url = "https://m.trainapp.example/index.php?param=/credit/credit.html";
        // The base URL already has a query string, so the token is joined with "&".
        url = String.format("%s&cAuth=%s", url, userInfo.authentication);
        TrainNavigator.openCredit(context, url);
    }

    /**
     * The point count fills the %s inside the font tag; for example, 12 gives "<font
     * color='#fc6e51'>12</font> 个加速包".
     */
    private final String bonusFormat = "<font color='#fc6e51'>%s</font> 个加速包";

    private void updatePoints(UserPoint point) {
        if (caifuView == null) return;
        // A null point clears the description instead of leaving an old count.
        if (point != null) {
            caifuView.setTitleDesc(String.format(bonusFormat, point.getAvailablePoint()));
        } else {
            caifuView.setTitleDesc("");
        }
    }


    private void loadUserPoints() {
        JsTrainApi.getInstance().getUserPointInfo(new ZTCallbackBase<UserPoint>() {
            @Override
            public void onSuccess(UserPoint t) {
                handlePoints(t);
            }

            @Override
            public void onError(TZError tzError) {

            }

            public void handlePoints(UserPoint userPoint) {
                updatePoints(userPoint);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        userInfo = CTLoginManager.getInstance().getUserInfoModel();
        // The label prefers the nickname, then the bound phone, then the plain mobile number.
        if (userInfo != null) {
            String userAccount;
            if (StringUtil.strIsEmpty(userInfo.nickName)) {
                if (StringUtil.strIsEmpty(userInfo.bindedMobilePhone)) {
                    userAccount = userInfo.mobilephone;
                } else {
                    userAccount = userInfo.bindedMobilePhone;
                }

            } else {
                userAccount = userInfo.nickName;
            }

            // Mask WeChat-linked account names
            if (userAccount != null && userAccount.startsWith("wx_")) {
                // Keeps the last two characters; "wx_abcdef" becomes "wx_*****ef".
                userAccount = "wx_*****" + userAccount.substring(userAccount.length() - 2);
            }
            accountText.setText(userAccount);
        } else {
            // While logged out, the T6 user's login name is shown, or else the default account
            // string.
            User user = UserUtil.getUserInfo().getT6User();
            if(user!=null){
                accountText.setText(user.getLogin());
            }else {
                accountText.setText(getResources().getString(R.string.user_account));
            }

        }

        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
            @Override
            public void onSuccess(int count) {
                // The count travels as the message's what field, so unreadHandler updates the view
                // on its own thread rather than in the callback.
                unreadHandler.sendEmptyMessage(count);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

        // getView is already set by the time onResume runs, so setupBackKey can use it.
        setupBackKey();
        loadUserPoints();
        try {
            // The page log is sent only on tab index 3; any exception is swallowed.
            if (((MainActivity) getActivity()).getCurrentTabIndex() == 3) {
                actionZTLogPage("10320660232", "10320660236");
            }
        } catch (Exception e) {

        }
    }

    private void setupBackKey() {
        // The root view must be focusable and focused for its key listener to get events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean backConsume = false;
                // Back is consumed only to close an open popup; otherwise false lets the activity
                // handle it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (bottomPopup != null && bottomPopup.isShow()) {
                        bottomPopup.hiden();
                        backConsume = true;
                    }
                }
                return backConsume;
            }

        });
    }

    @Override
    public void onZTViewClick(BaseView view) {
        super.onZTViewClick(view);
        try {
            String actionName = view.getName();
            // Names match case-insensitively. Other names get only the superclass handling.
            if ("PC_question".equalsIgnoreCase(actionName)) {
                JSONObject action = (JSONObject) view.getAction();
                // "_url" is read first because it holds the unformatted template. After
                // formatting, the template is written back to "_url" and the result to "url", so a
                // second click formats from the template again.
                String url = action.optJSONObject("params").optString("_url");
                if (StringUtil.strIsEmpty(url)) {
                    url = action.optJSONObject("params").optString("url");
                }
                // cAuth stays empty while logged out.
                String cAuth = "";
                if (userInfo != null) {
                    cAuth = userInfo.authentication;
                }
                String newUrl;
                // The second format argument depends on the app variant and on whether a T6 user
                // exists. The template's first %s gets cAuth and its second %s gets that constant.
                if (AppUtil.isZXApp()) {
                    if (UserUtil.getUserInfo().getT6User() != null) {
                        newUrl = String.format(url, cAuth, "zxAZgrzx12306All");

                    } else {
                        newUrl = String.format(url, cAuth, "zxAZgrzxdgAll");

                    }
                } else {
                    if (UserUtil.getUserInfo().getT6User() != null) {
                        newUrl = String.format(url, cAuth, "tieyouAZ12306All");
                    } else {
                        newUrl = String.format(url, cAuth, "weltarexAZFAQAll");
                    }
                }
                try {
                    action.optJSONObject("params").put("url", newUrl);
                    action.optJSONObject("params").put("_url", url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppUtil.runAction(context, action);
            } else if ("PC_jifen".equalsIgnoreCase(actionName)) {
                openCreditPage();
            } else if ("PC_feedback".equalsIgnoreCase(actionName)) {
                // The extra info is set before the feedback screen opens.
                uploadFeedbackInfo();
                FeedbackAPI.openFeedbackActivity();
            } else if ("PC_invite".equalsIgnoreCase(actionName)) {
                share2();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Handler unreadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int count = msg.what;
            if (feedbackView == null) return;
            // For example, a count of 3 sets the tag "3", while 0 or below sets an empty tag.
            if (count > 0)
                feedbackView.setTag(String.valueOf(count));
            else
                feedbackView.setTag("");
        }
    };

    protected void share2() {
        String title1 = String.format("我在用%s抢票,成功率极高", getResources().getString(R.string.share_app_name));
        // The channel query value is the client type in lowercase.
        String url = String.format("http://pages.travelapp.example/promote/download.html?channel=%s", ZTConfig.clientType.toString().toLowerCase());
        String content = "让大家都能回家过年的抢票神器";
        String images = "";
        // No image and no extra object are passed.
        showShareDialog(title1, url, content, images, null);
    }

    private void showShareDialog(String title1, String url, String content, String images, Object ext) {
        SHARE_MEDIA shareMedia[] = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.SMS,
        };
        // Offers these five targets; the results go to shareListener.
        new ShareUtil(this.activity, shareMedia).setShareContent(title1, content, images, url, ext).setCallback(shareListener).share();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Only a successful share also logs an event.
            showToast("分享成功");
            addUmentEventWatch("PC_invite_success");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("分享取消");
        }
    };

    private void uploadFeedbackInfo() {
        try {
            JSONObject extInfoJson = new JSONObject();
            if (userInfo != null) {
                // The bound phone is preferred and the plain mobile number is the fallback.
                extInfoJson.put("mobile", StringUtil.strIsEmpty(userInfo.bindedMobilePhone) ? userInfo.mobilephone : userInfo.bindedMobilePhone);
            }
            // When the prefs have no stored script version, a fixed default is sent.
            extInfoJson.put("scriptVersion", ZTSharePrefs.getInstance().getString("local_script_version", "20170821101230"));
            extInfoJson.put("deviceId", ZTConfig.getDeviceUUID());
            extInfoJson.put("channel", AppUtil.getUMChannel(context));
            ArrayList<User> t6UserList = UserUtil.getUserInfo().getT6UserList(false);
            // The "userInfo" array is added only when the T6 list is non-empty.
            if (t6UserList != null && t6UserList.size() > 0) {
                JSONArray userInfoList = new JSONArray();
                for (User user : t6UserList) {
                    JSONObject user_json = new JSONObject();
                    user_json.put("name", user.getName());
                    user_json.put("mobile", user.getMobile());
                    user_json.put("loginName", user.getLogin());
                    userInfoList.put(user_json);
                }
                extInfoJson.put("userInfo", userInfoList);
            }
            // If any put above throws, nothing is handed to FeedbackAPI.
            FeedbackAPI.setAppExtInfo(extInfoJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
