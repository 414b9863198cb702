/*
 * Builds a bottom-anchored filter sheet for international flight lists and filters the three
 * product lists of a GlobalFlightListResponse by the user's choices. The outer Dialog subclass
 * only forwards its constructors; the work is in the nested FilterPanel, which owns seven
 * FlightFilterAdapter and HashSet pairs, one per category: departure time, departure airport,
 * arrival airport, airline, aircraft size, cabin and transfer city. createDialog inflates the
 * sheet and wires each adapter so a selection change is copied into its set and refreshes a dot
 * indicator. bindData, which must come after createDialog, collects options from the response and
 * pushes the sets into the adapters. Confirming runs every group through seven match predicates
 * and hands the surviving lists to the FilterCallback.
 */
package global.zt.flight.uc;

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

import com.zt.base.refresh.UIScrollViewNestListView;
import com.zt.base.uc.CustomerDialog;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.flight.R;
import com.zt.flight.adapter.FlightFilterAdapter;

import global.zt.flight.model.GlobalChangeCity;
import global.zt.flight.model.GlobalFlightGroup;
import global.zt.flight.model.GlobalFlightListResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The constructors pass straight to Dialog and onCreate adds nothing. The sheet users actually see
 * is the CustomerDialog built by FilterPanel, not an instance of this class.
 */
public class GlobalFlightFilterDialog extends Dialog {
    public GlobalFlightFilterDialog(Context context) {
        super(context);
    }

    public GlobalFlightFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GlobalFlightFilterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Holds all filter state. One instance builds its dialog with createDialog and can then be
     * rebound with bindData for each new response. Earlier selections stay in the sets because
     * bindData clears only the option lists.
     */
    public static class FilterPanel implements View.OnClickListener {
        private FilterCallback callback = null;
        private Context mContext = null;

        private TextView fromNameText, toNameText;
        private View fromNameLine, toNameLine, filterList2Line;
        private UIScrollViewNestListView filterList, filterList2;

        private CustomerDialog dialog = null;

        /**
         * Receives the filtered lists in the order of the response getters: transfer-preference,
         * product-group, then transfer-recommend. Each list is a new list, empty rather than null
         * when its source is empty or nothing passes.
         */
        public interface FilterCallback{
            void onFilterResult(ArrayList<GlobalFlightGroup> originalList, ArrayList<GlobalFlightGroup> globalList, ArrayList<GlobalFlightGroup> transitList);
        }

        private View inflatedView = null;
        /**
         * Starts as an empty response so onClick has an object before bindData runs. bindData
         * replaces it, so confirm filters whichever response was bound last.
         */
        private GlobalFlightListResponse response = new GlobalFlightListResponse();

        /**
         * The seven adapters are created up front because bindData and the update methods use
         * them. The time, size and cabin adapters get their item lists only in createDialog.
         */
        public FilterPanel(Context context, FilterCallback callback) {
            this.mContext = context;
            this.callback = callback;
            timeAdapter = new FlightFilterAdapter(mContext);
            departAdapter = new FlightFilterAdapter(mContext);
            arriveAdapter = new FlightFilterAdapter(mContext);
            airlineAdapter = new FlightFilterAdapter(mContext);
            aircraftSizeAdapter = new FlightFilterAdapter(mContext);
            cabinAdapter = new FlightFilterAdapter(mContext);
            transferAdapter = new FlightFilterAdapter(mContext);
        }

        /**
         * Rebuilds the airline, airport and transfer-city option lists, may preselect one
         * departure and one arrival airport, then pushes every set into its adapter. The update
         * methods also refresh indicator views that are assigned in createDialog, so createDialog
         * has to run first.
         */
        public void bindData(GlobalFlightListResponse response, String departStr, String landingStr) {
            this.response = response;
            airlines.clear();
            departAirports.clear();
            arriveAirports.clear();
            transferCities.clear();
            // 不限 goes first in each list. The match methods and indicators treat a set containing
            // it as no restriction.
            airlines.add("不限");
            departAirports.add("不限");
            arriveAirports.add("不限");
            transferCities.add("不限");

            // The lists are scanned in this order, so options appear in first-seen order across
            // all three. The last non-empty list decides the airport labels.
            collectOptions(response.getTransferPreferenceProductList());
            collectOptions(response.getProductGroupList());
            collectOptions(response.getTransferRecommendProductList());

            //按外部传入的起降机场预选机场筛选条件
            if (!TextUtils.isEmpty(departStr)) {
                // Each airport name found inside departStr replaces the whole selection, so only
                // the last match in list order survives. For example, with options [不限, A, B] and
                // a departStr containing both A and B, the set ends as {B}. The test is substring
                // containment, not equality.
                for (String str : departAirports) {
                    if (departStr.contains(str) && !departFilter.contains(str)) {
                        departFilter.clear();
                        departFilter.add(str);
                    }
                }
            }

            // The same rule applies to the arrival airport against landingStr.
            if (!TextUtils.isEmpty(landingStr)) {
                for (String str : arriveAirports) {
                    if (landingStr.contains(str) && !arriveFilter.contains(str)) {
                        arriveFilter.clear();
                        arriveFilter.add(str);
                    }
                }
            }


            // Each update fills an empty set with its default before handing it to the adapter, so
            // after bindData no set is empty.
            updateAirlineFilter();
            updateCabinFilter();
            updateAircraftSizeFilter();
            updateDepartFilter();
            updateArriveFilter();
            updateTimeFilter();
            updateTransferFilter();


        }


        /**
         * Adds each group's airline name, departure and arrival short names, and transfer cities
         * to the option lists, skipping values already present. An empty list returns before the
         * airport labels are touched. The labels come from the cities of the last group scanned.
         */
        private void collectOptions(List<GlobalFlightGroup> groups) {
            if (PubFun.isEmpty(groups)) return;
            String departCity = "";
            String arrivalCity = "";
            for (GlobalFlightGroup group : groups) {
                if (!airlines.contains(group.getAirlineName()))
                    airlines.add(group.getAirlineName());

                if (!departAirports.contains(group.getDepartAirport().getAirportShortName()))
                    departAirports.add(group.getDepartAirport().getAirportShortName());

                if (!arriveAirports.contains(group.getArriveAirport().getAirportShortName()))
                    arriveAirports.add(group.getArriveAirport().getAirportShortName());

                // A group can contribute several transfer cities, one per entry in its change-city
                // list.
                for (GlobalChangeCity city : group.getChangeCityList()) {
                    if (!transferCities.contains(city.getCityName()))
                        transferCities.add(city.getCityName());
                }

                departCity = group.getDepartAirport().getCityName();
                arrivalCity = group.getArriveAirport().getCityName();
            }

            setAirportLabels(departCity, arrivalCity);
        }

        /**
         * Built by setAirportLabels as the city followed by 起飞 and shown over the departure list
         * on the airport tab. It stays null until a non-empty list has been collected.
         */
        private String departLabel;                          // 起飞机场文案
        private String arriveLabel;
        /**
         * Option lists for the adapters, rebuilt by bindData. Each begins with 不限.
         */
        private ArrayList<String> airlines = new ArrayList<>();            //航空公司
        private ArrayList<String> departAirports = new ArrayList<>();      //起飞机场
        private ArrayList<String> arriveAirports = new ArrayList<>();      //降落机场
        private ArrayList<String> transferCities = new ArrayList<>();      //中转城市

        private FlightFilterAdapter timeAdapter;         // 时间

        private FlightFilterAdapter departAdapter;       // 起飞机场
        private FlightFilterAdapter arriveAdapter;       // 降落机场
        private FlightFilterAdapter airlineAdapter;      // 航空公司

        private FlightFilterAdapter aircraftSizeAdapter; // 大中小机型
        private FlightFilterAdapter cabinAdapter;        // 舱位
        private FlightFilterAdapter transferAdapter;     // 中转城市
        /**
         * Slots in HH:mm--HH:mm form. matchesTime reads characters 0–4 as the inclusive start and
         * 7–11 as the exclusive end, so any new slot must keep this 12-character layout.
         */
        private ArrayList<String> timeOptions = new ArrayList<String>() {{
            add("不限");
            add("00:00--06:00");
            add("06:00--12:00");
            add("12:00--18:00");
            add("18:00--24:00");
        }};
        /**
         * matchesAircraftSize appends 机型 to the flight's size string and looks for the result
         * among these entries.
         */
        private ArrayList<String> aircraftTypeOptions = new ArrayList<String>() {{
            add("不限");
            add("大机型");
            add("中机型");
            add("小机型");
        }};

        /**
         * This list has no 不限 entry. 经济舱 serves as both the default and the unrestricted choice,
         * in matchesCabin and in the indicator.
         */
        private ArrayList<String> cabinOptions = new ArrayList<String>() {{
            add("经济舱");
            add("公务舱/头等舱");
        }};

        /**
         * Current selection for each category. The adapter listeners write these sets and the
         * match methods read them. An empty set and a set holding the default entry both mean no
         * restriction.
         */
        private HashSet<String> timeFilter = new HashSet<>();            //时间
        private HashSet<String> arriveFilter = new HashSet<>();          //降落
        private HashSet<String> departFilter = new HashSet<>();          //起飞
        private HashSet<String> airlineFilter = new HashSet<>();         //航空公司
        private HashSet<String> aircraftSizeFilter = new HashSet<>();    //大中小机型
        private HashSet<String> cabinFilter = new HashSet<>();           //舱位
        private HashSet<String> transferFilter = new HashSet<>();        //中转

        /**
         * True when at least one category has a non-default selection. For example, timeFilter
         * {06:00--12:00} makes it true, but {不限, 06:00--12:00} does not, because the presence of
         * the default entry masks the others.
         */
        public boolean hasActiveFilter() {
            return (!timeFilter.isEmpty() && !timeFilter.contains("不限"))
                    || (!airlineFilter.isEmpty() && !airlineFilter.contains("不限"))
                    || (!cabinFilter.isEmpty() && !cabinFilter.contains("经济舱"))
                    || (!aircraftSizeFilter.isEmpty() && !aircraftSizeFilter.contains("不限"))
                    || (!departFilter.isEmpty() && !departFilter.contains("不限"))
                    || (!arriveFilter.isEmpty() && !arriveFilter.contains("不限"))
                    || (!transferFilter.isEmpty() && !transferFilter.contains("不限"));
        }

        public FilterCallback getCallback() {
            return callback;
        }

        /**
         * applyFilter calls this receiver, so a callback must be set before a non-empty response
         * is filtered.
         */
        public void setCallback(FilterCallback callback) {
            this.callback = callback;
        }

        // 设置机场
        public void setAirportLabels(String from, String to) {
            // collectOptions calls this for every non-empty list, so a later call overwrites both
            // labels.
            departLabel = from + "起飞";
            arriveLabel = to + "降落";
        }


        /**
         * The time items are set in createDialog, so only the selection is pushed here.
         */
        public void updateTimeFilter() {
            if (timeFilter.size() == 0) timeFilter.add("不限");
            timeAdapter.setSelected(timeFilter);
            updateTimeIndicator();
        }

        public void updateDepartFilter() {
            if (departFilter.size() == 0) departFilter.add("不限");
            departAdapter.setItems(departAirports);
            departAdapter.setSelected(departFilter);
            updateDepartIndicator();
        }

        public void updateArriveFilter() {
            if (arriveFilter.size() == 0) arriveFilter.add("不限");
            arriveAdapter.setItems(arriveAirports);
            arriveAdapter.setSelected(arriveFilter);
            // Departure and arrival share one dot, arriveFilterPoint, which updateDepartIndicator
            // sets from both sets.
            updateDepartIndicator();
        }

        public void updateTransferFilter() {
            if (transferFilter.size() == 0) transferFilter.add("不限");
            transferAdapter.setItems(transferCities);
            transferAdapter.setSelected(transferFilter);
            updateTransferIndicator();
        }

        public void updateAirlineFilter() {
            if (airlineFilter.size() == 0) airlineFilter.add("不限");
            airlineAdapter.setItems(airlines);
            airlineAdapter.setSelected(airlineFilter);
            updateAirlineIndicator();
        }

        public void updateAircraftSizeFilter() {
            if (aircraftSizeFilter.size() == 0) aircraftSizeFilter.add("不限");
            aircraftSizeAdapter.setSelected(aircraftSizeFilter);
            updateAircraftSizeIndicator();
        }

        public void updateCabinFilter() {
            // The cabin category defaults to 经济舱 instead of 不限, matching cabinOptions.
            if (cabinFilter.size() == 0) cabinFilter.add("经济舱");
            cabinAdapter.setSelected(cabinFilter);
            updateCabinIndicator();
        }

        public View inflateView(int layout) {
            // Inflating without a parent returns the layout's own root. createDialog uses this
            // view as the dialog content.
            inflatedView = LayoutInflater.from(mContext).inflate(layout, null);
            return inflatedView;
        }

        public View inflateViewInto(int layout, ViewGroup parent) {
            // With a non-null parent, LayoutInflater attaches the layout and returns the parent
            // itself, so inflatedView then refers to the parent.
            inflatedView = LayoutInflater.from(mContext).inflate(layout, parent);
            return inflatedView;
        }

        private TextView
                cancelTV,
                confirmTV;

        /**
         * Each dot sits beside a category tab and is visible while that category has a non-default
         * selection. arriveFilterPoint serves both airport sets.
         */
        private View timeFilterPoint;
        private View arriveFilterPoint;
        private View flightTypeFilterPoint;
        private View cabinFilterPoint;
        private View airlineFilterPoint;
        private View transferFilterPoint;

        /**
         * Inflates the sheet, finds its views, gives the fixed-option adapters their items,
         * attaches the listeners and returns a bottom-anchored CustomerDialog. It must run before
         * bindData, the indicator updates, showDialog, hideDialog, dismissDialog and
         * adjustDialogWidth, which all use views or the dialog assigned here.
         */
        public CustomerDialog createDialog() {
            View view = inflateView(R.layout.global_layout_filter_flight_dialog);
            dialog = new CustomerDialog(mContext, R.style.Base_Dialog);
            cancelTV = (TextView) view.findViewById(R.id.global_txt_cancel);
            confirmTV = (TextView) view.findViewById(R.id.global_txt_ok);

            fromNameText = (TextView) view.findViewById(R.id.global_txt_from_name);
            toNameText = (TextView) view.findViewById(R.id.global_txt_to_name);

            RadioGroup filterTypeRadioGroup = (RadioGroup) view.findViewById(R.id.global_filter_group);
            // The tab is checked before the change listener is attached, so the listener does not
            // run for it. The time adapter is therefore set on filterList directly.
            filterTypeRadioGroup.check(R.id.global_rbtn_time_filter); // 默认选中时间

            timeFilterPoint = view.findViewById(R.id.global_time_filter_point);
            arriveFilterPoint = view.findViewById(R.id.global_airport_filter_point);
            flightTypeFilterPoint = view.findViewById(R.id.global_flightType_filter_point);
            cabinFilterPoint = view.findViewById(R.id.global_flight_classes_filter_point);
            airlineFilterPoint = view.findViewById(R.id.global_airline_filter_point);
            transferFilterPoint = view.findViewById(R.id.global_transfer_city_filter_point);

            fromNameLine = view.findViewById(R.id.global_from_name_line);
            filterList2Line = view.findViewById(R.id.global_filter_list2line);
            toNameLine = view.findViewById(R.id.global_to_name_line);
            filterList = (UIScrollViewNestListView) view.findViewById(R.id.global_filter_list);
            filterList2 = (UIScrollViewNestListView) view.findViewById(R.id.global_filter_list2);

            cancelTV.setOnClickListener(this);
            confirmTV.setOnClickListener(this);

            timeAdapter.setItems(timeOptions);

            aircraftSizeAdapter.setItems(aircraftTypeOptions);
            cabinAdapter.setItems(cabinOptions);
            cabinAdapter.setDefaultLabel("经济舱");

            filterList.setAdapter(timeAdapter);

            // Each listener copies the adapter's selection into its set as soon as it changes, so
            // the sets follow the sheet live. Cancelling or tapping outside does not undo changes
            // made while the sheet was open.
            timeAdapter.setOnFilterChangeListener(new FlightFilterAdapter.OnFilterChangeListener() {
                @Override
                public void onFilterChanged(HashSet<String> selected) {
                    timeFilter.clear();
                    timeFilter.addAll(selected);
                    updateTimeIndicator();
                }
            });

            aircraftSizeAdapter.setOnFilterChangeListener(new FlightFilterAdapter.OnFilterChangeListener() {
                @Override
                public void onFilterChanged(HashSet<String> selected) {
                    aircraftSizeFilter.clear();
                    aircraftSizeFilter.addAll(selected);
                    updateAircraftSizeIndicator();
                }
            });

            cabinAdapter.setOnFilterChangeListener(new FlightFilterAdapter.OnFilterChangeListener() {
                @Override
                public void onFilterChanged(HashSet<String> selected) {
                    cabinFilter.clear();
                    cabinFilter.addAll(selected);
                    updateCabinIndicator();
                }
            });

            airlineAdapter.setOnFilterChangeListener(new FlightFilterAdapter.OnFilterChangeListener() {
                @Override
                public void onFilterChanged(HashSet<String> selected) {
                    airlineFilter.clear();
                    airlineFilter.addAll(selected);
                    updateAirlineIndicator();
                }
            });

            departAdapter.setOnFilterChangeListener(new FlightFilterAdapter.OnFilterChangeListener() {
                @Override
                public void onFilterChanged(HashSet<String> selected) {
                    departFilter.clear();
                    departFilter.addAll(selected);
                    updateDepartIndicator();
                }
            });

            transferAdapter.setOnFilterChangeListener(new FlightFilterAdapter.OnFilterChangeListener() {
                @Override
                public void onFilterChanged(HashSet<String> selected) {
                    transferFilter.clear();
                    transferFilter.addAll(selected);
                    updateTransferIndicator();
                }
            });

            arriveAdapter.setOnFilterChangeListener(new FlightFilterAdapter.OnFilterChangeListener() {
                @Override
                public void onFilterChanged(HashSet<String> selected) {
                    // Arrival changes also refresh the shared airport dot.
                    arriveFilter.clear();
                    arriveFilter.addAll(selected);
                    updateDepartIndicator();
                }
            });

            // Switches the visible category. The airport tab shows both lists with their city
            // labels and the divider between them. Every other tab shows only filterList with its
            // adapter and hides the second list, the labels and the divider.
            filterTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.global_rbtn_time_filter) {
                        fromNameText.setVisibility(View.GONE);
                        toNameText.setVisibility(View.GONE);

                        fromNameLine.setVisibility(View.GONE);
                        toNameLine.setVisibility(View.GONE);

                        filterList.setAdapter(timeAdapter);
                        filterList2.setVisibility(View.GONE);
                        filterList2Line.setVisibility(View.GONE);

                    } else if (checkedId == R.id.global_rbtn_airport_filter) {
                        fromNameText.setVisibility(View.VISIBLE);
                        toNameText.setVisibility(View.VISIBLE);
                        // The labels are read when the tab is switched, so they reflect the most
                        // recent bindData.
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
                    } else if (checkedId == R.id.global_rbtn_flight_type_filter) {
                        fromNameText.setVisibility(View.GONE);
                        toNameText.setVisibility(View.GONE);
                        fromNameLine.setVisibility(View.GONE);
                        toNameLine.setVisibility(View.GONE);
                        filterList2.setVisibility(View.GONE);
                        filterList.setAdapter(aircraftSizeAdapter);
                        aircraftSizeAdapter.notifyDataSetChanged();
                        filterList2Line.setVisibility(View.GONE);
                    } else  if(checkedId == R.id.global_rbtn_flight_classes_filter){
                        fromNameText.setVisibility(View.GONE);
                        toNameText.setVisibility(View.GONE);
                        fromNameLine.setVisibility(View.GONE);
                        toNameLine.setVisibility(View.GONE);
                        filterList2.setVisibility(View.GONE);
                        filterList.setAdapter(cabinAdapter);
                        cabinAdapter.notifyDataSetChanged();
                        filterList2Line.setVisibility(View.GONE);
                    } else if (checkedId == R.id.global_rbtn_airline_filter) {
                        fromNameText.setVisibility(View.GONE);
                        toNameText.setVisibility(View.GONE);
                        fromNameLine.setVisibility(View.GONE);
                        toNameLine.setVisibility(View.GONE);
                        filterList2.setVisibility(View.GONE);
                        filterList.setAdapter(airlineAdapter);
                        airlineAdapter.notifyDataSetChanged();
                        filterList2Line.setVisibility(View.GONE);
                    } else if (checkedId == R.id.global_rbtn_transfer_city_filter) {
                        fromNameText.setVisibility(View.GONE);
                        toNameText.setVisibility(View.GONE);
                        fromNameLine.setVisibility(View.GONE);
                        toNameLine.setVisibility(View.GONE);
                        filterList2.setVisibility(View.GONE);
                        filterList.setAdapter(transferAdapter);
                        transferAdapter.notifyDataSetChanged();
                        filterList2Line.setVisibility(View.GONE);
                    }
                }
            });

            // An outside tap closes the sheet without calling applyFilter.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(inflatedView);

            Window window = dialog.getWindow();
            // Anchors the window to the bottom edge of the screen and gives it the upOrDownAn
            // animation style.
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

        // 筛选类别指示器更新
        private void updateTimeIndicator() {
            // The dot is hidden under the same condition that makes matchesTime pass every group.
            if (timeFilter.size() == 0 || timeFilter.contains("不限"))
                timeFilterPoint.setVisibility(View.GONE);
            else
                timeFilterPoint.setVisibility(View.VISIBLE);
        }

        private void updateAircraftSizeIndicator() {
            if (aircraftSizeFilter.size() == 0 || aircraftSizeFilter.contains("不限"))
                flightTypeFilterPoint.setVisibility(View.GONE);
            else
                flightTypeFilterPoint.setVisibility(View.VISIBLE);
        }

        private void updateCabinIndicator() {
            // Here 经济舱, not 不限, counts as no restriction.
            if (cabinFilter.size() == 0 || cabinFilter.contains("经济舱"))
                cabinFilterPoint.setVisibility(View.GONE);
            else
                cabinFilterPoint.setVisibility(View.VISIBLE);
        }

        private void updateAirlineIndicator() {
            if (airlineFilter.size() == 0 || airlineFilter.contains("不限"))
                airlineFilterPoint.setVisibility(View.GONE);
            else
                airlineFilterPoint.setVisibility(View.VISIBLE);
        }

        private void updateDepartIndicator() {
            // Visible if either airport set has a non-default choice. For example, departFilter
            // {不限} with arriveFilter {X} still shows it.
            if ((departFilter.size() > 0 && !departFilter.contains("不限"))
                    || (arriveFilter.size() > 0 && !arriveFilter.contains("不限")))
                arriveFilterPoint.setVisibility(View.VISIBLE);
            else
                arriveFilterPoint.setVisibility(View.GONE);
        }

        private void updateTransferIndicator() {
            // Shown when the transfer-city set has a non-default selection.
            if ((transferFilter.size() > 0 && !transferFilter.contains("不限"))
                    || (transferFilter.size() > 0 && !transferFilter.contains("不限")))
                transferFilterPoint.setVisibility(View.VISIBLE);
            else
                transferFilterPoint.setVisibility(View.GONE);
        }

        public void adjustDialogWidth() {
            // Sets the dialog window's width to the full width of the default display. The dialog
            // from createDialog is required.
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display d = wm.getDefaultDisplay();
            WindowManager.LayoutParams l = dialog.getWindow().getAttributes();

            l.width = d.getWidth();
            dialog.getWindow().setAttributes(l);
        }

        public void showDialog() {
            dialog.show();
        }

        public void hideDialog() {
            // Dialog.hide keeps the dialog, so showDialog can bring back the same sheet with its
            // state.
            dialog.hide();
        }

        private boolean matchesTime(GlobalFlightGroup group) {
            // Formats the group's departure date from yyyy-MM-dd HH:mm:ss to HH:mm and passes the
            // group if that time falls in any selected slot. String comparison works because both
            // sides are zero-padded HH:mm. For example, 07:30 against 06:00--12:00 gives start
            // 06:00 and end 12:00; since 07:30 >= 06:00 and < 12:00, it passes. 12:00 falls into
            // 12:00--18:00 instead.
            if(timeFilter.size() != 0 && !timeFilter.contains("不限"))
            {
                String date = DateUtil.formatDate(group.getDepartDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
                // An empty formatted time lets the group through instead of dropping it.
                if (TextUtils.isEmpty(date)) return true;
                
                for (String pattern : timeFilter) {
                    // Entries shorter than 12 characters cannot hold both times, so they are
                    // skipped.
                    if (pattern.length() > 11) {
                        String start = pattern.substring(0, 5);
                        String end = pattern.substring(7, 12);
                        if (date.compareTo(start) >= 0 && date.compareTo(end) < 0)
                            return true;
                    }
                }
                return false;
            }

            return true;
        }

        private boolean matchesDepart(GlobalFlightGroup group){
            // Everything passes when no airport is chosen. Otherwise the group's departure short
            // name must be in the set; a null group or blank name is rejected.
            if(departFilter.size() != 0 && !departFilter.contains("不限"))
            {
                if(group!=null)
                {
                    String departName = group.getDepartAirport().getAirportShortName();
                    if(TextUtils.isEmpty(departName))
                        return false;
                    else if(departFilter.contains(departName))
                        return true;
                    else
                        return false;
                }
                else
                    return false;
            }

            return true;
        }

        private boolean matchesArrive(GlobalFlightGroup group){
            // Same rule as matchesDepart, applied to the arrival airport's short name.
            if(arriveFilter.size() != 0 && !arriveFilter.contains("不限"))
            {
                if(group!=null)
                {
                    String arriveName = group.getArriveAirport().getAirportShortName();
                    if(TextUtils.isEmpty(arriveName))
                        return false;
                    else if(arriveFilter.contains(arriveName))
                        return true;
                    else
                        return false;
                }
                else
                    return false;
            }

            return true;
        }

        private boolean matchesAirline(GlobalFlightGroup group){
            // Same rule as matchesDepart, applied to the airline name.
            if(airlineFilter.size() != 0 && !airlineFilter.contains("不限"))
            {
                if(group!=null)
                {
                    String carrierName = group.getAirlineName();
                    if(TextUtils.isEmpty(carrierName))
                        return false;
                    else if(airlineFilter.contains(carrierName))
                        return true;
                    else
                        return false;
                }
                else
                    return false;
            }

            return true;
        }


        private boolean matchesAircraftSize(GlobalFlightGroup group){
            // Only the first flight's craft info is checked. For example, a size string of 中
            // becomes 中机型, the form used in aircraftTypeOptions. A missing list, first flight or
            // craft info rejects the group once a size is selected.
            if(aircraftSizeFilter.size() != 0 && !aircraftSizeFilter.contains("不限"))
            {
                if(group!=null  && group.getFlightList()!=null && group.getFlightList().get(0)!=null &&
                        group.getFlightList().get(0).getCraftInfo()!=null)
                {
                    String aircraftSizeStr = group.getFlightList().get(0).getCraftInfo().getCraftSizeStr()+"机型";
                    if(!TextUtils.isEmpty(aircraftSizeStr) && aircraftSizeFilter.contains(aircraftSizeStr))
                        return true;
                    else
                        return false;
                }
                else
                    return false;
            }

            return true;
        }

        private boolean matchesCabin(GlobalFlightGroup group){
            // When 经济舱 is not selected, a group passes only if hasHigherClass is true. Selecting
            // both options keeps every group because 经济舱 is then present.
            return cabinFilter.size() == 0 || cabinFilter.contains("经济舱") || (group!=null && group.hasHigherClass());
        }

        private boolean matchesTransfer(GlobalFlightGroup group){
            // A group passes if any of its change cities is selected. When a city is chosen, a
            // group with a null or empty change-city list is rejected.
            if(transferFilter.size() != 0 && !transferFilter.contains("不限")){
                if(group!=null && group.getChangeCityList()!=null)
                {
                    for(GlobalChangeCity changeCity : group.getChangeCityList()){
                        if(transferFilter.contains(changeCity.getCityName()))
                            return true;
                    }

                    return false;
                }
                else
                    return false;
            }
            return true;
        }

        @Override
        public void onClick(View v) {
            // Confirm filters the response saved by bindData and then closes. Cancel only closes.
            int viewId = v.getId();
            if (viewId == R.id.global_txt_cancel) {
                dismissDialog();
            } else if (viewId == R.id.global_txt_ok) {

                applyFilter(response);

                dismissDialog();
            }
        }

        public void applyFilter(GlobalFlightListResponse response) {
            // A null response, or one whose isFlightListEmpty is true, returns without calling the
            // callback. Otherwise all three lists are filtered and reported together.
            if (response == null || response.isFlightListEmpty()) return;

            ArrayList<GlobalFlightGroup> originalList = filterGroups(response.getTransferPreferenceProductList());
            ArrayList<GlobalFlightGroup> globalList = filterGroups(response.getProductGroupList());
            ArrayList<GlobalFlightGroup> transitList = filterGroups(response.getTransferRecommendProductList());

            callback.onFilterResult(originalList, globalList, transitList);
        }

        private ArrayList<GlobalFlightGroup> filterGroups(List<GlobalFlightGroup> groups) {
            // Keeps the groups that pass all seven predicates, in their original order; evaluation
            // stops at the first failing predicate. Input that PubFun.isEmpty reports as empty
            // gives a new empty list.
            ArrayList<GlobalFlightGroup> filtered = new ArrayList<>();
            if (PubFun.isEmpty(groups)) return filtered;

            for (int i = 0; i < groups.size(); i++) {

                GlobalFlightGroup group = groups.get(i);

                if (matchesTime(group) &&
                        matchesDepart(group) &&
                        matchesArrive(group)&&
                        matchesAircraftSize(group)&&
                        matchesCabin(group)&&
                        matchesAirline(group)&&
                        matchesTransfer(group))
                    filtered.add(group);
            }

            return filtered;
        }

    }
}
