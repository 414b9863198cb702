/*
 * Shows a horizontal strip of daily lowest-fare bars around a chosen flight date, with the
 * selected day, the visible month range and a "lowest" tag laid over the chart. setDate builds the
 * day list once from the date, the server's current day and the end date; updateSelectedDate and
 * the price-loading methods then only reselect and reprice that list. Prices live in priceMap
 * keyed by yyyy-MM-dd day strings, and each refresh copies them into the LowestPriceInfo list
 * before handing it to PriceTrendAdapter. The adapter reports the measured bar height back, which
 * lets updateLowestTag place the tag level with the cheapest bar.
 */
package com.zt.flight.uc.datetrend;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.zt.base.config.ZTConstant;
import com.zt.base.model.LowestPriceInfo;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.flight.R;
import com.zt.flight.model.FlightLowestPriceQuery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 日期价格图
 */

public class FlightPriceTrendChart extends RelativeLayout {

    private RecyclerView recyclerView;
    private PriceTrendAdapter adapter;
    private Calendar date;
    private Calendar endDate;
    /**
     * Days shown in the strip; the adapter is given this same list instance through setData.
     */
    private List<LowestPriceInfo> priceList = new ArrayList<>();
    /**
     * Known prices by day, keyed as yyyy-MM-dd; a day without an entry gets a null price.
     */
    private Map<String, String> priceMap = new HashMap<>();
    private LinearLayout tagLayout;

    private LinearLayoutManager layoutManager;
    /**
     * Height in pixels of one bar view as reported by the adapter; 0 until a bar is measured, and
     * while it is 0 the lowest tag is not placed.
     */
    private int trendHeight = 0;    // 走势图高度

    public FlightPriceTrendChart(Context context) {
        this(context, null);
    }

    public FlightPriceTrendChart(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_flight_price_trend_chart, this);

        recyclerView = (RecyclerView) findViewById(R.id.flight_date_price_trend_recycler_view);
        tagLayout = (LinearLayout) findViewById(R.id.flight_date_price_lowest_tag_layout);

        // 点击最低价
        AppViewUtil.setClickListener(this, R.id.flight_date_price_lowest_tag_text, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the cheapest day and reports it through the date listener before the
                // analytics event is logged.
                scrollToLowest();
                MobclickAgent.onEvent(context, "flight_list_trend_lowest");
            }
        });

        setupRecycler();
    }

    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PriceTrendAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateMonthText();
            }
        });

        // Posted so it runs after layout, when the strip has a measured width; dividing by 8.5
        // fits eight and a half items on screen, e.g. a 1020 px strip gives 120 px items, and
        // everything is rebound so each item takes that width.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int itemWidth = (int) (recyclerView.getMeasuredWidth() / 8.5);     // 8.5:每屏显示的ItemView数
                adapter.setItemWidth(itemWidth);
                adapter.notifyDataSetChanged();
            }
        });

        // The adapter reports a bar height only once, while binding; the tag can be positioned
        // only after that, so it is placed again here.
        adapter.setOnHeightMeasuredListener(new PriceTrendAdapter.OnHeightMeasuredListener() {
            @Override
            public void onHeightMeasured(int height) {
                trendHeight = height;
                updateLowestTag();
            }
        });
    }


    /**
     * Receives taps on a day and also the day chosen by the lowest-tag jump.
     */
    public void setOnItemClickListener(PriceTrendAdapter.OnDateSelectedListener itemClickListener) {
        adapter.setOnDateSelectedListener(itemClickListener);
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    /**
     * Rebuilds the whole day list around the new date, so setEndDate must come first for the end
     * date to trim the list.
     */
    public void setDate(Calendar date) {
        this.date = date;
        buildDateList();
        updateMonthText();
        updateDateText();
        scrollToSelected();   // 滚动到选中状态的item
    }


    /**
     * Unlike setDate this keeps the current list and only moves the selection and reprices, so a
     * date not in the list leaves no day selected.
     */
    public void updateSelectedDate(Calendar date) {
        this.date = date;
        refreshPrices();
    }

    /**
     * 滚动到选中状态的item
     */
    public void scrollToSelected() {
        // Places the selected day four items from the left edge, clamped at position 0 for the
        // first days; with no selected day the strip goes to the start.
        int post = 4;
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(Math.max(0, getSelectedPosition() - post), 0);
    }

    // 配置日期列表数据
    private void buildDateList() {
        if (date != null) {
            priceList.clear();

            // Starts 45 days before date and walks forward a day at a time until 90 days are
            // counted. Days before the server's current day are skipped without being counted, so
            // when date is today the list runs 90 days from today instead of reaching into the
            // past. Days after endDate are counted but not added, trimming the tail; with a null
            // endDate Calendar.after returns false and nothing is trimmed.
            int offset = -45;
            for (int i = 0; i < 90; ) {
                LowestPriceInfo priceInfo = new LowestPriceInfo();

                // 生成日期
                Calendar cal = Calendar.getInstance();
                // Each day is a fresh copy of date shifted by whole days, so it keeps date's time
                // of day, which the exact millisecond match in refreshPrices relies on.
                cal.setTimeInMillis(date.getTimeInMillis());
                cal.add(Calendar.DAY_OF_MONTH, offset);

                // 不显示早于服务器当前日期的时间
                if(cal.before(getServerDate())) {
                    offset++;
                    continue;
                }

                // 不显示超过回程时间
                if(cal.after(endDate)) {
                    i++;
                    offset++;
                    continue;
                }

                i++;

                // 选中状态
                if (offset == 0){
                    // Offset 0 is the given date itself, the only day marked selected.
                    priceInfo.setSelected(true);
                } else {
                    priceInfo.setSelected(false);
                }

                // 日期
                priceInfo.setDate(cal);

                // 价格
                if (priceMap != null) {
                    priceInfo.setPrice(priceMap.get(formatDay(cal)));
                }

                priceList.add(priceInfo);
                offset++;   // 下次循环取下一日日期
            }
            adapter.setData(priceList);
        }
    }

    private void refreshPrices() {
        if(date != null) {
            // Selection uses exact millisecond equality with date, so the Calendar passed in must
            // carry the listed days' time of day, as the ones handed out by onDateSelected do.
            // Prices are read again for every day, so a day missing from priceMap goes back to
            // null.
            for (LowestPriceInfo priceInfo : priceList) {
                if(priceInfo.getDate().getTimeInMillis() == date.getTimeInMillis()) {
                    priceInfo.setSelected(true);
                }
                else {
                    priceInfo.setSelected(false);
                }

                // 价格
                if (priceMap != null) {
                    priceInfo.setPrice(priceMap.get(formatDay(priceInfo.getDate())));
                }
            }
            // setData recomputes the adapter's minimum and maximum, which updateLowestTag below
            // reads.
            adapter.setData(priceList);

            updateDateText();
            updateLowestTag();
        }
    }

    public void loadLowestPrices(FlightLowestPriceQuery query, boolean isIgnoreCache) {
        // Only when the flag is true does anything happen: the locally stored prices for the route
        // key (departure and arrival city codes joined by "-") replace priceMap, then the strip
        // refreshes. If nothing is stored or parsing yields null, priceMap keeps its old content
        // but the refresh still runs.
        if(isIgnoreCache) {
            JSONArray jsonArray = ZTConstant.FLIGHT_LOCAL_LOWEST_PRICE.get(query.getDepartCityCode() + "-" + query.getArriveCityCode());
            if(jsonArray != null) {
                List<LowestPriceInfo> list = JsonTools.getBeanList(jsonArray.toString(), LowestPriceInfo.class);
                if(list != null) {
                    priceMap.clear();
                    for (LowestPriceInfo priceInfo : list) {
                        // Flight dates carry a time part; cutting them to yyyy-MM-dd makes them
                        // match the formatDay keys.
                        String dateStr = DateUtil.formatDate(priceInfo.getFlightDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                        priceMap.put(dateStr, priceInfo.getPrice());
                    }
                }
            }
            refreshPrices();
        }
    }

    private void updateDateText() {
        String date1 = DateUtil.formatDate(date, "MM月dd日");
        String week = DateUtil.getShowWeekByCalendar2(date);

        AppViewUtil.setText(this, R.id.flight_text_date_trend_date, date1 + " " + week);
    }

    // 更新日期区域显示的月份
    private void updateMonthText() {
        LowestPriceInfo info1 = null;
        LowestPriceInfo info2 = null;
        // Labels the strip with the months of the first and last visible days, e.g. "03月 - 04月"
        // when the view spans a month boundary, or one month when both agree; with nothing visible
        // both are empty and the label is cleared.
        int firstIndex = layoutManager.findFirstVisibleItemPosition();
        int lastIndex = layoutManager.findLastVisibleItemPosition();

        if(firstIndex >= 0 && firstIndex < priceList.size() - 1) {
            info1 = priceList.get(firstIndex);
        }
        if(lastIndex >= 0 && lastIndex < priceList.size()) {
            info2 = priceList.get(lastIndex);
        }

        String month1 = "";
        String month2 = "";
        if(info1 != null) {
            month1 = DateUtil.formatDate(info1.getDate(), "MM月");

        }
        if(info2 != null) {
            month2 = DateUtil.formatDate(info2.getDate(), "MM月");
        }

        if(TextUtils.equals(month1, month2)) {
            AppViewUtil.setText(this, R.id.flight_text_date_trend_month, month1);
        } else {
            AppViewUtil.setText(this, R.id.flight_text_date_trend_month, month1 + " - " + month2);
        }
    }

    // 设置最低价标签的位置
    private void updateLowestTag() {
        double lowest = adapter.getMinPrice();
        double highest = adapter.getMaxPrice();
        // All three must be non-zero: without a measured bar or any price there is nothing to line
        // up with, and the tag keeps its current visibility.
        if(trendHeight != 0 && lowest != 0 && highest != 0) {
            AppViewUtil.setVisibility(this, R.id.flight_date_price_lowest_tag_layout, View.VISIBLE);
            AppViewUtil.setText(this, R.id.flight_date_price_lowest_tag_text, "最低: ¥" + PubFun.subZeroAndDot(lowest));

            // 设置距底部距离
            int height = (int) ((int)(lowest / highest * 100) * PriceTrendProgress.BAR_RATIO * (trendHeight/100f));
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tagLayout.getLayoutParams();
            params.setMargins(0, 0, 0, height - tagLayout.getMeasuredHeight()/2);
            // The new margins are applied from a posted runnable rather than directly.
            tagLayout.post(new Runnable() {
                @Override
                public void run() {
                    tagLayout.setLayoutParams(params);
                }
            });
        }
    }

    // 滚动到最低价位置
    private void scrollToLowest() {
        int post = 4;
        // Takes the first day whose price equals the adapter's minimum, scrolls it four items from
        // the left like scrollToSelected and reports it to the listener; this method does not mark
        // it selected itself.
        for (int  i = 0; i < priceList.size(); i++) {
            if(adapter.getMinPrice() == priceList.get(i).getPriceToDouble()) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(Math.max(0, i - post), 0);

                if(adapter.getOnDateSelectedListener() != null) {
                    adapter.getOnDateSelectedListener().onDateSelected(priceList.get(i).getDate());
                }
                break;
            }
        }
    }

    /**
     * Shows the given lowest prices (an answer of FlightJsApi.queryLowestPrice); replace drops the
     * prices shown before.
     */
    public void updateDatePrice(List<LowestPriceInfo> infos, boolean replace) {
        // With replace false, new days are merged in and overwrite days already known.
        if (replace) {
            priceMap.clear();
        }
        if (infos != null) {
            for (LowestPriceInfo priceInfo : infos) {
                priceMap.put(DateUtil.formatDate(priceInfo.getFlightDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"), priceInfo.getPrice());
            }
        }
        refreshPrices();
    }

    public void updatePrice(int price){
        // Stores the price under the selected date's key, so the selected bar shows it after the
        // refresh.
        priceMap.put(DateUtil.formatDate(date, "yyyy-MM-dd"), price + "");
        refreshPrices();
    }

    private int getSelectedPosition() {
        for (int i = 0; i < priceList.size(); i++) {
            if(priceList.get(i) != null && priceList.get(i).isSelected()){
                return i;
            }
        }
        // No selected day falls back to the first position.
        return 0;
    }

    private String formatDay(Calendar cal){
        return DateUtil.formatDate(cal, "yyyy-MM-dd");
    }

    private Calendar getServerDate() {
        // The server's current time reduced to a day; days before it are left out of the strip.
        return DateUtil.DateToCal(PubFun.getServerTime(), "yyyyMMdd");

    }
}
