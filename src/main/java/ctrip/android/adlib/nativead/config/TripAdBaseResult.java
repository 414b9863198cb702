package ctrip.android.adlib.nativead.config;

/**
 * 错误信息返回表
 */
public class TripAdBaseResult {

    /**
     * 正常返回
     */
    public static final int AD_SUCCESS = 0;

    /**
     * 广告展示过
     */
    public static final int AD_SHOW_OVER = 1;

    /**
     * 广告被点击过
     */
    public static final int AD_CLICK = 2;

    /**
     * 广告被手动跳过
     */
    public static final int AD_SKIP_CLICK = 3;

    /**
     * 广告对话框被关闭
     */
    public static final int AD_DIALOG_CLOSE = 4;

    /**
     * 广告请求超时（广告超过一定时间没有返回）
     */
    public static final int AD_REQUEST_TIMEOUT_OVER = 5;

    /**
     * 广告下载图片超时
     */
    public static final int AD_DOWN_TIMEOUT_OVER = 6;

    /**
     * 广告展示次数过多
     */
    public static final int AD_SHOW_COUNT_MAX = 7;

    /**
     * 开屏打开了scheme
     */
    public static final int AD_SPLASH_OPEN_SCHEME = 8;

    /**
     * 其它原因，看msg
     */
    public static final int AD_OTHER_OVER = -1;
}
