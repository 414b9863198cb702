// Stand-in for the Kotlin Android Extensions view accessors of layout_vip_banner_item_view (views looked up by id).
package kotlinx.android.synthetic.main.layout_vip_banner_item_view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zt.train.R

val View.iv_icon: ImageView get() = findViewById<ImageView>(R.id.iv_icon)!!
val View.tv_name: TextView get() = findViewById<TextView>(R.id.tv_name)!!
val View.tv_desc: TextView get() = findViewById<TextView>(R.id.tv_desc)!!
val View.iv_arrow: ImageView get() = findViewById<ImageView>(R.id.iv_arrow)!!
val View.line: View get() = findViewById<View>(R.id.line)!!
