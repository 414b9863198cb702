/*
 * Builds a bottom-sheet flight filter and applies it to a flight list response. FlightFilter keeps
 * one selection set and one FlightFilterAdapter for each of seven criteria: departure time,
 * departure airport, arrival airport, airline, aircraft size, cabin and stop type. Each adapter
 * reports taps back through a listener that overwrites the matching set and refreshes a marker dot
 * on that tab. The usual order is createDialog, which binds the views the update methods touch,
 * then loadData, which rebuilds the option lists from the response and seeds defaults, then
 * showDialog. Confirming runs every flight of the three product lists through all seven checks and
 * hands the survivors to FilterCallback.
 */
package com.zt.flight.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zt.base.model.flight.FlightModel;
import com.zt.base.refresh.UIScrollViewNestListView;
import com.zt.base.uc.CustomerDialog;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.flight.R;
import com.zt.flight.adapter.FlightFilterAdapter;
import com.zt.flight.model.FlightListResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Dialog subclass whose constructors only delegate to Dialog; the filtering logic lives in the
 * nested FlightFilter, which builds its own CustomerDialog rather than an instance of this class.
 */
public class FilterFlightDialog extends Dialog {

    public FilterFlightDialog(Context context) {
        super(context);
    }

    public FilterFlightDialog(Context context, int theme) {
        super(context, theme);
    }

    protected FilterFlightDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Holds the filter state and the view references for one dialog. loadData never clears the
     * selection sets, so choices made earlier carry over to the next response.
     */
    public static class FlightFilter implements View.OnClickListener {

        private TextView fromNameText;
        private TextView toNameText;
        private View fromNameLine;
        private View toNameLine;
        private UIScrollViewNestListView filterList;
        private UIScrollViewNestListView filterList2;
        /**
         * Headers shown above the two airport lists, built by setAirportLabels; they stay null
         * until a non-empty flight list has been collected.
         */
        private String departLabel;
        private String arriveLabel;
        private Context context;
        /**
         * Assigned by createDialog; the show, hide, dismiss and width methods all dereference it,
         * so createDialog must run before any of them.
         */
        private CustomerDialog dialog;
        /**
         * Root from the last inflateView call; createDialog hands it to setContentView.
         */
        private View view;
        private FilterCallback callback;
        /**
         * Marker dots, one per tab, shown when that criterion narrows the result. They are looked
         * up in createDialog and written by the update*Point methods, so the update*Filter methods
         * and the listener callbacks need createDialog to have run first.
         */
        private View timeFilterPoint;
        private View airportFilterPoint;
        private View flightTypeFilterPoint;
        private View flightClassesFilterPoint;
        private View airlineFilterPoint;
        private View stopTypeFilterPoint;

        public FilterCallback getCallback() {
            return callback;
        }

        public void setCallback(FilterCallback callback) {
            this.callback = callback;
        }

        private View filterList2Line;

        /**
         * Receives three filtered lists, in the same order as the response's transfer-preference,
         * product-group and transfer-recommend lists.
         */
        public interface FilterCallback {
            void onFiltered(ArrayList<FlightModel> transferPreferenceFlights, ArrayList<FlightModel> groupedFlights, ArrayList<FlightModel> commonFlights);
        }

        /**
         * All seven adapters exist from construction, so their items and selections live as long
         * as this object. The instance field initializers further down run before this body
         * despite their position in the file.
         */
        public FlightFilter(Context context, FilterCallback callback){
            this.context = context;
            this.callback = callback;
            timeAdapter = new FlightFilterAdapter(context);
            arriveAdapter = new FlightFilterAdapter(context);
            departAdapter = new FlightFilterAdapter(context);
            airlineAdapter = new FlightFilterAdapter(context);
            aircraftAdapter = new FlightFilterAdapter(context);
            cabinAdapter = new FlightFilterAdapter(context);
            stopTypeAdapter = new FlightFilterAdapter(context);
        }

        /**
         * Last response given to loadData; OK in onClick filters this one. It starts as an empty
         * response, so onClick before loadData still has an object to check.
         */
        private FlightListResponse response = new FlightListResponse();
        /**
         * Option lists rebuilt by loadData from the flights. Each starts with "不限" (no
         * restriction), followed by distinct values in the order they are first seen.
         */
        private ArrayList<String> airlines = new ArrayList<>();
        private ArrayList<String> departAirports = new ArrayList<>();
        private ArrayList<String> arriveAirports = new ArrayList<>();
        private ArrayList<String> stopTypes = new ArrayList<>();
        /**
         * Fixed time slots in "HH:mm--HH:mm" form. matchesTime slices characters 0-5 and 7-12, so
         * any new slot must keep this exact 12-character shape.
         */
        final private ArrayList<String> timeOptions = new ArrayList<String>() {{
            add("不限");
            add("00:00--06:00");
            add("06:00--12:00");
            add("12:00--18:00");
            add("18:00--24:00");
        }};

        /**
         * Aircraft options. matchesAircraft compares them with the flight's type size followed by
         * "机型", so every label other than "不限" must keep that suffix.
         */
        final private ArrayList<String> aircraftOptions = new ArrayList<String>() {{
            add("不限");
            add("大机型");
            add("中机型");
            add("小机型");
        }};

        /**
         * Cabin options have no "不限" entry. "经济舱" acts as the no-restriction choice, and any other
         * selection keeps only flights with a higher class.
         */
        final private ArrayList<String> cabinOptions = new ArrayList<String>() {{
            add("经济舱");
            add("公务舱/头等舱");
        }};

        private FlightFilterAdapter timeAdapter;
        private FlightFilterAdapter arriveAdapter;
        private FlightFilterAdapter departAdapter;
        private FlightFilterAdapter airlineAdapter;
        private FlightFilterAdapter aircraftAdapter;
        private FlightFilterAdapter cabinAdapter;
        private FlightFilterAdapter stopTypeAdapter;

        /**
         * Current choice per criterion. A set that is empty, or that holds the no-restriction
         * label ("不限", or "经济舱" for cabin), passes every flight. The update*Filter methods put
         * that label into an empty set.
         */
        private HashSet<String> timeSelection = new HashSet<>();
        private HashSet<String> arriveSelection = new HashSet<>();
        private HashSet<String> departSelection = new HashSet<>();
        private HashSet<String> airlineSelection = new HashSet<>();
        private HashSet<String> aircraftSelection = new HashSet<>();
        private HashSet<String> cabinSelection = new HashSet<>();
        private HashSet<String> stopTypeSelection = new HashSet<>();

        /**
         * Rebuilds the option lists from all three product lists. It then preselects a departure
         * or arrival entry only if an airport name exactly equals the given city name: arrival
         * city "X" is selected only when some flight's arrive airport name is "X". Existing
         * selections are kept. The update calls then push the lists and selections into the
         * adapters and refresh the dots.
         */
        public void loadData(FlightListResponse response, String departCityName, String arriveCityName) {
            this.response = response;
            // Clearing before collecting stops repeated loads from duplicating entries, and "不限"
            // is re-added first so it stays at position 0.
            airlines.clear();
            departAirports.clear();
            arriveAirports.clear();
            stopTypes.clear();
            airlines.add("不限");
            departAirports.add("不限");
            arriveAirports.add("不限");
            stopTypes.add("不限");
            collectOptions(response.getTransferPreferenceProductList());
            collectOptions(response.getProductGroupList());
            collectOptions(response.getTransferRecommendProductList());
            if (!TextUtils.isEmpty(departCityName) && departAirports.contains(departCityName)) {
                if (!departSelection.contains(departCityName)) {
                    departSelection.add(departCityName);
                }
            }
            if (!TextUtils.isEmpty(arriveCityName) && arriveAirports.contains(arriveCityName)) {
                if (!arriveSelection.contains(arriveCityName)) {
                    arriveSelection.add(arriveCityName);
                }
            }
            updateAirlineFilter();
            updateCabinFilter();
            updateAircraftFilter();
            updateDepartFilter();
            updateTimeFilter();
            updateArriveFilter();
            updateStopTypeFilter();
        }

        /**
         * Adds each flight's airline, departure airport and arrival airport when not yet present,
         * so entries stay in first-seen order. Adds "直飞" for stop type 0 or 1 and "中转" for 2. The
         * city names of the list's last flight become the airport labels; since loadData calls
         * this three times, the last non-empty list decides them.
         */
        private void collectOptions(List<FlightModel> flights) {
            if (!PubFun.isEmpty(flights)) {
                String departCityName = "";
                String arriveCityName = "";
                for (FlightModel model : flights) {
                    if (!airlines.contains(model.getAirlineFullName())) {
                        airlines.add(model.getAirlineFullName());
                    }
                    if (!departAirports.contains(model.getDepartAirportName())) {
                        departAirports.add(model.getDepartAirportName());
                    }
                    if (!arriveAirports.contains(model.getArriveAirportName())) {
                        arriveAirports.add(model.getArriveAirportName());
                    }
                    if (!stopTypes.contains("直飞") && (model.getStopType() == 0 || model.getStopType() == 1)) {
                        stopTypes.add("直飞");
                    }
                    if (!stopTypes.contains("中转") && model.getStopType() == 2) {
                        stopTypes.add("中转");
                    }
                    departCityName = model.getDepartCityName();
                    arriveCityName = model.getArriveCityName();
                }
                setAirportLabels(departCityName, arriveCityName);
            }
        }

        /**
         * True when any criterion narrows the result, by the same rule the match methods use. For
         * example, cabinSelection {"公务舱/头等舱"} counts as active, while {"经济舱"} or an empty set does
         * not.
         */
        public boolean hasActiveFilter() {
            return (!timeSelection.isEmpty() && !timeSelection.contains("不限"))
                    || (!airlineSelection.isEmpty() && !airlineSelection.contains("不限"))
                    || (!cabinSelection.isEmpty() && !cabinSelection.contains("经济舱"))
                    || (!aircraftSelection.isEmpty() && !aircraftSelection.contains("不限"))
                    || (!departSelection.isEmpty() && !departSelection.contains("不限"))
                    || (!arriveSelection.isEmpty() && !arriveSelection.contains("不限"))
                    || (!stopTypeSelection.isEmpty() && !stopTypeSelection.contains("不限"));
        }

        /**
         * Appends "起飞" (takes off) and "降落" (lands) to the city names. The results become the
         * airport tab's headers when that tab is checked.
         */
        public void setAirportLabels(String departCityName, String arriveCityName) {
            departLabel = departCityName + "起飞";
            arriveLabel = arriveCityName + "降落";
        }

        /**
         * Seeds the default so the adapter shows "不限" checked when nothing is chosen. The time
         * items are fixed and set once in createDialog, so only the selection is pushed here.
         */
        public void updateTimeFilter() {
            if (timeSelection.size() == 0) {
                timeSelection.add("不限");
            }
            timeAdapter.setSelected(timeSelection);
            updateTimePoint();
        }

        /**
         * Pushes the rebuilt airport list and the selection into the adapter. The dot depends on
         * both airport sets, so updateAirportPoint refreshes it.
         */
        public void updateDepartFilter() {
            if (departSelection.size() == 0) {
                departSelection.add("不限");
            }
            departAdapter.setItems(departAirports);
            departAdapter.setSelected(departSelection);
            updateAirportPoint();
        }

        public void updateArriveFilter() {
            if (arriveSelection.size() > 0) {
                arriveSelection.addAll(arriveSelection);
            } else {
                arriveSelection.add("不限");
            }
            arriveAdapter.setItems(arriveAirports);
            arriveAdapter.setSelected(arriveSelection);
            updateAirportPoint();
        }

        /**
         * Airlines are rebuilt for each response, so both items and selection are pushed, unlike
         * the fixed time, aircraft and cabin lists.
         */
        public void updateAirlineFilter() {
            if (airlineSelection.size() == 0) {
                airlineSelection.add("不限");
            }
            airlineAdapter.setItems(airlines);
            airlineAdapter.setSelected(airlineSelection);
            updateAirlinePoint();
        }

        public void updateAircraftFilter() {
            if (aircraftSelection.size() == 0) {
                aircraftSelection.add("不限");
            }
            aircraftAdapter.setSelected(aircraftSelection);
            updateFlightTypePoint();
        }

        /**
         * Defaults to "经济舱" rather than "不限", which matches how matchesCabin and updateCabinPoint
         * read this set.
         */
        public void updateCabinFilter(){
            if (cabinSelection.size() == 0) {
                cabinSelection.add("经济舱");
            }
            cabinAdapter.setSelected(cabinSelection);
            updateCabinPoint();
        }

        /**
         * The stop type items only include "直飞" or "中转" when some loaded flight has that stop
         * type.
         */
        public void updateStopTypeFilter() {
            if (stopTypeSelection.size() == 0) {
                stopTypeSelection.add("不限");
            }
            stopTypeAdapter.setItems(stopTypes);
            stopTypeAdapter.setSelected(stopTypeSelection);
            updateStopTypePoint();
        }

        /**
         * Both overloads store their result in view, which createDialog later passes to
         * setContentView.
         */
        public View inflateView(int layoutId) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return view;
        }

        /**
         * With a non-null container, LayoutInflater attaches the layout to it and returns the
         * container itself, so view then holds the container rather than the layout root.
         */
        public View inflateView(int layoutId, ViewGroup container) {
            view = LayoutInflater.from(context).inflate(layoutId, container);
            return view;
        }

        /**
         * Inflates the layout, binds the views and dots, and gives the fixed option lists to their
         * adapters. It then wires each adapter's listener to copy its selection into the matching
         * set. Call this once before loadData, showDialog and fitDialogWidth, which all rely on
         * what it assigns.
         */
        public CustomerDialog createDialog() {
            View mainView = inflateView(R.layout.filter_flight_dialog_layout);
            dialog = new CustomerDialog(context, R.style.Base_Dialog);
            TextView txtCancel = (TextView) mainView.findViewById(R.id.txtCancel);
            TextView txtOk = (TextView) mainView.findViewById(R.id.txtOk);
            fromNameText = (TextView) mainView.findViewById(R.id.txtFromName);
            toNameText = (TextView) mainView.findViewById(R.id.txtToName);
            RadioGroup filterGroup = (RadioGroup) mainView.findViewById(R.id.filterGroup);
            // The time tab is checked before the tab listener is attached, so this first check
            // fires nothing; that is why filterList gets timeAdapter directly below.
            filterGroup.check(R.id.rbtnTimeFilter);
            timeFilterPoint = mainView.findViewById(R.id.timeFilterPoint);
            airportFilterPoint = mainView.findViewById(R.id.airportFilterPoint);
            flightTypeFilterPoint = mainView.findViewById(R.id.flightTypeFilterPoint);
            flightClassesFilterPoint = mainView.findViewById(R.id.flightClassesFilterPoint);
            airlineFilterPoint = mainView.findViewById(R.id.airlineFilterPoint);
            stopTypeFilterPoint = mainView.findViewById(R.id.stoptypeFilterPoint);
            fromNameLine = mainView.findViewById(R.id.fromNameLine);
            filterList2Line = mainView.findViewById(R.id.filterList2line);
            toNameLine = mainView.findViewById(R.id.toNameLine);
            filterList = (UIScrollViewNestListView) mainView.findViewById(R.id.filterList);
            filterList2 = (UIScrollViewNestListView) mainView.findViewById(R.id.filterList2);
            txtCancel.setOnClickListener(this);
            txtOk.setOnClickListener(this);
            timeAdapter.setItems(timeOptions);
            aircraftAdapter.setItems(aircraftOptions);
            cabinAdapter.setItems(cabinOptions);
            cabinAdapter.setDefaultLabel("经济舱");
            filterList.setAdapter(timeAdapter);
            // Each listener replaces its set with the adapter's reported selection rather than
            // merging into it, so the set mirrors the adapter, and then refreshes only that tab's
            // dot.
            timeAdapter.setOnFilterChangeListener(new FlightFilterAdapter.OnFilterChangeListener() {
                @Override
                public void onFilterChanged(HashSet<String> selectedItems) {
                    timeSelection.clear();
                    timeSelection.addAll(selectedItems);
                    updateTimePoint();
                }
            });
            aircraftAdapter.setOnFilterChangeListener(new FlightFilterAdapter.OnFilterChangeListener() {
                @Override
                public void onFilterChanged(HashSet<String> selectedItems) {
                    aircraftSelection.clear();
                    aircraftSelection.addAll(selectedItems);
                    updateFlightTypePoint();
                }
            });
            cabinAdapter.setOnFilterChangeListener(new FlightFilterAdapter.OnFilterChangeListener() {
                @Override
                public void onFilterChanged(HashSet<String> selectedItems) {
                    cabinSelection.clear();
                    cabinSelection.addAll(selectedItems);
                    updateCabinPoint();
                }
            });
            airlineAdapter.setOnFilterChangeListener(new FlightFilterAdapter.OnFilterChangeListener() {
                @Override
                public void onFilterChanged(HashSet<String> selectedItems) {
                    airlineSelection.clear();
                    airlineSelection.addAll(selectedItems);
                    updateAirlinePoint();
                }
            });
            // Departure and arrival share one dot, so both listeners call updateAirportPoint,
            // which checks both sets.
            departAdapter.setOnFilterChangeListener(new FlightFilterAdapter.OnFilterChangeListener() {
                @Override
                public void onFilterChanged(HashSet<String> selectedItems) {
                    departSelection.clear();
                    departSelection.addAll(selectedItems);
                    updateAirportPoint();
                }
            });
            arriveAdapter.setOnFilterChangeListener(new FlightFilterAdapter.OnFilterChangeListener() {
                @Override
                public void onFilterChanged(HashSet<String> selectedItems) {
                    arriveSelection.clear();
                    arriveSelection.addAll(selectedItems);
                    updateAirportPoint();
                }
            });
            stopTypeAdapter.setOnFilterChangeListener(new FlightFilterAdapter.OnFilterChangeListener() {
                @Override
                public void onFilterChanged(HashSet<String> selectedItems) {
                    stopTypeSelection.clear();
                    stopTypeSelection.addAll(selectedItems);
                    updateStopTypePoint();
                }
            });
            // Swaps the adapter the main list shows for each tab. Only the airport tab uses the
            // second list and the two city headers, with departures on top and arrivals below;
            // every other branch hides them again. notifyDataSetChanged makes the newly set
            // adapter redraw with its current items and selection.
            filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if(checkedId == R.id.rbtnTimeFilter){
                        fromNameText.setVisibility(View.GONE);
                        toNameText.setVisibility(View.GONE);
                        fromNameLine.setVisibility(View.GONE);
                        toNameLine.setVisibility(View.GONE);
                        filterList.setAdapter(timeAdapter);
                        filterList2.setVisibility(View.GONE);
                        filterList2Line.setVisibility(View.GONE);
                    }else if(checkedId == R.id.rbtnStoptypeFilter){
                        fromNameText.setVisibility(View.GONE);
                        toNameText.setVisibility(View.GONE);
                        fromNameLine.setVisibility(View.GONE);
                        toNameLine.setVisibility(View.GONE);
                        filterList2.setVisibility(View.GONE);
                        filterList.setAdapter(stopTypeAdapter);
                        stopTypeAdapter.notifyDataSetChanged();
                        filterList2Line.setVisibility(View.GONE);
                    }else if(checkedId == R.id.rbtnAirportFilter){
                        fromNameText.setVisibility(View.VISIBLE);
                        toNameText.setVisibility(View.VISIBLE);
                        // The labels are read when the tab is switched, so they reflect the most
                        // recent loadData.
                        fromNameText.setText(departLabel);
                        toNameText.setText(arriveLabel);
                        fromNameLine.setVisibility(View.VISIBLE);
                        toNameLine.setVisibility(View.VISIBLE);
                        filterList2Line.setVisibility(View.VISIBLE);
                        filterList2.setVisibility(View.VISIBLE);
                        filterList.setAdapter(departAdapter);
                        departAdapter.notifyDataSetChanged();
                        filterList2.setAdapter(arriveAdapter);
                        arriveAdapter.notifyDataSetChanged();
                    }else if(checkedId == R.id.rbtnflightTypeFilter){
                        fromNameText.setVisibility(View.GONE);
                        toNameText.setVisibility(View.GONE);
                        fromNameLine.setVisibility(View.GONE);
                        toNameLine.setVisibility(View.GONE);
                        filterList2.setVisibility(View.GONE);
                        filterList.setAdapter(aircraftAdapter);
                        aircraftAdapter.notifyDataSetChanged();
                        filterList2Line.setVisibility(View.GONE);
                    }else if(checkedId == R.id.rbtnFlightClassesFilter){
                        fromNameText.setVisibility(View.GONE);
                        toNameText.setVisibility(View.GONE);
                        fromNameLine.setVisibility(View.GONE);
                        toNameLine.setVisibility(View.GONE);
                        filterList2.setVisibility(View.GONE);
                        filterList.setAdapter(cabinAdapter);
                        cabinAdapter.notifyDataSetChanged();
                        filterList2Line.setVisibility(View.GONE);
                    }else if(checkedId == R.id.rbtnAirlineFilter){
                        fromNameText.setVisibility(View.GONE);
                        toNameText.setVisibility(View.GONE);
                        fromNameLine.setVisibility(View.GONE);
                        toNameLine.setVisibility(View.GONE);
                        filterList2.setVisibility(View.GONE);
                        filterList.setAdapter(airlineAdapter);
                        airlineAdapter.notifyDataSetChanged();
                        filterList2Line.setVisibility(View.GONE);
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            // The content view is the field set by inflateView, the same root as mainView. The
            // window is anchored to the bottom and uses the upOrDownAn animation style.
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.upOrDownAn);
            return dialog;
        }

        public void dismissDialog() {
            dialog.dismiss();
        }

        public CustomerDialog getDialog() {
            return dialog;
        }

        /**
         * Dot rule shared by the single-set criteria: hidden when the set is empty or holds the
         * no-restriction label, shown otherwise.
         */
        private void updateTimePoint() {
            if (timeSelection.size() == 0 || timeSelection.contains("不限")) {
                timeFilterPoint.setVisibility(View.GONE);
            } else {
                timeFilterPoint.setVisibility(View.VISIBLE);
            }
        }

        private void updateFlightTypePoint() {
            if (aircraftSelection.size() == 0 || aircraftSelection.contains("不限")) {
                flightTypeFilterPoint.setVisibility(View.GONE);
            } else {
                flightTypeFilterPoint.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Cabin uses "经济舱" as its no-restriction label, matching the default set by
         * updateCabinFilter.
         */
        private void  updateCabinPoint() {
            if (cabinSelection.size() == 0 || cabinSelection.contains("经济舱")) {
                flightClassesFilterPoint.setVisibility(View.GONE);
            } else {
                flightClassesFilterPoint.setVisibility(View.VISIBLE);
            }
        }

        private void updateAirlinePoint() {
            if (airlineSelection.size() == 0 || airlineSelection.contains("不限")) {
                airlineFilterPoint.setVisibility(View.GONE);
            } else {
                airlineFilterPoint.setVisibility(View.VISIBLE);
            }
        }

        /**
         * One dot covers both airport lists and is shown when either departure or arrival is
         * narrowed.
         */
        private void updateAirportPoint() {
            if ((departSelection.size() > 0 && !departSelection.contains("不限"))
                    || (arriveSelection.size() > 0 && !arriveSelection.contains("不限"))) {
                airportFilterPoint.setVisibility(View.VISIBLE);
            } else {
                airportFilterPoint.setVisibility(View.GONE);
            }
        }

        private void updateStopTypePoint() {
            if (stopTypeSelection.size() > 0 && !stopTypeSelection.contains("不限")) {
                stopTypeFilterPoint.setVisibility(View.VISIBLE);
            } else {
                stopTypeFilterPoint.setVisibility(View.GONE);
            }
        }

        /**
         * Stretches the dialog window to the full pixel width of the default display. Needs
         * createDialog first.
         */
        public void fitDialogWidth() {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高度
            android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            lp.width = d.getWidth(); // 宽度设置为屏幕的1.0
            dialog.getWindow().setAttributes(lp);
        }

        public void showDialog() {
            dialog.show();
        }

        /**
         * hide only makes the window invisible, whereas dismissDialog removes it; both act on the
         * same CustomerDialog.
         */
        public void hideDialog() {
            dialog.hide();
        }

        /**
         * Reformats the departure time from "yyyy-MM-dd HH:mm:ss" to "HH:mm". The flight is kept
         * if it falls in any selected slot, start inclusive and end exclusive, compared as
         * zero-padded strings. For "06:00--12:00" the start is "06:00" and the end "12:00": 08:30
         * matches, while 12:00 does not and falls into the next slot. "24:00" sorts above every
         * time up to 23:59, so late flights fit the last slot. When formatDate yields an empty
         * result the flight passes.
         */
        private boolean matchesTime(FlightModel flightModel) {
            if (timeSelection.size() == 0 || timeSelection.contains("不限")) {
                return true;
            }
            String time = DateUtil.formatDate(flightModel.getDepartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
            if (TextUtils.isEmpty(time)) {
                return true;
            }
            boolean match = false;
            // options look like "HH:mm--HH:mm": start at 0..5, end at 7..12
            for (String select : timeSelection) {
                // Entries of 11 characters or fewer, such as "不限", are skipped here.
                if (select.length() > 11) {
                    String start = select.substring(0, 5);
                    String end = select.substring(7, 12);
                    if (time.compareTo(start) >= 0 && time.compareTo(end) < 0) {
                        match = true;
                    }
                }
            }
            return match;
        }

        /**
         * Passes when the flight's arrival airport name is one of the selected names. Once a
         * restriction is set, a null flight or an empty name fails.
         */
        private boolean matchesArrive(FlightModel flightModel) {
            if (arriveSelection.size() == 0 || arriveSelection.contains("不限")) {
                return true;
            }
            String arriveAirport = null;
            if (flightModel != null) {
                arriveAirport = flightModel.getArriveAirportName();
            }
            return (!TextUtils.isEmpty(arriveAirport) && arriveSelection.contains(arriveAirport));
        }

        /**
         * Same rule as matchesArrive, applied to the departure airport name.
         */
        private boolean matchesDepart(FlightModel flightModel) {
            if (departSelection.size() == 0 || departSelection.contains("不限")) {
                return true;
            }
            String departAirport = null;
            if (flightModel != null) {
                departAirport = flightModel.getDepartAirportName();
            }
            return (!TextUtils.isEmpty(departAirport) && departSelection.contains(departAirport));
        }

        private boolean matchesAirline(FlightModel flightModel) {
            if (airlineSelection.size() == 0 || airlineSelection.contains("不限")) {
                return true;
            }
            String airline = null;
            if (flightModel != null) {
                airline = flightModel.getAirlineFullName();
            }
            return (!TextUtils.isEmpty(airline) && airlineSelection.contains(airline));
        }

        /**
         * Builds the flight's label from its aircraft type size plus "机型" and requires that label
         * in the selection. Without an aircraft type, the flight fails once a size is chosen.
         */
        private boolean matchesAircraft(FlightModel flightModel) {
            if (aircraftSelection.size() == 0 || aircraftSelection.contains("不限")) {
                return true;
            }
            String aircraft = null;
            if (flightModel != null && flightModel.getAircraftType() != null) {
                aircraft = flightModel.getAircraftType().getTypeSize() + "机型";
            }
            return (!TextUtils.isEmpty(aircraft) && aircraftSelection.contains(aircraft));
        }

        /**
         * Any cabin selection without "经济舱" keeps only flights that report a higher class; the
         * selected label itself is not compared.
         */
        private boolean matchesCabin(FlightModel flightModel) {
            if (cabinSelection.size() == 0 || cabinSelection.contains("经济舱")) {
                return true;
            }
            return (flightModel != null && flightModel.isHasHigherClass());
        }

        /**
         * Stop type 0 or 1 counts as direct ("直飞") and 2 as transfer ("中转"), the same mapping
         * collectOptions uses. Any other value fails once a stop type is chosen.
         */
        private boolean matchesStopType(FlightModel flightModel) {
            if (stopTypeSelection.size() == 0 || stopTypeSelection.contains("不限")) {
                return true;
            }
            return flightModel != null && (((flightModel.getStopType() == 0 || flightModel.getStopType() == 1) && stopTypeSelection.contains("直飞")) || (flightModel.getStopType() == 2 && stopTypeSelection.contains("中转")));
        }

        /**
         * Cancel closes without touching the callback; OK filters the response stored by loadData
         * and then closes.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.txtCancel) {
                dismissDialog();
            } else if (id == R.id.txtOk) {
                applyFilter(response);
                dismissDialog();
            }
        }

        /**
         * Returns without calling back when there is no response or its flight list is empty, so
         * the caller keeps its previous lists. Each product list is filtered on its own, and all
         * three results go out in one callback.
         */
        public void applyFilter(FlightListResponse response) {
            if (response == null || response.isFlightListEmpty())
                return;
            ArrayList<FlightModel> transferPreferenceFlights = filterFlights(response.getTransferPreferenceProductList());
            ArrayList<FlightModel> groupedFlights = filterFlights(response.getProductGroupList());
            ArrayList<FlightModel> commonFlights = filterFlights(response.getTransferRecommendProductList());
            callback.onFiltered(transferPreferenceFlights, groupedFlights, commonFlights);
        }

        /**
         * Returns a new list, empty when the input is empty, in the input's order. A flight is
         * kept only if all seven checks pass; they run left to right and stop at the first
         * failure.
         */
        private ArrayList<FlightModel> filterFlights(List<FlightModel> preferenceProductList) {
            ArrayList<FlightModel> filteredProductList = new ArrayList<>();
            if (!PubFun.isEmpty(preferenceProductList)) {
                for (int i = 0; i < preferenceProductList.size(); i++) {
                    FlightModel flightModel = preferenceProductList.get(i);
                    if (
                            matchesTime(flightModel)
                                    && matchesArrive(flightModel) && matchesDepart(flightModel)
                                    && matchesAircraft(flightModel) && matchesCabin(flightModel)
                                    && matchesAirline(flightModel) && matchesStopType(flightModel)
                            ) {
                        filteredProductList.add(flightModel);
                    }
                }
            }
            return filteredProductList;
        }

    }

}
