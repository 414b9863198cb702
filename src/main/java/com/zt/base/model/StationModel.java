package com.zt.base.model;

import java.io.Serializable;

/**
 * A row of a city/station picker: a city (locationType 0) or an airport/station under it.
 * uId tells rows apart, uTitle is what the row shows, letter is its index letter.
 */
public class StationModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uId;
    private String uTitle;
    private String letter;
    private int locationType;
    private String typeName = "";
    private boolean selected;

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getUTitle() {
        return uTitle;
    }

    public void setUTitle(String uTitle) {
        this.uTitle = uTitle;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
