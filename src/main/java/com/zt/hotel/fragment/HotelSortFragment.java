/*
 * Shows a list of five fixed hotel sort options, reports the tapped one to a SortSelectListener,
 * then closes. The chosen sort is kept as an orderType and orderDesc pair. setSortOrder may be
 * called before the view exists, and createContentView re-applies the stored pair once the adapter
 * holds the options.
 */
package com.zt.hotel.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zt.hotel.R;
import com.zt.hotel.adapter.HotelSortAdapter;
import com.zt.hotel.model.HotelSortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 酒店排序弹框
 */
public class HotelSortFragment extends HotelBaseFilterFragment {

    private HotelSortAdapter sortAdapter;
    /**
     * The defaults 0 and 1 match the popularity sort, which is the first option.
     */
    private int currentOrderType = 0;
    private int currentOrderDesc = 1;
    private View sortView;
    private SortSelectListener selectListener;

    /**
     * 排序名称映射表
     */
    public static final Map<String, String> SORT_NAMES = new HashMap<String, String>() {{
        // Each key is an option's orderType followed by its orderDesc as built in
        // createContentView; for example, "12" is type 1, desc 2, low price first.
        put("01", "欢迎度排序");
        put("31", "好评优先");
        put("12", "低价优先");
        put("11", "高价优先");
        put("41", "距离优先");
    }};

    public static HotelSortFragment newInstance() {
        return new HotelSortFragment();
    }

    @Override
    public View createContentView() {
        sortView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_hotel_sort, null);
        ListView sortList = (ListView) sortView.findViewById(R.id.hotel_sort_list);
        sortAdapter = new HotelSortAdapter(getActivity());
        sortList.setAdapter(sortAdapter);

        // 构建排序选项
        List<HotelSortModel> sortModels = new ArrayList<>();

        HotelSortModel welcome = new HotelSortModel();
        welcome.setOrderName("欢迎度排序");
        welcome.setOrderType(0);
        welcome.setOrderDesc(1);
        sortModels.add(welcome);

        HotelSortModel mostCommented = new HotelSortModel();
        mostCommented.setOrderName("好评优先");
        mostCommented.setOrderType(3);
        mostCommented.setOrderDesc(1);
        sortModels.add(mostCommented);

        HotelSortModel priceLow = new HotelSortModel();
        priceLow.setOrderName("低价优先");
        priceLow.setOrderType(1);
        // Low price and high price share type 1 and differ only in desc, 2 versus 1.
        priceLow.setOrderDesc(2);
        sortModels.add(priceLow);

        HotelSortModel priceHigh = new HotelSortModel();
        priceHigh.setOrderName("高价优先");
        priceHigh.setOrderType(1);
        priceHigh.setOrderDesc(1);
        sortModels.add(priceHigh);

        HotelSortModel nearest = new HotelSortModel();
        nearest.setOrderName("距离优先");
        nearest.setOrderType(4);
        nearest.setOrderDesc(1);
        sortModels.add(nearest);

        sortAdapter.setSortList(sortModels);
        // Re-applies the stored order now that the adapter exists and has the options.
        setSortOrder(currentOrderType, currentOrderDesc);

        sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped model comes from the adapter, so it carries the name as well as the
                // type and desc.
                HotelSortModel sortModel = sortAdapter.getSortModel(position);
                sortAdapter.setSelectedSort(sortModel);

                if (selectListener != null) {
                    selectListener.onSortSelected(sortModel);
                }
                hide();
            }
        });

        return sortView;
    }

    public void setSortOrder(int orderType, int orderDesc) {
        this.currentOrderType = orderType;
        this.currentOrderDesc = orderDesc;

        // A fresh model with only type and desc set and no name, used to mark the adapter's
        // selection.
        HotelSortModel sortModel = new HotelSortModel();
        sortModel.setOrderDesc(orderDesc);
        sortModel.setOrderType(orderType);

        // Before createContentView the adapter is null, so only the fields are kept.
        if (sortAdapter != null) {
            sortAdapter.setSelectedSort(sortModel);
        }
    }

    public void setOnSortSelectedListener(SortSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * 排序选择回调接口
     */
    public interface SortSelectListener {
        void onSortSelected(HotelSortModel sortModel);
    }
}
