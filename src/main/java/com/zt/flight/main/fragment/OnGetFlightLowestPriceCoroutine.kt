/*
 * Replaces the fragment's lowest-price map with the presenter's grouping by date of the received
 * results, computed on Dispatchers.IO, then redraws the whole adapter so the new prices show.
 */
package com.zt.flight.main.fragment

import com.zt.base.model.LowestPriceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

// 价格数据返回协程
// 收到最低价数据后，调用 presenter 处理成价格 Map
internal class OnGetFlightLowestPriceCoroutine(
    private val fragment: FlightMultiDatePickFragment,
    private val result: List<*>
) {
    suspend fun invokeSuspend(scope: CoroutineScope): Any? {
        // 1. 异步处理价格数据
        val processedPrices = scope.async(Dispatchers.IO) {
            // 从 presenter 获取处理后的价格数据
            fragment.getPresenter().groupLowestByDate(result.filterIsInstance<LowestPriceInfo>())
        }

        // 2. 更新价格 Map
        fragment.getLowestPrices().clear()
        // Clearing first means dates missing from the new results lose their old price; await
        // suspends until the grouping finishes.
        fragment.getLowestPrices().putAll(processedPrices.await())

        // 3. 通知适配器更新价格显示
        fragment.getMultiTypeAdapter().notifyDataSetChanged()
        return Unit
    }
}
