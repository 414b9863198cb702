/*
 * Defines how the date picker and its lowest-price presenter talk to each other. The presenter's
 * load methods take a query, return nothing, and report back through View2. DatePickListener
 * adapts those replies for the calendar: it forwards each loaded price result to its own abstract
 * hook, so a calendar subclass only implements the hooks. The remaining presenter methods return a
 * map, a model, a double array or a query built from their arguments.
 */
package com.zt.flight.mvp.contract.calendar;

import android.view.View;

import com.zt.base.calender.DayEntity;
import com.zt.base.model.LowestPriceInfo;
import com.zt.base.mvp.base.IBaseContract;
import com.zt.flight.global.model.FlightIntlLowestPriceQuery;
import com.zt.flight.global.model.FlightLowestPriceModel;
import com.zt.flight.global.model.FlightPriceTrendModel;
import com.zt.flight.main.model.FlightDateMonthModel;
import com.zt.flight.main.model.FlightIntlLowestPrice;
import com.zt.flight.model.FlightLowestPriceQuery;

import global.zt.flight.model.GlobalFlightQuery;

import java.util.HashMap;
import java.util.List;

/**
 * Contract of the flight multi-date picker: the calendar's callback (day cells, month rows, price answers) and the
 * lowest-price presenter.
 */
public interface FlightDatePickContract {

    /** What the presenter tells the picker. */
    interface View2 extends IBaseContract.View {
        void onFailed(int code, String message);

        void onLowestPriceListLoaded(List<LowestPriceInfo> infoList);

        void onIntlLowestPriceLoaded(FlightIntlLowestPrice price);
    }

    /** The calendar's callback: day cells and month rows call it, the presenter answers it. */
    abstract class DatePickListener implements View2 {
        /**
         * These abstract hooks are left to the calendar subclass; the class supplies bodies only
         * for the three View2 methods below.
         */
        public abstract void onDayClick(View view, DayEntity entity);

        public abstract boolean isRoundTrip();

        public abstract void onDaySelected(int type, DayEntity entity);

        public abstract void updateDayValidity(int type);

        public abstract void resetSelection();

        public abstract boolean isSameDaySelected();

        public abstract void onGetFlightLowestPrice(List<LowestPriceInfo> list);

        public abstract void onGetIntlLowestPrice(FlightIntlLowestPrice price);

        public abstract void openCrnMonthPage(String monthStr);

        /**
         * The empty default drops failures, so a subclass that needs to react must override this
         * method.
         */
        @Override
        public void onFailed(int code, String message) {
        }

        /**
         * A null list is dropped here, so onGetFlightLowestPrice never receives null from this
         * path; an empty list is still forwarded.
         */
        @Override
        public void onLowestPriceListLoaded(List<LowestPriceInfo> infoList) {
            if (infoList != null) {
                onGetFlightLowestPrice(infoList);
            }
        }

        /**
         * Unlike the list path, there is no null check here: a null price reaches
         * onGetIntlLowestPrice as it is.
         */
        @Override
        public void onIntlLowestPriceLoaded(FlightIntlLowestPrice price) {
            onGetIntlLowestPrice(price);
        }
    }

    interface LowestPricePresenter extends IBaseContract.Presenter {
        /**
         * The three loaders share one query type and return nothing, so any result has to arrive
         * through a callback such as View2.
         */
        void loadLowestPriceList(FlightLowestPriceQuery query);

        void loadTripLowestPrice(FlightLowestPriceQuery query);

        void loadCachedLowestPrice(FlightLowestPriceQuery query);

        void loadIntlLowestPriceList(FlightIntlLowestPriceQuery query);

        HashMap<String, LowestPriceInfo> groupLowestByDate(List<LowestPriceInfo> priceList);

        HashMap<String, FlightDateMonthModel> toDateMap(List<FlightDateMonthModel> dateList);

        FlightLowestPriceModel buildPriceModel(List<LowestPriceInfo> priceList);

        /**
         * The contract does not fix the length or order of the returned array, so check the
         * implementing presenter before indexing it.
         */
        double[] findPriceRange(List<LowestPriceInfo> priceList);

        FlightIntlLowestPriceQuery buildIntlQuery(GlobalFlightQuery query, int stayDay);

        FlightPriceTrendModel buildPriceTrend();
    }
}
