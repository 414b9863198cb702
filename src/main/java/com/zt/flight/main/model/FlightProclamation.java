/*
 * Serializable bean for the announcement answer: a wrapper around a list of Proclamation entries,
 * each a plain set of getters and setters over seven fields.
 */
package com.zt.flight.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * Flight announcements: each tells where it shows (position), its level, title, content, icon, button tag and the
 * title of the page its link opens.
 */
public class FlightProclamation implements Serializable {
    /**
     * This list stays null until it is set; the home presenter checks for null or empty before it
     * saves and shows the announcements.
     */
    private List<Proclamation> proclamationList;

    public List<Proclamation> getProclamationList() {
        return proclamationList;
    }

    public void setProclamationList(List<Proclamation> proclamationList) {
        this.proclamationList = proclamationList;
    }

    /**
     * The class is static nested, so an entry can exist without a wrapper instance. It implements
     * Serializable itself because Java serialization of the wrapper's list needs every element to
     * be serializable.
     */
    public static class Proclamation implements Serializable {
        private String position;
        /**
         * The level is a plain int, so an entry that never had one set reads as 0.
         */
        private int level;
        private String title;
        private String content;
        private String icon;
        private String buttonTag;
        private String webTitle;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getButtonTag() {
            return buttonTag;
        }

        public void setButtonTag(String buttonTag) {
            this.buttonTag = buttonTag;
        }

        public String getWebTitle() {
            return webTitle;
        }

        public void setWebTitle(String webTitle) {
            this.webTitle = webTitle;
        }
    }
}
