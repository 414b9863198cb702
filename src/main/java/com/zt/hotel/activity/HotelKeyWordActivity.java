/*
 * Lets the user pick a hotel search keyword and returns it to the caller as a HotelKeyWordModel
 * together with the possibly updated query model. Hot-keyword groups come from the intent or from
 * HotelJsRule, with saved search history placed in front as the first group. If no city id is
 * known, the city is first looked up from the query's latitude and longitude. Typed text triggers
 * a delayed suggestion request through scheduleSearch; each new request breaks the callback of the
 * previous one. Choosing a hot keyword, a suggestion or typing free text and pressing Enter builds
 * the result, and picked items are written to a history list that holds up to eight entries.
 */
package com.zt.hotel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.zt.base.ZTBaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.hotel.R;
import com.zt.hotel.adapter.HotelKeyWordAdapter;
import com.zt.hotel.adapter.HotelKeyWordMatchAdapter;
import com.zt.hotel.jsbridge.HotelJsRule;
import com.zt.hotel.navigation.HotelNavigator;
import com.zt.hotel.model.GeoItemModel;
import com.zt.hotel.model.HotelCityByLBSModel;
import com.zt.hotel.model.HotelKeyWordGroup;
import com.zt.hotel.model.HotelKeyWordItem;
import com.zt.hotel.model.HotelKeyWordMatchItem;
import com.zt.hotel.model.HotelKeyWordModel;
import com.zt.hotel.model.HotelQueryModel;
import com.zt.hotel.model.HotelQueryTypeModel;

import java.util.ArrayList;
import java.util.List;

public class HotelKeyWordActivity extends ZTBaseActivity {

    private EditText keyWordEdit;
    private ListView associateListView;
    private ListView hotListView;
    private View loadView;

    /**
     * Backing list for the hot-keyword adapter; showGroups replaces its contents whenever new
     * groups load.
     */
    private final List<HotelKeyWordGroup> keyWordGroups = new ArrayList<>();
    private HotelKeyWordAdapter hotListAdapter;
    private HotelKeyWordMatchAdapter associateAdapter;
    /**
     * Zero means no city is known; loadKeyWords and searchByInput then look the city up from lat
     * and lon before requesting anything.
     */
    private int cityId;
    /**
     * Stays empty unless a suggestion switches the city, and is returned to the caller as
     * "cityName".
     */
    private String cityName = "";
    private int districtId;
    /**
     * Must be present in the intent: readIntent reads the city fields from it right away.
     * Suggestions that switch the city update it in place.
     */
    private HotelQueryModel queryModel;
    private int specialChannel;
    private String lat;
    private String lon;
    /**
     * Holds a preset keyword from the intent. Any text edit clears it, so submitInput then builds
     * a free-text keyword instead.
     */
    private HotelKeyWordModel keyWordModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_key_word);
        readIntent(getIntent());
        initViews();
        bindKeyListener();
        initListViews();
        // Groups passed in the intent (with history added) skip the network load; an empty or
        // missing list triggers the load.
        if (PubFun.isEmpty(keyWordGroups)) {
            loadKeyWords();
        }
    }

    @Override
    protected String zxGeneratePageId() {
        return "10320661156";
    }

    @Override
    protected String tyGeneratePageId() {
        return "10320661169";
    }


    private void readIntent(Intent intent) {
        // The history group is inserted into the intent's list before it is copied, so it shows
        // first.
        List keyWords = (List) intent.getSerializableExtra("keyWords");
        if (keyWords != null && keyWords.size() > 0) {
            prependHistoryGroup(keyWords);
            this.keyWordGroups.addAll(keyWords);
        }


        queryModel = (HotelQueryModel) intent.getSerializableExtra("queryModel");
        cityId = queryModel.getCityId();
        districtId = queryModel.getDistrictId();
        specialChannel = queryModel.getSpecialChannel();
        lat = queryModel.getLat();
        lon = queryModel.getLon();
        // May be null; initViews then leaves the edit box empty.
        keyWordModel = (HotelKeyWordModel) intent.getSerializableExtra("hotelKeyWordModel");
    }

    private void initViews() {
        setStatusBarColor(ThemeUtil.getAttrsColor(context,R.attr.ty_night_blue_zx_blue), 0);
        AppViewUtil.setClickListener(this, R.id.flayBackLayout, this);
        AppViewUtil.setVisibility(this, R.id.flayMapLayout, View.INVISIBLE);

        keyWordEdit = (EditText) findViewById(R.id.txtKeyWord);
        if (null != keyWordModel) {
            keyWordEdit.setText(keyWordModel.getDisPlayName());
        }
        findViewById(R.id.flay_title_right).setOnClickListener(this);
        // Added after the preset text is set, so filling in the intent's keyword does not clear
        // keyWordModel or start a search.
        keyWordEdit.addTextChangedListener(textWatcher);
    }

    private void initListViews() {
        loadView = findViewById(R.id.loadView);

        hotListView = (ListView) findViewById(R.id.hotel_key_word_hot_list);
        hotListAdapter = new HotelKeyWordAdapter(this, keyWordGroups);
        hotListAdapter.setItemClickListener(this);
        hotListView.setAdapter(hotListAdapter);

        associateListView = (ListView) findViewById(R.id.hotel_key_word_hot_associate);
        associateAdapter = new HotelKeyWordMatchAdapter(this);
        associateListView.setAdapter(associateAdapter);
        // Suggestion rows use their own listener, while hot-keyword cells call this activity's
        // onClick.
        associateAdapter.setItemClickListener(itemClickListener);
    }

    private void bindKeyListener() {
        keyWordEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean bKeyHandled = false;
                // Only the down event submits, so one press returns one result.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    submitInput();
                    bKeyHandled = true;
                }
                return bKeyHandled;
            }
        });
    }

    /**
     * The loading view stays visible until one of the request paths hides it on success, empty
     * data or error.
     */
    private void loadKeyWords() {
        loadView.setVisibility(View.VISIBLE);
        if (cityId != 0) {
            requestHotKeyWords();
        } else {
            requestCityByLocation();
        }
    }

    private void requestHotKeyWords() {
        HotelJsRule.getInstance().getHotKeyWords(cityId, districtId, specialChannel, new ZTCallbackBase() {
            @Override
            public void onSuccess(Object t) {
                onGroupsLoaded((List) t);
            }

            // A null list only hides the loading view; the hot list keeps whatever it showed
            // before.
            public void onGroupsLoaded(List<HotelKeyWordGroup> groups) {
                loadView.setVisibility(View.GONE);
                if (groups != null) {
                    prependHistoryGroup(groups);
                    showGroups(groups);
                }
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                loadView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds a group built from the stored history in front of the given list, changing that list in
     * place. Nothing is added when no history is saved.
     */
    private void prependHistoryGroup(List<HotelKeyWordGroup> groups) {
        String historyStr = ZTSharePrefs.getInstance().getString("hotelKeyWordHistory");
        List<HotelKeyWordItem> historyList = JsonTools.getBeanList(historyStr, HotelKeyWordItem.class);
        if (null != historyList && historyList.size() > 0) {
            HotelKeyWordGroup group = new HotelKeyWordGroup();
            // Category 999 and the fixed title mark this group as search history.
            group.setCategory(999);
            group.setItemList(historyList);
            group.setTitle("搜索历史");
            groups.add(0, group);
        }
    }

    /**
     * Resolves the city from the stored coordinates and then loads hot keywords for it. A missing
     * coordinate, or a result with city id 0, just hides the loading view.
     */
    private void requestCityByLocation() {
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            HotelJsRule.getInstance().getCityByLBS(lat, lon, new ZTCallbackBase() {
                @Override
                public void onSuccess(Object t) {
                    onCityLoaded((HotelCityByLBSModel) t);
                }

                public void onCityLoaded(HotelCityByLBSModel model) {
                    super.onSuccess(model);
                    if (model != null && model.getCityId() != 0) {
                        cityId = model.getCityId();
                        districtId = model.getDistrictId();
                        requestHotKeyWords();
                    } else {
                        loadView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(TZError error) {
                    super.onError(error);
                    loadView.setVisibility(View.GONE);
                }
            });
        } else {
            loadView.setVisibility(View.GONE);
        }
    }

    /**
     * Id returned by the last getMatchKeyWords call, used to break that callback before a newer
     * request or when the text is cleared.
     */
    private long pendingCallbackId;

    private TextWatcher textWatcher = new AppViewUtil.BaseTextWatch() {
        public void afterTextChanged(Editable s) {
            // Any edit drops the preset keyword, so the typed text becomes the result on submit.
            keyWordModel = null;
            if (associateAdapter != null) {
                associateAdapter.setKeyword(s.toString());
            }
            if (TextUtils.isEmpty(s)) {
                // Clearing the text breaks the outstanding suggestion callback and hides the list,
                // so late results are not shown.
                if (pendingCallbackId != 0) {
                    HotelJsRule.getInstance().breakCallback(pendingCallbackId);
                }
                hideSuggestionList();
            } else {
                scheduleSearch();
            }
        }
    };

    /**
     * Message code that identifies the delayed search message, so scheduleSearch can remove a
     * pending one.
     */
    private static final int SEARCH_MESSAGE_WHAT = 538379056;
    /**
     * Delay of the debounce: a search runs only after 200 ms without a further edit.
     */
    private static final long SEARCH_DELAY_MS = 200;

    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            searchByInput();
        }
    };

    /**
     * Runs after the debounce delay. It breaks the previous suggestion callback, then reads the
     * current text rather than the text from when it was scheduled.
     */
    private void searchByInput() {
        if (pendingCallbackId != 0) {
            HotelJsRule.getInstance().breakCallback(pendingCallbackId);
        }

        final CharSequence keyWord = AppViewUtil.getText(this, R.id.txtKeyWord);
        if (!TextUtils.isEmpty(keyWord)) {
            // With no known city, the city is looked up from lat and lon first, then suggestions
            // are requested for the word captured here.
            if (cityId != 0) {
                requestSuggestions(keyWord.toString());
            } else {
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                    HotelJsRule.getInstance().getCityByLBS(lat, lon, new ZTCallbackBase() {
                        @Override
                        public void onSuccess(Object t) {
                            onCityLoaded((HotelCityByLBSModel) t);
                        }

                        public void onCityLoaded(HotelCityByLBSModel model) {
                            super.onSuccess(model);
                            if (model != null && model.getCityId() != 0) {
                                cityId = model.getCityId();
                                districtId = model.getDistrictId();
                                requestSuggestions(keyWord.toString());
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Stores the callback id so the next search or a cleared field can break this request.
     */
    private void requestSuggestions(String word) {
        pendingCallbackId = HotelJsRule.getInstance().getMatchKeyWords(cityId, word, new ZTCallbackBase() {
            @Override
            public void onSuccess(Object t) {
                onMatchesLoaded((List) t);
            }

            public void onMatchesLoaded(List<HotelKeyWordMatchItem> matchItems) {
                if (matchItems != null) {
                    showSuggestions(matchItems);
                }
            }
        });
    }

    /**
     * Both the activity's list and the adapter get the new groups; the adapter's own copy is what
     * it shows after the notify call.
     */
    private void showGroups(List<HotelKeyWordGroup> groups) {
        keyWordGroups.clear();
        keyWordGroups.addAll(groups);
        hotListAdapter.setGroups(groups);
        hotListAdapter.notifyDataSetChanged();
    }

    private void showSuggestions(List<HotelKeyWordMatchItem> matchItems) {
        associateAdapter.setMatches(matchItems);
        associateAdapter.notifyDataSetChanged();
        showSuggestionList();
    }

    /**
     * Setting visibility only when it changes avoids redundant layout passes on each result.
     */
    private void showSuggestionList() {
        if (associateListView.getVisibility() != View.VISIBLE) {
            associateListView.setVisibility(View.VISIBLE);
        }
    }

    private void hideSuggestionList() {
        associateListView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (R.id.flayBackLayout == viewId) {
            finish();
        } else if (R.id.hotel_key_word_col_1 == viewId
                || R.id.hotel_key_word_col_2 == viewId
                || R.id.hotel_key_word_col_3 == viewId
                || R.id.hotel_key_word_col_4 == viewId) {
            // The adapter sets the HotelKeyWordItem of each hot-keyword cell as the view's tag.
            HotelKeyWordItem item = (HotelKeyWordItem) view.getTag();

            // finish only schedules the close, so saveHistory still runs and records the item.
            returnResult(toKeyWordModel(item));
            saveHistory(item);
        } else if (viewId == R.id.flay_title_right) {
            submitInput();
        }

        super.onClick(view);
    }

    /**
     * Moves a repeated item to the front instead of adding it twice, using HotelKeyWordItem's
     * equals. With eight stored items, the eighth is dropped before the new one is added, so the
     * list stays at eight.
     */
    private void saveHistory(HotelKeyWordItem item) {
        String historyStr = ZTSharePrefs.getInstance().getString("hotelKeyWordHistory");
        List<HotelKeyWordItem> historyList = JsonTools.getBeanList(historyStr, HotelKeyWordItem.class);
        if (null == historyList) {
            historyList = new ArrayList<>();
        } else if (historyList.contains(item)) {
            historyList.remove(item);
        }

        // Index 7 is the last of eight entries, which makes room for the new head.
        if (historyList.size() >= 8) {
            historyList.remove(7);
        }
        historyList.add(0, item);
        ZTSharePrefs.getInstance().commitData("hotelKeyWordHistory", historyList);
    }

    /**
     * Always finishes with RESULT_OK; the keyword model may be null when nothing was chosen.
     */
    private void returnResult(HotelKeyWordModel model) {
        Intent intent = new Intent();
        intent.putExtra("hotelKeyWordModel", model);
        intent.putExtra("queryModel", queryModel);
        intent.putExtra("cityName", cityName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Maps an item's key type to a query item type, always with query type 1. Types 5, 7, 8 and 10
     * use a composite value, e.g. keyValue "g", type 7, keyId "12", name "N" gives "g|4|7|12|N".
     */
    private HotelKeyWordModel toKeyWordModel(HotelKeyWordItem item) {
        HotelKeyWordModel model = null;

        if (item != null) {
            model = new HotelKeyWordModel();
            model.setDisPlayName(item.getDisplayName());
            HotelQueryTypeModel queryTypeModel = new HotelQueryTypeModel();
            queryTypeModel.setQueryType(1);
            switch (item.getKeyType()) {
                case 2:
                    queryTypeModel.setItemType(3);
                    queryTypeModel.setItemValue(item.getKeyId());
                    break;
                case 3:
                    queryTypeModel.setItemType(5);
                    queryTypeModel.setItemValue(item.getKeyId());
                    break;
                case 4:
                    queryTypeModel.setItemType(4);
                    queryTypeModel.setItemValue(item.getKeyId());
                    break;
                case 5:
                // Types 5 and 10 both produce the "|4|5|" composite value.
                case 10:
                    queryTypeModel.setItemType(9);
                    queryTypeModel.setItemValue(item.getKeyValue() + "|4|5|" + item.getKeyId() + "|" + item.getDisplayName());
                    break;
                case 6:
                    queryTypeModel.setItemType(6);
                    queryTypeModel.setItemValue(item.getKeyId());
                    break;
                case 7:
                    queryTypeModel.setItemType(9);
                    queryTypeModel.setItemValue(item.getKeyValue() + "|4|7|" + item.getKeyId() + "|" + item.getDisplayName());
                    break;
                case 8:
                    queryTypeModel.setItemType(9);
                    queryTypeModel.setItemValue(item.getKeyValue() + "|4|8|" + item.getKeyId() + "|" + item.getDisplayName());
                    break;
                case 9:
                    queryTypeModel.setItemType(10);
                    queryTypeModel.setItemValue(item.getKeyId());
                    break;
                case 11:
                    queryTypeModel.setItemType(16);
                    queryTypeModel.setItemValue(item.getKeyId());
                    break;
                // Type 99 searches by the display name instead of an id.
                case 99:
                    queryTypeModel.setItemType(8);
                    queryTypeModel.setItemValue(item.getDisplayName());
                    break;
                // An unlisted key type leaves the item type and value unset, while the query type
                // is still 1.
                default:
                    break;
            }

            model.setQueryTypeModel(queryTypeModel);
        }

        return model;
    }

    /**
     * Typed text becomes a type-8 keyword only when no preset or chosen model exists. Empty text
     * with no model returns null.
     */
    private void submitInput() {
        String keyWord = keyWordEdit.getText().toString().trim();
        if (null == keyWordModel && !TextUtils.isEmpty(keyWord)) {
            keyWordModel = new HotelKeyWordModel();
            keyWordModel.setDisPlayName(keyWord);
            HotelQueryTypeModel queryTypeModel = new HotelQueryTypeModel();
            queryTypeModel.setQueryType(1);
            queryTypeModel.setItemType(8);
            queryTypeModel.setItemValue(keyWord);
            keyWordModel.setQueryTypeModel(queryTypeModel);
        }

        returnResult(keyWordModel);
    }

    /**
     * A suggestion may switch the search city before it is used. Type 1 opens a hotel detail page
     * and leaves this screen open; every other type is converted, saved to history and returned.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HotelKeyWordMatchItem item = (HotelKeyWordMatchItem) v.getTag();
            if (item != null) {
                if (item.isRefreshCity()) {
                    // The city switches only when the match gives a non-zero city that differs
                    // from the current one.
                    if (item.getMatchCityInfo() != null && item.getMatchCityInfo().getCityId() != cityId && item.getMatchCityInfo().getCityId() != 0) {
                        cityId = item.getMatchCityInfo().getCityId();
                        districtId = item.getMatchCityInfo().getDistrictId();
                        GeoItemModel geoItem = item.getGeoModel();
                        if (geoItem != null) {
                            lat = geoItem.getLat();
                            lon = geoItem.getLon();
                        } else {
                            // Without a geo model the coordinates are cleared, so they do not
                            // point to the old city.
                            lat = "";
                            lon = "";
                        }
                        // The shared query model is updated in place, so both the detail
                        // navigation and returnResult carry the new city.
                        queryModel.setCityId(cityId);
                        queryModel.setDistrictId(districtId);
                        queryModel.setLat(lat);
                        queryModel.setLon(lon);
                        cityName = item.getMatchCityInfo().getCityName();
                        Toast.makeText(HotelKeyWordActivity.this, "已为您切换到" + item.getMatchCityInfo().getCityName(), Toast.LENGTH_LONG).show();
                    }
                }
                if (item.getKeyWordType() == 1) {
                    HotelNavigator.openHotelDetailFromKeyWord(HotelKeyWordActivity.this, queryModel, item);
                } else {
                    HotelKeyWordItem item2 = toKeyWordItem(item);
                    HotelKeyWordModel hotelKeyWordModel = toKeyWordModel(item2);
                    returnResult(hotelKeyWordModel);
                }
            }
        }
    };

    /**
     * Besides converting, this records the item in history. The geo string is copied only for
     * types 5, 7, 8 and 10, which toKeyWordModel encodes into a composite value.
     */
    private HotelKeyWordItem toKeyWordItem(HotelKeyWordMatchItem item) {
        HotelKeyWordItem keyWordItem = null;

        if (item != null) {
            keyWordItem = new HotelKeyWordItem();
            keyWordItem.setKeyType(item.getKeyWordType());
            keyWordItem.setDisplayName(item.getItemName());
            keyWordItem.setKeyId(item.getItemId() + "");
            if (item.getKeyWordType() == 5 || item.getKeyWordType() == 7 || item.getKeyWordType() == 8 || item.getKeyWordType() == 10) {
                keyWordItem.setKeyValue(item.getGeoStr());
            }

            saveHistory(keyWordItem);
        }

        return keyWordItem;
    }

    /**
     * Debounces searches: any pending search message is removed and a new one is posted for 200 ms
     * later. If the list view has no handler yet, no search is scheduled.
     */
    private void scheduleSearch() {
        Handler handler = associateListView.getHandler();
        if (null != handler) {
            handler.removeMessages(SEARCH_MESSAGE_WHAT);
            // Message.obtain with a Runnable sets it as the message callback, so the handler runs
            // searchRunnable when the message is delivered.
            Message message = Message.obtain(handler, searchRunnable);
            message.what = SEARCH_MESSAGE_WHAT;
            handler.sendMessageDelayed(message, SEARCH_DELAY_MS);
        }
    }

}
