/*
 * Gates flight booking features on A/B experiment versions read from ZTABHelper. The shared static
 * flag priceTrendEnabled stays false until updatePriceTrendFlag runs, so callers refresh it before
 * reading it. The two cabin checks combine the current version with flight and query conditions.
 * openCabinTipPanel shows a text tip in a popup.
 */
package com.zt.flight.booking;

import android.content.Context;

import com.zt.base.helper.ZTABHelper;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.flight.widget.TextPopupWindow;

public class FlightExperimentHelper {
    public static boolean priceTrendEnabled = false;

    public static void updatePriceTrendFlag(boolean isLowestPriceShow) {
        if ("B".equals(ZTABHelper.flightPriceTrendVersion()) && !isLowestPriceShow) {
            priceTrendEnabled = true;
        } else {
            priceTrendEnabled = false;
        }
    }

    public static boolean isCabinExperimentEligible(FlightQueryModel flightQueryModel, FlightModel flightModel, boolean isLowestPriceShow, boolean isPriceInCabinShow) {
        // The result is true only for a query that is not from a transfer, not round-trip and
        // without children, with no lowest-price or in-cabin price shown, cabin version C or D,
        // and a stop type other than 2.
        return !flightQueryModel.isFromTransfer() && !flightQueryModel.getIsRoundTrip() && !flightQueryModel.isHasChild()
                && !isLowestPriceShow && !isPriceInCabinShow && ("C".equals(ZTABHelper.flightCabinVersion()) || "D".equals(ZTABHelper.flightCabinVersion()))
                && 2 != flightModel.getStopType();
    }

    public static boolean isCabinTransferExperimentEnabled(FlightModel flightModel) {
        // A null flightModel counts as not a transfer flight, so only the version B or D check
        // decides.
        return ("B".equals(ZTABHelper.flightCabinVersion()) || "D".equals(ZTABHelper.flightCabinVersion())) && (flightModel == null || !flightModel.isTransferFlight());
    }

    public static void openCabinTipPanel(Context context, String tipContent) {
        new TextPopupWindow().showText(context, tipContent);
    }
}
