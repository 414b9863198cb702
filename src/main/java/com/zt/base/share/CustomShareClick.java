package com.zt.base.share;

/** Takes over a click on a platform of the share dialog instead of sharing. */
public interface CustomShareClick {
    void onClick(SharePlatform platform);
}
