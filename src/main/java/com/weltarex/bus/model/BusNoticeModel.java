package com.weltarex.bus.model;

import java.io.Serializable;

/** The notice above the bus search form (code 1 = ok): a rolling text or a student-ticket line. */
public class BusNoticeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public int code;
    public DataBean data;

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String title;
        public String content;
        public String icon;
        public String link;
        public String noticeType;

        /** Forgets the notice shown. */
        public void reset() {
            title = null;
            content = null;
            icon = null;
            link = null;
            noticeType = null;
        }
    }
}
