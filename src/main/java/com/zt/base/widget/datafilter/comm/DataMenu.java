package com.zt.base.widget.datafilter.comm;

import java.io.Serializable;

/**
 * A filter menu of a list's filter dialog; its items are the choices shown.
 */
public class DataMenu implements Serializable {

    private static final long serialVersionUID = 1L;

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
    }
}
