// Stand-in for the Kotlin Android Extensions view accessors of view_daily_benefit_window (views looked up by id).
package kotlinx.android.synthetic.main.view_daily_benefit_window.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zt.flight.R

val View.tvTitle: TextView get() = findViewById<TextView>(R.id.tvTitle)!!
val View.ivClose: ImageView get() = findViewById<ImageView>(R.id.ivClose)!!
