/*
 * Shows a home-screen entry card fetched from a service. loadData asks for a response whose data
 * field is a JSON string and parses it into a model. setData stores that model and calls
 * updateView, which either hides the card or fills in its image, title and button text. It also
 * attaches a click handler that opens the model's jump address.
 */
package com.zt.common.home.goanyway

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixvefen.jsc.ZTService
import com.zt.base.business.ServiceCallback
import com.zt.base.business.TZError
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.JsonUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.common.R
import com.zt.common.home.goanyway.data.HomeGoAnywayData
import com.zt.common.home.goanyway.data.HomeGoAnywayModel

class HomeGoAnyWayView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,
                                                 defStyleAttr: Int = -1)
    : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Last model passed to setData; null means there is nothing to show, and updateView reads it
     * to choose visibility.
     */
    private var entryModel: HomeGoAnywayModel? = null

    init {
        // Attaches the layout as this frame's children, which the findViewById lookups in
        // updateView depend on.
        inflate(context, R.layout.view_home_go_anyway, this)
    }

    private fun updateView() {
        // The card is hidden when loading failed or parsed to null, and also when the model's
        // visibility flag is false.
        if (entryModel == null || entryModel != null && !entryModel!!.getEntryVisible()) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }

        entryModel?.let { model ->
            ImageLoader.getInstance().display(findViewById<ImageView>(R.id.ivLeftImg), model.getBgImage())
            findViewById<ZTTextView>(R.id.tvTitle).setText(model.getTitle())
            findViewById<ZTTextView>(R.id.btnOperate).setText(model.getButtonName())
            // The listener covers the whole card, not just the button, and each update replaces it
            // with one bound to the current model.
            setOnClickListener(JumpClickListener(model, this))
        }
    }

    private fun setData(homeGoAnywayModel: HomeGoAnywayModel?) {
        entryModel = homeGoAnywayModel
        updateView()
    }

    fun loadData() {
        ZTService.build("", "").call(object : ServiceCallback<HomeGoAnywayData>() {
            override fun onSuccess(data: HomeGoAnywayData?) {
                // A null response or an empty data string is handled like an error and hides the
                // card.
                if (TextUtils.isEmpty(data?.getData())) {
                    setData(null)
                    return
                }
                // If parsing yields null, that null still reaches setData and hides the card.
                val mModel: HomeGoAnywayModel? = JsonUtil.toObject(data?.getData(), HomeGoAnywayModel::class.java)
                setData(mModel)
            }

            override fun onError(e: TZError?) {
                setData(null)
            }
        })
    }

    private class JumpClickListener(private val model: HomeGoAnywayModel, private val homeView: HomeGoAnyWayView) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Opens the jump address the model held when this listener was created, using the
            // card's context.
            URIUtil.openURI(homeView.context, model.getJumpUrl())
        }
    }


}
