/*
 * Builds a horizontal row with one equal-width column per entrance, each a 32dp icon above its
 * title. setHomeEntranceList rebuilds the row on every call and hides it when the list is null or
 * empty. A click logs the entrance's trace first. It then opens the login page when the entrance
 * needs login and the user is not logged in, otherwise the entrance's jump url.
 */
package com.zt.common.home.entrance

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.uri.URIUtil
import com.zt.common.home.data.HomeEntrance

/**
 * The row of business entrances of the home page: icon and title of each, a click opens its page (after the
 * login when the entrance needs one).
 */
class HomeEntranceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    fun setHomeEntranceList(entrances: List<HomeEntrance>?) {
        // Old items are removed first, so repeated calls do not stack rows.
        removeAllViews()
        visibility = if (entrances.isNullOrEmpty()) View.GONE else View.VISIBLE
        entrances?.forEach { entrance ->
            val item = LinearLayout(context)
            item.orientation = VERTICAL
            item.gravity = Gravity.CENTER_HORIZONTAL
            val icon = ImageView(context)
            item.addView(icon, LayoutParams(AppViewUtil.dp2px(32), AppViewUtil.dp2px(32)))
            ImageLoader.getInstance().display(icon, entrance.iconUrl)
            val title = TextView(context)
            title.text = entrance.title
            item.addView(title)
            item.setOnClickListener {
                ZTUBTLogUtil.logTrace(entrance.ubtClick)
                if (entrance.needLogin && !ZTLoginManager.isLogined()) {
                    // Only the login page opens here; the entrance's own page is not opened after
                    // login by this code.
                    URIUtil.openURI(context, "/base/login")
                } else {
                    URIUtil.openURI(context, entrance.jumpUrl)
                }
            }
            // Width 0 with weight 1 splits the row evenly, so four entrances get a quarter each.
            addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
