// Stand-in for the Kotlin Android Extensions view accessors of layout_personal_center_header (views looked up by id).
package kotlinx.android.synthetic.main.layout_personal_center_header

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zt.train.R

/**
 * Each getter throws NullPointerException when its id is absent, unlike Kotlin Android Extensions,
 * which returns null.
 */
val View.layUserInfo: View get() = findViewById<View>(R.id.layUserInfo)!!
val View.txtUserAccount: TextView get() = findViewById<TextView>(R.id.txtUserAccount)!!
val View.tv_account_manager: TextView get() = findViewById<TextView>(R.id.tv_account_manager)!!
val View.ivUserHeader: ImageView get() = findViewById<ImageView>(R.id.ivUserHeader)!!
val View.tvPoint: TextView get() = findViewById<TextView>(R.id.tvPoint)!!
val View.tvExp: TextView get() = findViewById<TextView>(R.id.tvExp)!!
val View.rl_attendance: View get() = findViewById<View>(R.id.rl_attendance)!!
val View.iv_signin: ImageView get() = findViewById<ImageView>(R.id.iv_signin)!!
val View.tv_before_signin: TextView get() = findViewById<TextView>(R.id.tv_before_signin)!!
val View.tv_after_signin: TextView get() = findViewById<TextView>(R.id.tv_after_signin)!!
