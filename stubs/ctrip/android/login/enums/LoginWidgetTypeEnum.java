// Stand-in for Ctrip's login SDK widget types.
package ctrip.android.login.enums;

public enum LoginWidgetTypeEnum {
    NormalType
}
