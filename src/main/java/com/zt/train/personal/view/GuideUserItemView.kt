/*
 * Renders one row of an account-completion list from an AccountPerfectModel, showing its icon,
 * title, subtitle and button text, and hides the divider on the last row. Tapping the row logs the
 * model's click trace and then routes by type. Type 4 opens the notification settings page. Type 5
 * also logs a 12306 entry click tagged with the bottom source and then opens the model's jumpUrl.
 * Any other type just opens jumpUrl.
 */
package com.zt.train.personal.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.utils.AppUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.train.R
import com.zt.train.personal.model.AccountPerfectModel

/**
 * The only constructor takes a model and a flag, so the view cannot be inflated from XML, and the
 * lint check for that is suppressed.
 */
@SuppressLint("ViewConstructor")
class GuideUserItemView
    (context: Context, private val accountPerfectModel: AccountPerfectModel, private val isLast: Boolean) : FrameLayout(context) {

    init {
        inflate(context, R.layout.layout_guide_user_item_view, this)
        bindViews()
    }

    private fun bindViews() {
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_icon), accountPerfectModel.iconUrl)
        val tvTitle: TextView = findViewById(R.id.tv_title)
        tvTitle.text = accountPerfectModel.title
        val tvSubTitle: TextView = findViewById(R.id.tv_subtitle)
        tvSubTitle.text = accountPerfectModel.subtitle
        val tvToOpen: TextView = findViewById(R.id.tv_to_open)
        tvToOpen.text = accountPerfectModel.unfocusedBtnName
        val vLine: View = findViewById(R.id.line)
        vLine.visibility = if (isLast) View.GONE else View.VISIBLE
        setOnClickListener {
            ZTUBTLogUtil.logTrace(accountPerfectModel.ubtClick)
            when (accountPerfectModel.type) {
                4 -> {
                    // The view must be created with an Activity context, or this cast throws
                    // ClassCastException.
                    AppUtil.jumpNotifySettingPage(context as Activity)
                }
                5 -> {
                    val trace = hashMapOf<String, String>().apply { put("Source", "my_center_bottom") }
                    ZTUBTLogUtil.logTrace("login_12306_entry_click", trace)
                    URIUtil.openURI(context, accountPerfectModel.jumpUrl)
                }
                else -> {
                    URIUtil.openURI(context, accountPerfectModel.jumpUrl)
                }
            }
        }
    }
}
