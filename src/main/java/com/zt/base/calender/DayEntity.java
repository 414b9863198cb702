package com.zt.base.calender;

/**
 * A day cell of the flight multi-date picker: a DayDescriptor with the picker's selection state. Status 0 plain,
 * 1 single selected day (depart, or depart and return on one day), 2 range start, 3 inside the range, 5 range end.
 * "Valid" is the descriptor's selectable flag.
 */
public class DayEntity extends DayDescriptor {
    private int status;
    private boolean selected;
    private boolean holiday;
    private String monthText;
    private String dateText;
    private String dayLunar;
    private String dayLunarHoliday;

    public DayEntity(String value, boolean selected, boolean selectable) {
        super(value, selected, selectable);
        this.selected = selected;
    }

    public String getDayValue() {
        return getValue();
    }

    public boolean isValid() {
        return isSelectable();
    }

    public void setValid(boolean valid) {
        setSelectable(valid);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isHoliday() {
        return holiday;
    }

    public void setHoliday(boolean holiday) {
        this.holiday = holiday;
    }

    public String getMonthText() {
        return monthText;
    }

    public void setMonthText(String monthText) {
        this.monthText = monthText;
    }

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public String getDayLunar() {
        return dayLunar;
    }

    public void setDayLunar(String dayLunar) {
        this.dayLunar = dayLunar;
    }

    public String getDayLunarHoliday() {
        return dayLunarHoliday;
    }

    public void setDayLunarHoliday(String dayLunarHoliday) {
        this.dayLunarHoliday = dayLunarHoliday;
    }
}
