// Stand-in for Ctrip's login SDK login response model.
package ctrip.android.login.network.serverapi.model;

public class LoginUserInfoModel {
}
