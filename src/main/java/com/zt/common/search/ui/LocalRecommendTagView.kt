/*
 * Lays out local recommendation tags as chips in a flexbox. setData inflates one item view per
 * model and shows the tag label only when it is non-empty. It shortens long titles and wires a
 * click that opens the jump URL and logs the click trace. The view trace is logged as each chip is
 * built, and every chip is 30dp tall with 8dp right and bottom margins.
 */
package com.zt.common.search.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zt.base.search.LocalRecommendItemModel
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.PubFun
import com.zt.base.utils.StringUtil
import com.zt.base.utils.UmengEventUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.FlexboxLayout
import com.zt.base.widget.ZTTextView
import com.zt.search.R

class LocalRecommendTagView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FlexboxLayout(
    context, attrs, defStyleAttr
) {

    fun setData(models: List<LocalRecommendItemModel>) {
        // An empty list returns before any chip is added or any trace is logged.
        if (PubFun.isEmpty(models)) {
            return
        }

        for( model in models){
            // Inflating with attachToRoot false returns the item view itself, so the layout params
            // set below apply before addView attaches it.
            val view = LayoutInflater.from(context).inflate(R.layout.item_local_recommend, this, false)
            if (StringUtil.strIsNotEmpty(model.tag)){
                view.findViewById<ZTTextView>(R.id.tvLocalRecItemTag).visibility = View.VISIBLE
                view.findViewById<ZTTextView>(R.id.tvLocalRecItemTag).text = model.tag
            }else{
                view.findViewById<ZTTextView>(R.id.tvLocalRecItemTag).visibility = View.GONE
            }

            // Long titles are cut to nine characters plus an ellipsis
            var  title= model.title
            // Only titles longer than ten characters are cut. An 11-character title becomes its
            // first 9 characters plus "...", 12 characters in all, while a 10-character title is
            // kept whole.
            if (StringUtil.strIsNotEmpty(title) && model.title.length >10){
                title = model.title.substring(0,9)+"..."
            }

            view.findViewById<TextView>(R.id.tvLocalRecItemTitle).text = title

            view.setOnClickListener {
                URIUtil.openURI(context, model.jumpUrl)
                UmengEventUtil.logTrace(model.ubtClick)
            }
            UmengEventUtil.logTrace(model.ubtView)
            val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,AppViewUtil.dp2px(30))
            // The 8dp right and bottom margins set the gap between chips on a row and between
            // wrapped flexbox rows.
            layoutParams.setMargins(0,0,AppViewUtil.dp2px(8),AppViewUtil.dp2px(8))
            view.layoutParams = layoutParams
            addView(view)
        }

    }
}
