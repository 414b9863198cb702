/*
 * Shows one carousel notice: the constructor inflates the layout into this view, and setData fills
 * the icon, text and button from a CarouselModel and makes the whole view clickable. setData and
 * the click handler each first check PatchDispatcher, and when a patch is registered they pass
 * their arguments to it and return without running the local body. A click opens a fixed URI when
 * no user is logged in; otherwise it logs the model's click trace and opens its jumpUrl.
 */
package com.zt.train.personal.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.train.R
import com.zt.train.personal.model.CarouselModel
import hotfix.patch.core.PatchDispatcher

class VipCardNoticeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating into this view attaches the layout's children, so the findViewById calls in
     * setData depend on this having run.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_vip_card_notice, this)
    }

    fun setData(model: CarouselModel?) {
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(model), this)
            return
        }
        // A null model changes nothing, so earlier content and the earlier click listener stay in
        // place.
        if (model == null) return


        ImageLoader.getInstance(context).display(findViewById<ImageView>(R.id.ivNotice), model.iconUrl)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        tvContent.text = model.title
        val btnCheckIn = findViewById<ZTTextView>(R.id.btnCheckIn)
        btnCheckIn.text=model.buttonTitle
        // buttonIcon is used as a colour string here, and only when it is non-empty; otherwise the
        // button keeps its previous background.
        if (!TextUtils.isEmpty(model.buttonIcon)){
            btnCheckIn.setBackgroundColorStr(model.buttonIcon)
        }
        // Each setData call replaces the listener, and the new one captures this model, so clicks
        // always use the most recently bound data.
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(view), this)
                    return
                }
                // Logged-out clicks log no trace; only logged-in clicks record ubtClick and then
                // open jumpUrl.
                if (!ZTLoginManager.isLogined()) {
                    URIUtil.openURI(context,"")
                } else {
                    ZTUBTLogUtil.logTrace(model.ubtClick);
                    URIUtil.openURI(context, model.jumpUrl)
                }
            }
        })
    }
}
