package com.zt.train.personal.model;

import java.io.Serializable;
import java.util.List;

/**
 * The rights of the user's member grade, in pages (RightList) of rights (VipRight).
 */
public class VipDetailModel implements Serializable {

    public List<RightList> moreCenterVipRightsList;

    public static class RightList implements Serializable {
        public List<VipRight> dataList;
    }

    public static class VipRight implements Serializable {
        public String icon;
        public String name;
        public String jumpUrl;
        public String ubtRightShow;
        public String ubtRightClick;
    }
}
