/*
 * Lets the user pick a bus departure city or, when the launching intent carries a from_city extra,
 * a destination city for it. loadCities fetches the matching list through BusCityApi. applyCities
 * copies it, pulls out the hot entries, inserts the often-used and hot blocks built from stored
 * bus search history, and builds the letter index. Typed text filters the full list into a
 * separate search panel. Every pick goes through chooseCity or the confirm button, which return a
 * RESULT_OK intent and finish. A shared Handler hides the scroll index hint 800 ms after the last
 * scroll or letter jump.
 */
package com.weltarex.bus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltarex.bus.api2.BusCityApi;
import com.weltarex.bus.adapter.CityListAdapter;
import com.weltarex.bus.adapter.CitySearchAdapter;
import com.weltarex.bus.widget.LetterSelectorView;
import com.zt.base.BaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.CityModel;
import com.zt.base.model.CityStationModel;
import com.zt.base.model.OftenLineModel;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.uc.UITitleBarView;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusCityChooseActivity extends BaseActivity implements AbsListView.OnScrollListener {

    /**
     * The confirm button keeps only this many leading characters of free-typed text, so a
     * 12-character entry returns its first 10.
     */
    private static final int MAX_CITY_NAME_LENGTH = 10;

    private UITitleBarView titleBar;
    private TextView indexHintView;
    private LinearLayout indexLayout;
    private ListView stationList;
    private LayoutInflater inflater;
    private LetterSelectorView letterSelector;

    /**
     * Only this Handler posts hideIndexTask, and it always reuses the same task instance, so
     * removeCallbacks cancels the pending hide before a new one is scheduled.
     */
    private Handler handler= new Handler();
    private HideIndexTask hideIndexTask= new HideIndexTask();
    /**
     * Tracks whether the index hint is showing, so hideIndexHint only touches the view when
     * something is visible.
     */
    private boolean indexHintShown;

    private EditText cityEdit;
    private ImageButton clearButton;
    private RelativeLayout clearLayout;
    private TextView confirmButton;
    private RelativeLayout cityLayout;
    private ListView searchList;
    private RelativeLayout noDataLayout;
    private RelativeLayout searchNoDataLayout;
    private RelativeLayout searchLayout;
    private LinearLayout reloadLayout;
    private View loadingView;
    private boolean itemClicked;
    /**
     * Stays false until the user actually starts a scroll and is reset in onPause, so onScroll
     * callbacks caused by layout passes never show the hint.
     */
    private boolean scrollEnabled;

    private BusCityApi dataLoader;

    private CityListAdapter cityAdapter;
    /**
     * allCities is the server list the search filter reads. displayCities is the list shown by
     * cityAdapter, with header and block rows inserted.
     */
    private ArrayList<CityModel> allCities = new ArrayList<>();
    private ArrayList<CityModel> displayCities = new ArrayList<>();
    /**
     * Maps a section title without its leading "-" to that title row's position in displayCities,
     * for letter-selector jumps.
     */
    private HashMap<String, Integer> indexPositions = new HashMap<>();
    private String[] letters;

    /**
     * Decided by initFromIntent: true picks a departure city, false picks a destination for
     * fromCity.
     */
    private boolean chooseFromCity = true;
    private String fromCity = "";
	
	private String lastIndexKey = "";
	private String keyword;
	
	private CitySearchAdapter searchAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_choose_city);
        // A provisional title; initFromIntent sets the final one once the mode is known.
        titleBar = initTitle("出发城市");
        initViews();
        initListeners();
        addIndexHintView();
        // Must run before loadCities, because chooseFromCity decides which list is fetched.
        initFromIntent();
        loadCities();
    }

    private void loadCities() {
    	showLoading();
        if (chooseFromCity) {
            loadAllCities();
        } else {
            // Passing true allows exactly one retry if the destination list comes back empty.
            loadCitiesFromServer(true);
        }
    }

    /**
     * Copies allCities into displayCities, so inserting header rows later never changes the list
     * the search filter reads (the CityModel elements themselves are shared).
     */
    private void refreshDisplayList() {
        if (displayCities != null) {
            displayCities.clear();
        }
        displayCities.addAll(allCities);
    }

    /**
     * Binds views, creates the loader and adapter, and wires the confirm, clear, reload and back
     * listeners; addIndexHintView relies on the inflater set here.
     */
    private void initViews() {
        dataLoader = new BusCityApi();
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        letterSelector = (LetterSelectorView) findViewById(R.id.letterSelectorView);
        indexLayout = (LinearLayout) findViewById(R.id.indexView);
        reloadLayout = (LinearLayout) findViewById(R.id.ly_reload);
        loadingView = findViewById(R.id.loadingView);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata_view);
        stationList = (ListView) findViewById(R.id.station_list);
        cityEdit = (EditText) findViewById(R.id.city_et);
        clearButton = (ImageButton) findViewById(R.id.city_clear_ib);
        clearLayout = (RelativeLayout) findViewById(R.id.city_clear);
        confirmButton = (TextView) findViewById(R.id.confirm_btn);
        cityLayout = (RelativeLayout) findViewById(R.id.layCity);
        searchList = (ListView) findViewById(R.id.citySearch_list);
        searchNoDataLayout = (RelativeLayout) findViewById(R.id.rlaySearchNoData);
        searchLayout = (RelativeLayout) findViewById(R.id.rlaySearchLayout);
        searchList.setItemsCanFocus(false);
        searchList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// Accepts any typed name, even one not in the list; blank input is ignored.
            	String editCity = cityEdit.getText().toString().trim();
            	if(TextUtils.isEmpty(editCity)){
            		return;
            	}
            	if(editCity.length()>MAX_CITY_NAME_LENGTH){
            		editCity = editCity.substring(0, MAX_CITY_NAME_LENGTH);
            	}
                Intent data = new Intent();
                Bundle rst = new Bundle();
                if (chooseFromCity) {
                    rst.putString("fromCity", editCity);
                } else {
                    // In destination mode the departure city from the intent is sent back too, so
                    // the caller receives both ends.
                    rst.putString("fromCity", fromCity);
                    rst.putString("toCity", editCity);
                }
                // Only this free-text path sets forceSearch; chooseCity does not.
                data.putExtra("forceSearch", true);
                data.putExtra("isChooseFromCity", chooseFromCity);
                data.putExtras(rst);
                hideKeyboard();
                setResult(RESULT_OK, data);
                finish();
            }
        });
        if(TextUtils.isEmpty(cityEdit.getText().toString().trim())){
        	confirmButton.setEnabled(false);
        }else{
        	confirmButton.setEnabled(true);
        }
        cityEdit.addTextChangedListener(searchWatcher);
        cityEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseFromCity) {
                    addUmentEventWatch("bus_fromcity_search");
                } else {
                    addUmentEventWatch("bus_tocity_search");
                }
            }
        });
        clearButton.setOnClickListener(clearClickListener);
        reloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	showLoading();
            	loadCities();
            }
        });
        cityAdapter = new CityListAdapter(this);
        stationList.setAdapter(cityAdapter);
        titleBar.setButtonClickListener(new IButtonClickListener() {
                    @Override
                    public boolean left(View v) {
                        if (chooseFromCity) {
                            addUmentEventWatch("bus_fromcity_back");
                        } else {
                            addUmentEventWatch("bus_tocity_back");
                        }
                        // Returns the base result, so the default back handling still runs after
                        // the event is logged.
                        return super.left(v);
                    }
                });
    }

    View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Setting empty text fires searchWatcher, which hides the search panel and restores
            // the city list and letter selector.
            cityEdit.setText("");
            clearLayout.setVisibility(View.GONE);
        }
    };

    private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The search panel shows only while the edit box has focus and holds non-blank text;
            // otherwise the list returns and confirm is disabled.
            if(cityEdit.isFocused() && !editable.toString().trim().equals("")){
                searchLayout.setVisibility(View.VISIBLE);
                cityLayout.setVisibility(View.GONE);
                letterSelector.setVisibility(View.GONE);
                clearLayout.setVisibility(View.VISIBLE);
                confirmButton.setEnabled(true);
            }else{
                searchLayout.setVisibility(View.GONE);
                cityLayout.setVisibility(View.VISIBLE);
                letterSelector.setVisibility(View.VISIBLE);
                confirmButton.setEnabled(false);
                clearLayout.setVisibility(View.GONE);
            }
            // The keyword is matched by prefix against py and sp and by substring against the
            // name; for example "bj" hits any city whose sp starts with "bj".
            keyword = editable.toString().toLowerCase().trim();
            // A blank keyword leaves the old search adapter in place; the panel is already hidden
            // by the branch above.
            if(!StringUtil.emptyOrNull(keyword)){
            	if(allCities != null && allCities.size() > 0 ){
            		ArrayList<CityModel> searchResults = new ArrayList<>();
            		for(CityModel cm : allCities){
            			String py = cm.getPy();
            			String sp = cm.getSp();
            			String nm = cm.getNm();
            			// Entries filed under any of these index keys are never offered as search
            			// results.
            			if("热门城市".equals(cm.getIndexKey()) || "热门".equals(cm.getIndexKey()) || "常用城市".equals(cm.getIndexKey())||"常用".equals(cm.getIndexKey())||"-常用".equals(cm.getIndexKey())||"_常用".equals(cm.getIndexKey())){
						continue;
            			}
            			if(py.startsWith(keyword.toLowerCase()) || py.startsWith(keyword.toLowerCase()) || sp.startsWith(keyword.toLowerCase()) || sp.startsWith(keyword.toLowerCase()) || nm.indexOf(keyword) != -1){
							searchResults.add(cm);
                        }else if(CitySearchAdapter.isAlphabetic(keyword)){

                        }else{
                            // The city is kept only when one of its station names contains the
                            // keyword. It goes in as a fresh CityModel holding just the matching
                            // stations, so the original station list is left unchanged.
                            List<CityStationModel> cls = cm.getSl();
                            if(PubFun.isEmpty(cls)){
								continue;
                            }else {
                                List<CityStationModel> list = new ArrayList<>();
                                for (CityStationModel csm : cls) {
									if (csm.getNm().indexOf(keyword) != -1) {
										list.add(csm);
									}
                                }
								if(PubFun.isEmpty(list))
									continue;
                                    CityModel matched = createCityModel(cm.getNm(), cm.getPy(), cm.getSp(), cm.getIndexKey());
                                    matched.setSl(list);
								searchResults.add(matched);
                            }
                        }
            		}
            		showSearchResults(searchResults);
            	}else{
            		// allCities is still empty (for example before loading finishes), so the
            		// no-data panel is shown.
            		showSearchResults(null);
            	}
            }
        }
    };

    /**
     * Builds a new adapter on every keystroke. A station tap returns that station; a row tap
     * returns the city with an empty station.
     */
    private void showSearchResults(ArrayList<CityModel> searchResults) {
    	if(PubFun.isEmpty(searchResults)){
    		searchList.setVisibility(View.GONE);
    		searchNoDataLayout.setVisibility(View.VISIBLE);
    	} else {
			searchNoDataLayout.setVisibility(View.GONE);
			searchList.setVisibility(View.VISIBLE);
			searchAdapter = new CitySearchAdapter(searchResults, BusCityChooseActivity.this);
			updateSearchHint(searchResults);
			searchAdapter.setKeyword(keyword);
			searchAdapter.setListener(new CitySearchAdapter.OnStationClickListener() {
				@Override
				public void onStationClick(String city, String station) {
					chooseCity(city, station);
				}
			});
			searchList.setAdapter(searchAdapter);
			searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					String cityName = searchAdapter.getItem(position).getNm();
					if (chooseFromCity) {
						chooseCity(cityName, "");
					} else {
						chooseCity(cityName, "");
					}
				}
			});
		}
    }
    

    
    /**
     * Called only with a non-empty list: a single match uses MODE_FLAT, and two or more use
     * MODE_GROUPED.
     */
    private void updateSearchHint(List<CityModel> results) {
		if (results.size() == 1) {
			searchAdapter.setMode(CitySearchAdapter.MODE_FLAT);
		} else {
			searchAdapter.setMode(CitySearchAdapter.MODE_GROUPED);
		}
	}

    /**
     * A missing or empty from_city extra leaves fromCity empty or null; TextUtils.isEmpty treats
     * both as departure mode.
     */
    private void initFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && !extras.isEmpty()) {
            fromCity = extras.getString("from_city");
        }
        if (TextUtils.isEmpty(fromCity)) {
            chooseFromCity = true;
            titleBar.setTitleText("出发城市");
        } else {
            chooseFromCity = false;
            titleBar.setTitleText("到达城市");
        }
        // Focus is needed because searchWatcher only opens the search panel while the edit box is
        // focused.
        cityEdit.requestFocus();
        cityEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseFromCity) {
                    addUmentEventWatch("bus_fromcity_search");
                } else {
                    addUmentEventWatch("bus_tocity_search");
                }
            }
        });  
    }

    private void initListeners() {
        stationList.setItemsCanFocus(false);
        stationList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // The activity itself drives the section index hint from the main list's scroll callbacks.
        stationList.setOnScrollListener(this);
        stationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        itemClicked = true;
                        // Positions index displayCities, the same list handed to cityAdapter, so
                        // header rows are clickable too; chooseCity ignores their "-"-prefixed
                        // names.
                        String cityName = displayCities.get(position).getNm();
                        if (chooseFromCity) {
                            chooseCity(cityName, "");
                        } else {
                            chooseCity(cityName, "");
                        }
                    }
                });

		searchList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
               hideKeyboard();
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }



    /**
     * Ignores empty names and header rows starting with "-". Departure mode returns the city and
     * station. Destination mode returns fromCity and the chosen city as toCity, and stationName is
     * not sent.
     */
    private void chooseCity(String cityName, String stationName) {
        if (!StringUtil.strIsEmpty(cityName) && !cityName.startsWith("-")) {
            Intent data = new Intent();
            Bundle rst = new Bundle();
            if (chooseFromCity) {
                rst.putString("fromCity", cityName);
                rst.putString("fromStation", stationName);
            } else {
                rst.putString("fromCity", fromCity);
                rst.putString("toCity", cityName);
            }
            rst.putBoolean("isChooseFromCity", chooseFromCity);
            data.putExtras(rst);
            hideKeyboard();
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputService.hideSoftInputFromWindow(cityEdit.getWindowToken(), 0);
    }

    /**
     * Each time the window regains focus the keyboard is dismissed, even though the edit box holds
     * focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideKeyboard();
        }
    }

    /**
     * The hint starts invisible inside indexLayout; it needs the inflater, so it runs after
     * initViews.
     */
    public void addIndexHintView() {
        indexHintView = (TextView) inflater.inflate(R.layout.list_position, null);
        indexHintView.setVisibility(View.INVISIBLE);
        indexLayout.addView(indexHintView);
    }

    /**
     * firstVisible indexes displayCities. The hint becomes visible only when two consecutive
     * callbacks report the same section key. Its text follows every callback, and each callback
     * pushes the hide back to 800 ms after the latest scroll.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisible, int visibleCount, int totalCount) {
    	if(scrollEnabled){
			if(displayCities.size() <= 0) return;//如果没有数据，则数组会越界
    	    String indexKey = displayCities.get(firstVisible).getIndexKey();
    	    if(!indexHintShown && indexKey.equals(lastIndexKey)){
    	    	indexHintShown = true;
    	    	indexHintView.setVisibility(View.VISIBLE);
    	    }
    	    handler.removeCallbacks(hideIndexTask);
    	    handler.postDelayed(hideIndexTask, 800);
    	    indexHintView.setText(indexKey);
    	    lastIndexKey = indexKey;
    	}
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // The user's scroll (not a layout pass) lets onScroll show the index hint.
        if (i != SCROLL_STATE_IDLE) {
            scrollEnabled = true;
        }
        // Runs on every state change, including the return to idle.
        hideKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any visible hint and stops scroll callbacks from showing it until the user scrolls again.
        hideIndexHint();
        scrollEnabled = false;
    }

    /**
     * Posted and cancelled through the single hideIndexTask field.
     */
    private final class HideIndexTask implements Runnable {
        @Override
        public void run() {
            hideIndexHint();
        }
    }

    private void hideIndexHint() {
        if(indexHintShown){
    	    indexHintShown = false;
    	    indexHintView.setVisibility(View.INVISIBLE);
        }
	}

    /**
     * Fetches the departure list. A null result or no network shows the reload view, an empty list
     * shows the no-data view, and anything else is applied. The cast assumes the API posts an
     * ArrayList of CityModel.
     */
    private void loadAllCities(){
        if (hasNetworkMsg()) {
            dataLoader.fetchFromCities(new BaseApiImpl.IPostListener(){
                @Override
                public void post(Object obj) {
                    handleCities((ArrayList<CityModel>) obj);
                }

                public void handleCities(ArrayList<CityModel> orgCities){
                    if (orgCities != null) {
                        allCities = orgCities;
                        if(allCities.size() > 0){
                            applyCities();
                            showContent();
                        } else {
                            showEmpty();
                        }
                    } else {
                        showError();
                    }
                }
            });
        } else {
            showError();
        }
    }

    /**
     * A first empty response re-requests once with retryOnEmpty false; a second empty one shows
     * the no-data view. The flag is also passed to fetchToCities itself.
     */
    private void loadCitiesFromServer(final boolean retryOnEmpty) {
        if (hasNetworkMsg()) {
            dataLoader.fetchToCities(fromCity, retryOnEmpty, new BaseApiImpl.IPostListener() {
                @Override
                public void post(Object obj) {
                    handleCities((ArrayList<CityModel>) obj);
                }

                public void handleCities(ArrayList<CityModel> orgCities) {
                    if (orgCities != null) {
                        allCities = orgCities;
                        if (allCities.size() > 0) {
                            applyCities();
                            showContent();
                        } else if (retryOnEmpty) {
                            loadCitiesFromServer(false);
                        } else {
                            showEmpty();
                        }
                    } else {
                        showError();
                    }
                }
            });
        } else {
            showError();
        }
        
    }
    
    //	展示所有的城市
    private void applyCities() {
    	// The order matters: extractHotCities must fill hotCities before buildIndex inserts the
    	// hot block, and positions are indexed only after every row is in place.
    	refreshDisplayList();
		extractHotCities();
    	buildIndex();
		// The adapter gets the list object that extractHotCities assigned, which is the same one
		// the item click listener reads.
		cityAdapter.setData(displayCities, new CityListAdapter.CityClickListener() {
			@Override
			public void onCityClick(String cityName) {
				chooseCity(cityName, "");
			}
		});
		cityAdapter.notifyDataSetChanged();
	}

	/**
	 * Filled by extractHotCities and read by addHotCities to build the hot block.
	 */
	private ArrayList<CityModel> hotCities = new ArrayList<>();

	/**
	 * Moves entries under the hot index keys into hotCities, skipping their "-" header rows, and
	 * keeps all other entries in order in a new list that replaces displayCities.
	 */
	private void extractHotCities() {
		ArrayList<CityModel> newCities = new ArrayList<>();
		for(CityModel cm: displayCities){
			if("热门城市".equals(cm.getIndexKey()) || "热门".equals(cm.getIndexKey())){
				if (!cm.getNm().startsWith("-")){
					hotCities.add(cm);
				}
				continue;
			}
			newCities.add(cm);
		}
		displayCities = newCities;
	}

    private void buildIndex() {
        // With nothing to show, no blocks are inserted and the letter selector is not set up.
        if (PubFun.isEmpty(displayCities)) {
            return;
        }
		addOftenLines();
		addHotCities();
    	setupLetterSelector();
    }

    private CityModel createCityModel(String name, String py, String sp, String indexKey){
        CityModel city = new CityModel();
        city.setNm(name);
        city.setPy(py);
        city.setSp(sp);
        city.setIndexKey(indexKey);
        return city;
    }
    
    /**
     * Stays null without search history; addHotCities checks it to know whether the often block
     * already occupies positions 0 and 1.
     */
    List<CityModel> oftenStations = null;
    
    /**
     * Inserts a "-" title row at position 0 and, at position 1, a single row whose name joins the
     * often stations with "|". Departure and arrival stations are de-duplicated in first-seen
     * order and capped at five; history A→B, B→C, D→A gives "A|B|C|D".
     */
    private void addOftenLines() {
    	ArrayList<OftenLineModel> oftenLines = TrainDBUtil.getInstance().getBusSearchHisList();
		if(!PubFun.isEmpty(oftenLines)){
			CityModel title = createCityModel("-常用城市","","","常用");
            displayCities.add(0, title);
            
			oftenStations = new ArrayList<>();
			// Used only as a seen-set; the values are never read.
			Map<String, String> map = new HashMap<>();
			for(OftenLineModel oftenLineModel: oftenLines){
				String org = oftenLineModel.getFromStation();
				String dst = oftenLineModel.getToStation();
				if(!map.containsKey(org)){
                    map.put(org, org);
					oftenStations.add(createCityModel(org,"","","_常用"));
				}
				if(!map.containsKey(dst)){
					map.put(dst, dst);
					oftenStations.add(createCityModel(dst,"","","_常用"));
				}
			}
			
			if(oftenStations.size() > 5){
				oftenStations = oftenStations.subList(0, 5);
			}
			
			String myOftenStation = "";
			for(int i = 0; i < oftenStations.size(); i++){
				myOftenStation += oftenStations.get(i).getNm();
				if(i != oftenStations.size()-1)
					myOftenStation +="|";
			}
			
			CityModel cm = new CityModel();
            cm.setNm(myOftenStation);
            cm.setSp("");
            cm.setPy("");
            cm.setIndexKey("_常用");
            displayCities.add(1, cm);
		}
	}
    

	private void addHotCities(){
		// The hot block follows the often block at positions 2 and 3, or sits at 0 and 1 when
		// there is no history.
		int index = oftenStations != null && !oftenStations.isEmpty() ? 2 : 0;
		if (!PubFun.isEmpty(hotCities)){
			CityModel title = new CityModel();
			title.setNm("-热门城市");
			title.setPy("");
			title.setSp("");
			title.setIndexKey("热门");

			displayCities.add(index, title);

			// Hot city names are joined like the often row: X, Y and Z become one row named
			// "X|Y|Z".
			String myHotCities = "";
			for(int i = 0; i < hotCities.size(); i++){
				myHotCities += hotCities.get(i).getNm();
				if(i != hotCities.size()-1)
					myHotCities +="|";
			}

			CityModel cm = new CityModel();
			cm.setNm(myHotCities);
			cm.setSp("");
			cm.setPy("");
			cm.setIndexKey("_热门");
			displayCities.add(index + 1, cm);
		}
	}
    
    
    /**
     * Every row whose name starts with "-" becomes a selector label, and its title without the
     * dash is recorded in indexPositions. Four-character titles are shortened to their first two
     * characters for the label, so title row "-常用城市" is stored as "常用城市" but labelled "常用".
     */
    private void setupLetterSelector() { 
		ArrayList<String> letterList = new ArrayList<String>();
		String zmTitle;
		for(int i = 0; i < displayCities.size(); i++) {
			CityModel ct = displayCities.get(i);
			if(ct.getIndexKey().equals("热门城市"))
				continue;
            String ikTitle = ct.getNm();
            if(ikTitle.startsWith("-")) {
                zmTitle = ikTitle.substring(1, ikTitle.length());
                indexPositions.put(zmTitle, i);
                if(zmTitle.length() == 4){
                    zmTitle = zmTitle.substring(0, 2);
                }
                letterList.add(zmTitle);
			}
		}
        letters = new String[letterList.size()];
        for(int i = 0; i < letterList.size(); i ++) {
            letters[i] = letterList.get(i);
        }
		letterSelector.setLetters(letters, new LetterSelectorView.OnLetterSelectedListener() {
            
            @Override
            public void onLetterSelected(String it) {
            	if (chooseFromCity) {
                    addUmentEventWatch("bus_fromcity_navigation");
                } else {
                    addUmentEventWatch("bus_tocity_navigation");
                }
            	// A label made only of CJK characters gets "城市" appended to rebuild the key the
            	// shortening removed; "热门" is looked up as "热门城市".
            	if(it.matches("[\u4e00-\u9fa5]+$"))
            		it += "城市";
            	
				// Labels with no recorded position do nothing beyond logging the event.
				if(indexPositions.get(it) != null){
					int position = indexPositions.get(it);
					// Jumps straight to the section, shows its hint at once and schedules the
					// usual 800 ms hide.
					stationList.setSelection(position);
    	    		indexHintView.setText(it);
    	    		indexHintView.setVisibility(View.VISIBLE);
    	    		indexHintShown = true;
    	            handler.removeCallbacks(hideIndexTask);
    	            handler.postDelayed(hideIndexTask, 800);
    	        }
			}
        });        
	}

    public void showLoading() {
        reloadLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }
    
    public void showContent() {
        reloadLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Shows the reload view, which retries loadCities when tapped.
     */
    public void showError() {
        reloadLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    public void showEmpty() {
        reloadLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // Unlike showContent, this also reveals the no-data panel.
        noDataLayout.setVisibility(View.VISIBLE);
    }
}
