/*
 * Builds and shows a PopupWindow from a PopProperties object that the Builder fills in and then
 * hands to the window. The constructor copies the size, animation and content from it. show() uses
 * anchored placement when an anchor is set, with offsets from makeLocation. Otherwise it places
 * the window in the parent at the given gravity and x/y. create() rejects a missing content view,
 * or a missing anchor and parent.
 */
package com.zt.base.popupwindow

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * 文件描述：弹出框
 */

open class ZTPopupWindow(val properties: PopProperties) : PopupWindow() {
    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = properties.animStyle
        width = properties.realWidth
        height = properties.realHeight
        contentView = properties.view
    }

    /**
     * 显示
     */
    fun show() {
        if (properties.isShowAnchor()) {
            // The offsets come from the measured content size and the anchor size, relative to
            // where showAsDropDown puts the window under the anchor.
            val pair = properties.makeLocation(contentView, properties)
            showAsDropDown(properties.anchor, pair.first, pair.second)
        } else {
            showAtLocation(properties.parent, properties.gravity, properties.x, properties.y)
        }
    }

    /**
     * 显示一段时间后自动关闭
     */
    fun showTimeout(timeout: Long) {
        show()
        // A timeout of zero or less just shows the window with no auto-dismiss. The delayed
        // dismiss is posted on the content view.
        if (timeout > 0) {
            contentView?.apply {
                postDelayed({ dismiss() }, timeout)
            }
        }
    }

    class Builder {
        private val properties = PopProperties()

        fun setView(view: View?): Builder {
            properties.view = view
            return this
        }

        fun anchor(anchor: View?): Builder {
            properties.anchor = anchor
            anchor?.measure(0, 0)
            return this
        }

        fun parent(parent: View?): Builder {
            properties.parent = parent
            return this
        }

        fun offset(x: Int, y: Int): Builder {
            properties.x = x
            properties.y = y
            return this
        }

        fun gravity(gravity: Int): Builder {
            properties.gravity = gravity
            return this
        }

        fun animStyle(animStyle: Int): Builder {
            properties.animStyle = animStyle
            return this
        }


        fun create(): ZTPopupWindow {
            if (checkArgument()) {
                return ZTPopupWindow(properties)
            }
            // Reached when no content view was set, or when neither an anchor nor a parent was
            // set.
            throw IllegalArgumentException("")
        }

        /**
         * 检测必须传参
         */
        private fun checkArgument() = properties.view != null && (properties.anchor != null || properties.parent != null)
    }

    /**
     * 设置相关属性
     */
    class PopProperties {
        var view: View? = null
        var anchor: View? = null
            set(value) {
                field = value
            }
        var parent: View? = null
            set(value) {
                field = value
            }

        var x = 0
        var y = 0
        /**
         * No builder method sets these, so popups are full width and as tall as their content
         * unless properties is edited directly.
         */
        var realWidth = ViewGroup.LayoutParams.MATCH_PARENT
        var realHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        /**
         * -1 leaves the platform's default window animation in place.
         */
        var animStyle = -1
        var gravity = 0

        internal fun isShowAnchor(): Boolean {
            // The anchor wins when both an anchor and a parent are set.
            return if (anchor != null) {
                true
            } else if (parent != null) {
                false
            } else {
                throw IllegalArgumentException("")
            }
        }

        internal fun makeLocation(contentView: View, info: PopProperties): Pair<Int, Int> {
            var x = 0
            val y: Int
            val gravity = info.gravity
            // Measured with unspecified specs so the content size is known before the window is
            // shown. The anchor's width and height are used as laid out, and are 0 if it has not
            // been laid out yet.
            contentView.measure(0, 0)
            val width = contentView.measuredWidth
            val height = contentView.measuredHeight
            val anchorW = info.anchor?.width ?: 0
            val anchorH = info.anchor?.height ?: 0
            // START and END are tested before the CENTER_HORIZONTAL case because both contain that
            // bit, so the branch order decides the result.
            y = when {
                (gravity and (Gravity.END)) == Gravity.END -> {
                    // TOP and BOTTOM are tested before CENTER_VERTICAL because each contains the
                    // CENTER_VERTICAL bit.
                    when {
                        (gravity and (Gravity.TOP)) == Gravity.TOP -> {
                            x = info.x - Math.abs(anchorW - width)
                            info.y - (anchorH + height)
                        }
                        (gravity and (Gravity.BOTTOM)) == Gravity.BOTTOM -> {
                            x = info.x - Math.abs(anchorW - width)
                            info.y
                        }
                        (gravity and (Gravity.CENTER_VERTICAL)) == Gravity.CENTER_VERTICAL -> {
                            x = info.x + Math.abs(anchorW - width)
                            info.y - ((anchorH + height) shr 1)
                        }
                        else -> {
                            x = info.x - Math.abs(anchorW - width)
                            info.y - anchorH
                        }
                    }
                }
                (gravity and (Gravity.START)) == Gravity.START -> {
                    when {
                        (gravity and (Gravity.TOP)) == Gravity.TOP -> {
                            x = info.x
                            info.y - (anchorH + height)
                        }
                        (gravity and (Gravity.BOTTOM)) == Gravity.BOTTOM -> {
                            x = info.x
                            info.y
                        }
                        (gravity and (Gravity.CENTER_VERTICAL)) == Gravity.CENTER_VERTICAL -> {
                            x = info.x + Math.abs(anchorW - width)
                            info.y - ((anchorH + height) shr 1)
                        }
                        else -> {
                            x = info.x + Math.abs(anchorW - width)
                            info.y - anchorH
                        }
                    }
                }
                (gravity and (Gravity.VERTICAL_GRAVITY_MASK or Gravity.CENTER_HORIZONTAL)) == Gravity.CENTER -> {
                    // Take anchorW 100, width 60, anchorH 40, height 30 and zero offsets: x = 40
                    // shr 1 = 20 and y = -(70 shr 1) = -35, which centres the content over the
                    // anchor.
                    x = info.x + ((anchorW - width) shr 1)
                    info.y - ((anchorH + height) shr 1)
                }
                (gravity and (Gravity.CENTER_HORIZONTAL)) == Gravity.CENTER_HORIZONTAL -> {
                    x = info.x + ((anchorW - width) shr 1)
                    when {
                        (gravity and (Gravity.TOP)) == Gravity.TOP -> info.y - (anchorH + height)
                        (gravity and (Gravity.BOTTOM)) == Gravity.BOTTOM -> info.y
                        else -> 0
                    }
                }
                else -> 0
            }
            // When no horizontal case matches, both values stay 0, so info.x and info.y are
            // ignored.
            return Pair(x, y)
        }
    }
}
