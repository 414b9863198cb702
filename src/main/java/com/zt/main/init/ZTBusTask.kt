/*
 * Registers eight bus objects with Bus one at a time, and between the flight and hotel ones
 * registers a FlightScreenShotObserver on the Application; onlyRunMainProcess returns false.
 */
package com.zt.main.init

import android.app.Application

import com.app.ztship.helper.ShipBusObject
import com.weltarex.bus.helper.BusBusObject
import com.zt.base.init.InitTask
import com.zt.flight.common.capture.FlightScreenShotObserver
import com.zt.flight.main.helper.FlightBusObject
import com.zt.hotel.helper.HotelBusObject
import com.zt.main.bus.MainBusObject
import com.zt.train.helper.TrainBusObject

import ctrip.android.bus.Bus
import ctrip.android.imkit.ChatBusObject
import ctrip.android.imkit.IMKitBusObject

internal object ZTBusTask : InitTask() {

    override fun onlyRunMainProcess(): Boolean {
        return false
    }

    override fun init(app: Application) {
        Bus.register(MainBusObject())
        Bus.register(TrainBusObject())
        Bus.register(FlightBusObject())
        FlightScreenShotObserver().register(app) // the flight module's screenshot share: nothing else starts it
        Bus.register(HotelBusObject())
        Bus.register(BusBusObject())
        Bus.register(ShipBusObject())
        // IMKitBusObject is the only one built with a constructor argument; the others use
        // no-argument constructors.
        Bus.register(IMKitBusObject("imkit"))
        Bus.register(ChatBusObject())
    }
}
