// Stand-in for the Kotlin Android Extensions view accessors of layout_guide_user_view (views looked up by id).
package kotlinx.android.synthetic.main.layout_guide_user_view

import android.view.View
import android.widget.LinearLayout
import com.zt.train.R

val View.container: LinearLayout get() = findViewById<LinearLayout>(R.id.container)!!
