package com.weltarex.bus.model;

import java.io.Serializable;
import java.util.List;

/** The bus home's entrances to the app's other products (code 1 = ok). */
public class BusOtherBuEntranceModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public int code;
    public Data data;

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        public List<IndexProductLine> indexProductLine;
        public boolean isRequestCityList = true;
    }

    /** One entrance: type 2 draws it in the plain colours, others highlighted. */
    public static class IndexProductLine implements Serializable {
        private static final long serialVersionUID = 1L;
        public String icon;
        public String title;
        public String subTitle;
        public int type;
        public String desText;
        public String tag;
        public String bgImageUrl;
        public String logoIconUrl;
        public String jumpUrl;
    }
}
