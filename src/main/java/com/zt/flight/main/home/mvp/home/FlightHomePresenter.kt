package com.zt.flight.main.home.mvp.home

import androidx.lifecycle.LifecycleOwner
import com.zt.base.core.api2.api.Api
import com.zt.base.helper.SharedPreferencesHelper
import com.zt.base.helper.ZTSharePrefs
import com.zt.flight.common.service.AsyncRequestLauncher
import com.zt.flight.data.remote.api.FlightApiRegistry
import com.zt.flight.main.model.FlightFlyGuideViewModel
import com.zt.flight.main.model.FlightHomeCardModuleResponse
import com.zt.flight.main.model.FlightProclamation
import com.zt.flight.main.model.FlightSpecialAreasViewModel
import com.zt.flight.main.model.FlightToPayOrderResponse
import com.zt.flight.main.model.FlightTravelAreasViewModel
import ctrip.android.login.manager.LoginManager

/**
 * The flight home screen's presenter: loads the announcements (kept for the date picker, which shows its own), the
 * card module (split into the special-price, travel-assistant and fly-guide blocks) and the signed-in user's unpaid
 * order, and tells the screen to show the student tag once.
 */
class FlightHomePresenter(private val view: FlightHomeViewCallback, private val owner: LifecycleOwner?) : FlightHomePresenterApi {

    override fun loadFirstShowData() {
        AsyncRequestLauncher.launch(owner) {
            val proclamation = getNullableAsync<FlightProclamation>(PROCLAMATION_API, null, null).await()
            val list = proclamation?.proclamationList
            if (!list.isNullOrEmpty()) {
                SharedPreferencesHelper.setObject(KEY_PROCLAMATION, list)
                view.showProclamation(proclamation)
            }
        }
        if (!ZTSharePrefs.getInstance().getBoolean(KEY_STUDENT_SHOWN, false)) {
            view.showStudentTag()
        }
    }

    override fun loadHomeData() {
        AsyncRequestLauncher.launch(owner) {
            val module = getNullableAsync<FlightHomeCardModuleResponse>(CARD_MODULE_API, null, null).await()
            if (module != null) {
                showCardModule(module)
            }
        }
    }

    override fun refreshOrderState() {
        if (LoginManager.safeGetUserModel() == null) {
            view.showToPayOrder(null)
            return
        }
        AsyncRequestLauncher.launch(owner) {
            view.showToPayOrder(getNullableAsync<FlightToPayOrderResponse>(TO_PAY_ORDER_API, null, null).await())
        }
    }

    /** Each block of the card module shows only when it has entries. */
    private fun showCardModule(module: FlightHomeCardModuleResponse) {
        val special = module.specialPriceAreas?.takeIf { it.isNotEmpty() }
            ?.let { FlightSpecialAreasViewModel(module.spaTitle, it) }
        val travel = module.travelAssistants?.takeIf { it.isNotEmpty() }
            ?.let { FlightTravelAreasViewModel(module.tasTitle, it, module.travelSubAssistants ?: emptyList()) }
        val guide = module.flyGuides?.takeIf { it.isNotEmpty() }
            ?.let { FlightFlyGuideViewModel(module.fgdTitle, module.fgdUrl, it) }
        view.showAreas(special, travel, guide)
    }

    companion object {
        /** the date picker (FlightMultiDatePickFragment) reads the announcements saved here */
        const val KEY_PROCLAMATION = "sp_flight_proclamation_key"
        /** set by the search block once it showed the student tag */
        const val KEY_STUDENT_SHOWN = "sp_flight_student_had_show"

        // the app names no service of these: sent as the other flight services are (FlightApiRegistry)
        private val PROCLAMATION_API = Api(FlightApiRegistry.FLIGHT_SERVICE_CODE, "flightProclamation")
        private val CARD_MODULE_API = Api(FlightApiRegistry.FLIGHT_SERVICE_CODE, "flightHomeCardModule")
        private val TO_PAY_ORDER_API = Api(FlightApiRegistry.FLIGHT_SERVICE_CODE, "flightToPayOrders")
    }
}
