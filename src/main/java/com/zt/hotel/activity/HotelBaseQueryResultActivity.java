/*
 * Base screen for hotel result lists. It rebuilds the query from intent extras (or from script
 * JSON) and links four filter-bar tabs to bottom-panel fragments: list filter, location,
 * price/star and sort. Each fragment's confirm callback writes into the shared queryModel, keep
 * models and price/star fields, then calls the onFilterChanged hook so a subclass can reload. A
 * subclass must assign filterBar before calling setupFilterBar, which also sets the requestManager
 * that queryHotels and onDestroy use.
 */
package com.zt.hotel.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.zt.base.ZTBaseActivity;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.hotel.R;
import com.zt.hotel.fragment.HotelBaseFilterFragment;
import com.zt.hotel.fragment.HotelListFilterFragment;
import com.zt.hotel.fragment.HotelLocationFilterFragment;
import com.zt.hotel.fragment.HotelPriceStarPopFragment;
import com.zt.hotel.fragment.HotelSortFragment;
import com.zt.hotel.fragment.HotelStationFilterFragment;
import com.zt.hotel.jsbridge.HotelJsRule;
import com.zt.hotel.model.HotelFilterModel;
import com.zt.hotel.model.HotelKeyWordModel;
import com.zt.hotel.model.HotelListFilterKeepModel;
import com.zt.hotel.model.HotelLocationFilterKeepModel;
import com.zt.hotel.model.HotelQueryModel;
import com.zt.hotel.model.HotelQueryResultModel;
import com.zt.hotel.model.HotelQueryTypeModel;
import com.zt.hotel.model.HotelSortModel;
import com.zt.hotel.model.NameValueModel;
import com.zt.hotel.uc.HotelFilterBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：Base Activity for 列表
 */
public class HotelBaseQueryResultActivity extends ZTBaseActivity {
    protected int pageIndex;
    /**
     * Starts true and is set to true again only when the location filter switches city; reading
     * and clearing it is left to subclasses.
     */
    protected boolean reloadRequired = true;
    protected HotelJsRule requestManager;
    /**
     * Zero means no request to cancel; onDestroy cancels only a nonzero id.
     */
    protected long requestId = 0;
    protected String title;
    protected HotelQueryModel queryModel;
    protected HotelQueryResultModel resultModel;
    protected HotelKeyWordModel keyWordModel;
    /**
     * A maxPrice of 600 acts as "no upper limit": applyPriceFilter sends any maximum above 550 as
     * 0, and loadPriceRange turns a stored 0 back into 600.
     */
    protected double minPrice = 0, maxPrice = 600;
    //filter bar
    protected HotelSortFragment sortFragment;
    protected HotelStationFilterFragment stationFilterFragment;
    protected HotelFilterBarView filterBar;
    private View fillerView;
    /**
     * Filter data for the current city, filled by queryHotels on success. It is set back to null
     * on a city switch, so it can be null while the list and location filters are open.
     */
    protected HotelFilterModel areaModel;
    /**
     * The list and location keep models carry each panel's selections and query-type entries
     * between openings, and refreshQueryTypes merges both.
     */
    protected HotelListFilterKeepModel listFilterKeep;
    protected HotelLocationFilterKeepModel locationFilterKeep;
    /**
     * Star choices whose non-empty values applyStarFilter joins into one entry.
     */
    protected ArrayList<NameValueModel> selectedStars;
    private HotelListFilterFragment listFilterFragment;
    private HotelLocationFilterFragment locationFilterFragment;
    private HotelPriceStarPopFragment priceStarFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read in onCreate, so queryModel is ready before any subclass code that runs
        // after super.onCreate.
        initExtras();
    }

    private void initExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Script data replaces any query model in the extras, and it is only consulted when
            // the intent has extras at all.
            if (scriptData != null && scriptData.length() > 0)
                bundle.putSerializable("hotelQueryModel", JsonTools.getBean(scriptData.toString(), HotelQueryModel.class));
            queryModel = (HotelQueryModel) bundle.getSerializable("hotelQueryModel");
            selectedStars = (ArrayList<NameValueModel>) bundle.getSerializable("selectedStarModels");
            // Forced non-null so that applyStarFilter can loop over it without a check.
            if(selectedStars==null) selectedStars=new ArrayList<>();
            resultModel = (HotelQueryResultModel) bundle.getSerializable("resultModel");
            listFilterKeep = (HotelListFilterKeepModel) bundle.getSerializable("listFilterKeepModel");
            locationFilterKeep = (HotelLocationFilterKeepModel) bundle.getSerializable("locationFilterKeepModel");
            keyWordModel = (HotelKeyWordModel) bundle.getSerializable("hotelKeyWordModel");
            // Must come after queryModel is assigned, because it reads the price entry from the
            // query list.
            loadPriceRange();
        }
    }

    protected void setFillerView(View fillView) {
        this.fillerView = fillView;
    }

    /**
     * Each tab click is handled the same way: if that tab's fragment is visible it is hidden,
     * otherwise any other open panel is dismissed without notifying and the tab's panel is shown.
     * The analytics key is sent in both cases.
     */
    protected void setupFilterBar() {
        requestManager = HotelJsRule.getInstance();
        filterBar.setFillerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.lay_filler:
                        if (listFilterFragment != null && listFilterFragment.isVisible())
                            listFilterFragment.hide();
                        else {
                            closeFilterFragments(false);
                            showListFilter();
                        }
                        addUmentEventWatch("JDL_shaixuan");
                        break;
                    case R.id.lay_location:
                        if (locationFilterFragment != null && locationFilterFragment.isVisible())
                            locationFilterFragment.hide();
                        else {
                            closeFilterFragments(false);
                            showLocationFilter();
                        }
                        addUmentEventWatch("JDL_shaixuan_location");
                        break;
                    case R.id.lay_price_level:
                        if (priceStarFragment != null && priceStarFragment.isVisible())
                            priceStarFragment.hide();
                        else {
                            closeFilterFragments(false);
                            showPriceStarFilter();
                        }
                        addUmentEventWatch("JDL_shaixuan_jiage");
                        break;
                    case R.id.lay_sort:
                        if (sortFragment != null && sortFragment.isVisible())
                            sortFragment.hide();
                        else {
                            closeFilterFragments(false);
                            showSortFragment();
                        }
                        addUmentEventWatch("JDL_paixu");
                        break;
                }
            }
        });
    }

    private void showListFilter() {
        // The panel opens only when area data has arrived or the query already has a city id;
        // otherwise the tap does nothing. queryModel must be non-null here.
        if (areaModel != null || queryModel.getCityId() != 0) {
            String tag = HotelListFilterFragment.class.getSimpleName();
            // The tag lookup stops a second copy from being added while one is still attached.
            if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
                listFilterFragment = HotelListFilterFragment.newInstance();
                listFilterFragment.setConfirmListener(new HotelListFilterFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm(List<HotelQueryTypeModel> queryTypeModels, List<Integer> facilityIds,
                                          HotelListFilterKeepModel listFilterKeep) {
                        // The order matters. The keep model and facility ids are stored first so
                        // that refreshQueryTypes rebuilds the whole query list from them, and only
                        // then does onFilterChanged let the subclass react.
                        HotelBaseQueryResultActivity.this.listFilterKeep = listFilterKeep;
                        listFilterKeep.setQueryTypeModels(queryTypeModels);
                        queryModel.setFacilityList(facilityIds);
                        refreshQueryTypes();
                        onFilterChanged();

                        // The tab shows the keep model's summary when anything is chosen and falls
                        // back to the default label when both lists are empty.
                        if (queryTypeModels.size() > 0 || facilityIds.size() > 0)
                            filterBar.setFillerText(HotelBaseQueryResultActivity.this
                                    .listFilterKeep.getShowName());
                        else filterBar.setFillerText("筛选");

                    }
                });
                // Data and saved state are handed over before the transaction is committed, so the
                // fragment sees them when it builds its view.
                listFilterFragment.setQueryData(areaModel, queryModel);
                listFilterFragment.restoreKeepState(listFilterKeep);
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                t.replace(R.id.flay_bottom_filter_content, listFilterFragment, tag);
                // Adding the panel to the back stack lets the system back action pop it like a
                // dialog.
                t.addToBackStack(tag);
                t.commitAllowingStateLoss();
                // On dismiss, the tab's highlighted state follows notifyParent, so
                // closeFilterFragments(false) leaves the tab unselected.
                listFilterFragment.setDismissListener(new HotelBaseFilterFragment.DismissListener() {
                    @Override
                    public void onDismiss(boolean notifyParent) {
                        if (filterBar != null)
                            filterBar.setFillerSelected(notifyParent);
                    }
                });
            }
        }
    }

    private void showLocationFilter() {
        if (areaModel != null || queryModel.getCityId() != 0) {
            String tag = HotelLocationFilterFragment.class.getSimpleName();
            if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
                locationFilterFragment = HotelLocationFilterFragment.newInstance();
                locationFilterFragment.setResultListener(new HotelLocationFilterFragment
                        .OnLocationFilterResultListener() {
                    @Override
                    public void onResult(List<HotelQueryTypeModel> queryTypeModels,
                                         int cityID, int districtID,
                                         HotelLocationFilterKeepModel keepModel) {
                        // A nonzero cityID means the user picked another city. Every city-bound
                        // filter is wiped, and only price and stars are re-added, because they do
                        // not depend on the city.
                        if (cityID != 0) {
                            queryModel.setCityId(cityID);
                            queryModel.setDistrictId(districtID);
                            queryModel.clearQueryHotelList();
                            queryModel.setQueryBitMap(0);
                            // Clearing lat/lon makes addLatLonQueryType skip the position entry on
                            // later rebuilds.
                            queryModel.setLat("");
                            queryModel.setLon("");
                            queryModel.setFacilityList(new ArrayList<Integer>());
                            applyPriceFilter();
                            applyStarFilter();
                            reloadRequired = true;
                            areaModel = null;
                            locationFilterKeep = new HotelLocationFilterKeepModel();
                            listFilterKeep = new HotelListFilterKeepModel();
                            filterBar.setFillerText("筛选");
                            filterBar.setLocationText("位置区域");
                            // onFilterReset runs before the new area data is requested. areaModel
                            // stays null until queryHotels' callback succeeds, and the new city id
                            // keeps the filters openable meanwhile.
                            onFilterReset();
                            queryHotels(cityID, districtID);
                        } else {
                            // A zero cityID means a choice inside the current city: only the
                            // location keep model changes before the query list is rebuilt.
                            locationFilterKeep = keepModel;
                            locationFilterKeep.setQueryTypeModels(queryTypeModels);
                            if (queryTypeModels.size() > 0)
                                filterBar.setLocationText(
                                        HotelBaseQueryResultActivity.this.locationFilterKeep.getShowName());
                            else
                                filterBar.setLocationText("位置区域");
                            refreshQueryTypes();
                            restoreFilterTexts();
                        }
                        // Runs in both branches, so the subclass reloads after a city switch as
                        // well.
                        onFilterChanged();
                    }
                });
                locationFilterFragment.setFilterData(areaModel, queryModel);
                locationFilterFragment.setKeepModel(locationFilterKeep);
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                t.replace(R.id.flay_bottom_filter_content, locationFilterFragment, tag);
                t.addToBackStack(tag);
                t.commitAllowingStateLoss();
                locationFilterFragment.setDismissListener(new HotelBaseFilterFragment.DismissListener() {
                    @Override
                    public void onDismiss(boolean notifyParent) {
                        if (filterBar != null)
                            filterBar.setLocationSelected(notifyParent);
                    }
                });
                // Hook called after the location panel is committed; empty here.
                onLocationFilterShown();
            }
        }
    }

    protected void onLocationFilterShown() {

    }

    /**
     * Rebuilds the query list from scratch in a fixed order: position, keyword, list-filter
     * entries, location entries, then price and stars. Any entry not held in these fields is
     * therefore lost on each rebuild.
     */
    private void refreshQueryTypes() {
        queryModel.clearQueryHotelList();
        addLatLonQueryType();
        if (keyWordModel != null)
            queryModel.addQueryTypeModel(keyWordModel.getQueryTypeModel());
        if (listFilterKeep != null && listFilterKeep.getQueryTypeModels() != null)
            for (HotelQueryTypeModel typeModel : listFilterKeep.getQueryTypeModels())
                queryModel.addQueryTypeModel(typeModel);
        if (locationFilterKeep != null && locationFilterKeep.getQueryTypeModels() != null)
            for (HotelQueryTypeModel typeModel : locationFilterKeep.getQueryTypeModels())
                queryModel.addQueryTypeModel(typeModel);
        applyPriceFilter();
        applyStarFilter();
    }

    private void addLatLonQueryType() {
        // Both coordinates must be non-empty. For example, lat "31.2" and lon "121.4" give the
        // value "31.2|121.4|4".
        if (!TextUtils.isEmpty(queryModel.getLat()) && !TextUtils.isEmpty(queryModel.getLon())) {
            HotelQueryTypeModel queryTypeModel = new HotelQueryTypeModel();
            queryTypeModel.setQueryType(1);
            queryTypeModel.setItemType(9);
            queryTypeModel.setItemValue(queryModel.getLat() + "|" + queryModel.getLon() + "|4");
            queryModel.addQueryTypeModel(queryTypeModel);
        }
    }


    private void showPriceStarFilter() {
        String tag = HotelPriceStarPopFragment.class.getSimpleName();
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            priceStarFragment = HotelPriceStarPopFragment.newInstance();
            // Re-reads the range from the query list each time the panel opens. The panel
            // therefore starts from what was last applied, or from 0–600 when there is no price
            // entry.
            loadPriceRange();
            priceStarFragment.setPriceAndStars(minPrice, maxPrice, selectedStars);
            priceStarFragment.setOnConfirmListener(new HotelPriceStarPopFragment.PriceStarConfirmListener() {
                @Override
                public void onPriceStarConfirmed(double min, double max, ArrayList<NameValueModel> selectedStars) {
                    minPrice = min;
                    maxPrice = max;
                    HotelBaseQueryResultActivity.this.selectedStars = selectedStars;
                    applyPriceFilter();
                    applyStarFilter();
                    filterBar.setPriceLevelInfo(minPrice, maxPrice, selectedStars);
                    onFilterChanged();
                }
            });
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.replace(R.id.flay_bottom_filter_content, priceStarFragment, tag);
            t.addToBackStack(tag);
            t.commitAllowingStateLoss();
            priceStarFragment.setDismissListener(new HotelBaseFilterFragment.DismissListener() {
                @Override
                public void onDismiss(boolean notifyParent) {
                    if (filterBar != null)
                        filterBar.setPriceLevelSelected(notifyParent);
                }
            });
        }
    }

    /**
     * A maximum of 0 or a minimum above 550 removes the price entry. Otherwise min and max are
     * joined with "|". For example, 100–300 gives an entry built from 100 and 300, while 100–600
     * sends 100 and 0.
     */
    public void applyPriceFilter() {
        if (maxPrice == 0 || minPrice>550) {
            queryModel.removeQueryTypeModel(1);
        } else {
            HotelQueryTypeModel m = new HotelQueryTypeModel();
            m.setItemType(1);
            // an upper bound above 550 is sent as 0 (no limit)
            double max=0;
            if(maxPrice<=550) max = maxPrice;
            m.setItemValue(PubFun.subZeroAndDot(minPrice)+ "|" + PubFun.subZeroAndDot(max));
            m.setQueryType(2);
            queryModel.addQueryTypeModel(m);
        }
    }

    /**
     * Joins the non-empty star values with "|", skipping empty ones. For example, "3", "" and "5"
     * give "3|5".
     */
    public void applyStarFilter() {
        String stars = "";
        String splitStr = "";
        for (NameValueModel nameValue : selectedStars) {
            if (!TextUtils.isEmpty(nameValue.getValue())) {
                stars += splitStr + nameValue.getValue();
                splitStr = "|";
            }
        }
        // splitStr becomes "|" only after the first non-empty value, so it doubles as the
        // "something selected" flag. With no usable value, the star entry is removed.
        if (!TextUtils.isEmpty(splitStr)) {
            HotelQueryTypeModel m = new HotelQueryTypeModel();
            m.setItemType(2);
            m.setItemValue(stars);
            m.setQueryType(2);
            queryModel.addQueryTypeModel(m);
        } else queryModel.removeQueryTypeModel(2);
    }


    /**
     * Resets to 0–600 and then looks for the first query entry with item type 1, whose value is
     * split on "|" into min and max. For example, "150|0" gives 150 and 600.
     */
    private void loadPriceRange() {
        //默认价格区间 0-600
        minPrice = 0;
        maxPrice = 600;
        if (queryModel.getQueryHotelList() != null) {
            for (HotelQueryTypeModel m : queryModel.getQueryHotelList()) {
                if (m.getItemType() == 1) {
                    String price = m.getItemValue();
                    if (!TextUtils.isEmpty(price)) {
                        String priceArr[] = price.split("\\|");
                        // A value without a "|" leaves the defaults in place. A non-numeric part
                        // makes parseDouble throw.
                        if (priceArr.length > 1) {
                            minPrice = Double.parseDouble(priceArr[0]);
                            maxPrice = Double.parseDouble(priceArr[1]);
                            if(maxPrice==0) maxPrice = 600;
                        }
                    }
                    // Stops after the first item-type-1 entry, whether or not it could be parsed.
                    break;
                }
            }
        }
    }

    private void showSortFragment() {
        String tag = HotelSortFragment.class.getSimpleName();
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            sortFragment = HotelSortFragment.newInstance();
            sortFragment.setOnSortSelectedListener(new HotelSortFragment.SortSelectListener() {
                @Override
                public void onSortSelected(HotelSortModel sortModel) {
                    queryModel.setDesc(sortModel.getOrderDesc());
                    queryModel.setOrderBy(sortModel.getOrderType());
                    // The label key is the text of the order type followed by the text of the
                    // order flag. The same key is built in restoreSortText, so both must stay in
                    // step with SORT_NAMES.
                    filterBar.setSortText(HotelSortFragment.SORT_NAMES.get("" + sortModel.getOrderType() +
                            sortModel.getOrderDesc()));
                    onFilterChanged();
                }
            });
            // Marks the current order in the panel before it is shown.
            sortFragment.setSortOrder(queryModel.getOrderBy(), queryModel.getDesc());
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.replace(R.id.flay_bottom_filter_content, sortFragment, tag);
            t.addToBackStack(tag);
            t.commitAllowingStateLoss();
            sortFragment.setDismissListener(new HotelBaseFilterFragment.DismissListener() {
                @Override
                public void onDismiss(boolean notifyParent) {
                    if (filterBar != null)
                        filterBar.setSortSelected(notifyParent);
                }
            });
        }
    }

    protected void restoreSortText() {
        // Rebuilds the sort label from queryModel; filterBar must already be assigned.
        filterBar.setSortText(HotelSortFragment.SORT_NAMES.get("" + queryModel.getOrderBy() + queryModel.getDesc()));
    }

    /**
     * Labels are chosen from each keep model's selected-node map, not from its query types. A keep
     * model with no selected nodes shows the default label.
     */
    protected void restoreFilterTexts() {
        if (locationFilterKeep != null && filterBar != null) {
            if (locationFilterKeep.getSelectedNodeMap().size() > 0)
                filterBar.setLocationText(locationFilterKeep.getShowName());
            else filterBar.setLocationText("位置区域");
        }
        if (listFilterKeep != null && filterBar != null) {
            if (listFilterKeep.getSelectedNodeMap().size() > 0)
                filterBar.setFillerText(listFilterKeep.getShowName());
            else filterBar.setFillerText("筛选");
        }
    }


    protected void restorePriceStarFilter() {
        // Updates the price/star tab from the current fields; filterBar must already be assigned.
        if (selectedStars != null || minPrice != 0 || maxPrice != 0) {
            filterBar.setPriceLevelInfo(minPrice, maxPrice, selectedStars);
        }
    }

    /**
     * Hook called after any filter or sort confirm; subclasses reload results here.
     */
    protected void onFilterChanged() {
    }

    /**
     * Hook called when a city switch has reset the filters, before new area data is requested.
     */
    protected void onFilterReset() {
    }

    /**
     * Loads filter data for the given city and district and the query's check-in and check-out
     * dates. areaModel is set only on success, and the callback id is kept in the inherited
     * callbackIds list.
     */
    protected void queryHotels(int cityID, int districtID) {
        long callbackId = requestManager.getHotelFilter(cityID, districtID, queryModel
                        .getCheckInDate(), queryModel.getCheckOutDate(),
                new ZTCallbackBase<HotelFilterModel>() {
                    @Override
                    public void onSuccess(HotelFilterModel hotelFilterModel) {
                        super.onSuccess(hotelFilterModel);
                        areaModel = hotelFilterModel;
                    }
                });
        callbackIds.add(callbackId);
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // The back key first closes an open filter panel and notifies its tab. Only when none was
        // open does the usual back handling run.
        if (closeFilterFragments(true)) return true;
        return super.onKeyBack(keyCode, event);
    }

    /**
     * Dismisses at most one panel per call, checked in this order: list, location, sort,
     * price/star, station. It returns true if one was dismissed. The tab clicks call it before
     * opening a panel, so only one is expected to be open.
     */
    public boolean closeFilterFragments(boolean notifyParent) {
        boolean closed = true;
        if (listFilterFragment != null && listFilterFragment.isShowing())
            listFilterFragment.dismiss(notifyParent);
        else if (locationFilterFragment != null && locationFilterFragment.isShowing())
            locationFilterFragment.dismiss(notifyParent);
        else if (sortFragment != null && sortFragment.isShowing())
            sortFragment.dismiss(notifyParent);
        else if (priceStarFragment != null && priceStarFragment.isShowing())
            priceStarFragment.dismiss(notifyParent);
        else if (stationFilterFragment != null && stationFilterFragment.isShowing())
            stationFilterFragment.dismiss(notifyParent);
        else closed = false;
        return closed;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes any open panel without notifying, so the tabs are not left
        // selected on return.
        closeFilterFragments(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the callback registered under requestId when it is nonzero.
        if (requestId != 0)
            requestManager.breakCallback(requestId);
    }
}
