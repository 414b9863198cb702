/*
 * Shows a time-of-day filter: a row of time labels above a row of price bars, one bar per interval
 * between neighbouring labels. Callers first pass the labels to setViewByNodeList, which builds
 * both grids. They then pass flights to setPriceListByFlightList, which fills each bar with its
 * interval's lowest price. notifySelectedPosition switches the header between the prompt and the
 * reset state, and button and bar clicks go to the DateFilterListener.
 */
package com.galmera.flight.uc.flightlistdatefilterview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galmera.flight.comparator.FlightPriceComparator;
import com.galmera.flight.model.Flight;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UmengEventUtil;
import com.zt.base.widget.GridSpacingItemDecoration;
import com.zt.flight.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FlightListTimeFilterView extends FrameLayout {

    private String[] timeNodes;
    private Double[] prices;
    private int selectedPosition = -1;
    private DateFilterListener listener;
    private FlightListTimeFilterPriceAdapter priceAdapter;
    private String departDateDesc;

    public FlightListTimeFilterView(@NonNull Context context) {
        this(context, null);
    }

    public FlightListTimeFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightListTimeFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_flight_list_date_filter_view, this);
        AppViewUtil.setClickListener(this, R.id.flight_date_filter_reset, view -> {
            if (listener != null) {
                listener.onReset();
            }
        });
        AppViewUtil.setClickListener(this, R.id.flight_date_filter_close, view -> {
            if (listener != null) {
                listener.onClose();
            }
        });
    }


    /**
     * Only the header changes here; the bars show the new selection after the next
     * setPriceListByFlightList. The title uses departDateDesc, so bindDepartDateDesc should come
     * first.
     */
    public void notifySelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        if (this.selectedPosition != -1) {
            AppViewUtil.setText(this, R.id.flight_date_filter_title, departDateDesc + "分时段最低价");
            AppViewUtil.setVisibility(this, R.id.flight_date_filter_close, GONE);
            AppViewUtil.setVisibility(this, R.id.flight_date_filter_reset, VISIBLE);

            UmengEventUtil.addUmentEventWatch("flt_list_fastFilter_reset_show");        //统计快速筛选出现重置按钮
        }else {
            AppViewUtil.setText(this, R.id.flight_date_filter_title, "点击筛选合适的起飞时段");
            AppViewUtil.setVisibility(this, R.id.flight_date_filter_close, VISIBLE);
            AppViewUtil.setVisibility(this, R.id.flight_date_filter_reset, GONE);
        }
    }

    private void initTimeNodes() {
        RecyclerView timeNode = (RecyclerView) AppViewUtil.findViewById(this, R.id.flight_date_filter_reset_recycler_view_time);

        FlightListTimeFilterNodeAdapter adapter = new FlightListTimeFilterNodeAdapter(getContext());
        // One column per label keeps all nodes on a single row. Earlier decorations are removed so
        // that repeated calls do not stack the spacing.
        timeNode.setLayoutManager(new GridLayoutManager(getContext(), timeNodes.length));
        while (timeNode.getItemDecorationCount() > 0) {
            timeNode.removeItemDecorationAt(0);
        }
        timeNode.addItemDecoration(new GridSpacingItemDecoration(timeNodes.length, PubFun.dip2px(getContext(), 12), false));
        timeNode.setAdapter(adapter);
        adapter.setNodes(Arrays.asList(timeNodes));
    }

    private void initPriceList() {
        RecyclerView priceList = (RecyclerView) AppViewUtil.findViewById(this, R.id.flight_date_filter_reset_recycler_view_column);

        priceAdapter = new FlightListTimeFilterPriceAdapter(getContext());
        if (listener != null) {
            priceAdapter.setListener(listener);
        }
        // Labels mark boundaries, so there is one bar fewer: labels 00:00, 06:00, 12:00, 18:00 and
        // 24:00 give four bars.
        priceList.setLayoutManager(new GridLayoutManager(getContext(), timeNodes.length - 1));
        priceList.setAdapter(priceAdapter);
    }

    public void setViewByNodeList(String[] nodeList) {
        this.timeNodes = nodeList;
        initTimeNodes();
        initPriceList();
    }

    /**
     * setViewByNodeList must have run first, because this method uses timeNodes and priceAdapter.
     * The caller's list is sorted in place.
     */
    public void setPriceListByFlightList(List<Flight> flights) {

        prices = new Double[timeNodes.length - 1];

        Collections.sort(flights, new FlightPriceComparator());
        for (Flight flight : flights) {
            String time = DateUtil.formatDate(flight.getDptTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
            if (!TextUtils.isEmpty(time)) {
                // 记录每个时段内的最低价，无航班时为 0
                for (int i = 0;i < timeNodes.length - 1;i++) {
                    String start = timeNodes[i];
                    String end = timeNodes[i + 1];
                    // Zero-padded HH:mm strings compare correctly as text. Both ends are
                    // inclusive, so a 06:00 departure counts in both neighbouring slots. A 0 is
                    // treated as empty because the check below writes 0 after each flight. Flights
                    // at 07:10 for 520 and at 09:00 for 300 leave the 06:00–12:00 slot at 300 in
                    // either order.
                    if (time.compareTo(start) >= 0 && time.compareTo(end) <= 0 && (prices[i] == null || prices[i] == 0 || (prices[i] > flight.getApr()))) {
                        prices[i] = flight.getApr();
                    }
                    if (prices[i] == null) {
                        prices[i] = 0d;
                    }
                }

            }
        }
        // Covers the case where no flight had a usable time and the inner loop never ran; every
        // slot then ends as 0.
        for (int i = 0; i < prices.length; i++) {
            if (prices[i] == null) {
                prices[i] = 0d;
            }
        }
        priceAdapter.setPrices(Arrays.asList(prices), selectedPosition);
    }

    public void bindDepartDateDesc(String departDate) {
        if (StringUtil.strIsNotEmpty(departDate)) {
            // A leading zero on the month is dropped, and the day keeps its own. An empty
            // departDate leaves the previous description.
            this.departDateDesc = DateUtil.formatDate(departDate, "yyyy-MM-dd HH:mm:ss", "MM月dd日");
            if (StringUtil.strIsNotEmpty(departDateDesc) && departDateDesc.startsWith("0")) {
                departDateDesc = departDateDesc.substring(1);
            }
        }
    }

    /**
     * onReset comes from the reset button or a click on the selected bar, onTimeSelected from a
     * priced bar with its index, and onClose from the close button.
     */
    public interface DateFilterListener {

        void onReset();                                 //重置时间点击

        void onTimeSelected(int position);              //选定了某时间段

        void onClose();
    }

    public void setDateFilterListener(DateFilterListener listener) {
        this.listener = listener;
        // The adapter exists only after setViewByNodeList. A listener set before that is
        // passed to the adapter when it is created.
        if (priceAdapter != null) {
            priceAdapter.setListener(listener);
        }
    }

}
