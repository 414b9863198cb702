// Stand-in for the Kotlin Android Extensions view accessors of view_smart_float_ball (views looked up by id).
package kotlinx.android.synthetic.main.view_smart_float_ball.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zt.base.R

/**
 * Lookups here throw NullPointerException if the view lacks the id; Kotlin Android Extensions
 * would hand back null.
 */
val View.floatRootView: ViewGroup get() = findViewById<ViewGroup>(R.id.floatRootView)!!
val View.foldLayout: ViewGroup get() = findViewById<ViewGroup>(R.id.foldLayout)!!
val View.unFoldLayout: ViewGroup get() = findViewById<ViewGroup>(R.id.unFoldLayout)!!
val View.goDetailLayout: ViewGroup get() = findViewById<ViewGroup>(R.id.goDetailLayout)!!
val View.maskLayerView: View get() = findViewById<View>(R.id.maskLayerView)!!
val View.ivCloseBall: ImageView get() = findViewById<ImageView>(R.id.ivCloseBall)!!
val View.tvFoldTripTitle: TextView get() = findViewById<TextView>(R.id.tvFoldTripTitle)!!
val View.tvUnfoldTripTitle: TextView get() = findViewById<TextView>(R.id.tvUnfoldTripTitle)!!
val View.tvUnfoldTripDesc: TextView get() = findViewById<TextView>(R.id.tvUnfoldTripDesc)!!
val View.fTvHold: TextView get() = findViewById<TextView>(R.id.fTvHold)!!
