/*
 * Holds the detail of a chosen flight: segments of legs, the cabin products on sale, and share,
 * coupon and price-change data. The checks over products read each cabin's grab value against the
 * GRAB_TYPE constants of Flight. getLowestPriceCabin picks among cabins with grab 0 by apr.
 * isRoundTrip and isTransfer read segments, and isTransfer looks only at the first one.
 */
package com.galmera.flight.model;

import com.zt.base.model.flight.FlightAcquireCoupon;
import com.zt.base.model.flight.FlightPriceChangeInfo;
import com.zt.base.utils.PubFun;

import java.io.Serializable;
import java.util.List;

public class FlightDetail implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<Segment> segments;
    private List<FlightSimpleCabin> products;
    private BargainShare bargainShare;
    private FlightAcquireCoupon acquireCoupon;
    private FlightPriceChangeInfo priceChange;
    public FlightPriceChangeInfo getPriceChange() {
        return priceChange;
    }

    public void setPriceChange(FlightPriceChangeInfo priceChange) {
        this.priceChange = priceChange;
    }
    /**
     * Returns true as soon as a cabin has grab 1 or 2. Null or empty products give false.
     */
    public boolean isHasCtripGrabCabin(){
        if (!PubFun.isEmpty(products)) {
            for (FlightSimpleCabin cabin : products) {
                if (cabin.getGrab() == Flight.GRAB_TYPE_ALL_SELL_OUT || cabin.getGrab() == Flight.GRAB_TYPE_ECONOMY_SELL_OUT) {
                    return true;
                }
            }
        }
        return false;
    }
    public boolean isHasTimeLimitGrabCabin(){
        if (!PubFun.isEmpty(products)) {
            for (FlightSimpleCabin cabin : products) {
                if (cabin.getGrab() == Flight.GRAB_TYPE_TIME_LIMIT) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * A round trip means more than one segment. One segment is a single journey even if it holds
     * several flights.
     */
    public boolean isRoundTrip() {
        return !PubFun.isEmpty(segments) && segments.size() > 1;
    }
    /**
     * Counts the flights inside the first segment only, so the return segment of a round trip
     * never makes this true.
     */
    public boolean isTransfer() {
        return segments.get(0).flights.size()>1;
    }
    /**
     * Starts from a newly made FlightSimpleCabin and walks products, keeping only grab-0 cabins.
     * While the held cabin's apr is 0, the next candidate replaces it; after that, only a strictly
     * lower apr does, so ties keep the earlier cabin. For example, once an 800 cabin is held,
     * later 600 and 700 cabins leave the 600 one. With no grab-0 cabin, the new object is returned
     * rather than null.
     */
    public FlightSimpleCabin getLowestPriceCabin(){

        FlightSimpleCabin lowestPriceCabin = new FlightSimpleCabin();
        for (FlightSimpleCabin cabin : products) {
            if (cabin.getGrab() ==0) {
              if (lowestPriceCabin.getApr()==0){
                  lowestPriceCabin = cabin;
              }
               if (cabin.getApr()<lowestPriceCabin.getApr()){
                   lowestPriceCabin = cabin;
               }
            }
        }
        return lowestPriceCabin;
    }
    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public List<FlightSimpleCabin> getProducts() {
        return products;
    }

    public void setProducts(List<FlightSimpleCabin> products) {
        this.products = products;
    }

    public BargainShare getBargainShare() {
        return bargainShare;
    }

    public void setBargainShare(BargainShare bargainShare) {
        this.bargainShare = bargainShare;
    }

    public FlightAcquireCoupon getAcquireCoupon() {
        return acquireCoupon;
    }

    public void setAcquireCoupon(FlightAcquireCoupon acquireCoupon) {
        this.acquireCoupon = acquireCoupon;
    }

    /**
     * One journey of the detail: segNo, ct text, notes, dtls and its flights in order.
     * FlightDetail.isTransfer reads the flights of the first segment.
     */
    public static class Segment implements Serializable {
        private static final long serialVersionUID = 1L;
        public int segNo;
        public String nfyc;//领券弹层-优惠券文案
        public String nfyt;//领券弹层-文案
        public boolean stop;
        public String ct;//耗时
        public List<DetailNote> notes;
        public List<String> dtls;
        public List<FlightOverview> flights;


    }

    public static class BargainShare implements Serializable {
        private static final long serialVersionUID = 1L;
        public String bannerText;
        public String iconUrl;
    }

    public static class Advantage implements Serializable{

        private static final long serialVersionUID = 1L;
        public String iconUrl;
        public String text;
    }

    public static class DetailNote implements Serializable{

        private static final long serialVersionUID = 1L;
       public String noteContent;
    }
}
