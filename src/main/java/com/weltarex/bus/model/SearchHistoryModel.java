/*
 * Converts between one route end (city name, id, tree, station, extension) and fastjson text:
 * toString writes the object and parse reads it back, rejecting anything unusable. A round trip
 * keeps the five fields because each has a getter for writing and a setter for reading.
 */
package com.weltarex.bus.model;

import com.alibaba.fastjson.JSON;

/** One end of a searched route, kept in the search history as its JSON text. */
public class SearchHistoryModel {

    private String cityName;
    private String cityId;
    private String cityTree;
    private String station;
    private String extension;

    /**
     * Lets JSON.parseObject create an empty instance before filling its fields.
     */
    public SearchHistoryModel() {
    }

    public SearchHistoryModel(String cityName, String cityId, String cityTree, String station, String extension) {
        this.cityName = cityName;
        this.cityId = cityId;
        this.cityTree = cityTree;
        this.station = station;
        this.extension = extension;
    }

    /** The model written by toString; null when text is not one. */
    public static SearchHistoryModel parse(String text) {
        try {
            SearchHistoryModel model = JSON.parseObject(text, SearchHistoryModel.class);
            // A null result or one without cityName counts as invalid: text such as "{}" parses to
            // a model whose cityName is null, so null is returned.
            return model != null && model.cityName != null ? model : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityTree() {
        return cityTree;
    }

    public void setCityTree(String cityTree) {
        this.cityTree = cityTree;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
