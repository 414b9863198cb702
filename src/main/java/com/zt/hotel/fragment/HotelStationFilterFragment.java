/*
 * Shows a list of stations, reports the picked one to a StationSelectListener, then closes.
 * setStationNodes and setSelectedNodes refill lists in place, and those same instances are handed
 * to the adapter when the view is built. When the adapter reports a change, a selection that is
 * empty or contains "不限" becomes no selection with a null query model. Otherwise the first node is
 * turned into a query model for the listener.
 */
package com.zt.hotel.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zt.hotel.R;
import com.zt.hotel.adapter.HotelFilterAdapter;
import com.zt.hotel.model.HotelFilterNode;
import com.zt.hotel.model.HotelQueryTypeModel;
import com.zt.hotel.util.HotelFilterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点筛选框
 */
public class HotelStationFilterFragment extends HotelBaseFilterFragment {

    private View stationView;
    private HotelFilterAdapter stationAdapter;
    /**
     * Used only for its name, to spot the "不限" row; it is not added to stationNodes.
     */
    private HotelFilterNode allOption; // "不限"选项
    private ArrayList<HotelFilterNode> selectedNodes = new ArrayList<>();
    private List<HotelFilterNode> stationNodes = new ArrayList<>(); // 站点列表
    private StationSelectListener selectListener;

    public static HotelStationFilterFragment newInstance() {
        return new HotelStationFilterFragment();
    }

    @Override
    public View createContentView() {
        stationView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_hotel_station_filter, null);

        ListView stationList = (ListView) stationView.findViewById(R.id.filter_station_list);
        stationAdapter = new HotelFilterAdapter(getActivity());
        stationList.setAdapter(stationAdapter);

        bindDefaultOption();
        setupSelectionCallback();

        return stationView;
    }

    /**
     * 创建"不限"选项并绑定列表数据
     */
    public void bindDefaultOption() {
        // Needs stationAdapter, so it can only run after createContentView has created the
        // adapter.
        allOption = new HotelFilterNode();
        allOption.setName("不限");
        stationAdapter.setNodes(stationNodes);
        stationAdapter.setSelectedNodes(selectedNodes, false);
    }

    /** The adapter hands back its own "不限" row, another object than allOption: told by the name. */
    private boolean hasAllOption(List<HotelFilterNode> nodes) {
        for (HotelFilterNode node : nodes) {
            if (allOption.getName().equals(node.getName())) return true;
        }
        return false;
    }

    public void setStationNodes(List<HotelFilterNode> nodes) {
        // Clears and refills rather than replacing the list, so the instance given to the adapter
        // stays the same; null leaves it empty.
        this.stationNodes.clear();
        if (nodes != null) {
            this.stationNodes.addAll(nodes);
        }
    }

    public void setSelectedNodes(List<HotelFilterNode> nodes) {
        this.selectedNodes.clear();
        if (nodes != null) {
            this.selectedNodes.addAll(nodes);
        }
    }

    /**
     * 筛选选择回调
     */
    public void setupSelectionCallback() {
        stationAdapter.setListener(new HotelFilterListener() {
            @Override
            public void onFilterChanged(ArrayList<HotelFilterNode> selected) {
                selectedNodes.clear();
                // An empty selection, or one that includes "不限", leaves selectedNodes empty,
                // meaning no station filter.
                if (!selected.isEmpty() && !hasAllOption(selected)) {
                    selectedNodes.addAll(selected);
                }

                HotelFilterNode station = null;
                HotelQueryTypeModel queryTypeModel = null;
                if (!selectedNodes.isEmpty()) {
                    // Only the first selected node feeds the query, even when several are chosen.
                    station = selectedNodes.get(0);
                    queryTypeModel = new HotelQueryTypeModel();
                    queryTypeModel.setQueryType(2);
                    queryTypeModel.setItemType(9);
                    // For example, geoStr "g", id 7 and name "A" give "g|4|8|7|A".
                    queryTypeModel.setItemValue(
                        station.getGeoStr() + "|4|8|" + station.getId() + "|" + station.getName()
                    );
                }

                if (selectListener != null) {
                    // queryTypeModel is null when no station is chosen, and the list passed is the
                    // fragment's own field.
                    selectListener.onStationSelected(selectedNodes, queryTypeModel);
                }
                // Closes after every reported change, whether or not a station was chosen.
                hide();
            }
        });
    }

    public void setOnStationSelectedListener(StationSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * 站点选择回调接口
     */
    public interface StationSelectListener {
        void onStationSelected(ArrayList<HotelFilterNode> nodes, HotelQueryTypeModel queryTypeModel);
    }
}
