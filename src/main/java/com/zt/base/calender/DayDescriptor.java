/*
 * Holds what one MonthView day cell shows and whether it can be picked. Value and selected are
 * fixed at construction, while selectability and the other fields can change later through
 * setters.
 */
package com.zt.base.calender;

import android.content.res.ColorStateList;

import java.util.Date;

/**
 * A day cell of MonthView: its day number, its date, the texts above (day info such as 休/班) and
 * below it (lunar day or holiday), their colours, and whether it is selected and selectable.
 */
public class DayDescriptor {
    private String value;
    private boolean selected;
    private boolean selectable;
    /**
     * Set only through setStudent; it is false until then.
     */
    private boolean student;
    /**
     * Date, texts and colours stay null until their setters run, so readers must handle null.
     */
    private Date date;
    private String dayInfo;
    private String chineseValue;
    /**
     * A ColorStateList lets a text change colour with the view's state, such as selected or
     * disabled.
     */
    private ColorStateList dayInfoColorStateList;
    private ColorStateList solarColorStateList;
    private ColorStateList lunarColorStateList;

    /**
     * The constructor takes the shown day number as text and the two flags; everything else is
     * filled in afterwards.
     */
    public DayDescriptor(String value, boolean selected, boolean selectable) {
        this.value = value;
        this.selected = selected;
        this.selectable = selectable;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Of the flags the constructor sets, selectability is the only one that can be changed later.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isStudent() {
        return student;
    }

    public void setStudent(boolean student) {
        this.student = student;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDayInfo() {
        return dayInfo;
    }

    public void setDayInfo(String dayInfo) {
        this.dayInfo = dayInfo;
    }

    public String getChineseValue() {
        return chineseValue;
    }

    public void setChineseValue(String chineseValue) {
        this.chineseValue = chineseValue;
    }

    public ColorStateList getDayInfoColorStateList() {
        return dayInfoColorStateList;
    }

    public void setDayInfoColorStateList(ColorStateList dayInfoColorStateList) {
        this.dayInfoColorStateList = dayInfoColorStateList;
    }

    public ColorStateList getSolarColorStateList() {
        return solarColorStateList;
    }

    public void setSolarColorStateList(ColorStateList solarColorStateList) {
        this.solarColorStateList = solarColorStateList;
    }

    public ColorStateList getLunarColorStateList() {
        return lunarColorStateList;
    }

    public void setLunarColorStateList(ColorStateList lunarColorStateList) {
        this.lunarColorStateList = lunarColorStateList;
    }
}
