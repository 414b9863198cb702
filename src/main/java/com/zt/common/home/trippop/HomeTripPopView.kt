/*
 * Shows a home-page trip card bound from a HomeTripPopModel. setData stores the model and bindData
 * copies it into the inflated layout. bindData shows the transit layout or the normal layout
 * depending on whether transitCity is empty, and shows the status label only when tripStatus is
 * non-empty. Before any data is bound, the view swallows taps with an empty listener. After
 * binding, that listener is replaced by one that logs the click trace and posts an EventBus event,
 * and each bind also logs the view trace.
 */
package com.zt.common.home.trippop

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.utils.ImageLoader
import com.zt.base.widget.ZTTextView
import com.zt.common.R
import com.zt.common.home.trippop.model.HomeTripPopModel
import org.simple.eventbus.EventBus

/**
 * 首页行程Pop View
 */
open class HomeTripPopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A no-op listener still makes the view clickable, so taps on blank areas are consumed instead
     * of reaching views underneath.
     */
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Empty onClickListener
        }
    }

    /**
     * Holds the last model passed to setData; bindData reads it and does nothing while it is null.
     */
    private var model: HomeTripPopModel? = null

    init {
        FrameLayout.inflate(context, R.layout.view_home_trip_pop, this)
        // Runs during construction so that the card blocks taps even before setData is first
        // called.
        initListeners()
    }

    /**
     * 空白区域不响应事件同时避免底层页面点击
     */
    private fun initListeners() {
        this.setOnClickListener(EmptyClickListener)
    }

    /**
     * 绑定PopView数据
     */
    private fun bindData() {
        // With no model, nothing is rebound and the current click listener, empty or from an
        // earlier bind, stays in place.
        val bindModel = model ?: return
        // Status code 1 clears tripStatus on the model object itself, so the status label ends up
        // hidden in both branches below. For example, code 1 with any status text still gives a
        // GONE label.
        if (bindModel.tripStatusCode == 1) {
            bindModel.tripStatus = ""
        }

        //打点
        ZTUBTLogUtil.logTrace(bindModel.ubtView)

        ImageLoader.displayWithGlide(context, findViewById(R.id.ivTripIcon), bindModel.icon)
        this.findViewById<ZTTextView>(R.id.tvTripTitle).text = bindModel.hpTripName
        this.findViewById<ZTTextView>(R.id.tvFromTime).text = bindModel.showFromTime
        this.findViewById<ZTTextView>(R.id.tvToTime).text = bindModel.showToTime
        this.findViewById<ZTTextView>(R.id.tvFromStation).text = bindModel.fromStation
        this.findViewById<ZTTextView>(R.id.tvToStation).text = bindModel.toStation

        // A non-empty transitCity selects the transit layout and hides the normal one; the two are
        // always set to opposite visibilities.
        if (!TextUtils.isEmpty(bindModel.transitCity)) {
            // 中转行程
            this.findViewById<LinearLayout>(R.id.layoutTransitTrip).visibility = VISIBLE
            this.findViewById<LinearLayout>(R.id.layoutNormalTrip).visibility = GONE
            this.findViewById<ZTTextView>(R.id.tvTransitStation).text = bindModel.transitCity

            if (!TextUtils.isEmpty(bindModel.tripStatus)) {
                this.findViewById<ZTTextView>(R.id.tvTransitTripState).visibility = VISIBLE
                this.findViewById<ZTTextView>(R.id.tvTransitTripState).text = bindModel.tripStatus
            } else {
                this.findViewById<ZTTextView>(R.id.tvTransitTripState).visibility = GONE
            }
        } else {
            //非中转行程
            this.findViewById<LinearLayout>(R.id.layoutTransitTrip).visibility = GONE
            this.findViewById<LinearLayout>(R.id.layoutNormalTrip).visibility = VISIBLE

            if (!TextUtils.isEmpty(bindModel.tripStatus)) {
                this.findViewById<ZTTextView>(R.id.tvNormalTripState).visibility = VISIBLE
                this.findViewById<ZTTextView>(R.id.tvNormalTripState).text = bindModel.tripStatus
            } else {
                this.findViewById<ZTTextView>(R.id.tvNormalTripState).visibility = GONE
            }

            // The traffic-type icon is loaded only for normal trips; the transit branch never
            // touches ivTripTypeIcon.
            ImageLoader.displayWithGlide(
                context,
                findViewById(R.id.ivTripTypeIcon),
                bindModel.trafficIcon
            )
        }

        this.findViewById<ZTTextView>(R.id.tvViewDetail).text = bindModel.viewDetails
        ImageLoader.displayWithGlide(context, findViewById(R.id.ivViewDetail), bindModel.viewDetailsIcon)

        // Replaces the empty listener set in init, so taps now count as trip clicks.
        this.setOnClickListener(TripClickListener(bindModel))
    }

    /**
     * Keeps its own reference to the model bound at that moment, so a later setData needs a new
     * listener, which bindData installs.
     */
    private class TripClickListener(val model: HomeTripPopModel) : OnClickListener {
        override fun onClick(v: View?) {
            //打点
            ZTUBTLogUtil.logTrace(model.ubtClick)
            //发送行程点击事件
            EventBus.getDefault().post(true, "")
        }
    }

    /**
     * Every call rebinds all views and logs the view trace again, even when the same model is
     * passed twice.
     */
    fun setData(newModel: HomeTripPopModel?) {
        model = newModel
        bindData()
    }
}
