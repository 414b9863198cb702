package ctrip.android.adlib.nativead.listener;

/**
 * 开屏点击回调
 */
public interface SplashViewCallBack {

    /**
     * 视频播放完回调
     */
    public void onVideoComplete();
    /**
     * 视频播放出错回调
     */
    public void onVideoError();
    /**
     * 视频点击回调
     */
    public void videoClickBack();
    /**
     * 视频准备完成回调
     */
    public void onVideoPrepared();
    /**
     * 图片点击回调
     */
    public void imageClickBack(float actionDownX, float actionDownY, float actionUpX, float actionUpY);
    /**
     * 跳过点击广告回调
     */
    public void skipClickBack(float actionDownX, float actionDownY, float actionUpX, float actionUpY);
    /**
     * 详情点击回调
     */
    public void detailClickBack(float actionDownX, float actionDownY, float actionUpX, float actionUpY);
    /**
     * destroy
     */
    public void onDestroy();

}
