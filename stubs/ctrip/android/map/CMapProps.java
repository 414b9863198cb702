// Stand-in for Ctrip's map SDK (no map engine here): the start settings of a map (centre, zoom, language, Google keys).
package ctrip.android.map;

import java.util.ArrayList;

public class CMapProps {
    private CtripMapLatLng mapLatLng;
    private double initalZoomLevel = 15;
    private String languageReg;
    private ArrayList<String> googleKeys;

    public CtripMapLatLng getMapLatLng() {
        return mapLatLng;
    }

    public void setMapLatLng(CtripMapLatLng mapLatLng) {
        this.mapLatLng = mapLatLng;
    }

    public double getInitalZoomLevel() {
        return initalZoomLevel;
    }

    public void setInitalZoomLevel(double initalZoomLevel) {
        this.initalZoomLevel = initalZoomLevel;
    }

    public String getLanguageReg() {
        return languageReg;
    }

    public void setLanguageReg(String languageReg) {
        this.languageReg = languageReg;
    }

    public ArrayList<String> getGoogleKeys() {
        return googleKeys;
    }

    public void setGoogleKeys(ArrayList<String> googleKeys) {
        this.googleKeys = googleKeys;
    }
}
