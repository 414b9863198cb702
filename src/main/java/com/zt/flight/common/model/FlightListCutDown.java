/*
 * Serializable data for a price-drop protection popup: a main title, subtitle, rule title, rule
 * text and drop amount. No constructor is declared, so the strings start null and the amount 0.0.
 * Each getter and setter first looks up a dispatcher entry and, if one exists, delegates to it and
 * returns. Indices pair by field, odd to read and even to write: mainTitle 1 and 2, subTitle 3 and
 * 4, ruleTitle 5 and 6, ruleContent 7 and 8, cutdownAmount 9 and 10.
 */
package com.zt.flight.common.model;

import hotfix.patch.dispatch.PatchDispatcher;

import java.io.Serializable;

/**
 * 列表降价保弹窗实体类
 */
public class FlightListCutDown implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mainTitle;//主标题
    private String subTitle;//副标题
    private String ruleTitle;//降价弹窗规则
    private String ruleContent;//降价弹窗规则内容
    /**
     * Defaults to 0.0 until set.
     */
    private double cutdownAmount;//降价弹窗金额

    public double getCutdownAmount() {
        if (PatchDispatcher.lookup("", 9) != null) {
            // The dispatcher's Object result is cast to Double and unboxed, so a null return would
            // throw NullPointerException.
            return (Double) PatchDispatcher.lookup("", 9).dispatch(9, new Object[0], this);
        }
        return this.cutdownAmount;
    }

    public String getMainTitle() {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (String) PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
        }
        return this.mainTitle;
    }

    public String getRuleContent() {
        if (PatchDispatcher.lookup("", 7) != null) {
            return (String) PatchDispatcher.lookup("", 7).dispatch(7, new Object[0], this);
        }
        return this.ruleContent;
    }

    public String getRuleTitle() {
        if (PatchDispatcher.lookup("", 5) != null) {
            return (String) PatchDispatcher.lookup("", 5).dispatch(5, new Object[0], this);
        }
        return this.ruleTitle;
    }

    public String getSubTitle() {
        if (PatchDispatcher.lookup("", 3) != null) {
            return (String) PatchDispatcher.lookup("", 3).dispatch(3, new Object[0], this);
        }
        return this.subTitle;
    }

    public void setCutdownAmount(double value) {
        if (PatchDispatcher.lookup("", 10) != null) {
            // The amount is boxed as a Double to fit the Object argument array.
            PatchDispatcher.lookup("", 10).dispatch(10, new Object[]{new Double(value)}, this);
            return;
        }
        this.cutdownAmount = value;
    }

    public void setMainTitle(String value) {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{value}, this);
            return;
        }
        this.mainTitle = value;
    }

    public void setRuleContent(String value) {
        if (PatchDispatcher.lookup("", 8) != null) {
            PatchDispatcher.lookup("", 8).dispatch(8, new Object[]{value}, this);
            return;
        }
        this.ruleContent = value;
    }

    public void setRuleTitle(String value) {
        if (PatchDispatcher.lookup("", 6) != null) {
            PatchDispatcher.lookup("", 6).dispatch(6, new Object[]{value}, this);
            return;
        }
        this.ruleTitle = value;
    }

    public void setSubTitle(String value) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[]{value}, this);
            return;
        }
        this.subTitle = value;
    }
}
