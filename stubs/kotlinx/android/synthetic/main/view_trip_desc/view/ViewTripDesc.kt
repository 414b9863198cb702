// Stand-in for the Kotlin Android Extensions view accessors of view_trip_desc (views looked up by id).
package kotlinx.android.synthetic.main.view_trip_desc.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zt.common.R

/**
 * In this stub a view id not found under the receiver throws NullPointerException, while Kotlin
 * Android Extensions returns null.
 */
val View.trip_desc_title_tv: TextView get() = findViewById<TextView>(R.id.trip_desc_title_tv)!!
val View.trip_desc_search_iv: ImageView get() = findViewById<ImageView>(R.id.trip_desc_search_iv)!!
val View.trip_desc_search_title_tv: TextView get() = findViewById<TextView>(R.id.trip_desc_search_title_tv)!!
val View.trip_desc_search_subtitle_tv: TextView get() = findViewById<TextView>(R.id.trip_desc_search_subtitle_tv)!!
val View.trip_desc_compare_price_iv: ImageView get() = findViewById<ImageView>(R.id.trip_desc_compare_price_iv)!!
val View.trip_desc_compare_price_title_tv: TextView get() = findViewById<TextView>(R.id.trip_desc_compare_price_title_tv)!!
val View.trip_desc_compare_price_subtitle_tv: TextView get() = findViewById<TextView>(R.id.trip_desc_compare_price_subtitle_tv)!!
val View.trip_desc_book_iv: ImageView get() = findViewById<ImageView>(R.id.trip_desc_book_iv)!!
val View.trip_desc_book_title_tv: TextView get() = findViewById<TextView>(R.id.trip_desc_book_title_tv)!!
val View.trip_desc_book_subtitle_tv: TextView get() = findViewById<TextView>(R.id.trip_desc_book_subtitle_tv)!!
