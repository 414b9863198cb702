/*
 * Builds and applies the filters of the domestic flight lists. RouteChoice holds the airport and
 * airline options gathered from loaded flights and the current selection; it is used by this
 * file's one-way FilterPresenter and by FlightFilterContract's round-trip presenter.
 * FilterPresenter adds a direct-only flag and departure time slots. initFilterData stores a
 * response, gathers options and applies presets. showFilterDialog builds a dialog over copies of
 * the selection with the static helpers here, and reset or confirm writes the copies back through
 * apply and filters the stored response again, handing the four groups of passing flights to the
 * listener.
 */
package com.galmera.flight.uc;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galmera.flight.model.Flight;
import com.galmera.flight.model.FlightListResponseV2;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The filter of the domestic one-way list: direct flights only, departure time, departure and
 * arrival airports and airlines, offered from the loaded response.
 */
public class FlightListFilter {

    /** The departure slots, as the list's quick time filter cuts the day ("HH:mm", ends included). */
    static final String[] TIME_LABELS = {"06:00", "09:00", "12:00", "15:00", "18:00", "21:00", "24:00"};

    /**
     * The airport and airline choice that both domestic lists filter by: the options offered by the
     * loaded flights and what is chosen. A return-leg flight (reversed) leaves from an arrival
     * airport and lands at a departure one.
     */
    static class RouteChoice {
        /**
         * Options for the dialog in first-seen order; the sets drop airport names that repeat
         * across flights.
         */
        final Set<String> departAirports = new LinkedHashSet<>();
        final Set<String> arriveAirports = new LinkedHashSet<>();
        /** airline code to name */
        final Map<String, String> airlines = new LinkedHashMap<>();

        /**
         * The current choice: airports by name, airlines by code. An empty set means that
         * condition does not filter.
         */
        final Set<String> selectedDepartAirports = new LinkedHashSet<>();
        final Set<String> selectedArriveAirports = new LinkedHashSet<>();
        final Set<String> selectedAirlines = new LinkedHashSet<>();

        void clearOptions() {
            departAirports.clear();
            arriveAirports.clear();
            airlines.clear();
        }

        void clearChoice() {
            choose(new LinkedHashSet<String>(), new LinkedHashSet<String>(), new LinkedHashSet<String>());
        }

        /**
         * With reversed set, as for return-leg flights, the flight's departure airport goes into
         * arriveAirports and its arrival airport into departAirports, so both legs fill the same
         * outbound-oriented sections. Only the first sequence's airline counts, and a later flight
         * with the same code overwrites the stored name.
         */
        void addOptions(Flight flight, boolean reversed) {
            Set<String> departs = reversed ? arriveAirports : departAirports;
            Set<String> arrives = reversed ? departAirports : arriveAirports;
            if (StringUtil.strIsNotEmpty(flight.getDptAName())) {
                departs.add(flight.getDptAName());
            }
            if (StringUtil.strIsNotEmpty(flight.getArrAName())) {
                arrives.add(flight.getArrAName());
            }
            if (!PubFun.isEmpty(flight.getSequences())) {
                Flight.Sequence sequence = flight.getSequences().get(0);
                if (StringUtil.strIsNotEmpty(sequence.airCode)) {
                    // An empty name falls back to the code, so the checkbox shows the code rather
                    // than nothing.
                    airlines.put(sequence.airCode, StringUtil.strIsNotEmpty(sequence.airName) ? sequence.airName : sequence.airCode);
                }
            }
        }

        /** Non-empty presets (airport names, airlines as codes or names, comma separated) become the choice. */
        void applyPresets(String fromAirportName, String toAirportName, String airlineNames) {
            // Each preset replaces only its own selection; an empty preset leaves that selection
            // as it was.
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
                // Each piece is trimmed and, if it equals a known airline name, swapped for that
                // airline's code; otherwise it is kept as given and taken as a code. Example: with
                // options {MU=东方航空}, "东方航空, MU" yields MU twice and the set keeps one. Names map
                // only to options already gathered, so presets must come after addOptions.
                for (String airline : airlineNames.split(",")) {
                    String key = airline.trim();
                    for (Map.Entry<String, String> entry : airlines.entrySet()) {
                        if (key.equals(entry.getValue())) {
                            key = entry.getKey();
                        }
                    }
                    // Skips empty pieces, such as the middle one of "a,,b".
                    if (key.length() > 0) {
                        selectedAirlines.add(key);
                    }
                }
            }
        }

        boolean isChosen() {
            return !selectedDepartAirports.isEmpty() || !selectedArriveAirports.isEmpty() || !selectedAirlines.isEmpty();
        }

        /**
         * reversed swaps the selected sets just as addOptions swaps the options. Example: chosen
         * departs {虹桥} and arrives {首都}; a return flight from 首都 to 虹桥 has its departure checked
         * against {首都} and its arrival against {虹桥}, so it passes.
         */
        boolean accept(Flight flight, boolean reversed) {
            Set<String> departs = reversed ? selectedArriveAirports : selectedDepartAirports;
            Set<String> arrives = reversed ? selectedDepartAirports : selectedArriveAirports;
            if (!departs.isEmpty() && !departs.contains(flight.getDptAName())) {
                return false;
            }
            if (!arrives.isEmpty() && !arrives.contains(flight.getArrAName())) {
                return false;
            }
            if (!selectedAirlines.isEmpty()) {
                // Only the first sequence's code is matched; a flight without sequences gives
                // null, which no chosen code equals, so it fails whenever any airline is chosen.
                String code = PubFun.isEmpty(flight.getSequences()) ? null : flight.getSequences().get(0).airCode;
                return selectedAirlines.contains(code);
            }
            return true;
        }

        /** The chosen texts: airports, then airline names. */
        List<String> chosenTexts() {
            // An airline is listed by name while its code is still among the options, else by the
            // code itself.
            List<String> texts = new ArrayList<>(selectedDepartAirports);
            texts.addAll(selectedArriveAirports);
            for (String code : selectedAirlines) {
                texts.add(airlines.containsKey(code) ? airlines.get(code) : code);
            }
            return texts;
        }

        /**
         * The elements are copied in, so later edits to the passed sets do not change the choice.
         */
        void choose(Set<String> departs, Set<String> arrives, Set<String> airlineCodes) {
            selectedDepartAirports.clear();
            selectedDepartAirports.addAll(departs);
            selectedArriveAirports.clear();
            selectedArriveAirports.addAll(arrives);
            selectedAirlines.clear();
            selectedAirlines.addAll(airlineCodes);
        }

        /**
         * Adds the airport and airline sections to the dialog; the taps edit copies, which the
         * dialog's confirm hands to [choose]. Returns the copies: departs, arrives, airline codes.
         */
        List<Set<String>> addSections(Context context, LinearLayout content) {
            // The dialog edits copies, so closing it without pressing a button leaves the choice
            // unchanged.
            Set<String> departs = new LinkedHashSet<>(selectedDepartAirports);
            Set<String> arrives = new LinkedHashSet<>(selectedArriveAirports);
            Set<String> airlineCodes = new LinkedHashSet<>(selectedAirlines);
            // Airports become name-to-name maps so addSection handles every section alike;
            // airlines keep code keys with their names as labels.
            addSection(context, content, "出发机场", toMap(departAirports), departs);
            addSection(context, content, "到达机场", toMap(arriveAirports), arrives);
            addSection(context, content, "航空公司", airlines, airlineCodes);
            List<Set<String>> copies = new ArrayList<>();
            copies.add(departs);
            copies.add(arrives);
            copies.add(airlineCodes);
            return copies;
        }
    }

    /**
     * Vertical holder for the dialog's sections, padded 16dp at the sides and 8dp above and below.
     */
    static LinearLayout dialogContent(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = PubFun.dip2px(context, 16);
        content.setPadding(padding, padding / 2, padding, padding / 2);
        return content;
    }

    /** The filter dialog around the content: reset and confirm run the given actions. */
    static void showDialog(Context context, LinearLayout content, final Runnable onReset, final Runnable onConfirm) {
        // The content is wrapped in a ScrollView so long option lists stay reachable.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        new AlertDialog.Builder(context)
                .setTitle("筛选")
                .setView(scrollView)
                .setNegativeButton("重置", (dialog, which) -> onReset.run())
                .setPositiveButton("确定", (dialog, which) -> onConfirm.run())
                .show();
    }

    static Map<String, String> toMap(Set<String> names) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String name : names) {
            map.put(name, name);
        }
        return map;
    }

    /**
     * Adds a title and one checkbox per option, checked where the option's key is already in
     * selected; each toggle adds or removes that key in selected at once. A section with no
     * options is left out, title included.
     */
    static void addSection(Context context, LinearLayout content, String title, Map<String, String> options, final Set<String> selected) {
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

    public static class FilterPresenter {

        /** The list that shows the filtered groups. */
        public interface OnFilterListener {
            void onFilter(ArrayList<Flight> transferPreferFlights, ArrayList<Flight> productFlights,
                          ArrayList<Flight> transferRecommendFlights, ArrayList<Flight> saleOutFlights);

            /** Whether the departure time condition of this filter is in use. */
            void hasFilterTime(boolean hasTimeFilter);
        }

        private final Context context;
        private final boolean isRoundTrip;
        private final OnFilterListener listener;

        /**
         * The last response, kept so a dialog confirm can filter it again.
         */
        private FlightListResponseV2 response;
        private boolean directOnly;
        private int timeFilterVisibility = View.VISIBLE;

        private final RouteChoice choice = new RouteChoice();
        /**
         * Slot indexes into TIME_LABELS, from 0 to 5; slot i covers TIME_LABELS[i] to
         * TIME_LABELS[i + 1].
         */
        private final Set<Integer> selectedTimes = new LinkedHashSet<>();

        public FilterPresenter(Context context, boolean isRoundTrip, OnFilterListener listener) {
            this.context = context;
            this.isRoundTrip = isRoundTrip;
            this.listener = listener;
        }

        /** Starts with nothing chosen. */
        public void init() {
            directOnly = false;
            selectedTimes.clear();
            choice.clearChoice();
        }

        /** Takes a new response; non-empty presets become the choice. */
        public void initFilterData(FlightListResponseV2 result, String fromAirportName, String toAirportName, String airlineNames) {
            this.response = result;
            // Options are gathered before the presets apply, so airline names in the presets can
            // be mapped to codes.
            prepareFilterDialog();
            choice.applyPresets(fromAirportName, toAirportName, airlineNames);
        }

        public void setDirectOnly(boolean directOnly) {
            this.directOnly = directOnly;
        }

        /** The dialog's time section: hidden (View.GONE) while the list's own time filter is in use. */
        public void setTimeFilterVisibility(int visibility) {
            this.timeFilterVisibility = visibility;
            // Hiding the section also drops its slots, so no time condition stays active that the
            // dialog could not show or undo.
            if (visibility != View.VISIBLE) {
                selectedTimes.clear();
            }
        }

        /** What is chosen, as the texts shown; empty when nothing is. */
        public List<String> getSelectedFilter() {
            List<String> selected = new ArrayList<>();
            // The texts come in the order direct-only, time slots, airports, airlines.
            if (directOnly) {
                selected.add("仅看直飞");
            }
            for (Integer slot : selectedTimes) {
                selected.add(slotLabel(slot));
            }
            selected.addAll(choice.chosenTexts());
            return selected;
        }

        /** The groups of the response that pass, handed to the list. A null response is ignored. */
        public void filter(FlightListResponseV2 result, boolean byUser) {
            if (result == null) {
                return;
            }
            this.response = result;
            // Each of the four groups is filtered separately by the same rules; the listener then
            // learns whether any time slot is in use.
            listener.onFilter(filterList(result.getPreferences()), filterList(result.getSingles()),
                    filterList(result.getRecommends()), filterList(result.getSaleOuts()));
            listener.hasFilterTime(!selectedTimes.isEmpty());
        }

        private ArrayList<Flight> filterList(List<Flight> flights) {
            ArrayList<Flight> result = new ArrayList<>();
            if (flights != null) {
                for (Flight flight : flights) {
                    if (accept(flight)) {
                        result.add(flight);
                    }
                }
            }
            return result;
        }

        /**
         * The conditions must all hold: direct-only, then the time slots (any one slot suffices),
         * then airports and airlines in the one-way orientation.
         */
        boolean accept(Flight flight) {
            if (directOnly && flight.isTransfer()) {
                return false;
            }
            if (!selectedTimes.isEmpty()) {
                // HH:mm strings compare as text, which orders zero-padded times as the clock does,
                // and "24:00" sorts above any real time. Both ends count, so 09:00 falls in slot 0
                // (06:00-09:00) and in slot 1; 05:30 falls in no slot and is rejected, as is an
                // empty time.
                String time = DateUtil.formatDate(flight.getDptTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
                boolean inSlot = false;
                for (Integer slot : selectedTimes) {
                    if (StringUtil.strIsNotEmpty(time) && time.compareTo(TIME_LABELS[slot]) >= 0
                            && time.compareTo(TIME_LABELS[slot + 1]) <= 0) {
                        inSlot = true;
                    }
                }
                if (!inSlot) {
                    return false;
                }
            }
            return choice.accept(flight, false);
        }

        /** The options: the airports and airlines of the response's flights. */
        public void prepareFilterDialog() {
            // Options are cleared first, so without a response the dialog gets no airport or
            // airline sections.
            choice.clearOptions();
            if (response == null) {
                return;
            }
            for (Flight flight : response.getAllFlights()) {
                choice.addOptions(flight, false);
            }
        }

        /**
         * The filter dialog; its confirm filters the last response again. A changed direct-only
         * choice is also posted to the list's bottom bar.
         */
        public void showFilterDialog() {
            LinearLayout content = dialogContent(context);
            // A one-element array lets the checkbox lambda change the pending flag; directOnly
            // itself changes only in apply.
            final boolean[] direct = {directOnly};
            CheckBox directBox = new CheckBox(context);
            directBox.setText("仅看直飞");
            directBox.setChecked(directOnly);
            directBox.setOnCheckedChangeListener((buttonView, isChecked) -> direct[0] = isChecked);
            content.addView(directBox);
            // Slots travel as strings because addSection keys its options by String; apply parses
            // them back with Integer.valueOf.
            final Set<String> times = new LinkedHashSet<>();
            for (Integer slot : selectedTimes) {
                times.add(String.valueOf(slot));
            }
            // While the section is hidden, times stays as copied, and setTimeFilterVisibility has
            // already emptied selectedTimes.
            if (timeFilterVisibility == View.VISIBLE) {
                Map<String, String> slots = new LinkedHashMap<>();
                for (int i = 0; i < TIME_LABELS.length - 1; i++) {
                    slots.put(String.valueOf(i), slotLabel(i));
                }
                addSection(context, content, "起飞时间", slots, times);
            }
            final List<Set<String>> routes = choice.addSections(context, content);
            // Reset clears every condition and filters again at once, not only the checkboxes.
            showDialog(context, content,
                    () -> apply(false, new LinkedHashSet<String>(), new LinkedHashSet<String>(), new LinkedHashSet<String>(), new LinkedHashSet<String>()),
                    () -> apply(direct[0], times, routes.get(0), routes.get(1), routes.get(2)));
        }

        void apply(boolean direct, Set<String> times, Set<String> departs, Set<String> arrives, Set<String> airlineCodes) {
            // The tagged event goes out only when the flag actually changes.
            if (direct != directOnly) {
                EventBus.getDefault().post(direct, "notify_flight_filter_dialog_direct_select");
            }
            directOnly = direct;
            selectedTimes.clear();
            for (String slot : times) {
                selectedTimes.add(Integer.valueOf(slot));
            }
            choice.choose(departs, arrives, airlineCodes);
            // Filters the stored response; before any response is set this does nothing, since
            // filter ignores null.
            filter(response, true);
        }

        /**
         * Slot 0 reads "06:00-09:00" and slot 5 reads "21:00-24:00"; slot must stay below
         * TIME_LABELS.length - 1.
         */
        private static String slotLabel(int slot) {
            return TIME_LABELS[slot] + "-" + TIME_LABELS[slot + 1];
        }
    }
}
