/*
 * Shows one VIP right. setView hides the view for a null model; otherwise it shows the icon and
 * the name, colours the name by grade, and sets a click handler. The handler opens a fixed URI for
 * logged-out users, or the right's jumpUrl followed by its click trace for logged-in users. Both
 * setView and the handler defer to PatchDispatcher when a patch is registered.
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
import com.zt.train.personal.model.VipDetailModel
import com.zt.train.personal.services.GradeColorHelper
import hotfix.patch.core.PatchDispatcher

class VipContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.layout_vip_content_view, this)
    }

    fun setView(model: VipDetailModel.VipRight?, grade: Int) {
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(model, grade), this)
            return
        }
        // GONE rather than INVISIBLE, so a missing right takes no space in the container.
        if (model==null){
            visibility=View.GONE
            return
        }
        // Visibility is set explicitly because an earlier null bind may have hidden this view.
        visibility=View.VISIBLE
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_icon), model.icon)
        findViewById<ZTTextView>(R.id.tv_name).setText(model.name)
        // The name colour comes from GradeColorHelper for the given grade, so the same right looks
        // different at different grades.
        findViewById<ZTTextView>(R.id.tv_name).setTextColor(GradeColorHelper.getRightNameColor(grade))
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(view), this)
                    return
                }
                // Here jumpUrl opens before ubtRightClick is logged, and logged-out users get no
                // trace at all.
                if (!ZTLoginManager.isLogined()) {
                    URIUtil.openURI(context,"")
                } else {
                    URIUtil.openURI(context, model.jumpUrl)
                    ZTUBTLogUtil.logTrace(model.ubtRightClick)
                }
            }
        })
    }
}
