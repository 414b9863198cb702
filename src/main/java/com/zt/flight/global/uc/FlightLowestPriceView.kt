/*
 * A horizontal row that shows a month label and a lowest price, and reports a date when tapped.
 * setData fills the two text views and replaces the click listener. A tap reaches mCallback only
 * when both the callback and the price info are set.
 */
package com.zt.flight.global.uc

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zt.base.model.LowestPriceInfo
import com.zt.flight.R

class FlightLowestPriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val dateView: TextView
    private val priceView: TextView
    var mCallback: DateClickListener? = null
    private var priceInfo: LowestPriceInfo? = null

    init {
        View.inflate(context, R.layout.view_price_trend_button, this)
        dateView = findViewById(R.id.tv_date)
        priceView = findViewById(R.id.tv_price)
    }

    fun setData(month: String, data: LowestPriceInfo?) {
        priceInfo = data

        // Concatenating with an empty string leaves the month text unchanged.
        dateView.text = month + ""
        priceInfo?.run {
            priceView.text = "${price}"
        }

        // This assignment replaces the text set just above, so a non-null price always shows with
        // the ¥ prefix. A null price clears the text.
        if (priceInfo != null) {
            priceView.text = "¥" + priceInfo?.price
        } else {
            priceView.setText("")
        }

        // The listener reads priceInfo when tapped, not when set, so it reports the date from the
        // latest setData call.
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mCallback?.run {
                    priceInfo?.run {
                        onDateClicked(view, flightDate)
                    }
                }
            }
        })
    }

    interface DateClickListener {
        fun onDateClicked(view: View, date: String)
    }

}
