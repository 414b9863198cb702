package global.zt.flight.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.zt.base.utils.JsonTools;

import java.io.Serializable;
import java.util.List;

/**
 * Query of a global flight search. tripType: 0 one way, 1 round trip, 2 multi-city; tripSegmentNo
 * counts the legs from 1 and names the leg being chosen.
 */
public class GlobalFlightQuery implements Serializable {

    private static final long serialVersionUID = 1L;
    private int tripType;
    private int tripSegmentNo;
    private int adultCount;
    private int childCount;
    private int babyCount;
    private List<GlobalQuerySegment> segmentList;
    private String searchCriteriaToken;
    private String routeSearchToken;
    private String partitionSearchToken;
    /** The seat class index the search was made with. */
    private int cabinGrade;
    /** The page the search came from. */
    private String fromPage;

    @JSONField(serialize = false)
    public GlobalQuerySegment getCurrentSegment() {
        return segmentList.get(tripSegmentNo - 1);
    }

    @JSONField(serialize = false)
    public boolean isLastRouteIndex() {
        return tripSegmentNo >= segmentList.size();
    }

    /**
     * A copy through a JSON round trip, so the copy shares no segment with this query.
     */
    public GlobalFlightQuery deepClone() {
        return JsonTools.getBean(JsonTools.getJsonString(this), GlobalFlightQuery.class);
    }

    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public int getTripSegmentNo() {
        return tripSegmentNo;
    }

    public void setTripSegmentNo(int tripSegmentNo) {
        this.tripSegmentNo = tripSegmentNo;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public int getBabyCount() {
        return babyCount;
    }

    public void setBabyCount(int babyCount) {
        this.babyCount = babyCount;
    }

    public List<GlobalQuerySegment> getSegmentList() {
        return segmentList;
    }

    public void setSegmentList(List<GlobalQuerySegment> segmentList) {
        this.segmentList = segmentList;
    }

    public String getSearchCriteriaToken() {
        return searchCriteriaToken;
    }

    public void setSearchCriteriaToken(String searchCriteriaToken) {
        this.searchCriteriaToken = searchCriteriaToken;
    }

    public String getRouteSearchToken() {
        return routeSearchToken;
    }

    public void setRouteSearchToken(String routeSearchToken) {
        this.routeSearchToken = routeSearchToken;
    }

    public String getPartitionSearchToken() {
        return partitionSearchToken;
    }

    public void setPartitionSearchToken(String partitionSearchToken) {
        this.partitionSearchToken = partitionSearchToken;
    }

    public int getCabinGrade() {
        return cabinGrade;
    }

    public void setCabinGrade(int cabinGrade) {
        this.cabinGrade = cabinGrade;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    /** The search's vi token from the first batch's reply, sent with each later batch and the return leg. */
    private String searchViToken;
    /** 2 lets the list service answer from its cache. */
    private int cacheUsage;
    /** 1 once the user got a coupon from the list's popup, else 0. */
    private int couponDialogType;

    public String getSearchViToken() {
        return searchViToken;
    }

    public void setSearchViToken(String searchViToken) {
        this.searchViToken = searchViToken;
    }

    public int getCacheUsage() {
        return cacheUsage;
    }

    public void setCacheUsage(int cacheUsage) {
        this.cacheUsage = cacheUsage;
    }

    public int getCouponDialogType() {
        return couponDialogType;
    }

    public void setCouponDialogType(int couponDialogType) {
        this.couponDialogType = couponDialogType;
    }

    /** Tags the page the query came from with one more source (once each), after the ones it has. */
    public void addFromPage(String source) {
        if (source == null || source.isEmpty()) return;
        if (fromPage == null || fromPage.isEmpty()) {
            fromPage = source;
        } else if (!java.util.Arrays.asList(fromPage.split(",")).contains(source)) {
            fromPage = fromPage + "," + source;
        }
    }

    /** Adults, children and babies together. */
    @JSONField(serialize = false)
    public int getPassengerCount() {
        return adultCount + childCount + babyCount;
    }

    /** The chosen first-leg product's extension, sent with the return-leg search. */
    private String ext;
    /** The mixed-flights token of the search. */
    private String pt;
    /** The chosen first-leg product's search infos, sent back as they came. */
    private List<Object> searchInfoList;

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public List<Object> getSearchInfoList() {
        return searchInfoList;
    }

    public void setSearchInfoList(List<Object> searchInfoList) {
        this.searchInfoList = searchInfoList;
    }
}
