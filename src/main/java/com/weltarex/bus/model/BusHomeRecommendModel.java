package com.weltarex.bus.model;

import java.util.List;

/** Routes the bus home recommends around a city (code 1 = ok); a tap opens the item's link. */
public class BusHomeRecommendModel {
    public int code;
    public List<Item> data;

    public static class Item {
        public String title;
        public String subTitle;
        public String jumpUrl;
    }
}
