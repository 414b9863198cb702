/*
 * Shows a bottom sheet with a notice's title and content, taken from the fragment arguments.
 * onCreateView inflates the layout and then runs initView, initDate and initEvent in that order.
 * The later steps use the views bound in initView, so that step must come first. The scroll area
 * is capped at 80% of the screen height.
 */
package com.zt.flight.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zt.base.widget.BaseFullBottomSheetFragment
import com.zt.base.widget.ZTTextView
import com.zt.flight.R
import com.zt.flight.main.model.FlightNoticeInfo

import ctrip.foundation.util.DeviceUtil

/**
 * 底部消息弹窗，展示通知的标题和内容
 */
class FlightBottomMessageDialog : BaseFullBottomSheetFragment() {

    private lateinit var rootView: View
    private lateinit var closeView: ImageView
    private lateinit var titleView: TextView
    private lateinit var contentView: ZTTextView
    private lateinit var scrollView: MaxHeightScrollView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.dialog_flight_message, container, false)
        initView()
        initDate()
        initEvent()
        return rootView
    }


    private fun initView() {
        closeView = rootView.findViewById(R.id.iv_close)
        titleView = rootView.findViewById(R.id.tv_title)
        contentView = rootView.findViewById(R.id.tv_content)
        scrollView = rootView.findViewById(R.id.maxScrollView)
        setNeedMiddleState(false)
        // For example, a screen height of 2000 px caps the content at 1600 px, so long text
        // scrolls instead of growing the sheet.
        scrollView.setMaxHeight((DeviceUtil.getScreenHeight() * 0.8).toInt())
    }

    private fun initDate() {
        // If the "notice" argument is missing or is not a FlightNoticeInfo, the title and content
        // keep whatever the layout defines.
        val notice = arguments?.get("notice")
        if (notice is FlightNoticeInfo) {
            titleView.text = notice.title
            contentView.setText(notice.content)
        }
    }

    private fun initEvent() {
        // Dismissing is the only action this dialog wires up itself.
        closeView.setOnClickListener { dismiss() }
    }
}
