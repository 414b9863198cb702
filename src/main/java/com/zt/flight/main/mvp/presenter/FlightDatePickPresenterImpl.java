/*
 * Serves a date-picking view with lowest flight prices, loading them through
 * FlightLowestPriceRepository and handing results or a failure code to the view. Some loaders read
 * and write the FlightDateHelper cache keyed by query.genPostKey() before or after a request.
 * Helper methods reshape the price lists: they build a date map, build a FlightLowestPriceModel
 * with per-group lowest flags and an overall min/max, and find a plain min/max range.
 * buildPriceTrend lays out the days of 13 months starting today, with each month's start and end
 * index. Each overridden method and each network callback first asks PatchDispatcher for a
 * replacement, and when one exists it delegates to it and skips its own body.
 */
package com.zt.flight.main.mvp.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.crash.ReportErrorManager;
import com.zt.base.model.FlightDomesticLowPrice;
import com.zt.base.model.LowestPriceInfo;
import global.zt.flight.model.GlobalFlightQuery;
import com.zt.base.mvp.base.BasePresenter;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.StringUtil;
import com.zt.flight.support.comparator.FlightPriceInfoComparator;
import com.zt.flight.mvp.contract.calendar.FlightDatePickContract;
import com.zt.flight.common.mvp.model.FlightLowestPriceRepository;
import com.zt.flight.global.model.FlightIntlLowestPriceQuery;
import com.zt.flight.global.model.FlightLowestPriceModel;
import com.zt.flight.global.model.FlightPriceTrend;
import com.zt.flight.global.model.FlightPriceTrendLine;
import com.zt.flight.global.model.FlightPriceTrendModel;
import com.zt.flight.main.helper.FlightDateHelper;
import com.zt.flight.main.model.FlightDateMonthModel;
import com.zt.flight.main.model.FlightIntlLowestPrice;
import com.zt.flight.model.FlightLowestPriceQuery;

import patch.runtime.dispatch.PatchDispatcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Results reach the view only through view() calls guarded by isViewAttached(), so a view that is
 * detached before a response arrives gets nothing.
 */
public class FlightDatePickPresenterImpl
        extends BasePresenter<FlightDatePickContract.View2>
        implements FlightDatePickContract.LowestPricePresenter {

    /**
     * Created once in the constructor and used by every loader and by groupLowestByDate.
     */
    private FlightLowestPriceRepository repository;

    public FlightDatePickPresenterImpl(@Nullable FlightDatePickContract.View2 mainView, LifecycleOwner owner) {
        super(mainView, owner);
        repository = new FlightLowestPriceRepository();
    }

    @Override
    public void loadLowestPriceList(final FlightLowestPriceQuery query) {
        // When PatchDispatcher returns a patch for this index, the query goes to it and the
        // request below never runs; the same check opens every method here.
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).invoke(1, new Object[]{query}, this);
            return;
        }

        // Always makes a request, with no cache read first, unlike loadCachedLowestPrice and
        // loadIntlLowestPriceList; a successful list is still cached, so those methods can reuse
        // it for an equal genPostKey().
        repository.getLowestPriceList(query,
                new ZTCallbackBase<List<LowestPriceInfo>>() {
                    @Override
                    public void onError(TZError error) {
                        if (PatchDispatcher.getPatch("", 2) != null) {
                            PatchDispatcher.getPatch("", 2).invoke(2, new Object[]{error}, this);
                            return;
                        }
                        // The callback can arrive after the view is gone, so each view call is
                        // guarded; failure goes out as code -2 with an empty message and carries
                        // nothing from the TZError.
                        if (isViewAttached())
                            view().onFailed(-2, "");
                    }

                    @Override
                    public void onSuccess(List<LowestPriceInfo> infoList) {
                        if (PatchDispatcher.getPatch("", 1) != null) {
                            PatchDispatcher.getPatch("", 1).invoke(1, new Object[]{infoList}, this);
                            return;
                        }
                        // The list is cached before the view check, so it is stored even when no
                        // view is attached any more.
                        FlightDateHelper.saveLowestPriceCache(query.genPostKey(), infoList);
                        if (isViewAttached())
                            view().onLowestPriceListLoaded(infoList);
                    }
                });
    }

    @Override
    public void loadTripLowestPrice(FlightLowestPriceQuery query) {
        if (PatchDispatcher.getPatch("", 3) != null) {
            PatchDispatcher.getPatch("", 3).invoke(3, new Object[]{query}, this);
            return;
        }

        // 往返为2，单程为1
        query.setTripType(query.isRoundTrip() ? 2 : 1);

        // setTripType above changes the caller's own query object, so the caller sees the new trip
        // type as well; nothing is cached on this path.
        repository.getIntlTripLowestPrice(query, new ZTCallbackBase<FlightIntlLowestPrice>() {
            @Override
            public void onSuccess(FlightIntlLowestPrice model) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).invoke(1, new Object[]{model}, this);
                    return;
                }
                // A null model is dropped silently, so the view gets neither a result nor
                // onFailed.
                if(model != null && isViewAttached()){
                    view().onIntlLowestPriceLoaded(model);
                }
            }

            @Override
            public void onError(TZError error) {
                if (PatchDispatcher.getPatch("", 2) != null) {
                    PatchDispatcher.getPatch("", 2).invoke(2, new Object[]{error}, this);
                    return;
                }
                if (isViewAttached())
                    view().onFailed(-2, "");
            }
        });
    }

    @Override
    public void loadCachedLowestPrice(final FlightLowestPriceQuery query) {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).invoke(4, new Object[]{query}, this);
            return;
        }
        // A null query returns without any view callback.
        if (query == null) return;
        // A non-empty cached list for the same genPostKey() is shown at once and no request is
        // made; an empty or absent entry falls through to the domestic request.
        List<LowestPriceInfo> priceList = FlightDateHelper.getLowestPriceCache(query.genPostKey());
        if (!PubFun.isEmpty(priceList)) {
            if (isViewAttached())
                view().onLowestPriceListLoaded(priceList);
            return;
        }

        repository.getDomesticLowestPrice(query, new ZTCallbackBase<FlightDomesticLowPrice>() {
            @Override
            public void onSuccess(FlightDomesticLowPrice model) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).invoke(1, new Object[]{model}, this);
                    return;
                }
                // Caches and shows model.getResults(), the list inside the domestic response, so a
                // later call with the same key takes the cache branch above.
                FlightDateHelper.saveLowestPriceCache(query.genPostKey(), model.getResults());
                if(isViewAttached()){
                    view().onLowestPriceListLoaded(model.getResults());
                }
            }

            @Override
            public void onError(TZError error) {
                if (PatchDispatcher.getPatch("", 2) != null) {
                    PatchDispatcher.getPatch("", 2).invoke(2, new Object[]{error}, this);
                    return;
                }
                if (isViewAttached())
                    view().onFailed(-2, "");
            }
        });
    }

    @Override
    public void loadIntlLowestPriceList(FlightIntlLowestPriceQuery query) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).invoke(2, new Object[]{query}, this);
            return;
        }

        // Same cache-first flow as loadCachedLowestPrice, but with the international query's key;
        // query must be non-null because its genPostKey() is read before any request.
        List<LowestPriceInfo> priceList = FlightDateHelper.getLowestPriceCache(query.genPostKey());
        if (!PubFun.isEmpty(priceList)) {
            if (isViewAttached())
                view().onLowestPriceListLoaded(priceList);
            return;
        }

        repository.getIntlLowestPriceList(query,
                new ZTCallbackBase<List<LowestPriceInfo>>() {
                    @Override
                    public void onSuccess(List<LowestPriceInfo> lowestPriceList) {
                        if (PatchDispatcher.getPatch("", 1) != null) {
                            PatchDispatcher.getPatch("", 1).invoke(1, new Object[]{lowestPriceList}, this);
                            return;
                        }

                        FlightDateHelper.saveLowestPriceCache(query.genPostKey(), lowestPriceList);
                        if (isViewAttached())
                            view().onLowestPriceListLoaded(lowestPriceList);
                    }

                    @Override
                    public void onError(TZError error) {
                        if (PatchDispatcher.getPatch("", 2) != null) {
                            PatchDispatcher.getPatch("", 2).invoke(2, new Object[]{error}, this);
                            return;
                        }
                        if (isViewAttached())
                            view().onFailed(-2, "");
                    }
                });
    }

    @Override
    public HashMap<String, LowestPriceInfo> groupLowestByDate(List<LowestPriceInfo> priceList) {
        if (PatchDispatcher.getPatch("", 5) != null) {
            return (HashMap) PatchDispatcher.getPatch("", 5).invoke(5, new Object[]{priceList}, this);
        }
        // Grouping by date is left entirely to the repository.
        return repository.toDatePriceMap(priceList);
    }

    @Override
    public HashMap<String, FlightDateMonthModel> toDateMap(List<FlightDateMonthModel> dateList) {
        if (PatchDispatcher.getPatch("", 6) != null) {
            return (HashMap) PatchDispatcher.getPatch("", 6).invoke(6, new Object[]{dateList}, this);
        }
        // Keys are getFlightDate() values, so two models with the same date leave only the later
        // one; a null list gives an empty map, not null.
        HashMap<String, FlightDateMonthModel> map = new HashMap<>();
        if (dateList != null) {
            for (FlightDateMonthModel monthModel : dateList) {
                map.put(monthModel.getFlightDate(), monthModel);
            }
        }
        return map;
    }

    /**
     * Synchronized on the presenter because it changes the shared LowestPriceInfo objects through
     * setLowest(). It returns null only for a null list; an empty list gives a model with empty
     * maps and a min and max of 0.
     */
    @Override
    public synchronized FlightLowestPriceModel buildPriceModel(List<LowestPriceInfo> priceList) {
        if (PatchDispatcher.getPatch("", 7) != null) {
            return (FlightLowestPriceModel) PatchDispatcher.getPatch("", 7).invoke(7, new Object[]{priceList}, this);
        }
        if (priceList != null) {
            // 新建结果集Model
            FlightLowestPriceModel model = new FlightLowestPriceModel();

            // 按照月份进行集合分组，添加最低价标识
            HashMap<String, List<LowestPriceInfo>> monthMap = new HashMap<>();
            // 记录分组的月份集合
            List<String> groupDateList = new ArrayList<String>();
            // Groups entries by the key DateUtil.formatDate gives each flight date. The first
            // entry for a key opens a new list and later ones append to it, so the order inside a
            // group follows the input list.
            for (LowestPriceInfo priceInfo : priceList) {
                // 按月份分组
                // ~ 转换key格式
                String operateKey = DateUtil.formatDate(priceInfo.getFlightDate(), "");

                // ~ 初始化集合
                List<LowestPriceInfo> groupList;
                if (monthMap.get(operateKey) != null) {   // ~ 该key已存在
                    monthMap.get(operateKey).add(priceInfo);
                } else {   // ~ 该key不存在
                    groupList = new ArrayList<LowestPriceInfo>();
                    groupList.add(priceInfo);
                    monthMap.put(operateKey, groupList);

                    // 保存月份
                    groupDateList.add(priceInfo.getFullMonthStr());
                }
            }

            // 集合迭代器
            Iterator<Map.Entry<String, List<LowestPriceInfo>>> iterator = monthMap.entrySet().iterator();

            // 最低价结果集Map
            HashMap<String, LowestPriceInfo> lowestPriceInfoMap = new HashMap<String, LowestPriceInfo>();
            // 获取Model中的最低价结果集Map
            HashMap<String, LowestPriceInfo> originLowestMap = model.getLowestValue();
            // 最大、最小价格
            double minPrice = 0, maxPrice = 0;

            // For each group the code takes the first element after sorting as its lowest and the
            // last as its highest, so it relies on FlightPriceInfoComparator putting the cheapest
            // first. Sorting touches only the new group lists, never the caller's list.
            while (iterator.hasNext()) {
                // 取集合
                Map.Entry entry = iterator.next();
                // 取月分key
                Object monthKey = entry.getKey();
                // 取月分集合
                List<LowestPriceInfo> dateList = (List<LowestPriceInfo>) entry.getValue();
                // 对单月分价格集合进行排序
                Collections.sort(dateList, new FlightPriceInfoComparator());

                // 取单月最低，用于此次key的最低价转换
                LowestPriceInfo minPriceModel = dateList.get(0);
                // 取单月最低价格
                double localMinPrice = Double.parseDouble(minPriceModel.getPrice());
                // 取该月最高价格，用于价格范围的确定
                double localMaxPrice = Double.parseDouble(dateList.get(dateList.size() - 1).getPrice());

                // 0 means not yet set, so the first group seeds both bounds. Example: groups
                // ranging 300 to 900 and 250 to 600 give minPrice 300 then 250, while maxPrice
                // stays 900 because 600 is lower.
                if (minPrice > localMinPrice || minPrice == 0) {
                    minPrice = localMinPrice;
                }
                if (maxPrice < localMaxPrice || maxPrice == 0) {
                    maxPrice = localMaxPrice;
                }
                // 向列表月分最低结果集添加数据
                originLowestMap.put(monthKey.toString(), minPriceModel);

                // 迭代集合中所有单月价格数据
                for (LowestPriceInfo priceInfo : dateList) {
                    // 标记最低价格数据
                    if (StringUtil.strIsNotEmpty(priceInfo.getPrice())) {
                        // Every entry whose price equals the group's lowest is flagged, so tied
                        // entries all count as lowest; an entry with an empty price keeps whatever
                        // flag it already had.
                        if (localMinPrice == Double.parseDouble(priceInfo.getPrice())) {
                            priceInfo.setLowest(true);
                        } else {
                            priceInfo.setLowest(false);
                        }
                    }
                    // 按照“天”为单位放入结果集
                    lowestPriceInfoMap.put(DateUtil.formatDate(priceInfo.getFlightDate(), ""), priceInfo);
                }
            }

            // 向model中添加数据
            model.setPriceInfoList(lowestPriceInfoMap);
            // minPrice and maxPrice span all groups, while getLowestValue() holds one cheapest
            // entry per group key and the price info map holds one entry per formatted date, with
            // a later entry replacing an earlier one that has the same key.
            model.setMinPrice(minPrice);
            model.setMaxPrice(maxPrice);
            return model;
        }
        return null;
    }

    @Override
    public double[] findPriceRange(List<LowestPriceInfo> priceList) {
        if (PatchDispatcher.getPatch("", 9) != null) {
            return (double[]) PatchDispatcher.getPatch("", 9).invoke(9, new Object[]{priceList}, this);
        }
        // Unlike buildPriceModel, this scans the raw list without sorting or grouping, and zero
        // marks both bounds as unset.
        double minPrice = 0;
        double maxPrice = 0;
        for (LowestPriceInfo model : priceList) {
            if (!TextUtils.isEmpty(model.getPrice())) {
                try {
                    double localPrice = Double.parseDouble(model.getPrice());
                    if (localPrice > maxPrice) {
                        maxPrice = localPrice;
                    }
                    // Reads as (nonzero and below minPrice) or minPrice is 0. Example: prices "0",
                    // "500", "450" give minPrice 0, then 500 because minPrice was still 0, then
                    // 450; maxPrice ends at 500.
                    if (localPrice != 0 && localPrice < minPrice || minPrice == 0) {
                        minPrice = localPrice;
                    }
                } catch (NumberFormatException e) {
                    // A price that fails to parse is reported with its raw text and skipped, so
                    // both bounds stay unchanged.
                    ReportErrorManager.with("")
                            .setMessage("")
                            .addDetail("", model.getPrice())
                            .report(e);
                }
            }
        }
        // Returned as {min, max}; a list with no usable prices gives {0, 0}.
        return new double[]{minPrice, maxPrice};
    }

    @Override
    public FlightIntlLowestPriceQuery buildIntlQuery(GlobalFlightQuery query, int stayDay) {
        if (PatchDispatcher.getPatch("", 8) != null) {
            return (FlightIntlLowestPriceQuery) PatchDispatcher.getPatch("", 8).invoke(8, new Object[]{query, new Integer(stayDay)}, this);
        }
        FlightIntlLowestPriceQuery priceQuery = new FlightIntlLowestPriceQuery();
        // Only the first segment's cities are used, so getSegmentList() must hold at least one
        // segment; stayDay is copied as given.
        priceQuery.setDepartCityCode(query.getSegmentList().get(0).getDepartCity().getCityCode());
        priceQuery.setArriveCityCode(query.getSegmentList().get(0).getArriveCity().getCityCode());
        priceQuery.setTripType(query.getTripType());
        priceQuery.setStayDays(stayDay);
        return priceQuery;
    }

    @Override
    public FlightPriceTrendModel buildPriceTrend() {
        if (PatchDispatcher.getPatch("", 10) != null) {
            return (FlightPriceTrendModel) PatchDispatcher.getPatch("", 10).invoke(10, new Object[0], this);
        }
        SYLog.d("");
        Calendar c = Calendar.getInstance(TimeZone.getDefault(), Locale.CHINA);
        FlightPriceTrendModel trendModel = new FlightPriceTrendModel();

        int d = 0;
        List<FlightPriceTrend> dateList = new ArrayList<>();

        Calendar currCal = (Calendar) c.clone();
        List<FlightPriceTrendLine> lineList = new ArrayList<>();
        // The first month starts at today's day of the month and every later one starts on day 1,
        // because the inner loop leaves currCal on the first day of the next month.
        for (int i = 12; i >= 0; i--) {// 生成13个月的机票价格走势（包括当前这个月）
            // maxDate is read before the inner loop moves currCal, so it is the length of the
            // month being filled.
            int maxDate = currCal.getActualMaximum(Calendar.DAY_OF_MONTH);
            int dn = currCal.get(Calendar.DAY_OF_MONTH);
            String strStartDate = DateUtil.DateToStr(currCal.getTime(), "");
            String strEndDate = DateUtil.DateToStr(currCal.getTime(), "");

            FlightPriceTrendLine line = new FlightPriceTrendLine(strStartDate, strEndDate);

            // 设置起点位置
            int startPosition = dateList.size();
            // Start and end are the dateList sizes before and after the month, so a line covers
            // indices from startPosition up to but not including endPosition. Example: today being
            // the 20th of a 30-day month gives 11 days at positions 0 to 11, and a following
            // 31-day month runs from 11 to 42.
            line.setStartPosition(startPosition);

            for (d = dn; d <= maxDate; d++) {
                // Each entry takes currCal's time before the one-day step, so dates run without
                // gaps across month boundaries.
                FlightPriceTrend priceTrend = new FlightPriceTrend(currCal.getTime());
                dateList.add(priceTrend);
                currCal.add(Calendar.DAY_OF_MONTH, 1);
            }

            // 设置结束位置
            int endPosition = dateList.size();
            line.setEndPosition(endPosition);

            lineList.add(line);
        }
        // Lines and days share one index space: each line's positions point into the day list that
        // is set next.
        trendModel.setLineModel(lineList);
        trendModel.setDateModel(dateList);
        SYLog.d("");
        return trendModel;
    }
}
