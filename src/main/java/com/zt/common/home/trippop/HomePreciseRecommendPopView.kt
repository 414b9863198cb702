/*
 * Fills a floating recommendation card from a TicketsWarningNoticeModel and wires up its clicks.
 * The layout is inflated in init, and setDataOnly then looks up the children by id. setDataOnly
 * picks a PopStyle by app variant for the background, close icon and buy-button colour, then
 * copies the model's title, icon, route, subtitle and button text into the card. It logs the
 * model's view trace right away. Tapping the card logs the click trace and opens the model's
 * target URL, while the close icon only runs the caller's callback.
 */
package com.zt.common.home.trippop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.utils.AppUtil
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.common.R
import com.zt.common.home.trippop.model.TicketsWarningNoticeModel

/**
 * 精选推荐弹框View
 */
class HomePreciseRecommendPopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the optional close callback; when it is null, tapping the close icon does nothing.
     */
    private class CloseClickListener(val closeAnim: (() -> Unit)?) : View.OnClickListener {
        override fun onClick(v: View?) {
            closeAnim?.invoke()
        }
    }

    companion object {
        /**
         * 默认弹框文案
         */
        val defaultText: String = ""
    }

    /**
     * Inflating with this view as root attaches the layout's children directly, which
     * setDataOnly's findViewById lookups depend on.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_pop_precise_recommend, this)
    }

    /**
     *
     * 精选推荐弹框
     *
     * @param model 数据
     * @param closeAnim 关闭弹框回调
     * */
    fun setDataOnly(model: TicketsWarningNoticeModel?, closeAnim: (() -> Unit)? = null) {
        // A null model returns before any styling, so earlier text, images and listeners stay as
        // they were.
        if (null == model) {
            return
        }

        // The style is chosen again on every call from AppUtil.isTYApp; the two styles shown
        // differ only in their background drawable.
        var style: PopStyle = if (AppUtil.isTYApp()) TyPopStyle() else DefaultPopStyle()

        //背景
        val layoutRoot: ConstraintLayout = findViewById(R.id.mRootLayout)
        layoutRoot.background = context.resources.getDrawable(style.getBackgroundRes())

        //close icon
        ImageLoader.getInstance()
            .display(
                findViewById(R.id.mImgClose),
                style.getCloseIconUrl()
            )

        //button color
        findViewById<ZTTextView>(R.id.mTxtBuy).setBackgroundColorStr(style.getButtonColor())

        //点击关闭
        findViewById<ImageView>(R.id.mImgClose).setOnClickListener(CloseClickListener(closeAnim))

        //标题
        findViewById<ZTTextView>(R.id.mTxtTitle).text = model.title

        //icon
        ImageLoader.getInstance().display(findViewById(R.id.mImgIcon), model.icon)

        //addr
        findViewById<ZTTextView>(R.id.mTxtAddress).text = model.route

        //子标题
        findViewById<ZTTextView>(R.id.mTxtTime).text = model.subTitle

        //按钮
        findViewById<ZTTextView>(R.id.mTxtBuy).text = model.buttonText


        //打点
        ZTUBTLogUtil.logTrace(model.ubtView)

        //弹窗点击
        setOnClickListener(object : OnClickListener{
            // The model is captured by this listener, and each call to setDataOnly replaces it, so
            // a tap acts on the most recently bound model.
            override fun onClick(v: View?) {
                ZTUBTLogUtil.logTrace(model.ubtClick)

                URIUtil.openURI(context, model.targetUrl)
            }

        })
    }

    /**
     * setDataOnly reads the background, close icon URL and button colour from an implementation of
     * this interface.
     */
    interface PopStyle {
        /**
         * 背景
         */
        fun getBackgroundRes(): Int

        /**
         * 右上角关闭按钮url
         */
        fun getCloseIconUrl(): String

        /**
         * 最后一行追加文字
         */
        fun getExtraText(): String

        /**
         * 购买按钮颜色
         */
        fun getButtonColor(): String
    }

    /**
     * 默认样式
     */
    class DefaultPopStyle : PopStyle {
        /**
         * Used whenever AppUtil.isTYApp returns false.
         */
        override fun getBackgroundRes(): Int {
            return R.drawable.bg_bubble_pr_zx
        }

        override fun getCloseIconUrl(): String {
            return ""
        }

        override fun getExtraText(): String {
            return ""
        }

        override fun getButtonColor(): String {
            return ""
        }

    }

    /**
     * TY 样式
     */
    class TyPopStyle : PopStyle {
        /**
         * Used only when AppUtil.isTYApp returns true.
         */
        override fun getBackgroundRes(): Int {
            return R.drawable.bg_bubble_pr_ty
        }

        override fun getCloseIconUrl(): String {
            return ""
        }

        override fun getExtraText(): String {
            return ""
        }

        override fun getButtonColor(): String {
            return ""
        }


    }
}
