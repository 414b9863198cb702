package ctrip.android.imlib.sdk.login;

/**
 * The chat SDK's account service.
 */
public interface IMLoginService {
    /**
     * The lower-case account of the logged-in chat user, or "" with none.
     */
    String currentAccount();

    IMLoginInfo currentLoginInfo();
}
