/*
 * Builds a bottom sheet with a row of period toggles, a row of weekday toggles and two action
 * buttons, all drawn from a DateFilterPresenter that owns the picks. Each toggle tap changes the
 * presenter and then rebuilds both rows, so what is highlighted always comes from the presenter's
 * state rather than from the views. FilterBuilder creates one dialog and presenter and reuses
 * them, so picks survive between shows.
 */
package com.zt.flight.common.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zt.flight.main.mvp.presenter.DateFilterPresenter

/**
 * The home feed's date filter sheet: the travel periods and the weekdays of [DateFilterPresenter] as toggles
 * (picked ones highlighted), "clear" and "confirm"; confirming closes it and hands the picks over.
 */
class FlightDateFilterDialog(context: Context, private val presenter: DateFilterPresenter) : Dialog(context) {

    private val periodRow = LinearLayout(context)
    private val weekRow = LinearLayout(context)

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        root.addView(periodRow)
        root.addView(weekRow)
        val actions = LinearLayout(context)
        // Clearing keeps the sheet open and repaints so every toggle turns off at once.
        actions.addView(action(context, "清空") { presenter.clear(); refresh() })
        // The sheet is dismissed before the presenter is told to confirm.
        actions.addView(action(context, "确定") { dismiss(); presenter.confirm() })
        root.addView(actions)
        setContentView(root)
        // Gravity and full width are applied to the window after the content is set, pinning the
        // sheet to the bottom edge.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        refresh()
    }

    /** Shows the options again with the current picks. */
    fun refresh() {
        // Rows are emptied and rebuilt each time, so toggles are never stale or doubled.
        periodRow.removeAllViews()
        presenter.periods.forEach { period ->
            periodRow.addView(toggle(period.title, presenter.isPicked(period)) { presenter.togglePeriod(period); refresh() })
        }
        weekRow.removeAllViews()
        presenter.weeks.forEach { week ->
            weekRow.addView(toggle(week.title, presenter.isPicked(week)) { presenter.toggleWeek(week); refresh() })
        }
    }

    private fun toggle(title: String?, picked: Boolean, onClick: () -> Unit): TextView {
        val view = TextView(context)
        view.text = title
        view.setPadding(16, 16, 16, 16)
        view.setTextColor(if (picked) Color.WHITE else Color.DKGRAY)
        view.setBackgroundColor(if (picked) Color.rgb(0x1E, 0x88, 0xE5) else Color.TRANSPARENT)
        // The view's selected state mirrors the pick alongside the colours.
        view.isSelected = picked
        view.setOnClickListener { onClick() }
        return view
    }

    private fun action(context: Context, title: String, onClick: () -> Unit): TextView {
        val view = TextView(context)
        view.text = title
        view.setPadding(24, 24, 24, 24)
        view.setOnClickListener { onClick() }
        return view
    }

    /** Makes the sheet once ([setup]) and shows it again with the picks kept. */
    class FilterBuilder(private val context: Context, private val listener: DateFilterPresenter.OnDateSelectedListener) {

        private var dialog: FlightDateFilterDialog? = null

        /**
         * Calling setup again makes a fresh dialog and presenter, dropping earlier picks; show and
         * refresh do nothing before the first setup.
         */
        fun setup() {
            dialog = FlightDateFilterDialog(context, DateFilterPresenter(listener))
        }

        fun show() {
            dialog?.show()
        }

        fun refresh() {
            dialog?.refresh()
        }
    }
}
