/*
 * Serializable answer of the travel-spot request: TravelSpotPresenter binds the reply's data
 * object into it through JsonTools, and the page reads the two line lists, whose entries each
 * carry a name and an image URL.
 */
package com.weltarex.bus.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The travel lines recommended for a city: those in the city and those around it. */
public class TravelSpotModel implements Serializable {
    /**
     * Both lists start empty, so a model whose setter was never called reads as an empty list; a
     * setter handed null replaces that with null.
     */
    private List<TravelSpotLine> citySpotLines = new ArrayList<>();
    private List<TravelSpotLine> aroundSpotLines = new ArrayList<>();

    public List<TravelSpotLine> getCitySpotLines() {
        return citySpotLines;
    }

    public void setCitySpotLines(List<TravelSpotLine> citySpotLines) {
        this.citySpotLines = citySpotLines;
    }

    public List<TravelSpotLine> getAroundSpotLines() {
        return aroundSpotLines;
    }

    public void setAroundSpotLines(List<TravelSpotLine> aroundSpotLines) {
        this.aroundSpotLines = aroundSpotLines;
    }

    /** A recommended line: its name and picture. */
    public static class TravelSpotLine implements Serializable {
        private String name;
        private String imageUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
