// Stand-in for the Kotlin Android Extensions view accessors of layout_head_row_view (views looked up by id).
package kotlinx.android.synthetic.main.layout_head_row_view.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zt.train.R

/**
 * A missing id throws NullPointerException at the getter; real synthetic accessors return null
 * instead.
 */
val View.img_debug: ImageView get() = findViewById<ImageView>(R.id.img_debug)!!
val View.iv_setting_scroll_red_point: View get() = findViewById<View>(R.id.iv_setting_scroll_red_point)!!
val View.iv_message_scroll_red_point: View get() = findViewById<View>(R.id.iv_message_scroll_red_point)!!
val View.tv_mobile: TextView get() = findViewById<TextView>(R.id.tv_mobile)!!
val View.iv_user: ImageView get() = findViewById<ImageView>(R.id.iv_user)!!
val View.iv_message_scroll: ImageView get() = findViewById<ImageView>(R.id.iv_message_scroll)!!
val View.iv_setting_scroll: ImageView get() = findViewById<ImageView>(R.id.iv_setting_scroll)!!
