/*
 * The picker holds three lists: every city, the recent cities, and the rows now on screen.
 * onCreate wires the list, letter index and search box, then loadCities reads the city table on a
 * worker thread and returns to the UI thread to fill the lists. showCities rebuilds the rows each
 * time, either from scratch or filtered by the search text. The rows include synthetic entries:
 * letter headers whose name is "-" plus the letter, and one recent-cities row whose names are
 * joined by '|' and whose letter starts with "_". Taps and recent-city buttons end in
 * onStationSelected, which looks up the real city by name and returns it.
 */
package com.zt.flight.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.FlightAirportModel;
import com.zt.base.utils.ExecutorTool;
import com.zt.base.widget.MyLetterListView;
import com.zt.flight.R;
import com.zt.flight.adapter.AirportListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker of the flight home search (FlightNavigator.openStationSelect): the recent cities in one row, then every
 * city of the flight city table under its letter; the search box filters by name, pinyin or initials.
 * "isChooseFromStation" tells which end is picked: the picked city returns in its place ("fromStation" or
 * "toStation") beside the other end as it was given.
 */
public class FlightStationSelectActivity extends ZTBaseActivity implements AirportListAdapter.OnStationSelectedListener {

    /**
     * This label heads the recent-cities block and is also the first entry of the side index, so
     * touching it jumps to the header row named "-" plus this label.
     */
    private static final String COMMON = "常用";
    /**
     * Each entry is matched against header rows named "-" plus the entry; a letter with no cities
     * has no header, so touching it leaves the list where it is.
     */
    private static final String[] LETTERS = {COMMON, "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * The caller's two ends; the end that is not being picked is handed back unchanged.
     */
    private FlightAirportModel fromStation;
    private FlightAirportModel toStation;
    private boolean chooseFrom;
    /**
     * Filled only on the UI thread by loadCities; until then both lists are empty, so the picker
     * shows no rows and search matches nothing.
     */
    private final List<FlightAirportModel> allCities = new ArrayList<>();
    private final List<FlightAirportModel> commonCities = new ArrayList<>();
    /**
     * Always the same list the adapter was last given, because the letter index searches it for
     * header positions.
     */
    private ArrayList<FlightAirportModel> rows = new ArrayList<>();
    private AirportListAdapter adapter;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_station_select);
        Intent intent = getIntent();
        fromStation = (FlightAirportModel) intent.getSerializableExtra("fromStation");
        toStation = (FlightAirportModel) intent.getSerializableExtra("toStation");
        // Without the extra, the departure end is the one being picked.
        chooseFrom = intent.getBooleanExtra("isChooseFromStation", true);
        initTitle(getString(chooseFrom ? R.string.flightmain_station_title_from : R.string.flightmain_station_title_to));

        adapter = new AirportListAdapter(this, this);
        listView = (ListView) findViewById(R.id.flight_station_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows also arrive here, named like "-A"; onStationSelected returns a
                // result only if it finds a city of that name with a code.
                FlightAirportModel row = (FlightAirportModel) adapter.getItem(position);
                // a grouped row (recent cities) is picked through its buttons
                if (!row.getFirstLetter().startsWith("_")) {
                    onStationSelected(row.getCityName());
                }
            }
        });
        MyLetterListView letterView = (MyLetterListView) findViewById(R.id.flight_station_letters);
        letterView.setLetterData(LETTERS);
        letterView.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // A linear scan for the first header of the letter; filtered results have no
                // headers, so touching a letter while searching does nothing.
                for (int i = 0; i < rows.size(); i++) {
                    if (TextUtils.equals(rows.get(i).getCityName(), "-" + letter)) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
        ((EditText) findViewById(R.id.flight_station_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so a box holding only spaces shows the full grouped
                // list.
                showCities(s.toString().trim());
            }
        });
        loadCities();
    }

    /** Reads the city table and the recent cities off the main thread, then shows them all. */
    private void loadCities() {
        ExecutorTool.execute(new Runnable() {
            @Override
            public void run() {
                final List<FlightAirportModel> cities = TrainDBUtil.getInstance().getFligtCityInfo();
                final List<FlightAirportModel> common = TrainDBUtil.getInstance().getFlightCommonCity();
                // Both lists are swapped on the UI thread, so showCities never reads a half-filled
                // list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        allCities.clear();
                        allCities.addAll(cities);
                        commonCities.clear();
                        commonCities.addAll(common);
                        showCities("");
                    }
                });
            }
        });
    }

    /** With no keyword: the recent row and every city under its letter header; else the matching cities only. */
    void showCities(String keyword) {
        // A new list is built on every call and given to both rows and the adapter, which keeps
        // them the same object.
        ArrayList<FlightAirportModel> list = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            // With two recent cities, this adds a header row "-常用" with letter "常用", then one row
            // named "first|second" with letter "_常用"; the "_" prefix is what the tap listener
            // tests.
            if (!commonCities.isEmpty()) {
                StringBuilder names = new StringBuilder();
                for (FlightAirportModel city : commonCities) {
                    if (names.length() > 0) names.append('|');
                    names.append(city.getCityName());
                }
                list.add(row("-" + COMMON, COMMON));
                list.add(row(names.toString(), "_" + COMMON));
            }
            // A header goes in whenever a city's letter differs from the one before it, which
            // relies on the table coming grouped by letter. For letters A, A, B the rows are "-A",
            // city, city, "-B", city.
            String letter = null;
            for (FlightAirportModel city : allCities) {
                if (!TextUtils.equals(letter, city.getFirstLetter())) {
                    letter = city.getFirstLetter();
                    list.add(row("-" + letter, letter));
                }
                list.add(city);
            }
        } else {
            // Pinyin and initials are matched as case-insensitive prefixes, so "bj" matches
            // initials "BJ". The name is matched as a case-sensitive substring of the
            // untrimmed-case keyword.
            String lower = keyword.toLowerCase();
            for (FlightAirportModel city : allCities) {
                if (startsWith(city.getCityNamePY(), lower) || startsWith(city.getCityNameJP(), lower)
                        || (city.getCityName() != null && city.getCityName().contains(keyword))) {
                    list.add(city);
                }
            }
        }
        rows = list;
        adapter.setAirports(list);
    }

    /**
     * A missing pinyin or initials value never matches.
     */
    private static boolean startsWith(String text, String lowerKeyword) {
        return text != null && text.toLowerCase().startsWith(lowerKeyword);
    }

    /**
     * Synthetic rows carry only a name and a letter, with no city code.
     */
    private static FlightAirportModel row(String cityName, String firstLetter) {
        FlightAirportModel row = new FlightAirportModel();
        row.setCityName(cityName);
        row.setFirstLetter(firstLetter);
        return row;
    }

    /** A row or a recent-city button was tapped: hands the named city back in place of the end being picked. */
    @Override
    public void onStationSelected(String station) {
        // Only allCities is searched, never the synthetic rows. The first city with exactly this
        // name wins when names repeat.
        FlightAirportModel picked = null;
        for (FlightAirportModel city : allCities) {
            if (TextUtils.equals(city.getCityName(), station)) {
                picked = city;
                break;
            }
        }
        // Falls back to a database lookup by name on the UI thread, for example when the table has
        // not loaded yet.
        if (picked == null) {
            picked = TrainDBUtil.getInstance().getFligtCityByName(station);
        }
        // Without a city or its code the picker stays open and sets no result.
        if (picked == null || TextUtils.isEmpty(picked.getCityCode())) {
            return;
        }
        Intent data = new Intent();
        // When the departure end is being picked, "fromStation" gets the picked city and
        // "toStation" the caller's arrival as given; otherwise the two are swapped.
        data.putExtra("fromStation", chooseFrom ? picked : fromStation);
        data.putExtra("toStation", chooseFrom ? toStation : picked);
        setResult(RESULT_OK, data);
        finish();
    }
}
