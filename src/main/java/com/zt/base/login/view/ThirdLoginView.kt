/*
 * Builds a vertical entry for one login way: a 40dp icon above a 12sp grey label, centred
 * horizontally. build fills both parts from a ThirdLoginType and records it in type. type stays
 * null until build runs and can only be set there.
 */
package com.zt.base.login.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 一种登录方式的入口：圆形图标 + 名称
 */
class ThirdLoginView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val iconView: ImageView
    val titleView: TextView
    var type: ThirdLoginType? = null
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val density = resources.displayMetrics.density
        // For example, density 2.0 gives an 80 px square icon, with the title 12 px below it.
        val size = (40 * density).toInt()
        iconView = ImageView(context)
        addView(iconView, LayoutParams(size, size))
        titleView = TextView(context)
        titleView.textSize = 12f
        titleView.setTextColor(0xFF666666.toInt())
        val titleParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        titleParams.topMargin = (6 * density).toInt()
        addView(titleView, titleParams)
    }

    fun build(type: ThirdLoginType) {
        this.type = type
        // Each call makes a new oval drawable filled with the type's colour, so entries never
        // share one drawable.
        val icon = GradientDrawable()
        icon.shape = GradientDrawable.OVAL
        icon.setColor(type.color)
        iconView.setImageDrawable(icon)
        titleView.text = type.title
    }
}
