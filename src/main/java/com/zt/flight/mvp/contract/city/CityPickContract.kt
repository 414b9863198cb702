/*
 * Pairs the city picker's presenter with its callback view. The presenter's loads return Unit, so
 * their results arrive through the matching CityPickCallback methods. The callback also receives
 * taps on list rows, each with its adapter position and the tapped item.
 */
package com.zt.flight.mvp.contract.city

import com.zt.base.model.FlightAirportModel
import com.zt.base.model.StationModel
import com.zt.base.mvp.base.IBaseContract
import com.zt.flight.main.adapter.binder.citypick.model.CityPickMore
import com.zt.flight.main.model.FlightFuzzyStationResponse
import com.zt.flight.main.model.FlightHotCitiesResponse
import com.zt.flight.main.model.FlightNearbyCity
import ctrip.android.location.CTGeoAddress

/** The city picker: its presenter's loads, and the screen that gets their results and its rows' taps. */
interface CityPickContract {

    interface Presenter : IBaseContract.Presenter {
        /**
         * The address parameter is nullable, so an implementation has to handle a null address.
         */
        fun loadNearbyCities(address: CTGeoAddress?)

        fun loadHotCities(type: Int)

        fun loadCityList()

        fun loadFuzzyStations(cityId: Int)
    }

    interface CityPickCallback : IBaseContract.View {
        /**
         * locationCity is non-null while the city list may be null; the hot-city and fuzzy
         * responses may also be null, so the handlers must check them.
         */
        fun onNearbyCitiesLoaded(locationCity: FlightNearbyCity, cities: List<FlightNearbyCity>?)

        fun onHotCitiesLoaded(response: FlightHotCitiesResponse?)

        fun onFuzzyStationLoaded(fuzzyStationResponse: FlightFuzzyStationResponse?)

        /**
         * Takes two mutable ArrayLists rather than read-only Lists.
         */
        fun onStationListLoaded(usedStationList: ArrayList<FlightAirportModel>, allStationList: ArrayList<FlightAirportModel>)

        fun onMoreClick(position: Int, data: CityPickMore)

        fun onStationClick(position: Int, data: StationModel)

        fun onDestinationClick(position: Int, item: FlightFuzzyStationResponse.DestinationInfo)

        fun onTitleAction(action: String)
    }
}
