/*
 * Shows one task row: setView hides the row for a null model; otherwise it sets the title, colours
 * it by grade, loads buttonIcon into the arrow image and sets a click handler. Both setView and
 * the handler defer to PatchDispatcher when a patch is registered.
 */
package com.zt.train.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.train.R
import com.zt.train.personal.model.CarouselModel
import com.zt.train.personal.services.GradeColorHelper
import hotfix.patch.core.PatchDispatcher

class VipTaskItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.layout_vip_task_item_view, this)
    }

    fun setView(model: CarouselModel?, grade: Int) {
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(model, grade), this)
            return
        }
        // A null model hides the row with GONE and keeps the earlier listener.
        if (model==null){
            visibility=View.GONE
            return
        }

        // Visibility is restored here because an earlier null bind may have hidden the row.
        visibility=View.VISIBLE
        findViewById<ZTTextView>(R.id.tv_title).setText(model.title)
        findViewById<ZTTextView>(R.id.tv_title).setTextColor(GradeColorHelper.getTaskTitleColor(grade))
        // buttonIcon is treated as an image source here, while VipCardNoticeView treats the same
        // field as a colour string.
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_arrow), model.buttonIcon)

        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(view), this)
                    return
                }
                // The trace is logged before the login check, so this row counts clicks from
                // logged-out users too.
                ZTUBTLogUtil.logTrace(model.ubtClick)
                if (!ZTLoginManager.isLogined()) {
                    URIUtil.openURI(context,"")
                } else {
                    URIUtil.openURI(context, model.jumpUrl)
                }
            }
        })
    }
}
