package com.weltarex.bus.model.city;

/** One end of a bus search as the list page takes it. */
public class SearchCityInfo {

    public String cityId;
    public String cityName;
    public String station;
    public String cityTree;
    public String extension;

    public SearchCityInfo(String cityId, String cityName, String station, String cityTree, String extension) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.station = station;
        this.cityTree = cityTree;
        this.extension = extension;
    }
}
