package com.zt.train.personal.view

import android.widget.ImageView
import android.widget.TextView
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.ThemeUtil

/**
 * Shows the avatar at [url], or [defaultRes] when the user has none.
 */
internal fun ImageView.setSrcAvatar(url: String?, defaultRes: Int) {
    if (url.isNullOrEmpty()) {
        setImageResource(defaultRes)
    } else {
        AppViewUtil.displayImage(this, url, defaultRes)
    }
}

/**
 * Puts the icon named by [url] ("local://drawable/...") left of the text, or [defaultRes] (0: no
 * icon) when there is none.
 */
internal fun TextView.setRelativeSrc(url: String?, defaultRes: Int) {
    val res = if (url.isNullOrEmpty()) defaultRes else ThemeUtil.getResourcesID(context, url)
    setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0)
}
