package ctrip.android.imlib.sdk.manager;

import android.text.TextUtils;

import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;

/**
 * Holds the logged-in chat account (the app's signed-in user, handed over when the chat starts); a valid account is
 * cached so the next start can use it.
 */
public class IMLoginManager extends IMManager implements IMLoginService {
    private static final String KEY_ACCOUNT = "im_login_account";
    private static final String KEY_TOKEN = "im_login_token";

    private static final IMLoginManager inst = new IMLoginManager();

    private IMLoginInfo loginInfo;

    public static IMLoginManager instance() {
        return inst;
    }

    @Override
    public void doOnStart() {
    }

    @Override
    public void reset() {
        loginInfo = null;
    }

    @Override
    public String currentAccount() {
        IMLoginInfo info = currentLoginInfo();
        return info == null || info.getAccount() == null ? "" : info.getAccount();
    }

    /**
     * The login in memory, else the one cached by {@link #judgeAndCacheIMUser()}.
     */
    @Override
    public synchronized IMLoginInfo currentLoginInfo() {
        if (loginInfo == null && BaseContextUtil.getApplicationContext() != null) {
            String account = SharedPreferencesUtil.getCPString(KEY_ACCOUNT, "");
            String token = SharedPreferencesUtil.getCPString(KEY_TOKEN, "");
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
                loginInfo = new IMLoginInfo(account, token);
            }
        }
        return loginInfo;
    }

    /**
     * Takes the given login as the chat's, or, with none (no account), drops the chat's login and its cache: the
     * user signed out. The chat connection of another user before it ends.
     */
    public void login(IMLoginInfo info) {
        IMLoginInfo before;
        IMLoginInfo after = info == null || TextUtils.isEmpty(info.getAccount()) ? null : info;
        synchronized (this) {
            before = currentLoginInfo();
            loginInfo = after;
            if (after == null && BaseContextUtil.getApplicationContext() != null) {
                SharedPreferencesUtil.putCPString(KEY_ACCOUNT, "");
                SharedPreferencesUtil.putCPString(KEY_TOKEN, "");
            }
        }
        if (before != null && (after == null || !before.getAccount().equals(after.getAccount()))) {
            IMConnectManager.instance().disconnect();
        }
    }

    /**
     * Caches the current chat user when its login is valid.
     */
    public static void judgeAndCacheIMUser() {
        IMLoginInfo info = inst.currentLoginInfo();
        if (info != null && info.valid()) {
            SharedPreferencesUtil.putCPString(KEY_ACCOUNT, info.getUidForDB());
            SharedPreferencesUtil.putCPString(KEY_TOKEN, info.getToken());
        }
    }
}
