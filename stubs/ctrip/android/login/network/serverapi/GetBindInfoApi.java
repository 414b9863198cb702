// Stand-in for Ctrip's login SDK bind-info service models: the ids of the WeChat/QQ accounts bound in each app.
package ctrip.android.login.network.serverapi;

public class GetBindInfoApi {
    public static class GetQunarBindModel {
        public String wechat_union_zx;
        public String wechat_union_ty;
        public String qq_zx;
        public String qq_ty;
    }
}
