package com.galmera.flight.mvp.contract;

import com.galmera.flight.model.Flight;
import com.galmera.flight.model.FlightQuery;

import java.util.List;

/**
 * The domestic round-trip list: one list per direction (View2), each driven by its presenter.
 */
public interface FlightRoundListContract {

    interface Presenter {
        /** Load the list again after an error. */
        void reload();

        /** The user picked this flight in the list. */
        void onFlightSelected(Flight flight);
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void showSkeletonView();

        void showLoadDataSuccess(List<Flight> flightList, Flight selectedFlight);

        void showLoadDataError();

        void showLoadDataEmpty();

        void cancelSkeletonView();

        void showToastMessage(String msg);

        void showViewPageUsers(String text);
    }

    /** The round-trip page that holds both lists: the outbound pick loads the return list. */
    interface FlightRoundListContractView {
        /** True when the date has passed or the page stayed too long, and the page was reset. */
        boolean checkRemainOutOfTime(boolean isOnResume);

        void showLoadDataError();

        void showContentView();

        void showLoadDataEmpty();

        void loadRoundData(FlightQuery query, Flight fromFlight);

        void filterData(List<Flight> originData, boolean isFrom);

        void refreshBottomView(Flight selectedFlight);

        void setBottomViewInvisible();
    }
}
