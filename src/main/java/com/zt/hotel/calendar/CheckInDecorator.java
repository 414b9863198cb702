/*
 * Decorates calendar cells: cells outside the current month become invisible, and visible cells
 * get a check-in, check-out or empty label based on their range position.
 */
package com.zt.hotel.calendar;

import android.view.View;

import java.util.Date;

public class CheckInDecorator implements CellDecorator {
    @Override
    public void decorate(CalendarCellView cellView, Date date) {
        if(cellView.isCurrentMonth()){
            cellView.setVisibility(View.VISIBLE);
            // && binds before ||, so the check-in label goes to a FIRST cell, or to a NONE cell
            // that is selected, such as a single tapped date.
            if (cellView.getRangeState() == RangeState.FIRST || cellView.getRangeState() == RangeState.NONE && cellView.isSelected()) {
                cellView.getCheckInTextView().setText("入住");
            }else if(cellView.getRangeState() == RangeState.LAST){
                cellView.getCheckInTextView().setText("离店");
            }else{
                cellView.getCheckInTextView().setText("");
            }
        }else {
            cellView.setVisibility(View.INVISIBLE);

        }
    }
}
