/*
 * Rebuilds the fragment's calendar list. Month data is produced off the main thread, then the
 * loading view is hidden and the item list is refilled with a month header, leading blank cells
 * and day entries for each month. After notifying the adapter, it resets selection state and
 * scrolls to the selected day. For round trips with a price query, it also shows a toast.
 */
package com.zt.flight.main.fragment

import com.zt.base.calender.DayEntity
import com.zt.base.uc.ToastView
import com.zt.flight.R
import com.zt.flight.common.widget.FlightLoadingView
import com.zt.flight.main.model.FlightDateMonthModel
import com.zt.flight.model.FlightLowestPriceQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 日历数据初始化协程
internal class InitCalenderData(
    private val fragment: FlightMultiDatePickFragment
) {
    /**
     * The result argument is not read; each call runs the steps below in order and returns Unit.
     */
    suspend fun invokeSuspend(result: Any?): Any? {
        // 1. 切换调度器生成日历数据
        val list = withContext(Dispatchers.IO) {
            // Only month generation runs on Dispatchers.IO; everything after withContext resumes
            // on the caller's dispatcher, where views and the adapter are touched.
            fragment.getMonthList()
        }

        // 2. 隐藏加载动画
        val flightLoadingView: FlightLoadingView? = fragment.view?.findViewById(R.id.flightLoadingView)
        flightLoadingView?.hide()

        // 3. 清空旧的日历数据
        fragment.getItems().clear()
        // Notifying right after clear keeps the adapter in step with the empty list before the
        // range insert below reports every new item from position 0.
        fragment.getMultiTypeAdapter().notifyDataSetChanged()

        // 4. 遍历每个月，添加月标题和日期列表
        list.forEach { monthEntity ->
            val calendar = monthEntity.cal
            val format: String = fragment.getMonthFormatter().format(calendar.getTime())

            // 4.1 添加月标题
            fragment.getItems().add(FlightDateMonthModel(format))

            // 4.2 按星期补充月初空白
            val dayOfWeek = calendar.get(7) // 1=Sunday, ..., 7=Saturday
            // Pads so the first day lands in its weekday column: a month starting on Wednesday (4)
            // gets three blank cells for i = 1..3, one starting on Sunday gets none.
            for (i in 1 until dayOfWeek) {
                val dayEntity = DayEntity("", false, false)
                dayEntity.monthText = format
                fragment.getItems().add(dayEntity)
            }

            // 4.3 添加日期列表
            fragment.getItems().addAll(monthEntity.dayDesList)
        }

        // 5. 更新适配器，重新加载月标题和日期数据
        fragment.getMultiTypeAdapter().notifyItemRangeInserted(0, fragment.getItems().size)

        // 6. 重置状态管理器的选中状态
        fragment.getViewCallback().resetSelection()
        // Runs after the items are rebuilt, so validity is applied to the new day entries.
        fragment.getViewCallback().updateDayValidity(fragment.getCurrentStatus())

        // 7. 滚动到选中日期
        fragment.scrollToSelectedDayOf()

        // 8. 显示最低价提示（往返模式）
        if (fragment.getIsRoundTrip() && fragment.getLowestPriceQuery() != null) {
            val lowestPriceQuery: FlightLowestPriceQuery = fragment.getLowestPriceQuery()!!
            val str: String
            // isDomestic == 0 时提示价格为往返总价
            if (lowestPriceQuery.isDomestic == 0) {
                str = "价格为往返总价"
            } else {
                str = ""
            }
            ToastView.showToast(str, fragment.getContext(), 0, 81, 240)
        }
        return Unit
    }
}
