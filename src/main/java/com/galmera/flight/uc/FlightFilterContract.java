package com.galmera.flight.uc;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galmera.flight.model.Flight;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The filter of the domestic round-trip list: departure airports, arrival airports and airlines,
 * offered from the loaded outbound and return flights.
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

        /** Airport names of the outbound's departure city / arrival city, airline code to name. */
        private final Set<String> departAirports = new LinkedHashSet<>();
        private final Set<String> arriveAirports = new LinkedHashSet<>();
        private final Map<String, String> airlines = new LinkedHashMap<>();

        private final Set<String> selectedDepartAirports = new LinkedHashSet<>();
        private final Set<String> selectedArriveAirports = new LinkedHashSet<>();
        private final Set<String> selectedAirlines = new LinkedHashSet<>();

        public FlightFilterPresenter(Context context, FlightFilterView view) {
            this.context = context;
            this.view = view;
        }

        /** Until flights are loaded there is nothing to filter. */
        public void start() {
            view.dismissFlightListFilter();
        }

        public boolean isFiltered() {
            return !selectedDepartAirports.isEmpty() || !selectedArriveAirports.isEmpty()
                    || !selectedAirlines.isEmpty();
        }

        /**
         * Takes both legs' flights. Non-empty presets (airport names, airlines as codes or names,
         * comma separated) become the selection.
         */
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
            if (StringUtil.strIsNotEmpty(fromAirportName)) {
                selectedDepartAirports.clear();
                selectedDepartAirports.add(fromAirportName);
            }
            if (StringUtil.strIsNotEmpty(toAirportName)) {
                selectedArriveAirports.clear();
                selectedArriveAirports.add(toAirportName);
            }
            if (StringUtil.strIsNotEmpty(airlineNames)) {
                selectedAirlines.clear();
                for (String airline : airlineNames.split(",")) {
                    String key = airline.trim();
                    for (Map.Entry<String, String> entry : airlines.entrySet()) {
                        if (key.equals(entry.getValue())) {
                            key = entry.getKey();
                        }
                    }
                    if (key.length() > 0) {
                        selectedAirlines.add(key);
                    }
                }
            }
        }

        /** The options offered: the airports and airlines of the bound flights. */
        public void prepareFilter() {
            departAirports.clear();
            arriveAirports.clear();
            airlines.clear();
            for (Flight flight : fromFlights) {
                addOptions(flight, departAirports, arriveAirports);
            }
            for (Flight flight : toFlights) {
                addOptions(flight, arriveAirports, departAirports);
            }
        }

        private void addOptions(Flight flight, Set<String> departs, Set<String> arrives) {
            if (StringUtil.strIsNotEmpty(flight.getDptAName())) {
                departs.add(flight.getDptAName());
            }
            if (StringUtil.strIsNotEmpty(flight.getArrAName())) {
                arrives.add(flight.getArrAName());
            }
            if (!PubFun.isEmpty(flight.getSequences())) {
                Flight.Sequence sequence = flight.getSequences().get(0);
                if (StringUtil.strIsNotEmpty(sequence.airCode)) {
                    airlines.put(sequence.airCode, StringUtil.strIsNotEmpty(sequence.airName) ? sequence.airName : sequence.airCode);
                }
            }
        }

        /**
         * Filters one leg's flights with the selection and hands them to the page. A new load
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
                    if (accept(flight, isFrom)) {
                        result.add(flight);
                    }
                }
            }
            view.onFilter(result, isFrom);
        }

        /** The return leg flies back: it leaves from an arrival airport and lands at a departure one. */
        boolean accept(Flight flight, boolean isFrom) {
            Set<String> departs = isFrom ? selectedDepartAirports : selectedArriveAirports;
            Set<String> arrives = isFrom ? selectedArriveAirports : selectedDepartAirports;
            if (!departs.isEmpty() && !departs.contains(flight.getDptAName())) {
                return false;
            }
            if (!arrives.isEmpty() && !arrives.contains(flight.getArrAName())) {
                return false;
            }
            if (!selectedAirlines.isEmpty()) {
                String code = PubFun.isEmpty(flight.getSequences()) ? null : flight.getSequences().get(0).airCode;
                return selectedAirlines.contains(code);
            }
            return true;
        }

        /** The filter dialog; its confirm filters the outbound list again (the return list follows its pick). */
        public void showFilter() {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            int padding = PubFun.dip2px(context, 16);
            content.setPadding(padding, padding / 2, padding, padding / 2);
            final Set<String> departs = new LinkedHashSet<>(selectedDepartAirports);
            final Set<String> arrives = new LinkedHashSet<>(selectedArriveAirports);
            final Set<String> airlineCodes = new LinkedHashSet<>(selectedAirlines);
            addSection(content, "出发机场", toMap(departAirports), departs);
            addSection(content, "到达机场", toMap(arriveAirports), arrives);
            addSection(content, "航空公司", airlines, airlineCodes);
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(content);
            new AlertDialog.Builder(context)
                    .setTitle("筛选")
                    .setView(scrollView)
                    .setNegativeButton("重置", (dialog, which) -> applySelection(new LinkedHashSet<>(),
                            new LinkedHashSet<>(), new LinkedHashSet<>()))
                    .setPositiveButton("确定", (dialog, which) -> applySelection(departs, arrives, airlineCodes))
                    .show();
        }

        void applySelection(Set<String> departs, Set<String> arrives, Set<String> airlineCodes) {
            selectedDepartAirports.clear();
            selectedDepartAirports.addAll(departs);
            selectedArriveAirports.clear();
            selectedArriveAirports.addAll(arrives);
            selectedAirlines.clear();
            selectedAirlines.addAll(airlineCodes);
            view.loadFlightListFilter();
            filterFlights(fromFlights, true, true);
        }

        private static Map<String, String> toMap(Set<String> names) {
            Map<String, String> map = new LinkedHashMap<>();
            for (String name : names) {
                map.put(name, name);
            }
            return map;
        }

        private void addSection(LinearLayout content, String title, Map<String, String> options, final Set<String> selected) {
            if (options.isEmpty()) {
                return;
            }
            TextView titleView = new TextView(context);
            titleView.setText(title);
            content.addView(titleView);
            for (final Map.Entry<String, String> option : options.entrySet()) {
                CheckBox checkBox = new CheckBox(context);
                checkBox.setText(option.getValue());
                checkBox.setChecked(selected.contains(option.getKey()));
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        selected.add(option.getKey());
                    } else {
                        selected.remove(option.getKey());
                    }
                });
                content.addView(checkBox);
            }
        }
    }
}
