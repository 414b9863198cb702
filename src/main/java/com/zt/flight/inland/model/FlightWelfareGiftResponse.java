package com.zt.flight.inland.model;

import java.io.Serializable;
import java.util.List;

/**
 * The welfare gifts of the luck-gift pop-up, as the Flutter page hands them over ("welfareData"): the cards of the
 * lamp grid, in grid order.
 */
public class FlightWelfareGiftResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<WelfareModel> welfareList;

    public List<WelfareModel> getWelfareList() {
        return welfareList;
    }

    public void setWelfareList(List<WelfareModel> welfareList) {
        this.welfareList = welfareList;
    }

    /** One card: its title, its gift logo (URL) and whether its lamp is lit. */
    public static class WelfareModel implements Serializable {

        private static final long serialVersionUID = 1L;

        private String title;
        private String icon;
        private boolean light;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public boolean getLight() {
            return light;
        }

        public void setLight(boolean light) {
            this.light = light;
        }
    }
}
