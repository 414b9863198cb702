/*
 * Location message content. obtain sets the coordinates, coordinate type, address and country,
 * while title, ext, thumburl, poiname and city come through setters. writeToParcel and the Parcel
 * constructor carry all ten values after the default extend, in one fixed order.
 */
package ctrip.android.imlib.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.android.imlib.sdk.utils.ParcelUtil;

/**
 * A location message: coordinates with their coordinate type, address and place name.
 */
public class IMLocationMessage extends IMMessageContent {
    /**
     * lng and lat are primitive doubles, so both read 0.0 until set.
     */
    private double lng;
    private double lat;
    private String cooType;
    private String address;
    private String country;
    private String title;
    private String ext;
    private String thumburl;
    private String poiname;
    private String city;

    public IMLocationMessage() {
    }

    /**
     * Longitude comes before latitude; passing them swapped still builds a message but with a
     * different position. The other five fields stay null.
     */
    public static IMLocationMessage obtain(double lng, double lat, String cooType, String address, String country) {
        IMLocationMessage message = new IMLocationMessage();
        message.lng = lng;
        message.lat = lat;
        message.cooType = cooType;
        message.address = address;
        message.country = country;
        return message;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getCooType() {
        return cooType;
    }

    public void setCooType(String cooType) {
        this.cooType = cooType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public String getPoiname() {
        return poiname;
    }

    public void setPoiname(String poiname) {
        this.poiname = poiname;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout: default extend, lng, lat, cooType, address, country, title, ext,
        // thumburl, poiname, city. The Parcel constructor reads in this same order.
        ParcelUtil.writeToParcel(dest, getDefaultExtend());
        ParcelUtil.writeToParcel(dest, lng);
        ParcelUtil.writeToParcel(dest, lat);
        ParcelUtil.writeToParcel(dest, cooType);
        ParcelUtil.writeToParcel(dest, address);
        ParcelUtil.writeToParcel(dest, country);
        ParcelUtil.writeToParcel(dest, title);
        ParcelUtil.writeToParcel(dest, ext);
        ParcelUtil.writeToParcel(dest, thumburl);
        ParcelUtil.writeToParcel(dest, poiname);
        ParcelUtil.writeToParcel(dest, city);
    }

    public IMLocationMessage(Parcel in) {
        setDefaultExtend((String) ParcelUtil.readFromParcel(in));
        // Unlike the int and long fields of the other messages, the coordinates come back through
        // the generic reader as Double and are unboxed into the double fields.
        lng = (Double) ParcelUtil.readFromParcel(in);
        lat = (Double) ParcelUtil.readFromParcel(in);
        // The remaining eight values are Strings read in writing order.
        cooType = ParcelUtil.readFromParcel(in);
        address = ParcelUtil.readFromParcel(in);
        country = ParcelUtil.readFromParcel(in);
        title = ParcelUtil.readFromParcel(in);
        ext = ParcelUtil.readFromParcel(in);
        thumburl = ParcelUtil.readFromParcel(in);
        poiname = ParcelUtil.readFromParcel(in);
        city = ParcelUtil.readFromParcel(in);
    }

    public static final Parcelable.Creator<IMLocationMessage> CREATOR = new Parcelable.Creator<IMLocationMessage>() {
        @Override
        public IMLocationMessage createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor.
            return new IMLocationMessage(source);
        }

        @Override
        public IMLocationMessage[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new IMLocationMessage[size];
        }
    };
}
