/*
 * Stores one search-history entry as six public strings and moves it across Android Parcels.
 * writeToParcel writes the fields and the protected Parcel constructor reads them back, both in
 * the order keyword, address, city, province, district, searchTime. The two orders must stay
 * identical, or values land in the wrong fields. The public CREATOR is what Android uses to
 * rebuild instances and arrays.
 */
package com.zt.common.home.data;

import android.os.Parcel;
import android.os.Parcelable;
import patch.redirect.dispatch.ASMUtils;

public class SmartSearchHistoryModel implements Parcelable {

    //region 变量
    public String keyword;
    public String address;
    public String city;
    public String province;
    public String district;
    public String searchTime;
    //endregion

    public SmartSearchHistoryModel() {

    }

    @Override
    public int describeContents() {
        if (ASMUtils.getInterface("", 1) != null) {
            return ((Integer) ASMUtils.getInterface("", 1).accessFunc(1, new Object[0], this)).intValue();
        }
        // Returning 0 declares no special contents such as file descriptors; the flags argument i
        // of writeToParcel is likewise unused on the plain path.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{parcel, new Integer(i)}, this);
        } else {
            parcel.writeString(keyword);
            parcel.writeString(address);
            parcel.writeString(city);
            parcel.writeString(province);
            parcel.writeString(district);
            parcel.writeString(searchTime);
        }
    }

    /**
     * Inside this anonymous Creator, the this passed to accessFunc is the Creator object, not a
     * SmartSearchHistoryModel.
     */
    public static final Creator<SmartSearchHistoryModel> CREATOR = new Creator<SmartSearchHistoryModel>() {
        @Override
        public SmartSearchHistoryModel createFromParcel(Parcel parcel) {
            if (ASMUtils.getInterface("", 1) != null) {
                return (SmartSearchHistoryModel) ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{parcel}, this);
            } else {
                return new SmartSearchHistoryModel(parcel);
            }
        }

        @Override
        public SmartSearchHistoryModel[] newArray(int i) {
            if (ASMUtils.getInterface("", 2) != null) {
                return (SmartSearchHistoryModel[]) ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{new Integer(i)}, this);
            } else {
                // Returns an array of length i with every slot null, for the caller to fill.
                return new SmartSearchHistoryModel[i];
            }
        }
    };

    /**
     * A field written as null comes back as null, since writeString accepts null and readString
     * returns it.
     */
    protected SmartSearchHistoryModel(Parcel parcel) {
        this.keyword = parcel.readString();
        this.address = parcel.readString();
        this.city = parcel.readString();
        this.province = parcel.readString();
        this.district = parcel.readString();
        this.searchTime = parcel.readString();
    }
}
