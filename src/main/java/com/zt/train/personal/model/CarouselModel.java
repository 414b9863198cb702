/*
 * Serializable data for one carousel entry, with a method that turns it into display text.
 */
package com.zt.train.personal.model;

import hotfix.patch.dispatcher.ASMUtils;

import java.io.Serializable;

public class CarouselModel implements Serializable {

    public String ubtShow;
    public String ubtClick;
    public String iconUrl;
    public String title;
    public String buttonTitle;
    public String buttonIcon;

    public String jumpUrl;

    public String getCarouseStr() {
        if (ASMUtils.getInterface("", 1) != null) {
            // A non-null handler under index 1 takes over and receives this instance as its
            // target.
            return (String) ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{}, this);
        }
        StringBuilder sb = new StringBuilder();
        // A null title yields an empty string rather than "null".
        if (title != null) {
            sb.append(title);
        }
        return sb.toString();
    }
}
