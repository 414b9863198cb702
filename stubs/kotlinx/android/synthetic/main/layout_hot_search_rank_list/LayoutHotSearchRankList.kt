// Stand-in for the Kotlin Android Extensions view accessors of layout_hot_search_rank_list (views looked up by id).
package kotlinx.android.synthetic.main.layout_hot_search_rank_list

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zt.base.uc.RemoteImageView
import com.zt.search.R

/**
 * Getters here throw NullPointerException for an absent view; Kotlin Android Extensions gives
 * null.
 */
val View.iv_bg_icon: RemoteImageView get() = findViewById<RemoteImageView>(R.id.iv_bg_icon)!!
val View.head_container: LinearLayout get() = findViewById<LinearLayout>(R.id.head_container)!!
val View.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
val View.tv_more: TextView get() = findViewById<TextView>(R.id.tv_more)!!
val View.iv_arrow: RemoteImageView get() = findViewById<RemoteImageView>(R.id.iv_arrow)!!
val View.tv_see_all: TextView get() = findViewById<TextView>(R.id.tv_see_all)!!
val View.ll_list_contaner: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_list_contaner)!!
