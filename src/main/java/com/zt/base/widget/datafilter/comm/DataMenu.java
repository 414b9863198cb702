package com.zt.base.widget.datafilter.comm;

import java.io.Serializable;

/**
 * A filter menu of a list's filter dialog; its items are the choices shown.
 */
public class DataMenu implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The condition the menu stands for (the key of its filter rule). */
    private String type;
    private String title;
    private java.util.List<Item> items;

    public DataMenu() {
    }

    public DataMenu(String type, String title, java.util.List<Item> items) {
        this.type = type;
        this.title = title;
        this.items = items;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public java.util.List<Item> getItems() {
        return items;
    }

    public void setItems(java.util.List<Item> items) {
        this.items = items;
    }

    /** One choice of the menu: the text shown, which the filter conditions compare. */
    public static class Item implements Serializable {

        private static final long serialVersionUID = 1L;

        private String text;

        public Item() {
        }

        public Item(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /** Whether the user chose it in the dialog. */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
