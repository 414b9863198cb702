package com.galmera.flight.contract;

import android.content.Context;
import androidx.fragment.app.Fragment;

import com.galmera.flight.model.FlightListResponseV2;
import com.galmera.flight.model.FlightQuery;
import com.zt.flight.model.FlightGrabCheckResponse;
import com.zt.flight.model.FlightNearbyRecommendationResponse;
import com.zt.flight.model.FlightPriceTrendResponse;
import com.zt.flight.model.FlightPromotionResponse;
import com.zt.flight.model.FlightRoundRecommendResponse;
import com.zt.flight.model.FlightSuggestionResponse;
import com.zt.flight.model.NearbyAirportResponse;

/**
 * The domestic one-way list (FlightListFragment_B) and its presenter.
 */
public interface FlightListContract {

    interface IView {
        void setListPresenter(IPresenter presenter);

        /** Create a grab (low price watch) of the list's route; needs a signed-in user. */
        void addGrabRecommend();

        void showLoadDataSuccess(FlightListResponseV2 rs);

        void showLoadDataEmpty();

        void showLoadDataError();

        void showNearbyRoute(NearbyAirportResponse rs);

        /** direction 0: the offer goes on top of the list, else below it. */
        void showRoundRecommend(FlightRoundRecommendResponse rs, int direction);

        /** null: no promotion, the list asks for nearby recommendations instead. */
        void showFlightPromotion(FlightPromotionResponse rs);

        void showPriceTrendView(FlightPriceTrendResponse rs);

        void showGrabCheckRecommend(FlightGrabCheckResponse rs);

        void showTrafficSuggestion(FlightSuggestionResponse rs);

        void showCreateGrabSuccessDialog(FlightGrabCheckResponse grabCheck);

        void showGrabRecommendToastView();

        void removeGrabCheckRecommend();

        void openMonitorListView();

        void dismissDialog();

        void showToastMessage(String message);

        /** The route has no flights: other routes, trains, buses and round trips instead. */
        void showNearbyRecommendation(FlightNearbyRecommendationResponse rs);

        void showViewPageUsers(String viewNum);
    }

    interface IPresenter {
        void loadFlightList(FlightQuery query, boolean isSummary);

        void loadListRecommends(FlightQuery query, FlightListResponseV2 rs);

        void loadSummaryRecommends(FlightQuery query, FlightListResponseV2 rs);

        void loadPriceInfo(FlightQuery query, double lowPrice);

        void loadLowPriceInfo(FlightQuery query, double lowPrice);

        void loadQueryExtras(FlightQuery query);

        void loadNearbyRouteExtras(FlightQuery query, NearbyAirportResponse rs, double lowPrice);

        void loadNearbyRecommendation(FlightQuery query, FlightListResponseV2 rs);

        /** The list scrolled far down (row 17 on top). */
        void onListScrolled();

        void openNewPriceTrend(Fragment fragment, FlightPriceTrendResponse response);

        void openPriceTrend(Context context, FlightPriceTrendResponse response);

        void createGrab(Context context);

        void closeGrabCheckRecommend();

        void release();
    }
}
