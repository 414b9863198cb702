// Stand-in for Ctrip's login SDK scenes: the login a member-data event belongs to.
package ctrip.android.login.enums;

public enum SceneType {
    NORMAL_LOGIN,
    THIRD_LOGIN
}
