/*
 * Serializable holder of the local destination tab that LocalRecommendManager hands to the home
 * page: its title, tag, page URL and two UBT keys for view and click. It has no setters, so its
 * fields are set from outside its methods.
 */
package com.zt.base.loacltab.model;

import java.io.Serializable;

public class HomePageDestinationTabData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tabTitle;
    private String tabTag;
    private String tabUrl;
    private String ubtView;
    private String ubtClick;

    public String getTabTitle() {
        return tabTitle;
    }

    public String getTabTag() {
        return tabTag;
    }

    public String getTabUrl() {
        return tabUrl;
    }

    public String getUbtView() {
        return ubtView;
    }

    public String getUbtClick() {
        return ubtClick;
    }
}
