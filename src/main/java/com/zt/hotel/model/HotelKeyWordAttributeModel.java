/*
 * Holds a keyword's numeric id, its names and a list of geo items, and can be serialized. Equality
 * and hashing rest on keyWordId alone, and getGeoStr turns the first geo item of type 3 into a
 * "lat|lon" string.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

public class HotelKeyWordAttributeModel implements Serializable {

    private static final long serialVersionUID = 6792222149777108243L;
    private int keyWordId;
    private String keyWord;
    private String keywordEn;
    private List<GeoItemModel> geoList;

    public int getKeyWordId() {
        return keyWordId;
    }

    public void setKeyWordId(int keyWordId) {
        this.keyWordId = keyWordId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeywordEn() {
        return keywordEn;
    }

    public void setKeywordEn(String keywordEn) {
        this.keywordEn = keywordEn;
    }

    public List<GeoItemModel> getGeoList() {
        return geoList;
    }

    public void setGeoList(List<GeoItemModel> geoList) {
        this.geoList = geoList;
    }

    //类型为3的坐标：lat+|+lon
    public String getGeoStr() {
        // Entries are scanned in list order and the first with type 3 wins, so later type-3
        // entries are ignored; if getLat() gives 31.2 and getLon() gives 121.5 the result is
        // "31.2|121.5".
        if (geoList != null) {
            for (GeoItemModel geoValue : geoList) {
                if (geoValue.getType() == 3) {
                    return geoValue.getLat() + "|"
                            + geoValue.getLon();
                }
            }
        }
        // A null list, or one with no type-3 entry, yields the bare separator and never null.
        return "|";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HotelKeyWordAttributeModel that = (HotelKeyWordAttributeModel) o;

        // Only keyWordId is compared, so two models with the same id but different names or geo
        // lists are equal; hashCode returns that same id to stay consistent with this.
        if (keyWordId != that.keyWordId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return keyWordId;
    }

    @Override
    public String toString() {
        return "HotelKeyWordAddributeModel{" +
                "keyWordId=" + keyWordId +
                ", keyWord='" + keyWord + '\'' +
                ", keywordEn='" + keywordEn + '\'' +
                ", geoList=" + geoList +
                '}';
    }
}
