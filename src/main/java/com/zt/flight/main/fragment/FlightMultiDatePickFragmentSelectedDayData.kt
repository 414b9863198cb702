/*
 * Copies a list of lowest-price entries and groups the copy by date through the fragment's
 * presenter, as a suspend call.
 */
package com.zt.flight.main.fragment

import com.zt.base.model.LowestPriceInfo
import java.util.ArrayList

/**
 * 选中日期后，把最低价数据转换为日历价格数据
 */
internal class FlightMultiDatePickFragmentSelectedDayData(
    private val fragment: FlightMultiDatePickFragment,
    private val datePrice: List<LowestPriceInfo>
) {
    suspend operator fun invoke() = run {
        val list: MutableList<LowestPriceInfo> = ArrayList()
        // The presenter receives a fresh mutable copy rather than the datePrice list itself.
        list.addAll(datePrice)
        fragment.getPresenter().groupLowestByDate(list)
    }
}
