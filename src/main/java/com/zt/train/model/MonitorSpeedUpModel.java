/*
 * Plain display switches for a speed-up view: whether to show the package claim state, whether to
 * show sharing, a warning text, and a canSubtract flag. It is not Serializable, and the fields
 * default to false and null until callers set them.
 */
package com.zt.train.model;

public class MonitorSpeedUpModel {
    private boolean showPackageNum;//显示 提速礼包领取状态
    private boolean showShare;//显示 分享好运
    private String speedUpWarn;//提速提示
    private boolean canSubtract;

    public boolean isShowPackageNum() {
        return showPackageNum;
    }

    public void setShowPackageNum(boolean showPackageNum) {
        this.showPackageNum = showPackageNum;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public String getSpeedUpWarn() {
        return speedUpWarn;
    }

    public void setSpeedUpWarn(String speedUpWarn) {
        this.speedUpWarn = speedUpWarn;
    }

    public boolean isCanSubtract() {
        return canSubtract;
    }

    public void setCanSubtract(boolean canSubtract) {
        this.canSubtract = canSubtract;
    }
}
