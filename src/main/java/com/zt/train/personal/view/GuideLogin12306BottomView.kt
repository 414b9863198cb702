/*
 * Shows a dismissible banner that sends the user to the app login route, or to the 12306 login
 * route once already logged in. On creation it inflates its layout, sets the icon and the remotely
 * configured description, wires both click handlers, and then decides its visibility. Visibility
 * depends on Train12306Manager.isOpen and on a close counter stored in shared preferences. Each
 * tap on close hides the view and increments the counter, and updateView keeps the view hidden
 * once the counter reaches three. A show trace is logged only when the view ends up visible.
 */
package com.zt.train.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zt.base.config.ZTConfigManager
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.AppUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.common.home.query.Train12306Manager
import com.zt.train.R

/**
 * 个人中心底部12306登陆
 */
class GuideLogin12306BottomView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1)
    : FrameLayout(context, attrs, defStyleAttr) {


    companion object {
        const val ICON_12306_TY = "https://images.cdn.example/train/personal/icon_12306_ty@3x.png"
        const val ICON_12306_ZX = "https://images.cdn.example/train/personal/icon_12306_zx@3x.png"
        /**
         * Preference key counting close taps; the close handler increments it and updateView reads
         * it.
         */
        const val CLOSE_TIMES = "guide_login_12306_close_times"
    }

    init {
        inflate(context, R.layout.layout_guide_login_12306, this)
        setupViews()
        updateView()
    }

    private fun setupViews() {
        val desc = ZTConfigManager.getConfig("person_center_v2", "", String::class.java, "铁路局规定实名出行")
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_icon),
                if (AppUtil.isZXApp()) ICON_12306_ZX else ICON_12306_TY)
        val tvDesc: TextView = findViewById(R.id.tv_desc)
        tvDesc.text = desc

        findViewById<ZTTextView>(R.id.tv_login).setOnClickListener {
            val trace = hashMapOf<String, String>().apply { put("Source", "my_center_top") }
            ZTUBTLogUtil.logTrace("login_12306_entry_click", trace)
            // A user who is not logged into the app is sent to the app login route instead of the
            // 12306 page.
            if (!ZTLoginManager.isLogined()) {
                URIUtil.openURI(context, "/base/login")
                return@setOnClickListener
            }
            URIUtil.openURI(context, "/train/12306Login")
        }
        findViewById<View>(R.id.v_close).setOnClickListener {
            ZTUBTLogUtil.logTrace("ZxMeCenter_12306_close_click")
            visibility = View.GONE
            val closeTimes = ZTSharePrefs.getInstance().getInt(CLOSE_TIMES, 0)
            ZTSharePrefs.getInstance().putInt(CLOSE_TIMES, closeTimes + 1)
        }
    }

    fun updateView() {
        val closeTimes = ZTSharePrefs.getInstance().getInt(CLOSE_TIMES, 0)
        // For example, isOpen false with closeTimes 2 gives VISIBLE, while closeTimes 3 or isOpen
        // true gives GONE.
        this.visibility = if (!(Train12306Manager.isOpen || closeTimes >= 3))
            View.VISIBLE else  View.GONE
        if (visibility == View.VISIBLE) {
            val trace = hashMapOf<String, String>().apply { put("Source", "my_center_top") }
            ZTUBTLogUtil.logTrace("login_12306_entry_show", trace)
        }
    }

}
