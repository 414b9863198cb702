/*
 * Shows one row of a VIP banner: setView binds a VipBannerItemModel to the icon, title,
 * description and arrow. The text and divider colours come from the grade through
 * GradeColorHelper. A null model hides the whole row, and the divider is hidden on the last row.
 */
package com.zt.train.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.train.R
import com.zt.train.personal.model.VipBannerItemModel
import com.zt.train.personal.services.GradeColorHelper
import kotlinx.android.synthetic.main.layout_vip_banner_item_view.*

class VipBannerItemView
@JvmOverloads constructor(context: Context,
                          attrs: AttributeSet? = null,
                          defStyleAttr: Int = -1)
    : FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.layout_vip_banner_item_view, this)
    }

    // Call this once per bind; it resets visibility, so a recycled view that was hidden by a null
    // model becomes visible again.
    fun setView(model: VipBannerItemModel?, isLast: Boolean, grade: Int) {
        if (model == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        AppViewUtil.displayImage(iv_icon, model.icon)
        tv_name.text = model.title
        tv_name.setTextColor(GradeColorHelper.getTitleColor(grade))
        tv_desc.text = model.desc
        tv_desc.setTextColor(GradeColorHelper.getDescColor(grade))
        AppViewUtil.displayImage(iv_arrow, model.arrowUrl)
        // When logged out, the tap opens a different URI than jumpUrl and returns before the click
        // trace; when logged in, it opens jumpUrl and then logs the trace.
        setOnClickListener {
            if (!ZTLoginManager.isLogined()) {
                URIUtil.openURI(context, "")
                return@setOnClickListener
            }
            URIUtil.openURI(context, model.jumpUrl)
            ZTUBTLogUtil.logTrace(model.ubtClick)
        }
        // The divider separates rows, so the last row has none.
        line.visibility = if (isLast) GONE else VISIBLE
        line.setBackgroundColor(GradeColorHelper.getLineColor(grade))
    }
}
