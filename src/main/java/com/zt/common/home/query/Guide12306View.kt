/*
 * A home-screen entry view that stays hidden until setData receives a non-null guide model, then
 * shows that model's icon and description and logs a show trace. loadData fetches the guide from
 * Train12306Manager only while isLogined12306 is false, and hides the view otherwise. A click goes
 * to the app login page first, then to the loginFor12306 page with EVENT_NAME as notifyName, and
 * finally to the stored jumpUrl. The event-center listener registered in init opens jumpUrl when
 * that event arrives with code 1, and onDetachedFromWindow unregisters it.
 */
package com.zt.common.home.query

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zt.base.business.ServiceCallback
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.SYLog
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.common.R
import com.zt.common.home.query.model.TrainLoginGuideInfoModel
import com.zt.common.home.query.model.TrainLoginGuideModel
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import org.json.JSONObject

class Guide12306View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Last value passed to setData, read by openJumpUrl; it stays null until data arrives, so
     * nothing opens before then, and a null result clears it again.
     */
    private var guideInfo: TrainLoginGuideInfoModel? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_guide_12306, this)
        setupListeners()
        // Hidden by default; only setData with a non-null model makes the entry visible.
        visibility = View.GONE
    }

    private fun setupListeners() {
        CtripEventCenter.getInstance().register(this, EVENT_NAME, object : CtripEventCenter.OnInvokeResponseCallback {
            override fun invokeResponseCallback(method: String?, jsonObject: JSONObject?) {
                val code = jsonObject!!.optInt("code")
                SYLog.d("$EVENT_NAME : code=$code")
                // Code 1 opens the guide target; any other code is only logged.
                if (code == 1) {
                    openJumpUrl()
                }
            }
        })
        setOnClickListener {
            if (ZTLoginManager.isLogined()) {
                if (Train12306Manager.isLogined12306) {
                    openJumpUrl()
                } else {
                    // notifyName carries EVENT_NAME, the same event the listener above is
                    // registered for.
                    URIUtil.openURI(context, "/rn_train/_crn_config?CRNModuleName=train&initialPage=loginFor12306&fromPage=home_page_activity&CRNType=1&notifyName=$EVENT_NAME")
                    val maps = hashMapOf<String, String>()
                    maps["Source"] = "home_page_activity"
                    ZTUBTLogUtil.logTrace("login_12306_entry_click", maps)
                }
            } else {
                URIUtil.openURI(context, "/base/login")
            }
        }
    }

    private fun openJumpUrl() {
        if (guideInfo != null) {
            URIUtil.openURI(context, guideInfo?.jumpUrl)
        }
    }

    fun loadData() {
        if (!Train12306Manager.isLogined12306) {
            Train12306Manager.requestLoginGuide(object : ServiceCallback<TrainLoginGuideModel>() {
                override fun onSuccess(t: TrainLoginGuideModel?) {
                    setData(t?.guideInfo)
                }
            })

        } else {
            visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the register call in setupListeners; re-attaching the view does not register
        // again, because registration happens only in init.
        CtripEventCenter.getInstance().unregister(this, EVENT_NAME)
    }

    fun setData(result: TrainLoginGuideInfoModel?) {
        this.guideInfo = result
        if (result == null) {
            visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.ivGuide), result.icon, R.drawable.icon_12306)
        findViewById<ZTTextView>(R.id.tvGuideTitle).text = result.desc
        findViewById<ZTTextView>(R.id.tvGuideLogin).text = ""

        val maps = hashMapOf<String, String>()
        maps["Source"] = "home_page_activity"
        ZTUBTLogUtil.logTrace("login_12306_entry_show", maps)

    }

    companion object {
        private const val EVENT_NAME: String = "train_home_guide_entry"
    }

}
