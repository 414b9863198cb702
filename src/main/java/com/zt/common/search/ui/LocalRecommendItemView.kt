/*
 * Binds a local recommendation card. setData loads the icon, sets the title and subtitle, and logs
 * the view trace on every call. It then passes the model's item list to the nested
 * LocalRecommendTagView. Tapping the card opens the subtitle URL and then logs the click trace.
 */
package com.zt.common.search.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zt.base.search.LocalRecommendModel
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.UmengEventUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.search.R

class LocalRecommendItemView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.view_local_recommend_item, this)
    }


    fun setData(model: LocalRecommendModel) {
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.ivLocalRecommend), model.icon)
        findViewById<ZTTextView>(R.id.ivLocalRecommendTitle).text = model.title
        findViewById<ZTTextView>(R.id.ivLocalRecommendSubtitle).text = model.subtitle
        setOnClickListener {
            URIUtil.openURI(context, model.subtitleUrl)
            UmengEventUtil.logTrace(model.ubtClick)
        }
        UmengEventUtil.logTrace(model.ubtView)
        // The nested view returns early on an empty list; otherwise it adds one chip per item
        // model.
        findViewById<LocalRecommendTagView>(R.id.localRecommendTagView).setData(model.localRecommendDTOs)
    }


}
