package com.zt.base.widget.commonnotice;

import com.zt.base.model.NoticeInfoResult;

/**
 * Holds the common notice the home page shows in a dialog. No notice source is part of this build,
 * so there is none to show.
 */
public class CommonNoticeManager {
    private static final CommonNoticeManager INSTANCE = new CommonNoticeManager();
    private NoticeInfoResult noticeInfo;

    public static CommonNoticeManager getInstance() {
        return INSTANCE;
    }

    public NoticeInfoResult getNoticeInfo() {
        return noticeInfo;
    }
}
