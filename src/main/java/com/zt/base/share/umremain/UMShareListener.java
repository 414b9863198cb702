package com.zt.base.share.umremain;

/**
 * Result of one share in the former Umeng form; ShareCompatUtil.getResultListener turns the share
 * results into these calls.
 */
public interface UMShareListener {
    void onStart(SHARE_MEDIA media);

    void onResult(SHARE_MEDIA media);

    void onError(SHARE_MEDIA media, Throwable throwable);

    void onCancel(SHARE_MEDIA media);
}
