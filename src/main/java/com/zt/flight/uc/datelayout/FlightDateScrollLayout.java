/*
 * Holds a horizontally scrolling strip of dates around a chosen day, with the lowest price shown
 * under each date, plus a calendar button that is reported to a listener. setDate builds the date
 * entries and scrolls to them. updateSelectedDate, updateDatePrice, loadLowestPrices and
 * setPriceForSelectedDate all end in refreshPrices, which moves the selection and re-reads prices
 * for the existing entries. Prices are kept in lowestPriceMap, keyed by date text in yyyy-MM-dd
 * form. The entry list is the same object the adapter displays.
 */
package com.zt.flight.uc.datelayout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 最低价查询可滑动横板条，选中日期前后各显示两天
 */
public class FlightDateScrollLayout extends LinearLayout{

    private RecyclerView recyclerView;
    private FlightDateAdapter dateAdapter;
    private OnCalendarClickListener calendarClickListener;
    /**
     * Calendar.after(null) returns false, so while no end date is set the strip has no upper
     * limit.
     */
    private Calendar endDate;
    private Calendar selectedDate;
    private List<LowestPriceInfo> dateItems = new ArrayList<>();
    /**
     * Maps a yyyy-MM-dd date key to a price string. A date with no key gets a null price when the
     * entries are refreshed.
     */
    private Map<String, String> lowestPriceMap = new HashMap<>();

    public FlightDateScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FlightDateScrollLayout(Context context) {
        this(context, null);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_flight_date_price, this);
        recyclerView = (RecyclerView) findViewById(R.id.flight_date_price_recycler_view);
        initRecyclerView();
        AppViewUtil.setClickListener(this, R.id.flight_date_price_calendar_layout, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calendarClickListener != null){
                    calendarClickListener.onCalendarClick();
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        dateAdapter = new FlightDateAdapter();
        recyclerView.setAdapter(dateAdapter);
        // The post runs after the view has been laid out, so the measured width is known. Dividing
        // by 5 fits five cells, e.g. 1080 px / 5 = 216 px each; any remainder pixels are dropped.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int itemWidth = recyclerView.getMeasuredWidth() / 5;
                dateAdapter.setItemWidth(itemWidth);
                dateAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(FlightDateAdapter.OnDateClickListener listener){
        dateAdapter.setOnDateClickListener(listener);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener){
        this.calendarClickListener = listener;
    }

    public void setEndDate(Calendar endDate){
        this.endDate = endDate;
    }

    /**
     * The order matters: the entries must be rebuilt first, because scrollToSelected looks up the
     * selected entry's index in them.
     */
    public void setDate(Calendar date){
        selectedDate = date;
        buildDateItems();
        scrollToSelected();
    }

    /**
     * Unlike setDate, this keeps the current entries and only moves the selection flag. A date
     * outside the strip leaves no entry selected.
     */
    public void updateSelectedDate(Calendar date){
        this.selectedDate = date;
        refreshPrices();
    }

    /**
     * 选中日期居中显示
     */
    public void scrollToSelected(){
        // If the selected entry is at index 30, the list scrolls to position 28. An index below 2
        // clamps to 0.
        recyclerView.scrollToPosition(Math.max(0, getSelectedPosition() - 2));
    }

    /**
     * 更新日期天数
     */
    private void buildDateItems(){
        if (selectedDate == null)
            return;
        dateItems.clear();
        // This looks at 60 days, from 30 before the selected day to 29 after it. Days before the
        // server date or after endDate are skipped, so the strip can be shorter and the selected
        // entry need not sit at index 30.
        for (int i = -30; i < 30; i++){
            LowestPriceInfo info = new LowestPriceInfo();
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTimeInMillis(selectedDate.getTimeInMillis());
            dateCalendar.add(Calendar.DATE, i);
            if (dateCalendar.before(getServerDate()) || dateCalendar.after(endDate)) {
                continue;
            }
            // Only offset 0 is selected. If the chosen day is itself skipped, no entry is
            // selected.
            if (i == 0){
                info.setSelected(true);
            }else{
                info.setSelected(false);
            }
            info.setDate(dateCalendar);
            if (lowestPriceMap != null){
                info.setPrice(lowestPriceMap.get(formatDateKey(dateCalendar)));
            }
            dateItems.add(info);
        }
        dateAdapter.setItems(dateItems);
    }

    /**
     * 切换日期时刷新价格
     */
    private void refreshPrices(){
        if (selectedDate == null)
            return;
        for (LowestPriceInfo info : dateItems){
            // The match is on exact milliseconds. The caller's Calendar must carry the same time
            // of day as the one given to setDate, or no entry becomes selected.
            if (info.getDate().getTimeInMillis() == selectedDate.getTimeInMillis()){
                info.setSelected(true);
            }else{
                info.setSelected(false);
            }
            if (lowestPriceMap != null){
                info.setPrice(lowestPriceMap.get(formatDateKey(info.getDate())));
            }
        }
        dateAdapter.setItems(dateItems);
    }

    /**
     * 加载最低价列表
     */
    public void loadLowestPrices(FlightLowestPriceQuery query, boolean isGereralList){
        // Cached prices are looked up by "departCode-arriveCode". The old map is replaced only
        // when the cache has an entry and it parses into a list.
        if (isGereralList){
            // 读取内存中的缓存数据
            JSONArray array = ZTConstant.FLIGHT_LOCAL_LOWEST_PRICE.get(query.getDepartCityCode() + "-" +
                    query.getArriveCityCode());
            if (array != null) {
                List<LowestPriceInfo> lowestPriceInfos = JsonTools.getBeanList(array.toString(), LowestPriceInfo.class);
                if (lowestPriceInfos != null) {
                    lowestPriceMap.clear();
                    for (LowestPriceInfo info : lowestPriceInfos) {
                        String dateKey = DateUtil.formatDate(
                                info.getFlightDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                        lowestPriceMap.put(dateKey, info.getPrice());
                    }
                }
            }
            // This runs even when nothing was cached, so the selection and prices still match the
            // current map.
            refreshPrices();
        }
    }

    /**
     * Shows the given lowest prices (an answer of FlightJsApi.queryLowestPrice); replace drops the
     * prices shown before.
     */
    public void updateDatePrice(List<LowestPriceInfo> infos, boolean replace) {
        // With replace false, the new prices are merged in and overwrite any existing entry for
        // the same date. Passing null infos with replace true clears every price.
        if (replace) {
            lowestPriceMap.clear();
        }
        if (infos != null) {
            for (LowestPriceInfo info : infos) {
                lowestPriceMap.put(DateUtil.formatDate(info.getFlightDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"), info.getPrice());
            }
        }
        refreshPrices();
    }

    /** The selected day, or null before one is set. */
    public Date getCurrentDateTime() {
        return selectedDate == null ? null : selectedDate.getTime();
    }

    /**
     * 修改选中日期的价格
     * @param price 最新价格
     */
    public void setPriceForSelectedDate(int price){
        // This writes an int price into the shared map, overriding whatever the last query gave
        // for that day, and then redraws.
        lowestPriceMap.put(DateUtil.formatDate(selectedDate, "yyyy-MM-dd"), "" + price);
        refreshPrices();
    }

    /**
     * Returns 0 when no entry is selected, so scrollToSelected then stays at the start.
     */
    private int getSelectedPosition(){
        for (int i = 0; i < dateItems.size(); i++) {
            if (dateItems.get(i) == null){
                continue;
            }
            if (dateItems.get(i).isSelected()){
                return i;
            }
        }
        return 0;
    }

    private String formatDateKey(Calendar dateCalendar) {
        return DateUtil.formatDate(dateCalendar, "yyyy-MM-dd");
    }

    private Calendar getServerDate(){
        return DateUtil.DateToCal(PubFun.getServerTime(), "yyyyMMdd");
    }

    public interface OnCalendarClickListener{
        void onCalendarClick();
    }
}
