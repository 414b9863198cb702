package com.zt.base.model.flight;

import java.io.Serializable;

/**
 * The coupon popup a flight list reply asks to show: title, text, button text, and the button's action (the code the
 * popup's listeners are told).
 */
public class FlightCouponDialogInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String buttonText;
    private int buttonAction;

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

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public int getButtonAction() {
        return buttonAction;
    }

    public void setButtonAction(int buttonAction) {
        this.buttonAction = buttonAction;
    }
}
