package com.galmera.flight.uc;

import android.content.Context;
import android.widget.LinearLayout;

import com.galmera.flight.model.Flight;
import com.zt.base.utils.PubFun;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The filter of the domestic round-trip list: departure airports, arrival airports and airlines,
 * offered from the loaded outbound and return flights (the choice is FlightListFilter's RouteChoice).
 */
public interface FlightFilterContract {

    class FlightFilterPresenter {

        /** The page that shows the filter entry and the filtered lists. */
        public interface FlightFilterView {
            /** The filtered flights of one leg. */
            void onFilter(List<Flight> resultData, boolean isFrom);

            /** Flights are there: show the filter entry and bind the flights to filter. */
            void loadFlightListFilter();

            /** No flights: hide the filter entry. */
            void dismissFlightListFilter();
        }

        private final Context context;
        private final FlightFilterView view;

        private final List<Flight> fromFlights = new ArrayList<>();
        private final List<Flight> toFlights = new ArrayList<>();
        private final FlightListFilter.RouteChoice choice = new FlightListFilter.RouteChoice();

        public FlightFilterPresenter(Context context, FlightFilterView view) {
            this.context = context;
            this.view = view;
        }

        /** Until flights are loaded there is nothing to filter. */
        public void start() {
            view.dismissFlightListFilter();
        }

        public boolean isFiltered() {
            return choice.isChosen();
        }

        /** Takes both legs' flights; non-empty presets become the choice. */
        public void bindFilterData(List<Flight> fromData, List<Flight> toData, String fromAirportName,
                                   String toAirportName, String airlineNames) {
            fromFlights.clear();
            if (fromData != null) {
                fromFlights.addAll(fromData);
            }
            toFlights.clear();
            if (toData != null) {
                toFlights.addAll(toData);
            }
            prepareFilter();
            choice.applyPresets(fromAirportName, toAirportName, airlineNames);
        }

        /** The options offered: the airports and airlines of the bound flights. */
        public void prepareFilter() {
            choice.clearOptions();
            for (Flight flight : fromFlights) {
                choice.addOptions(flight, false);
            }
            for (Flight flight : toFlights) {
                choice.addOptions(flight, true);
            }
        }

        /**
         * Filters one leg's flights with the choice and hands them to the page. A new load
         * (byUser false) of the outbound leg also shows or hides the filter entry.
         */
        public void filterFlights(List<Flight> flights, boolean isFrom, boolean byUser) {
            if (!byUser && isFrom) {
                if (PubFun.isEmpty(flights)) {
                    view.dismissFlightListFilter();
                } else {
                    view.loadFlightListFilter();
                }
            }
            List<Flight> result = new ArrayList<>();
            if (flights != null) {
                for (Flight flight : flights) {
                    if (choice.accept(flight, !isFrom)) {
                        result.add(flight);
                    }
                }
            }
            view.onFilter(result, isFrom);
        }

        /** The filter dialog; its confirm filters the outbound list again (the return list follows its pick). */
        public void showFilter() {
            LinearLayout content = FlightListFilter.dialogContent(context);
            final List<Set<String>> routes = choice.addSections(context, content);
            FlightListFilter.showDialog(context, content,
                    () -> applySelection(new LinkedHashSet<String>(), new LinkedHashSet<String>(), new LinkedHashSet<String>()),
                    () -> applySelection(routes.get(0), routes.get(1), routes.get(2)));
        }

        void applySelection(Set<String> departs, Set<String> arrives, Set<String> airlineCodes) {
            choice.choose(departs, arrives, airlineCodes);
            view.loadFlightListFilter();
            filterFlights(fromFlights, true, true);
        }
    }
}
