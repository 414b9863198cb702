package com.zt.flight.record;

import com.galmera.flight.model.Flight;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.utils.SYLog;

/**
 * Records which flight of a list the user opened (the list's own rows as {@link Flight}, the
 * recommended ones as {@link FlightModel}) in the log, like FlightLog.recordFromPage does for the
 * page a list came from.
 */
public class FlightClickRecorder {

    private static final String TAG = "FlightClickRecorder";

    public static void record(Flight flight) {
        if (flight == null) {
            return;
        }
        SYLog.info(TAG, "click flight=" + flight.getFlightNo() + " dpt=" + flight.getDptTime() + " price=" + flight.getApr());
    }

    public static void recordModel(FlightModel flight) {
        if (flight == null) {
            return;
        }
        SYLog.info(TAG, "click flight=" + flight.getFlightNumber() + " dpt=" + flight.getDepartTime() + " price=" + flight.getAdultPrice());
    }
}
