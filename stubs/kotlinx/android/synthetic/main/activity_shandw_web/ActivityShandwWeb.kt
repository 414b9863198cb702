// Stand-in for the Kotlin Android Extensions view accessors of activity_shandw_web (views looked up by id).
package kotlinx.android.synthetic.main.activity_shandw_web

import android.app.Activity
import android.webkit.WebView
import android.widget.ImageView
import com.zt.common.R

val Activity.shandwWebView: WebView get() = findViewById<WebView>(R.id.shandwWebView)!!
val Activity.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
val Activity.ivClose: ImageView get() = findViewById<ImageView>(R.id.ivClose)!!
