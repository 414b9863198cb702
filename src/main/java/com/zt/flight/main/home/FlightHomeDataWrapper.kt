package com.zt.flight.main.home

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zt.flight.main.home.tool.FlightHomeLayoutManager
import com.zt.flight.main.model.FlightFlyGuideViewModel
import com.zt.flight.main.model.FlightSpecialAreasViewModel
import com.zt.flight.main.model.FlightToPayOrderResponse
import com.zt.flight.main.model.FlightTravelAreasViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The flight home list: keeps each block's data and lays the rows out in the home's order — search block, unpaid
 * order, trip ad, special-price / travel-assistant / fly-guide blocks, then the feed (its tool bar row and its cards,
 * two columns) and the slogan at the foot.
 */
class FlightHomeDataWrapper(private val dataSource: FlightHomeDataSource, private val recyclerView: RecyclerView) {

    private val items = ArrayList<Any>()
    private val adapter = MultiTypeAdapter(items)

    private val searchItem = FlightHomeSearchItem()
    private val tripAdItem = FlightHomeItem()
    private val sloganItem = FlightHomeSloganItem()

    private var toPayOrder: FlightToPayOrderResponse? = null
    private var specialAreas: FlightSpecialAreasViewModel? = null
    private var travelAreas: FlightTravelAreasViewModel? = null
    private var flyGuide: FlightFlyGuideViewModel? = null
    private var feedPack: FlightFeedAdapter? = null

    fun setup() {
        dataSource.register(adapter)
        recyclerView.layoutManager = FlightHomeLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.adapter = adapter
        rebuild()
    }

    /** The unpaid order card shows the first unpaid order; none (or null) hides it. */
    fun setToPayOrder(response: FlightToPayOrderResponse?) {
        toPayOrder = if (response?.payOrderInfos.isNullOrEmpty()) null else response
        rebuild()
    }

    fun setAreas(specialAreas: FlightSpecialAreasViewModel?, travelAreas: FlightTravelAreasViewModel?, flyGuide: FlightFlyGuideViewModel?) {
        this.specialAreas = specialAreas
        this.travelAreas = travelAreas
        this.flyGuide = flyGuide
        rebuild()
    }

    fun setFeedPack(pack: FlightFeedAdapter) {
        feedPack = pack
        rebuild()
    }

    /** The position where the feed begins (its tool bar row, else its first card; the slogan when there is no feed). */
    fun getFeedPosition(): Int {
        val pack = feedPack ?: return items.indexOf(sloganItem)
        val index = items.indexOf(pack)
        if (index >= 0) return index
        val first = pack.getItems().firstOrNull { it in items }
        return if (first != null) items.indexOf(first) else items.indexOf(sloganItem)
    }

    private fun rebuild() {
        items.clear()
        items.add(searchItem)
        toPayOrder?.let { items.add(it) }
        items.add(tripAdItem)
        specialAreas?.let { if (it.specialPriceAreas.isNotEmpty()) items.add(it) }
        travelAreas?.let { if (it.travelAssistants.isNotEmpty() && dataSource.isShown(it)) items.add(it) }
        flyGuide?.let { if (it.flyGuides.isNotEmpty()) items.add(it) }
        feedPack?.let { pack ->
            if (dataSource.isShown(pack)) items.add(pack)
            pack.getItems().filterTo(items) { dataSource.isShown(it) }
        }
        items.add(sloganItem)
        adapter.notifyDataSetChanged()
    }
}
