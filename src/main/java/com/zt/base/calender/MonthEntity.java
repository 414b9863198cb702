package com.zt.base.calender;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * A month of the flight multi-date picker: a MonthDescriptor whose days are DayEntity cells.
 */
public class MonthEntity extends MonthDescriptor implements Iterable<DayEntity> {

    public MonthEntity(Calendar cal) {
        super(cal);
    }

    public List<DayEntity> getDayDesList() {
        List<DayEntity> days = new ArrayList<>();
        for (DayDescriptor day : getmDayDesList()) {
            days.add((DayEntity) day);
        }
        return days;
    }

    @Override
    public Iterator<DayEntity> iterator() {
        return getDayDesList().iterator();
    }
}
