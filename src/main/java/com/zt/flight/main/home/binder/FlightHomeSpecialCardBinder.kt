/*
 * Binds special-offer cards for the flight home grid. The binder inflates the card layout and
 * hands each FlightSpecialArea to its holder. The holder fills the text and image, picks a colour
 * scheme from the item style or its grid column, and sets a click handler that routes by
 * dealsType. For the monitor type, a logged-out user goes through login and two list loads whose
 * finish is tracked by two shared flags before the monitor page opens. Each method first asks
 * PatchDispatcher for a redirect and runs its own body only when none is returned.
 */
package com.zt.flight.main.home.binder

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zt.base.AppManager
import com.zt.flight.adapter.binder.BaseViewHolder
import com.zt.base.business.TZError
import com.zt.base.business.ZTCallbackBase
import com.zt.base.helper.BaseActivityHelper
import com.zt.base.helper.SharedPreferencesHelper
import com.zt.base.model.FlightAirportModel
import com.zt.base.result.ResultListener
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.UmengEventUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.flight.R
import com.zt.flight.core.route.state.FlightPayState
import com.zt.flight.common.model.FlightMonitorListBean
import global.zt.flight.model.GlobalFlightMonitorListBean
import com.zt.flight.main.helper.ActivityIntentBuilder
import com.zt.flight.main.helper.FlightDateMonitor
import com.zt.flight.main.model.FlightMonitor
import com.zt.flight.main.model.FlightSpecialArea

import ctrip.android.login.manager.LoginManager

import patch.runtime.hook.PatchDispatcher

import me.drakeet.multitype.ItemViewBinder

/**
 * Converts one FlightSpecialArea into a card cell; the RecyclerView that uses it is configured by
 * FlightHomeSpecialContainerBinder.
 */
class FlightHomeSpecialCardBinder : ItemViewBinder<FlightSpecialArea, FlightHomeSpecialCardBinder.FlightHomeSpecialCardHolder>() {
    override fun onBindViewHolder(holder: FlightHomeSpecialCardHolder, item: FlightSpecialArea) {
        // When a redirect is registered, it receives the holder and item and the default
        // holder.bind is skipped; the same guard-then-return shape repeats in every method below.
        if (PatchDispatcher.getRedirect("", 2) != null) {
            PatchDispatcher.getRedirect("", 2).dispatch(2, arrayOf(holder, item), this)
            return
        }
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FlightHomeSpecialCardHolder {
        if (PatchDispatcher.getRedirect("", 1) != null) {
            // A redirect here must return a FlightHomeSpecialCardHolder, or the cast throws.
            return PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf(inflater, parent), this) as FlightHomeSpecialCardHolder
        }
        // attachToRoot is false because the RecyclerView attaches the view itself.
        val view = inflater.inflate(R.layout.layout_home_special_card, parent, false)
        return FlightHomeSpecialCardHolder(view)
    }

    class FlightHomeSpecialCardHolder(view: View) : BaseViewHolder<FlightSpecialArea>(view) {
        /**
         * These casts run when the holder is constructed, so the layout must contain every id with
         * the matching view type or creation fails.
         */
        private val cardRoot = findViewById(R.id.flight_special_card_root) as ConstraintLayout
        private val titleText = findViewById(R.id.flight_special_card_title) as ZTTextView
        private val descText = findViewById(R.id.flight_special_card_desc) as ZTTextView
        private val buttonLayout = findViewById(R.id.flight_special_card_button_layout) as LinearLayout
        private val buttonText = findViewById(R.id.flight_special_card_button_text) as ZTTextView
        private val imageView = findViewById(R.id.flight_special_card_image) as ImageView

        /**
         * One listener instance per holder is reused across binds; it keeps no per-item state.
         */
        private val imageListener = FlightCardImageListener()


        // Plays animated card images twice instead of looping forever
        class FlightCardImageListener : RequestListener<String, GifDrawable> {

            override fun onException(e: Exception?, model: String?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    // Boolean arguments travel to the redirect as bytes, 1 for true and 0 for
                    // false.
                    return PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf(e, model, target, (if (isFirstResource) 1 else 0).toByte()), this) as Boolean
                }
                // Returning false leaves failure handling to Glide's normal path.
                return false
            }

            override fun onResourceReady(resource: GifDrawable?, model: String?, target: Target<GifDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                if (PatchDispatcher.getRedirect("", 2) != null) {
                    return PatchDispatcher.getRedirect("", 2).dispatch(2, arrayOf(resource, model, target, (if (isFromMemoryCache) 1 else 0).toByte(), (if (isFirstResource) 1 else 0).toByte()), this) as Boolean
                }
                // The type check also filters out a null resource.
                if (resource is GifDrawable) {
                    (resource as GifDrawable).setLoopCount(2)
                }
                // Returning false lets Glide still put the drawable into the target; true would
                // mean the listener displayed it itself.
                return false
            }
        }

        override fun bind(item: FlightSpecialArea) {
            if (PatchDispatcher.getRedirect("", 1) != null) {
                PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf(item), this)
                return
            }

            titleText.text = item.name
            descText.text = item.desc
            buttonText.text = item.button
            // The GIF path is chosen only by an exact lowercase ".gif" suffix; for example
            // "a.gif?v=1" or "A.GIF" take the plain call below.
            if (item.imageUrl != null) {
                if (item.imageUrl!!.endsWith(".gif")) {
                    // Uses a transparent placeholder and attaches the listener that sets the loop
                    // count.
                    ImageLoader.displayWithGlide(context, imageView, item.imageUrl, R.drawable.bg_transparent, imageListener)
                } else {
                    ImageLoader.displayWithGlide(context, imageView, item.imageUrl)
                }
            } else {
                // A null URL is handed to the same plain call, so the result depends on how
                // ImageLoader treats null.
                ImageLoader.displayWithGlide(context, imageView, item.imageUrl)
            }
            // Each branch sets all three of background, description colour and button background,
            // so a recycled view never keeps the previous item's scheme; a null or unknown style
            // reaches else.
            when (item.style) {
                "violet" -> {
                    cardRoot.setBackgroundResource(R.drawable.bg_special_card_violet)
                    descText.setTextColor(context.resources.getColor(R.color.violet))
                    buttonLayout.setBackgroundResource(R.drawable.bg_violet_four_oval_30)
                }
                "orange" -> {
                    cardRoot.setBackgroundResource(R.drawable.bg_special_card_orange)
                    descText.setTextColor(context.resources.getColor(R.color.orange))
                    buttonLayout.setBackgroundResource(R.drawable.bg_orange_four_oval_30)
                }
                else -> {
                    // With a span count of 3, positions 1, 4, 7 get blue and 0, 2, 3, 5 get
                    // orange; NO_POSITION (-1) gives -1 % 3 == -1 and so orange.
                    if (adapterPosition % FlightHomeSpecialContainerBinder.SpanCountConfig.getSpanCount() == 1) {
                        cardRoot.setBackgroundResource(R.drawable.bg_special_card_blue)
                        descText.setTextColor(context.resources.getColor(R.color.ty_night_blue_zx_blue))
                        buttonLayout.setBackgroundResource(R.drawable.bg_ty_night_blue_zx_blue_oval)
                    } else {
                        cardRoot.setBackgroundResource(R.drawable.bg_special_card_orange)
                        descText.setTextColor(context.resources.getColor(R.color.orange))
                        buttonLayout.setBackgroundResource(R.drawable.bg_orange_four_oval_30)
                    }
                }
            }
            // The listener is replaced on every bind so it captures the item currently shown, not
            // one from an earlier bind of this recycled view.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchDispatcher.getRedirect("", 1) != null) {
                        PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf(view), this)
                        return
                    }
                    // String == is null-safe, so a null dealsType falls through to opening jumpUrl
                    // directly.
                    if (item.dealsType == "monitor") {
                        onMonitorClick()
                    } else if (item.dealsType == "specialTicket") {
                        openJumpUrl(item)
                    } else {
                        URIUtil.openURI(context, item.jumpUrl)
                    }
                    // Tracing is independent of navigation; dealsType values outside these three
                    // log nothing.
                    when (item.dealsType) {
                        "specialTicket" -> {
                            UmengEventUtil.logTrace("")
                        }
                        "wordRadar" -> {
                            UmengEventUtil.logTrace("")
                        }
                        "monitor" -> {
                            UmengEventUtil.logTrace("")
                        }
                    }
                }
            })
        }

        /**
         * A logged-in user goes straight to the monitor page; otherwise login is shown first and
         * only RESULT_OK continues, any other result code does nothing.
         */
        private fun onMonitorClick() {
            if (PatchDispatcher.getRedirect("", 3) != null) {
                PatchDispatcher.getRedirect("", 3).dispatch(3, arrayOf<Any>(), this)
                return
            }
            if (LoginManager.safeGetUserModel() == null) {
                // Uses the app's current activity rather than the holder's context to start the
                // login screen.
                BaseActivityHelper.switchToLoginTyActivity(AppManager.getAppManager().currentActivity(), "", object : ResultListener {
                    override fun onResult(resultCode: Int, resultData: Intent?) {
                        if (PatchDispatcher.getRedirect("", 1) != null) {
                            PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf(resultCode, resultData), this)
                            return
                        }
                        when (resultCode) {
                            Activity.RESULT_OK -> {
                                // After login, open the monitor page once both monitor lists have finished loading
                                var monitorLoaded = false
                                var globalLoaded = false
                                // onSuccess and onError both call onLoaded, so a failed load still
                                // counts as finished; for example, the domestic list fails and the
                                // global one succeeds, and the page still opens once both
                                // callbacks have run.
                                FlightDateMonitor.getInstance().loadMonitorList(object : ZTCallbackBase<FlightMonitorListBean>() {
                                    override fun onSuccess(t: FlightMonitorListBean?) {
                                        if (PatchDispatcher.getRedirect("", 1) != null) {
                                            PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf(t), this)
                                            return
                                        }
                                        onLoaded()
                                    }

                                    override fun onError(error: TZError?) {
                                        if (PatchDispatcher.getRedirect("", 2) != null) {
                                            PatchDispatcher.getRedirect("", 2).dispatch(2, arrayOf(error), this)
                                            return
                                        }
                                        onLoaded()
                                    }

                                    // Sets its own flag and then opens the page only if the other
                                    // list has already finished, so whichever callback comes
                                    // second triggers openMonitorPage.
                                    private fun onLoaded() {
                                        if (PatchDispatcher.getRedirect("", 3) != null) {
                                            PatchDispatcher.getRedirect("", 3).dispatch(3, arrayOf<Any>(), this)
                                            return
                                        }
                                        monitorLoaded = true
                                        if (globalLoaded) {
                                            openMonitorPage()
                                        }
                                    }
                                })
                                FlightDateMonitor.getInstance().loadGlobalMonitorList(object : ZTCallbackBase<GlobalFlightMonitorListBean>() {
                                    override fun onSuccess(t: GlobalFlightMonitorListBean?) {
                                        if (PatchDispatcher.getRedirect("", 1) != null) {
                                            PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf(t), this)
                                            return
                                        }
                                        onLoaded()
                                    }

                                    override fun onError(error: TZError?) {
                                        if (PatchDispatcher.getRedirect("", 2) != null) {
                                            PatchDispatcher.getRedirect("", 2).dispatch(2, arrayOf(error), this)
                                            return
                                        }
                                        onLoaded()
                                    }

                                    // Mirrors the domestic onLoaded with the flags swapped.
                                    private fun onLoaded() {
                                        if (PatchDispatcher.getRedirect("", 3) != null) {
                                            PatchDispatcher.getRedirect("", 3).dispatch(3, arrayOf<Any>(), this)
                                            return
                                        }
                                        globalLoaded = true
                                        if (monitorLoaded) {
                                            openMonitorPage()
                                        }
                                    }
                                })
                            }
                        }
                    }
                })

            } else {
                openMonitorPage()
            }
        }

        /**
         * With an active monitor, the list is opened with true; otherwise a fresh FlightMonitor
         * opens the detail page for creating one.
         */
        private fun openMonitorPage() {
            if (PatchDispatcher.getRedirect("", 4) != null) {
                PatchDispatcher.getRedirect("", 4).dispatch(4, arrayOf<Any>(), this)
                return
            }
            val currentActivity = AppManager.getAppManager().currentActivity()

            if (FlightDateMonitor.getInstance().isMonitoring) {
                ActivityIntentBuilder.openMonitorList(currentActivity, true)
            } else {
                val flightMonitor = FlightMonitor()
                flightMonitor.fromPage = ""
                ActivityIntentBuilder.openMonitorDetail(currentActivity, flightMonitor)
            }
        }

        private fun openJumpUrl(item: FlightSpecialArea) {
            if (PatchDispatcher.getRedirect("", 2) != null) {
                PatchDispatcher.getRedirect("", 2).dispatch(2, arrayOf(item), this)
                return
            }
            // Chooses domestic or global last-search keys from FlightPayState.isDomesticRoute;
            // both keys follow the same flag so the pair always matches.
            val departKey = if (FlightPayState.isDomesticRoute) "lastSearchFlightStationDepart" else "lastSearchFlightGlobalDepart"
            val arriveKey = if (FlightPayState.isDomesticRoute) "lastSearchFlightStationArrive" else "lastSearchFlightGlobalArrive"
            // The stored object is cast to a nullable FlightAirportModel, so a missing key gives
            // null, while a stored object of another type throws.
            val departAirportModel = SharedPreferencesHelper.getObject(departKey) as FlightAirportModel?
            val arriveAirportModel = SharedPreferencesHelper.getObject(arriveKey) as FlightAirportModel?
            if (departAirportModel != null && arriveAirportModel != null && departAirportModel.locationType == 0 && arriveAirportModel.locationType == 0 && departAirportModel.cityCode != arriveAirportModel.cityCode) {
                // Reached only when both cities are stored, both have locationType 0 and their
                // city codes differ; the parameters are joined with "&" straight onto jumpUrl,
                // with no "?" added.
                URIUtil.openURI(context, item.jumpUrl +
                        "&fromPage=home" +
                        "&departureCityName=${departAirportModel.cityName}" +
                        "&departureCityCode=${departAirportModel.cityCode}" +
                        "&departureInternational=${if (departAirportModel.isGlobalCity) 1 else 0}" +
                        "&arrivalCityName=${arriveAirportModel.cityName}" +
                        "&arrivalCityCode=${arriveAirportModel.cityCode}" +
                        "&arrivalInternational=${if (arriveAirportModel.isGlobalCity) 1 else 0}")
            } else {
                // Used when either city is missing, not of locationType 0, or both share one city
                // code; for example, Shanghai to Shanghai gets the bare URL.
                URIUtil.openURI(context, item.jumpUrl)
            }
        }
    }
}
