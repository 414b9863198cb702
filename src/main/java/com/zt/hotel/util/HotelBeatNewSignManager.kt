/*
 * Signs the logged-in user's identity fields through BeatNewSecurityUtil and, only after a
 * signature comes back, stores it in HotelConst.beatNewSignResult and requests hotel configs.
 * Nothing runs when the remote switch is off or no user model is available. A failed sign leaves
 * the earlier stored result unchanged and skips the config request.
 */
package com.zt.hotel.util

import androidx.lifecycle.LifecycleOwner

import com.zt.base.config.ZTConfig
import com.zt.base.core.api.ApiCallback
import com.zt.base.utils.BeatNewSecurityUtil
import com.zt.hotel.constants.HotelConst
import com.zt.hotel.model.HotelConfigBaseResponse
import com.zt.hotel.net.HotelNativeService

import ctrip.android.login.manager.LoginManager
import ctrip.android.login.provider.User
import ctrip.android.service.clientinfo.ClientID
import ctrip.foundation.config.AppInfoConfig

import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONObject

object HotelBeatNewSignManager {

    /**
     * The request is bound to the given owner, and both callbacks ignore their outcome.
     */
    private fun getHotelConfigs(owner: LifecycleOwner) {

        val service = HotelNativeService(owner)
        service.getHotelConfigs(object : ApiCallback<HotelConfigBaseResponse>() {
            override fun onSuccess(response: HotelConfigBaseResponse) {
                // Nothing is done with the response here.
            }

            override fun onError(code: Int, msg: String?) {

            }
        })
    }

    @JvmStatic
    fun strongSign(lifecycleOwner: LifecycleOwner) {
        // A missing config value counts as enabled.
        val beatNewStrongSignFlag = ZTConfig.getBoolean("hotel_config", "beatNewStrongSignFlag", true)
        if (beatNewStrongSignFlag && LoginManager.safeGetUserModel() != null) {
            val objToSign: JSONObject = JSONObject()
            objToSign.put("uid", User.getUserID())
            objToSign.put("clientVersion", ZTConfig.correctVersion)
            objToSign.put("", ClientID.getClientID())
            objToSign.put("cver", AppInfoConfig.getAppInnerVersionCode())
            // Lists the keys of objToSign, in the same order, as the fields to sign.
            val fieldsToSign: JSONArray = JSONArray()
            fieldsToSign.put("uid")
            fieldsToSign.put("clientVersion")
            fieldsToSign.put("")
            fieldsToSign.put("cver")
            BeatNewSecurityUtil.callStrongSign(objToSign.toString(), fieldsToSign, object : BeatNewSecurityUtil.SignResultCallback {
                override fun onResult(result: String) {
                    // The result is stored before getHotelConfigs runs, so it is already set when
                    // the request is made.
                    HotelConst.beatNewSignResult = result
                    getHotelConfigs(lifecycleOwner)
                }

                override fun onFail() {

                }
            })
        }
    }
}
