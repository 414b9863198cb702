/*
 * Data for one special-fare flight card, round-trip or one-way and domestic or not, carried as
 * public fields and serializable so it can be passed between screens. As an IViewType it always
 * reports TYPE_ITEM to the list that shows it. The target field chooses where a tap leads, using
 * the TARGET_SCENE strings.
 */
package global.zt.flight.model;

import com.zt.base.model.IViewType;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 往返特价机票
 */
public class SpecialFlightTicketInfo implements IViewType, Serializable {
    private static final long serialVersionUID = -6117443449487746015L;

    /**
     * Departure and arrival city codes, which go alongside the display names below.
     */
    public String depCityCode;
    public String arrCityCode;
    // 去程时间
    public String goDateTime;
    //返程时间
    public String backDateTime;
    // 是否往返
    public boolean isRoundTrip;
    // 是否国内
    public boolean isDomestic;
    // 出发城市名
    public String depCityName = "";
    // 到达城市名
    public String arrCityName = "";

    /**
     * Fare amount; its currency and formatting are left to whoever displays it.
     */
    public double price;

    /** The discount shown under the price (e.g. on the home feed's special-fare card). */
    public String discount;
    // 目的城市图片url
    public String arrCityImgUrl;
    public String arrCityDes;
    // 标签
    public String tag;
    // fuzzySearch  flightList
    public String target;
    // 动图
    public String gif;

    /**
     * View-type constants for the list; this class itself only ever returns TYPE_ITEM.
     */
    public static final int TYPE_EMPTY = 0;
    //item模板
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_MORE = 2;


    public SpecialFlightTicketInfo() {
    }

    /**
     * Fixed at TYPE_ITEM whatever the field values, so empty and "more" rows must come from other
     * IViewType objects.
     */
    @Override
    public int getViewType() {
        return TYPE_ITEM;
    }

    /**
     * Allowed values for target; with SOURCE retention the annotation is dropped at compile time
     * and only the string constants remain.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TARGET_SCENE {
        String FLIGHT_LIST = "FlightList";
        String FUZZY_SEARCH = "FuzzySearch";
    }

}
