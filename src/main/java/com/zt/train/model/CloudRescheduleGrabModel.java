/*
 * A serializable description of an add-on item: booking type, product subtype, tag, ID, price and
 * discount price, several title strings, an info URL, an action code and URL, an icon, quantity
 * bounds and a default count, and a default-selected flag. Apart from accessors, the only logic is
 * getBookingTypeFormat, which turns the booking type into the unit word shown after a quantity.
 */
package com.zt.train.model;

import java.io.Serializable;

public class CloudRescheduleGrabModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -7393187950649822239L;

    /**
     * Expected to hold one of the BOOK_TYPE constants; getBookingTypeFormat compares it only with
     * BOOK_TYPE_PERSON.
     */
    private String BookingType;
    private String ProductSubType;
    private String AppendTag;
    private int AppendID;
    /**
     * Both prices are whole ints; the unit they are counted in is not defined here.
     */
    private int AppendPrice;
    private String AppendTitle;
    private String AppendSubTitle;
    private String AppendInfoTitle;
    private String AppendRightTitle;
    private String AppendInfoUrl;
    /**
     * The lower, upper and default counts are stored as given; nothing checks that DefaultNum lies
     * between LowerLimitNum and UpperLimitNum.
     */
    private int LowerLimitNum;
    private int UpperLimitNum;
    private int AppendActionCode;
    private String AppendActionUrl;
    private String AppendIcon;
    private int DiscountPrice;
    private int DefaultNum;
    /**
     * The accessors for this flag are named isDefault and setIsDefault, not after the field.
     */
    private boolean IsDefault;

    /**
     * Booking type codes: per person ("P") or per order ("O").
     */
    public static final String BOOK_TYPE_PERSON = "P";
    public static final String BOOK_TYPE_ORDER = "O";


    public int getAppendID() {
        return AppendID;
    }

    public void setAppendID(int appendID) {
        AppendID = appendID;
    }

    public String getAppendIcon() {
        return AppendIcon;
    }

    public void setAppendIcon(String appendIcon) {
        AppendIcon = appendIcon;
    }

    public String getAppendTitle() {
        return AppendTitle;
    }

    public void setAppendTitle(String appendTitle) {
        AppendTitle = appendTitle;
    }

    public String getAppendSubTitle() {
        return AppendSubTitle;
    }

    public void setAppendSubTitle(String appendSubTitle) {
        AppendSubTitle = appendSubTitle;
    }

    public String getAppendRightTitle() {
        return AppendRightTitle;
    }

    public void setAppendRightTitle(String appendRightTitle) {
        AppendRightTitle = appendRightTitle;
    }

    public String getAppendTag() {
        return AppendTag;
    }

    public void setAppendTag(String appendTag) {
        AppendTag = appendTag;
    }


    public String getAppendInfoTitle() {
        return AppendInfoTitle;
    }

    public void setAppendInfoTitle(String appendInfoTitle) {
        AppendInfoTitle = appendInfoTitle;
    }

    public String getAppendInfoUrl() {
        return AppendInfoUrl;
    }

    public void setAppendInfoUrl(String appendInfoUrl) {
        AppendInfoUrl = appendInfoUrl;
    }

    public int getAppendPrice() {
        return AppendPrice;
    }

    public void setAppendPrice(int appendPrice) {
        AppendPrice = appendPrice;
    }

    public int getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        DiscountPrice = discountPrice;
    }

    public int getAppendActionCode() {
        return AppendActionCode;
    }

    public void setAppendActionCode(int appendActionCode) {
        AppendActionCode = appendActionCode;
    }

    public String getAppendActionUrl() {
        return AppendActionUrl;
    }

    public void setAppendActionUrl(String appendActionUrl) {
        AppendActionUrl = appendActionUrl;
    }

    public String getBookingType() {
        return BookingType;
    }

    public void setBookingType(String bookingType) {
        BookingType = bookingType;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean aDefault) {
        IsDefault = aDefault;
    }

    public int getDefaultNum() {
        return DefaultNum;
    }

    public void setDefaultNum(int defaultNum) {
        DefaultNum = defaultNum;
    }

    public int getLowerLimitNum() {
        return LowerLimitNum;
    }

    public void setLowerLimitNum(int lowerLimitNum) {
        LowerLimitNum = lowerLimitNum;
    }

    public int getUpperLimitNum() {
        return UpperLimitNum;
    }

    public void setUpperLimitNum(int upperLimitNum) {
        UpperLimitNum = upperLimitNum;
    }

    public String getProductSubType() {
        return ProductSubType;
    }

    public void setProductSubType(String productSubType) {
        ProductSubType = productSubType;
    }

    public String getBookingTypeFormat() {
        // The comparison ignores case and is called on the constant, so a null type cannot throw.
        // For example, "P" or "p" gives "人", while "O", null or any other value gives "份".
        return BOOK_TYPE_PERSON.equalsIgnoreCase(this.getBookingType()) ? "人" : "份";
    }

}
