// Stand-in for the Baidu location SDK's location result (no fix is ever produced here).
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
    private double latitude;
    private double longitude;
    private float radius;
    private int locType;
    private String addrStr;
    private String country;
    private String city;
    private String cityCode;
    private String street;
    private String locationDescribe;

    /**
     * This stub has no setters, unlike the Baidu SDK's BDLocation, so a location built here keeps
     * 0 coordinates, loc type 0 and null texts; only the Parcel constructor fills its fields.
     */
    public BDLocation() {
    }

    protected BDLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        radius = in.readFloat();
        locType = in.readInt();
        addrStr = in.readString();
        country = in.readString();
        city = in.readString();
        cityCode = in.readString();
        street = in.readString();
        locationDescribe = in.readString();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getStreet() {
        return street;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(radius);
        dest.writeInt(locType);
        dest.writeString(addrStr);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(street);
        dest.writeString(locationDescribe);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            return new BDLocation(in);
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
