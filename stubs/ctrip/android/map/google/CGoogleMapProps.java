// Stand-in for Ctrip's map SDK (no map engine here): the Google map's start settings.
package ctrip.android.map.google;

import java.util.ArrayList;

public class CGoogleMapProps {
    double initalLat;
    double initalLng;
    double initalZoomLevel = 15;
    int maxZoomLevel = 30;
    int minZoomLevel;
    private String bizType;
    String languageReg;
    ArrayList<String> googleKeys;

    public void setInitalLat(double initalLat) {
        this.initalLat = initalLat;
    }

    public void setInitalLng(double initalLng) {
        this.initalLng = initalLng;
    }

    public void setInitalZoomLevel(double initalZoomLevel) {
        this.initalZoomLevel = initalZoomLevel;
    }

    public void setMaxZoomLevel(int maxZoomLevel) {
        this.maxZoomLevel = maxZoomLevel;
    }

    public void setMinZoomLevel(int minZoomLevel) {
        this.minZoomLevel = minZoomLevel;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setLanguageReg(String languageReg) {
        this.languageReg = languageReg;
    }

    public void setGoogleKeys(ArrayList<String> googleKeys) {
        this.googleKeys = googleKeys;
    }
}
