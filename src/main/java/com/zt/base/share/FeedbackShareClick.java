package com.zt.base.share;

/** Told which platform was clicked in the share dialog (and with which model) before the share starts. */
public interface FeedbackShareClick {
    void onClick(SharePlatform platform, ZTShareModel shareModel);
}
