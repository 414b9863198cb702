/*
 * Shows a horizontal strip of two panels. setData needs exactly two task models: the first fills
 * the task panel and the second the score panel, each with an icon, an optional arrow, a title, a
 * subtitle and a click that opens its jumpUrl and logs its trace through UmengEventUtil. Neither
 * click checks login. setGradeLineBgByType colours the divider line by type. Every method and
 * handler defers to PatchDispatcher when a patch is registered.
 */
package com.zt.train.personal.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.StringUtil
import com.zt.base.utils.UmengEventUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.train.R
import com.zt.train.personal.model.VipTaskModel
import hotfix.patch.core.PatchDispatcher

class VipTaskView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context,attrs) {

    init {
        // Orientation is set before inflating so the inflated children line up side by side.
        orientation = HORIZONTAL
        inflate(context, R.layout.view_vip_task, this)
    }

    fun setData(models: List<VipTaskModel.TaskModel>?) {
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(models), this)
            return
        }
        // Any list size other than 2 hides the whole strip; a list of 3 hides it rather than
        // showing the first two.
        if (models == null || models.size != 2) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // weightSum is always 2 in this branch and acts as the divisor for the children's
            // layout weights.
            weightSum = models.size.toFloat()
            val taskModel = models.get(0)
            val scoreModel = models.get(1)
            ImageLoader.getInstance(context).display(findViewById<ImageView>(R.id.ivTaskIcon), taskModel.icon)
            // The arrow is made visible or GONE explicitly in both cases, so a rebind without
            // arrowUrl does not leave an old arrow showing.
            if (StringUtil.strIsNotEmpty(taskModel.arrowUrl)) {
                findViewById<ImageView>(R.id.ivTaskArrow).visibility = View.VISIBLE
                ImageLoader.getInstance(context).display(findViewById<ImageView>(R.id.ivTaskArrow), taskModel.arrowUrl)
            } else {
                findViewById<ImageView>(R.id.ivTaskArrow).visibility = View.GONE
            }
            findViewById<ZTTextView>(R.id.tvTaskTitle).text = taskModel.title
            findViewById<ZTTextView>(R.id.tvTaskSubtitle).text = taskModel.desc

            // The listener goes on rlTask, not on the whole view, and captures taskModel, so each
            // panel opens its own link.
            findViewById<RelativeLayout>(R.id.rlTask).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(view), this)
                        return
                    }
                    // Unlike the other VIP views, this click opens the URI without a login check
                    // and logs through UmengEventUtil.
                    URIUtil.openURI(context, taskModel.jumpUrl)
                    UmengEventUtil.logTrace(taskModel.ubtClick)
                }
            })

            ImageLoader.getInstance(context).display(findViewById<ImageView>(R.id.ivScoreIcon), scoreModel.icon)
            if (StringUtil.strIsNotEmpty(scoreModel.arrowUrl)) {
                findViewById<ImageView>(R.id.ivScoreArrow).visibility = View.VISIBLE
                ImageLoader.getInstance(context).display(findViewById<ImageView>(R.id.ivScoreArrow), scoreModel.arrowUrl)
            } else {
                findViewById<ImageView>(R.id.ivScoreArrow).visibility = View.GONE
            }
            findViewById<ZTTextView>(R.id.tvScoreTitle).text = scoreModel.title
            findViewById<ZTTextView>(R.id.tvScoreSubtitle).text = scoreModel.desc
            // Same pattern as the task panel, bound to scoreModel, which is the second element.
            findViewById<RelativeLayout>(R.id.rlScore).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(view), this)
                        return
                    }
                    URIUtil.openURI(context, scoreModel.jumpUrl)
                    UmengEventUtil.logTrace(scoreModel.ubtClick)
                }
            })
        }
    }

    fun setGradeLineBgByType(type:Int?) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf(type), this)
            return
        }
        // Type 20 and type 40 each choose their own colour; null and every other value fall to the
        // remaining branches.
        val color: Int = if (type != null) {
            if (type == 20) {
                Color.parseColor("")
            } else {
                if (type == 40) {
                    Color.parseColor("")
                } else {
                    Color.parseColor("")
                }
            }
        } else {
            Color.parseColor("")
        }
        // Only the divider line is recoloured; the panels are not changed.
        findViewById<View>(R.id.viewLine).setBackgroundColor(color)
    }
}
