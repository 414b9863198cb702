/*
 * Shows a location filter in three lists: root groups, a second-level subgroup list used only by
 * type 3 groups, and a node list. Filter data is either supplied through setFilterData before the
 * view is built or fetched from the bridge using the query model's city, district and dates.
 * Adapters and listeners are attached only once that data exists. Node choices update shared state
 * (selectedGroups, selectedNodeMap and selectedLocationNodes), where one distance choice of type 9
 * can sit beside one other location choice. setKeepModel restores that state before the view is
 * built, and submitFilter turns it into query type models, a district id, a circle id and an
 * updated keep model for the result listener.
 */
package com.zt.hotel.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.utils.PubFun;
import com.zt.hotel.R;
import com.zt.hotel.adapter.FilterNodeAdapter;
import com.zt.hotel.adapter.HotelFilterRootAdapter;
import com.zt.hotel.adapter.HotelFilterSingleAdapter;
import com.zt.hotel.jsbridge.HotelJsRule;
import com.zt.hotel.model.HotelFilterGroup;
import com.zt.hotel.model.HotelFilterModel;
import com.zt.hotel.model.HotelFilterNode;
import com.zt.hotel.model.HotelLocationFilterKeepModel;
import com.zt.hotel.model.HotelQueryModel;
import com.zt.hotel.model.HotelQueryTypeModel;
import com.zt.hotel.util.HotelFilterListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地理位置过滤
 */
public class HotelLocationFilterFragment extends HotelBaseFilterFragment implements View.OnClickListener {
    private ListView rootListView, groupListView, nodeListView;
    private HotelFilterRootAdapter rootAdapter;
    private HotelFilterGroup selectedGroup;
    private FilterNodeAdapter groupAdapter;
    private HotelFilterSingleAdapter nodeAdapter;
    /**
     * Root groups currently holding a selection; choosing in a non-distance group first removes
     * every group except type 9, so through the node listener at most one non-9 group sits beside
     * a distance group.
     */
    private List<HotelFilterGroup> selectedGroups = new ArrayList<HotelFilterGroup>();
    /**
     * Selections per group: the key is the type as a string, e.g. "9" for distance or "12", while
     * type 3 uses "3|" plus the subgroup id, e.g. "3|42"; choosing in a non-distance group clears
     * every key except "9".
     */
    private Map<String, List<HotelFilterNode>> selectedNodeMap = new HashMap<String, List<HotelFilterNode>>();
    //记录选中的区域/地标
    private List<HotelFilterNode> selectedLocationNodes = new ArrayList<HotelFilterNode>();
    /**
     * Only its name is used, to recognise the "不限" row in a selection.
     */
    private HotelFilterNode emptyNode;
    private HotelFilterModel filterData;
    private HotelQueryModel mQueryModel;
    private HotelLocationFilterKeepModel keepModel;
    private View rootView;
    private View loadingView;
    /**
     * Index of the subgroup shown in the type 3 second list; restored from the keep model and
     * written back on submit.
     */
    private int metrolineCheckedPosition = 0;
    /**
     * 筛选结果回调
     */
    private OnLocationFilterResultListener mResultListener;

    public static HotelLocationFilterFragment newInstance() {
        HotelLocationFilterFragment fragment = new HotelLocationFilterFragment();
        return fragment;
    }

    @Override
    public View createContentView() {
        rootView = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_hotel_location_filter, null);
        initViews(rootView);
        // With data already supplied the lists are built at once; otherwise they stay empty until
        // the request in loadFilterData succeeds.
        if (filterData == null) {
            loadFilterData();
        } else {
            initAdapters(rootView);
            initEmptyNode();
            bindListeners();
        }
        return rootView;
    }

    private void initViews(View rootView) {
        loadingView = rootView.findViewById(R.id.lay_loading_view);
        rootView.findViewById(R.id.rlayContent).setOnClickListener(this);
    }

    /**
     * 设置保持的筛选状态数据
     *
     * @param keep
     */
    public void setKeepModel(HotelLocationFilterKeepModel keep) {
        // Must run before createContentView to take effect on screen, because initAdapters reads
        // these collections only when it builds the lists. A null keep leaves the current
        // selections as they are. Elements are copied into the fragment's own collections, so
        // clearing them later does not empty the keep model's lists or map.
        keepModel = keep;
        if (keep != null) {
            selectedGroups.clear();
            selectedGroups.addAll(keep.getSelectedRootModels());
            selectedNodeMap.clear();
            selectedNodeMap.putAll(keep.getSelectedNodeMap());
            selectedLocationNodes.clear();
            selectedLocationNodes.addAll(keep.getSelectedLocationNodes());
            metrolineCheckedPosition = keep.getMetrolineCheckedPosition();
        }
    }

    public void setFilterData(HotelFilterModel filterData, HotelQueryModel model) {
        // Setting data here skips the network request in createContentView; the query model is
        // also read for latitude and longitude in submitFilter.
        this.filterData = filterData;
        this.mQueryModel = model;
    }

    private void loadFilterData() {
        loadingView.setVisibility(View.VISIBLE);
        // With no query model no request is made and the loading view stays visible.
        if (mQueryModel != null) {
            HotelJsRule.getInstance().getHotelFilter(mQueryModel.getCityId(), mQueryModel.getDistrictId(), mQueryModel.getCheckInDate(),
                    mQueryModel.getCheckOutDate(), new ZTCallbackBase<HotelFilterModel>() {
                        @Override
                        public void onSuccess(HotelFilterModel model) {
                            super.onSuccess(model);
                            // Lists, empty-node marker and listeners are built only here, on
                            // success; on error the loader is hidden and the lists get no adapters
                            // or listeners.
                            loadingView.setVisibility(View.GONE);
                            filterData = model;
                            initAdapters(rootView);
                            initEmptyNode();
                            bindListeners();
                        }

                        @Override
                        public void onError(TZError error) {
                            super.onError(error);
                            loadingView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    private void initAdapters(View rootView) {
        rootListView = (ListView) rootView.findViewById(R.id.filter_root_list);
        groupListView = (ListView) rootView.findViewById(R.id.filter_group_list);
        nodeListView = (ListView) rootView.findViewById(R.id.filter_node_list);
        rootView.findViewById(R.id.ok_btn).setOnClickListener(this);
        // The adapters need a context, so nothing is created or bound while the fragment has no
        // activity.
        if (getActivity() != null) {
            rootAdapter = new HotelFilterRootAdapter(getActivity());
            nodeAdapter = new HotelFilterSingleAdapter(getActivity());
            groupAdapter = new FilterNodeAdapter(getActivity());
            rootListView.setAdapter(rootAdapter);
            rootAdapter.setItems(filterData.getLocationGroups());
            rootAdapter.setSelectedItems(selectedGroups, true);
            // The root adapter's selected index, set from the restored groups, decides which
            // group's nodes appear first.
            selectedGroup = rootAdapter.getGroupAt(rootAdapter.getSelectedIndex());
            groupListView.setAdapter(groupAdapter);
            nodeListView.setAdapter(nodeAdapter);
            // Set before updateNodeList so that the type 3 branch opens the restored subgroup
            // rather than the first one.
            groupAdapter.setSelectedIndex(metrolineCheckedPosition);
            updateNodeList(selectedGroup.getType(), true);
        }
    }

    private void initEmptyNode() {
        emptyNode = new HotelFilterNode();
        emptyNode.setName("不限");
    }

    /** The node list hands back its own "不限" row, another object than emptyNode: told by the name. */
    private boolean hasEmptyNode(List<HotelFilterNode> nodes) {
        for (HotelFilterNode node : nodes) {
            if (emptyNode.getName().equals(node.getName())) return true;
        }
        return false;
    }

    /**
     * @param type         要显示列表的底部列表类型
     * @param needSetScole 是不是需要切换到选择项
     */
    public void updateNodeList(int type, boolean needSetScole) {
        //类型3有二级分组列表
        if (type == 3) {
            // For type 3 the group's items are subgroups: the selected subgroup's children fill
            // the node list and its selection is read under "3|" plus the subgroup id. Other types
            // list the group's items directly and read the key made from the type alone. When
            // needSetScole is true the node list also scrolls to the selected row.
            groupListView.setVisibility(View.VISIBLE);
            groupAdapter.setItems(selectedGroup.getItemList());
            HotelFilterNode parent = selectedGroup.getItemList().get(groupAdapter.getSelectedIndex());
            nodeAdapter.setItems(parent.getItemList());
            nodeAdapter.setSelectedNodes(selectedNodeMap.get("3|" + parent.getId()), needSetScole);
            if (needSetScole) {
                nodeListView.setSelection(nodeAdapter.getSelectedIndex());
            }
        } else {
            groupListView.setVisibility(View.GONE);
            nodeAdapter.setItems(selectedGroup.getItemList());
            nodeAdapter.setSelectedNodes(selectedNodeMap.get(selectedGroup.getType() + ""), needSetScole);
            if (needSetScole) {
                nodeListView.setSelection(nodeAdapter.getSelectedIndex());
            }
        }
    }

    private void bindListeners() {
        // Switching root groups rebuilds the node list without scrolling; the subgroup list and
        // node list are refreshed only for the group now selected.
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rootAdapter.setSelectedIndex(position);
                selectedGroup = rootAdapter.getGroupAt(position);
                if (selectedGroup != null) {
                    updateNodeList(selectedGroup.getType(), false);
                }
            }
        });
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The subgroup list is visible only for type 3, so the key built here has the same
                // "3|" plus id form that updateNodeList reads.
                HotelFilterNode node = groupAdapter.getNode(position);
                groupAdapter.setSelectedIndex(position);
                if (node != null) {
                    nodeAdapter.setItems(node.getItemList());
                    nodeAdapter.setSelectedNodes(selectedNodeMap.get(selectedGroup.getType() + "|" + node.getId()), false);
                }
            }
        });
        if (nodeAdapter != null) {
            nodeAdapter.setListener(new HotelFilterListener() {
                @Override
                public void onFilterChanged(ArrayList<HotelFilterNode> selections) {
                    //处理距离的选择（类型9）
                    if (selectedGroup.getType() == 9) {
                        selectedNodeMap.remove(selectedGroup.getType() + "");
                        if (selections.isEmpty() || hasEmptyNode(selections)) {
                            selectedGroups.remove(selectedGroup);
                        } else {
                            selectedNodeMap.put(selectedGroup.getType() + "", (ArrayList<HotelFilterNode>) selections.clone());
                            //添加到指定默认的分组
                            if (!selectedGroups.contains(selectedGroup)) {
                                selectedGroups.add(selectedGroup);
                            }
                        }
                    }
                    //处理地铁线的选择
                    else if (selectedGroup.getType() == 3) {
                        selectedLocationNodes.clear();
                        HotelFilterNode parent = groupAdapter.getNode(groupAdapter.getSelectedIndex());
                        if (selections.isEmpty() || hasEmptyNode(selections)) {
                            selectedGroups.remove(selectedGroup);
                            selectedNodeMap.remove(selectedGroup.getType() + "|" + parent.getId());
                        } else {
                            // 保留距离过滤
                            ArrayList<HotelFilterNode> listDistance = new ArrayList<HotelFilterNode>();
                            if (selectedNodeMap.get("9") != null) {
                                listDistance.addAll(selectedNodeMap.get("9"));
                            }
                            selectedNodeMap.clear();
                            if (listDistance != null && !listDistance.isEmpty()) {
                                //距离筛选
                                selectedNodeMap.put("9", listDistance);
                            }
                            selectedNodeMap.put(selectedGroup.getType() + "|" + parent.getId(), (ArrayList<HotelFilterNode>) selections.clone());
                            //将被选中的余外的区域移除掉
                            selectedLocationNodes.addAll(selections);
                            removeNonLocationGroups();
                            //添加到指定默认的分组
                            if (!selectedGroups.contains(selectedGroup)) {
                                selectedGroups.add(selectedGroup);
                            }

                        }
                    } else {
                        //处理其余类型的选择
                        selectedLocationNodes.clear();
                        if (selections.isEmpty() || hasEmptyNode(selections)) {
                            selectedGroups.remove(selectedGroup);
                            selectedNodeMap.remove(selectedGroup.getType() + "");
                        } else {
                            // 保留距离过滤
                            ArrayList<HotelFilterNode> listDistance = new ArrayList<HotelFilterNode>();
                            if (selectedNodeMap.get("9") != null) {
                                listDistance.addAll(selectedNodeMap.get("9"));
                            }
                            selectedNodeMap.clear();
                            if (listDistance != null && !listDistance.isEmpty()) {
                                //距离筛选
                                selectedNodeMap.put("9", listDistance);
                            }
                            selectedNodeMap.put(selectedGroup.getType() + "", (ArrayList<HotelFilterNode>) selections.clone());
                            //将被选中的余外的区域移除掉
                            selectedLocationNodes.addAll(selections);
                            removeNonLocationGroups();
                            //添加到指定默认的分组
                            if (!selectedGroups.contains(selectedGroup)) {
                                selectedGroups.add(selectedGroup);
                            }

                        }

                    }

                    // The root list is redrawn to mark which groups now hold a selection, without
                    // moving its selection.
                    rootAdapter.setSelectedItems(selectedGroups, false);
                }
            });
        }
    }

    /**
     * 删除选取后余外的区域类型
     */
    private void removeNonLocationGroups() {
        // Iterates over a copy so that removing from selectedGroups during the loop does not throw
        // ConcurrentModificationException.
        ArrayList<HotelFilterGroup> listCopy = new ArrayList<HotelFilterGroup>();
        listCopy.addAll(selectedGroups);
        for (HotelFilterGroup fg : listCopy) {
            if (fg.getType() != 9) {
                selectedGroups.remove(fg);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The content area is also registered with this listener, but only the confirm button
        // submits.
        if (view.getId() == R.id.ok_btn) {
            submitFilter();
        }
    }

    private void submitFilter() {
        // The main choice is the first non-9 group in selectedGroups together with the first node
        // in selectedLocationNodes; the distance is the first node stored under "9".
        boolean loactionIsMetrolinestation = false;
        int districtId = 0, cricleId = 0;
        //处理选中项
        List<HotelQueryTypeModel> typeModels = new ArrayList<HotelQueryTypeModel>();
        HotelFilterGroup mainGroup = null;
        if (selectedGroups != null) {
            for (HotelFilterGroup g : selectedGroups) {
                if (g.getType() != 9) {
                    mainGroup = g;
                    break;
                }
            }
        }
        List<HotelFilterNode> distanceNodes = selectedNodeMap.get("9");
        HotelFilterNode distanceNode = null;
        HotelFilterNode mainNode = null;
        if (distanceNodes != null && !distanceNodes.isEmpty()) {
            distanceNode = distanceNodes.get(0);
        }
        if (!selectedLocationNodes.isEmpty()) {
            mainNode = selectedLocationNodes.get(0);
        }
        if (keepModel == null) {
            keepModel = new HotelLocationFilterKeepModel();
        }
        // Names are reset first, so a cleared choice shows no stale label on the caller's side.
        keepModel.setDistanceName("");
        keepModel.setLoctionName("");
        if (mainNode != null && mainGroup != null) {
            keepModel.setLoctionName(mainNode.getName());
            // Without a distance choice the radius part is "4"; otherwise the distance node's
            // double id is formatted by PubFun.subZeroAndDot.
            String distance = "4";
            if (distanceNode != null) {
                distance = PubFun.subZeroAndDot(distanceNode.getDoubleId());
            }
            HotelQueryTypeModel typeModel = new HotelQueryTypeModel();
            typeModel.setQueryType(2);//提交地理位置过滤
            // Types 1 and 2 send the node id as item types 5 and 4. Types 3 and 4 send geo string,
            // distance, marker 7 or 8, id and name as item type 9, which already carries the
            // distance. Type 12 only fills districtId and circle id from the node's id and extra,
            // yet its type model is still added with just the query type set. Example: a type 4
            // node with id 15 named X and no distance gives the geo string followed by
            // "|4|8|15|X".
            switch (mainGroup.getType()) {
                case 1:
                    typeModel.setItemType(5);
                    typeModel.setItemValue(mainNode.getId() + "");
                    break;
                case 2:
                    typeModel.setItemType(4);
                    typeModel.setItemValue(mainNode.getId() + "");
                    break;
                case 3:
                    //地理位置过滤
                    loactionIsMetrolinestation = true;
                    typeModel.setItemType(9);
                    typeModel.setItemValue(mainNode.getGeoStr() + "|" + distance
                            + "|7|" + mainNode.getId() + "|" + mainNode.getName());
                    break;
                case 4:
                    //地理位置过滤
                    loactionIsMetrolinestation = true;
                    typeModel.setItemType(9);
                    typeModel.setItemValue(mainNode.getGeoStr() + "|" + distance
                            + "|8|" + mainNode.getId() + "|" + mainNode.getName());
                    break;
                case 12:
                    districtId = mainNode.getId();
                    cricleId = mainNode.getExtra();
                    break;
            }
            typeModels.add(typeModel);
        }
        if (distanceNode != null) {
            keepModel.setDistanceName(distanceNode.getName());
        }

        // A distance without a station or landmark is sent on its own, centred on the query
        // model's coordinates, e.g. "lat|lon|d". When either coordinate is missing it becomes
        // "||d".
        if (!loactionIsMetrolinestation && distanceNode != null) {
            HotelQueryTypeModel typeModel = new HotelQueryTypeModel();
            typeModel.setItemType(9);
            typeModel.setQueryType(2);//提交地理位置过滤
            if (mQueryModel == null || TextUtils.isEmpty(mQueryModel.getLat()) || TextUtils.isEmpty(mQueryModel.getLon())) {
                typeModel.setItemValue("||" + PubFun.subZeroAndDot(distanceNode.getDoubleId()));
            } else {
                typeModel.setItemValue(mQueryModel.getLat()
                        + "|" + mQueryModel.getLon()
                        + "|" + PubFun.subZeroAndDot(distanceNode.getDoubleId()));
            }
            typeModels.add(typeModel);
        }

        /**数据状态保持*/
        keepModel.setMetrolineCheckedPosition(groupAdapter.getSelectedIndex());
        keepModel.setSelectedNodeMap(selectedNodeMap);
        keepModel.setSelectedRootModels(selectedGroups);
        keepModel.setSelectedLocationNodes(selectedLocationNodes);
        if (mResultListener != null) {
            mResultListener.onResult(typeModels, districtId, cricleId, keepModel);

        }
        // The fragment hides after submitting even when no listener is set.
        hide();
    }

    /**
     * 设置筛选结果监听
     *
     * @param listener
     */
    public void setResultListener(OnLocationFilterResultListener listener) {
        mResultListener = listener;
    }

    /**
     * 筛选数据监听。
     */
    public interface OnLocationFilterResultListener {
        /**
         * 返回筛选的结果。
         *
         * @param typeModels:地理位置过滤的结果
         * @param districtId：选中节点的Id
         * @param cricleId：选中节点的附加值
         * @param keepModel:地理位置过滤状态数据保存
         */
        void onResult(List<HotelQueryTypeModel> typeModels, int districtId, int cricleId, HotelLocationFilterKeepModel keepModel);
    }
}
