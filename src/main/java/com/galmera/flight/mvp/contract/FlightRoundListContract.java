package com.galmera.flight.mvp.contract;

import com.galmera.flight.model.Flight;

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
}
