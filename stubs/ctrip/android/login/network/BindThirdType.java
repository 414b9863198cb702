// Stand-in for Ctrip's login SDK third-party account types that can be bound.
package ctrip.android.login.network;

public enum BindThirdType {
    BindWechat, BindQQ
}
