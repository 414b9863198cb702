// Stand-in for Ctrip's login SDK user model.
package ctrip.android.login.provider;

public class LoginUserInfoViewModel {
    public String userID = "";
    public String gender = "";
    public String mobilephone = "";
    public String bindedMobilePhone = "";
    /** The signed-in user's token. */
    public String authentication = "";
}
