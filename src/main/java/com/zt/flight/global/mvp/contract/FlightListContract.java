package com.zt.flight.global.mvp.contract;

import android.app.Activity;

import com.zt.base.model.FlightAirportModel;
import com.zt.flight.global.model.FlightIntlLowestPriceQuery;
import com.zt.flight.model.FlightRecommendInfo;

import global.zt.flight.model.GlobalFlightGroup;
import global.zt.flight.model.GlobalFlightMonitorListBean;
import global.zt.flight.model.GlobalFlightQuery;
import global.zt.flight.model.PartitionSearchRate;
import com.zt.base.model.LowestPriceInfo;
import com.zt.flight.main.model.FlightNoticeInfo;
import com.zt.flight.model.FlightPriceTrendResponse;

import java.util.List;

import global.zt.flight.model.GlobalFlightListResponse;

/**
 * The international round list's contract. Its files name it under six packages
 * (com.zt.flight.core.list.contract, core.contract.list, core.mvp.contract, list.mvp.contract,
 * common.list.contract, common.mvp.list); this is the one they point at.
 */
public interface FlightListContract {

    /** The list page as its presenters and rows see it; type 0 is the outbound list, 1 the return list. */
    interface GlobalRoundView {
        void showLoading(int type);

        void hideLoading(int type);

        void showPriceLoading(int type);

        void showEmpty(int type);

        void showError(int type);

        void finishLoading();

        void showFlightList(GlobalFlightListResponse response);

        void showFirstLowestPrices(List<LowestPriceInfo> prices);

        void showReturnLowestPrices(List<LowestPriceInfo> prices);

        /** A notice row was tapped. */
        void onNoticeClick(FlightNoticeInfo notice);

        /** The price trend row was tapped (only a rising or falling trend opens it). */
        void onPriceTrendClick(FlightPriceTrendResponse priceTrend);

        /** The user's watched international routes (null: none or not known), with the list's card positions. */
        void showMonitorList(GlobalFlightMonitorListBean monitorList, FlightRecommendInfo recommendInfo);
    }

    /** What the international lists ask of their presenter. */
    interface GlobalRoundPresenter {
        /** One batch of the first leg (partition and vi token of the last batch; null and "" for the first). */
        void searchFirstRound(GlobalFlightQuery query, PartitionSearchRate partitionStrategy, String sptToken,
                              boolean withCache, String mixedFlightsToken);

        /** The return leg that goes with the chosen first-leg group. */
        void searchReturnRound(GlobalFlightQuery query, GlobalFlightGroup flight, String sptToken, String criteriaToken,
                               String mixedFlightsToken, boolean resetPrice);

        void loadMonitorList(GlobalFlightQuery query, FlightRecommendInfo recommendInfo);

        FlightIntlLowestPriceQuery buildLowestPriceQuery(boolean isForFirstRound, String selectedDepartDate, GlobalFlightQuery globalQuery);

        void loadLowestPrices(boolean isForFirstRound, FlightIntlLowestPriceQuery lowestPriceQuery);

        double getDisplayPrice(GlobalFlightGroup selectedGroup);

        /** The one-way list of another route on a day. */
        void startFlightList(Activity activity, FlightAirportModel departCity, FlightAirportModel arriveCity, String date);
    }

    /** The date strip of one leg: a day (yyyy-MM-dd) was picked. */
    interface NoticeClickListener {
        void onGoDateChanged(String date, boolean isMutex);

        void onBackDateChanged(String date, boolean isMutex);
    }
}
