/*
 * Serializable holder of the member-experience button, with getters and setters that store values
 * unchanged; its fields match UserCreditInfo one for one, and UserProductSimple keeps one of each.
 */
package com.zt.train.model.personal;

import java.io.Serializable;

/**
 * The user's member experience entry: its title, icon, link and trace keys.
 */
public class MemberExpInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String buttonTitle;
    private String buttonIcon;
    private String buttonJumpUrl;
    /**
     * The view and click trace keys are stored as given; nothing in this class sends or checks
     * them.
     */
    private String ubtView;
    private String ubtClick;

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getButtonIcon() {
        return buttonIcon;
    }

    public void setButtonIcon(String buttonIcon) {
        this.buttonIcon = buttonIcon;
    }

    public String getButtonJumpUrl() {
        return buttonJumpUrl;
    }

    public void setButtonJumpUrl(String buttonJumpUrl) {
        this.buttonJumpUrl = buttonJumpUrl;
    }

    public String getUbtView() {
        return ubtView;
    }

    public void setUbtView(String ubtView) {
        this.ubtView = ubtView;
    }

    public String getUbtClick() {
        return ubtClick;
    }

    public void setUbtClick(String ubtClick) {
        this.ubtClick = ubtClick;
    }
}
