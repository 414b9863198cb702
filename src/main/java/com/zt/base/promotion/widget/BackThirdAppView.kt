/*
 * A bar shown or hidden by setData. An empty URL hides it; otherwise it shows the label and sets
 * click handlers. Tapping the bar opens the URL through ZTRouter, while ivClose only dismisses it.
 * Both paths hide this view and call ThirdPromotionManager.hideBackView.
 */
package com.zt.base.promotion.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zt.base.R
import com.zt.base.promotion.ThirdPromotionManager
import com.zt.base.router.ZTRouter
import com.zt.base.widget.ZTTextView
import kotlin.jvm.JvmOverloads

class BackThirdAppView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {

    private var mBackText: String? = null
    private var mBackUrl: String? = null

    init {
        // The layout is inflated into this frame, so the later findViewById calls find tvBackText
        // and ivClose as children.
        inflate(context, R.layout.view_back_third_app, this)
    }

    fun setData(backUrl: String?, backText: String?) {
        mBackUrl = backUrl
        mBackText = backText
        updateContentView()
    }

    private fun updateContentView() {
        if (TextUtils.isEmpty(mBackUrl)) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        if (TextUtils.isEmpty(mBackText)) {
            // An empty or null label is replaced with the literal, so the text view is never given
            // null.
            mBackText = ""
        }

        val tvBackText = findViewById(R.id.tvBackText) as ZTTextView
        tvBackText.text = mBackText

        // The listener reads mBackUrl when clicked, so a later setData call changes where the tap
        // leads.
        setOnClickListener { v ->
            ZTRouter.openURI(context, mBackUrl)
            visibility = View.GONE
            ThirdPromotionManager.hideBackView()
        }

        val ivClose = findViewById(R.id.ivClose) as ImageView
        ivClose.setOnClickListener {
            visibility = View.GONE
            ThirdPromotionManager.hideBackView()
        }

    }
}
