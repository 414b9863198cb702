package com.zt.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.zt.base.dialog.ZTDialog

/**
 * A dialog whose content (contentLayoutRes) sits in a white frame (mFrame) as wide as widthRatio of the screen;
 * the content is set and initView runs when the dialog is made, so its views can be filled before it shows.
 */
abstract class BaseCustomDialog @JvmOverloads constructor(context: Context, private val widthRatio: Float = 0.8f) :
    ZTDialog(context) {

    protected val mFrame: FrameLayout = FrameLayout(context)

    protected abstract val contentLayoutRes: Int

    protected abstract fun initView()

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        mFrame.setBackgroundColor(Color.WHITE)
        LayoutInflater.from(context).inflate(contentLayoutRes, mFrame, true)
        setContentView(mFrame)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout((context.resources.displayMetrics.widthPixels * widthRatio).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT)
        initView()
    }
}
