/*
 * Shows a clickable row for choosing whether a child, a baby or both travel along. A tap opens
 * FlightHomeChildBabyCheckDialog seeded with the two stored flags. The dialog reports back through
 * checkListener, which stores the new flags, ticks the checkbox and recolours the summary text.
 * Each method, listener callback and property accessor first asks PatchDispatcher for a patch
 * under its own index and, when one exists, hands its arguments to it instead of running the body.
 */
package com.zt.flight.main.home.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zt.base.AppManager
import com.zt.base.utils.UmengEventUtil
import com.zt.flight.R
import com.zt.flight.main.home.component.dialog.FlightHomeChildBabyCheckDialog
import com.zt.flight.main.home.component.dialog.FlightHomeChildBabyCheckDialog.CheckDialogListener
import hotfix.patch.dispatch.PatchDispatcher

class FlightHomeInlandChildBabyView : LinearLayout {

    /**
     * Summary label looked up in setupViews; it is lateinit, so it must not be read before
     * setupViews has run.
     */
    private lateinit var home_child_baby_select_text: TextView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): super(context, attrs, defStyleAttr) {
        // Inflating into this view must come before setupViews, which looks its children up by id.
        LayoutInflater.from(context).inflate(R.layout.view_flight_home_inland_child_baby, this)
        setupViews()
    }

    /**
     * Property initializers run before the constructor body, so this listener and both flags
     * already exist when setupViews wires up the click.
     */
    private val checkListener = object : CheckDialogListener {

        override fun onCheckChanged(child: Boolean, baby: Boolean) {
            if (PatchDispatcher.getPatch("", 1) != null) {
                // The booleans are passed to the patch as bytes, 1 for true and 0 for false.
                PatchDispatcher.getPatch("", 1)!!.dispatch(1, arrayOf<Any?>((if (child) 1 else 0).toByte(), (if (baby) 1 else 0).toByte()), this)
                return
            }
            // Written through the setters so the next dialog opens with these choices.
            childIsChecked = child
            babyIsChecked = baby

            var color = R.color.gray_3
            val cbChild = findViewById<CheckBox>(R.id.cbChildChecked)
            // Ticked when either passenger type is chosen; for example, child false and baby true
            // still ticks it.
            cbChild.isChecked = child || baby

            var selectInfoStr = ""
            // Any selection switches the text to main_color, and only the case with neither chosen
            // leaves gray_3.
            if (child && baby) {
                color = R.color.main_color
                selectInfoStr = ""
            } else if (child && !baby) {
                color = R.color.main_color
                selectInfoStr = ""
            } else if (!child && baby) {
                color = R.color.main_color
                selectInfoStr = ""
            } else if (!child && !baby) {
                color = R.color.gray_3
            }

            home_child_baby_select_text.text = selectInfoStr
            home_child_baby_select_text.setTextColor(resources.getColor(color))
        }
    }

    private fun setupViews() {
        if (PatchDispatcher.getPatch("", 5) != null) {
            PatchDispatcher.getPatch("", 5)!!.dispatch(5, arrayOf<Any?>(), this)
            return
        }
        home_child_baby_select_text = findViewById<TextView>(R.id.home_child_baby_select_text)
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1)!!.dispatch(1, arrayOf<Any?>(v), this)
                    return
                }
                // The dialog needs a supportFragmentManager, so it is shown only when the current
                // activity is a FragmentActivity; otherwise the tap just logs the trace.
                val activity = AppManager.getAppManager().currentActivity()
                when (activity) {
                    is FragmentActivity -> {
                        FlightHomeChildBabyCheckDialog(childIsChecked, babyIsChecked, checkListener).show(activity.supportFragmentManager, "")
                    }
                }

                UmengEventUtil.logTrace("")
            }
        })
    }


    /**
     * 是否带儿童
     */
    var childIsChecked: Boolean = false
        get() {
            // A patch found here supplies the value, cast to Boolean, in place of the stored
            // field.
            if (PatchDispatcher.getPatch("", 1) != null) {
                return PatchDispatcher.getPatch("", 1)!!.dispatch(1, arrayOf<Any?>(), this) as Boolean
            }
            return field
        }
        set(value) {
            if (PatchDispatcher.getPatch("", 2) != null) {
                PatchDispatcher.getPatch("", 2)!!.dispatch(2, arrayOf<Any?>((if (value) 1 else 0).toByte()), this)
                return
            }
            field = value
        }

    /**
     * 是否带婴儿
     */
    var babyIsChecked: Boolean = false
        get() {
            if (PatchDispatcher.getPatch("", 3) != null) {
                return PatchDispatcher.getPatch("", 3)!!.dispatch(3, arrayOf<Any?>(), this) as Boolean
            }
            return field
        }
        set(value) {
            if (PatchDispatcher.getPatch("", 4) != null) {
                PatchDispatcher.getPatch("", 4)!!.dispatch(4, arrayOf<Any?>((if (value) 1 else 0).toByte()), this)
                return
            }
            field = value
        }
}
