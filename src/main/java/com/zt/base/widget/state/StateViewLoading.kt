/*
 * Shows a loading state by inflating a layout into this FrameLayout, and lets callers replace the
 * progress animation with a drawable or a lottie file and set the message text. Each setter finds
 * its child view by id among the inflated children, so it relies on the inflation done at
 * construction.
 */
package com.zt.base.widget.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.zt.base.R
import com.zt.base.utils.AppViewUtil
import com.zt.base.widget.tab.lottie.ZtLottieImageView

/**
 * 加载状态视图
 *
 *
 * 1、可设置加载文案
 *
 *
 * 2、可设置加载动画
 *
 */
class StateViewLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as the root attaches the inflated views as children, which is what lets the
        // setters find loading_progress and textViewMessage by id.
        LayoutInflater.from(context).inflate(R.layout.view_loading, this)
    }

    /**
     * 使用入参图片资源
     *
     * @param imageResId ui-resource-id.png
     */
    fun setImage(@DrawableRes imageResId: Int) {
        val loadProgress = findViewById<ZtLottieImageView>(R.id.loading_progress)
        loadProgress.setImageResource(imageResId)
    }

    /**
     * 使用入参lottie文件
     *
     * @param lottiePath lottie-resource-equal-filename.json
     */
    fun setLottieFile(lottiePath: String) {
        val loadProgress = findViewById<ZtLottieImageView>(R.id.loading_progress)
        loadProgress.setAnimationFromUrlCustom(lottiePath)
    }

    fun setMessage(message: String) {
        AppViewUtil.setText(this, R.id.textViewMessage, message)
    }
}
