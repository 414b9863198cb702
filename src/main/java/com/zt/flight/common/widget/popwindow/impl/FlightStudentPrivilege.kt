/*
 * Pop-up view that shows the student-privilege layout and exposes no further behaviour.
 */
package com.zt.flight.common.widget.popwindow.impl

import android.content.Context
import android.view.LayoutInflater
import com.zt.flight.R
import com.zt.flight.common.widget.popwindow.BasePopView

/**
 *  <学生特权>
 *
 */
class FlightStudentPrivilege(context: Context) : BasePopView(context) {
    init {
        // Passing this as the parent with the default attach flag adds the inflated layout as this
        // view's child.
        LayoutInflater.from(context).inflate(R.layout.view_student_privilege_window, this)
    }
}
