package com.zt.flight.global.mvp.contract;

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
    }

    /** The date strip of one leg: a day (yyyy-MM-dd) was picked. */
    interface NoticeClickListener {
        void onGoDateChanged(String date, boolean isMutex);

        void onBackDateChanged(String date, boolean isMutex);
    }
}
