/*
 * Shows a bottom sheet whose two checkboxes start from the values passed to the constructor.
 * Toggling a box reports nothing; only the confirm tap reads both boxes, passes them to the
 * listener if there is one, and dismisses the sheet.
 */
package com.zt.flight.main.home.component.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zt.flight.R

/**
 * The home search's "with child / with baby" sheet: two checks starting as given; confirm hands both to the
 * listener and closes.
 */
class FlightHomeChildBabyCheckDialog(
    private val childChecked: Boolean,
    private val babyChecked: Boolean,
    private val listener: CheckDialogListener?
) : BottomSheetDialogFragment() {

    interface CheckDialogListener {
        fun onCheckChanged(child: Boolean, baby: Boolean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_flight_home_child_baby_check, container, false)
        val cbChild = root.findViewById<CheckBox>(R.id.cb_home_child)
        val cbBaby = root.findViewById<CheckBox>(R.id.cb_home_baby)
        cbChild.isChecked = childChecked
        cbBaby.isChecked = babyChecked
        root.findViewById<View>(R.id.tv_home_child_baby_confirm).setOnClickListener {
            // Both current states are sent together, so the listener also gets the box the user
            // did not touch.
            listener?.onCheckChanged(cbChild.isChecked, cbBaby.isChecked)
            dismiss()
        }
        return root
    }
}
