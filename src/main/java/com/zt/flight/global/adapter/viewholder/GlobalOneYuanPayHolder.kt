/*
 * Shows a sec-kill banner row whose title is the banner text. Tapping the row opens the banner
 * link in the in-app browser. A partner value chosen by AppUtil.isZX() and a flag that hides the
 * navigation bar are appended to the link.
 */
package com.zt.flight.global.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.base.helper.BaseActivityHelper
import com.zt.base.utils.AppUtil
import com.zt.flight.R
import com.zt.flight.global.mvp.contract.FlightListContract
import com.zt.flight.global.model.GlobalSecKillBanner

class GlobalOneYuanPayHolder(itemView: View, var listener: FlightListContract.GlobalRoundView?) : BaseViewHolder<GlobalSecKillBanner>(itemView) {
    private val titleView: TextView

    init {
        titleView = findViewById(R.id.tv_one_yuan_title) as TextView
    }

    override fun bind(data: GlobalSecKillBanner) {
        titleView.text = data.text
        itemView.setOnClickListener {
            // The link is used as a plain prefix, so it has to end with ? or & for the appended
            // query to parse. For example, a link ending in ? becomes
            // ?partner=zhixing&isHideNavBar=YES when isZX() is true.
            val url = String.format("%spartner=%s&isHideNavBar=YES", data.link, if (AppUtil.isZX()) "zhixing" else "weltarex")
            BaseActivityHelper.ShowBrowseActivity(context, "", url)
        }
    }


}
