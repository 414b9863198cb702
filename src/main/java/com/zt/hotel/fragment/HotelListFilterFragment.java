/*
 * Builds a hotel filter panel inside HotelBaseFilterFragment with three lists: filter groups, an
 * optional subgroup list for brand (type 5) and bed-and-breakfast (type 11), and nodes shown by
 * single- or multi-select adapters. Filter data comes from setQueryData, or else is fetched
 * through HotelJsRule with the query model; once it is there, the adapters are built and the
 * listeners bound. Each selection change reaches onFilterChanged, which stores it in
 * selectedNodeMap and rebuilds the brand and bed-and-breakfast aggregates and the marked root
 * groups. Confirm turns this state into HotelQueryTypeModel items, district ids and a keep model
 * that restoreKeepState can feed back in before the next view build.
 */
package com.zt.hotel.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.hotel.R;
import com.zt.hotel.adapter.FilterNodeAdapter;
import com.zt.hotel.adapter.HotelFilterMultiAdapter;
import com.zt.hotel.adapter.HotelFilterRootAdapter;
import com.zt.hotel.adapter.HotelFilterSingleAdapter;
import com.zt.hotel.jsbridge.HotelJsRule;
import com.zt.hotel.model.HotelFilterGroup;
import com.zt.hotel.model.HotelFilterModel;
import com.zt.hotel.model.HotelFilterNode;
import com.zt.hotel.model.HotelListFilterKeepModel;
import com.zt.hotel.model.HotelQueryModel;
import com.zt.hotel.model.HotelQueryTypeModel;
import com.zt.hotel.util.HotelFilterListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 酒店筛选控制类
 */
public class HotelListFilterFragment extends HotelBaseFilterFragment implements View.OnClickListener,
        HotelFilterListener {

    private View rootView;
    private ListView rootList;
    private ListView groupList;
    private ListView nodeList;
    private HotelFilterRootAdapter rootAdapter;
    private FilterNodeAdapter brandGroupAdapter;
    private FilterNodeAdapter bedBreadfastGroupAdapter;
    private HotelFilterSingleAdapter simpleAdapter;
    private HotelFilterMultiAdapter childAdapter;
    private HotelFilterNode noLimitNode;
    private HotelFilterNode otherBrandNode;
    private HotelFilterNode fastChainNode;
    private HotelFilterNode highEndChainNode;
    private View loadingView;
    private OnConfirmListener confirmListener;
    private HotelQueryModel queryModel;
    private HotelFilterModel filterData;
    /**
     * Root groups that currently hold a real selection; they are passed to rootAdapter so it can
     * mark them.
     */
    private List<HotelFilterGroup> selectedGroups = new ArrayList<>();
    /**
     * Selections keyed "type" for flat groups, such as "8", and "type|subgroupId" for two-level
     * groups, such as "5|3" for brand subgroup id 3.
     */
    private Map<String, List<HotelFilterNode>> selectedNodeMap = new HashMap<>();
    /**
     * Root group whose nodes are on screen; showGroup and onFilterChanged both read it.
     */
    private HotelFilterGroup currentGroup;
    /** 选中的品牌节点和床早节点的集合 */
    private List<HotelFilterNode> brandNodes = new ArrayList<>();
    private List<HotelFilterNode> bedBreadfastNodes = new ArrayList<>();
    private HotelListFilterKeepModel keepModel;
    /**
     * Index of the subgroup each group adapter opens on, where 0 is the first subgroup; set by
     * restoreKeepState.
     */
    private int brandClickedId = 0;
    private int bedBreadfastClickId = 0;
    /**
     * Comma-joined display names gathered during confirmSelection, which resets it at its start.
     */
    private String showName = "";

    public HotelListFilterFragment() {

    }

    public static HotelListFilterFragment newInstance() {
        return new HotelListFilterFragment();
    }

    @Override
    public View createContentView() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_hotel_list_filter, null);
        // This initViews is private, so it does not override the base class's initViews; it only
        // wires the loading view and the content click.
        initViews(rootView);
        // Reached from the base onCreateView. With data already supplied by setQueryData the lists
        // are built at once; otherwise they are built when the request succeeds.
        if(filterData != null) {
            initAdapters(rootView);
            initNoLimitNodes();
            bindListeners();
        } else {
            loadFilterData();
        }
        return rootView;
    }

    private void initViews(View rootView) {
        loadingView = rootView.findViewById(R.id.lay_loading_view);
        // Clicks on the content area go to onClick, which matches neither button id for them, so
        // taps there do nothing.
        rootView.findViewById(R.id.rlayContent).setOnClickListener(this);
    }

    public void setQueryData(HotelFilterModel result, HotelQueryModel model) {
        filterData = result;
        queryModel = model;
    }

    private void loadFilterData() {
        loadingView.setVisibility(View.VISIBLE);
        // With no query model nothing is requested and the loading view stays visible.
        if(queryModel != null) {
            HotelJsRule.getInstance().getHotelFilter(queryModel.getCityId(), queryModel.getDistrictId(),
                    queryModel.getCheckInDate(), queryModel.getCheckOutDate(),
                    new ZTCallbackBase<HotelFilterModel>() {
                        @Override
                        public void onSuccess(HotelFilterModel hotelFilterModel) {
                            super.onSuccess(hotelFilterModel);
                            loadingView.setVisibility(View.GONE);
                            filterData = hotelFilterModel;
                            initAdapters(rootView);
                            initNoLimitNodes();
                            bindListeners();
                        }

                        @Override
                        public void onError(TZError error) {
                            super.onError(error);
                            // On error only the loading view is hidden; the adapters and listeners
                            // are never set.
                            loadingView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Copies the keep model's collections into this fragment's own lists and map. The click ids
     * decide which subgroup the group adapters open on when initAdapters next runs.
     */
    public void restoreKeepState(HotelListFilterKeepModel model) {
        keepModel = model;
        if(model != null) {
            selectedGroups.clear();
            selectedGroups.addAll(model.getSelectedRootModels());
            selectedNodeMap.clear();
            selectedNodeMap.putAll(model.getSelectedNodeMap());
            brandNodes.clear();
            brandNodes.addAll(model.getBrandNodes());
            bedBreadfastNodes.clear();
            bedBreadfastNodes.addAll(model.getBedAndBreadFastNodes());
            brandClickedId = model.getBrandClickedId();
            bedBreadfastClickId = model.getBedAndBreadfastClickId();
        }
    }

    private void initAdapters(View rootView) {
        rootList = (ListView) rootView.findViewById(R.id.filter_root_list);
        groupList = (ListView) rootView.findViewById(R.id.filter_group_list);
        nodeList = (ListView) rootView.findViewById(R.id.filter_node_list);
        // The buttons are wired even when getActivity is null, but in that case the adapters below
        // are never created.
        rootView.findViewById(R.id.ok_btn).setOnClickListener(this);
        rootView.findViewById(R.id.cancel_btn).setOnClickListener(this);
        if(getActivity() != null) {
            rootAdapter = new HotelFilterRootAdapter(getActivity());
            rootList.setAdapter(rootAdapter);
            rootAdapter.setItems(filterData.getFacilityGroups());
            // Marks the restored root groups; the adapter's selected index then picks currentGroup
            // and the group shown first.
            rootAdapter.setSelectedItems(selectedGroups, true);
            currentGroup = rootAdapter.getGroupAt(rootAdapter.getSelectedIndex());
            simpleAdapter = new HotelFilterSingleAdapter(getActivity());
            nodeList.setAdapter(simpleAdapter);
            childAdapter = new HotelFilterMultiAdapter(getActivity());

            brandGroupAdapter = new FilterNodeAdapter(getActivity());
            bedBreadfastGroupAdapter = new FilterNodeAdapter(getActivity());

            // Restored subgroup index; showGroup reads the item list with get at this index, so it
            // has to be within the group's item list.
            brandGroupAdapter.setSelectedIndex(brandClickedId);
            bedBreadfastGroupAdapter.setSelectedIndex(bedBreadfastClickId);
            showGroup(rootAdapter.getGroupAt(rootAdapter.getSelectedIndex()).getType(), true);
        }
    }

    /**
     * Sentinel nodes matched against selection lists by their names (see hasNode); a selection
     * holding "不限" counts as no filter.
     */
    private void initNoLimitNodes() {
        noLimitNode = new HotelFilterNode();
        noLimitNode.setName("不限");
        otherBrandNode = new HotelFilterNode();
        otherBrandNode.setName("全部其它品牌酒店");
        fastChainNode = new HotelFilterNode();
        fastChainNode.setName("全部快捷连锁酒店");
        highEndChainNode = new HotelFilterNode();
        highEndChainNode.setName("全部高端连锁酒店");
    }

    private boolean hasNoLimit(List<HotelFilterNode> nodes) {
        return hasNode(nodes, noLimitNode);
    }

    /** The node adapters hand back their own "不限" and "全部…酒店" rows, other objects than these sentinels: told by the name. */
    private boolean hasNode(List<HotelFilterNode> nodes, HotelFilterNode sentinel) {
        for (HotelFilterNode node : nodes) {
            if (sentinel.getName().equals(node.getName())) return true;
        }
        return false;
    }

    /** Removes every node whose name matches the sentinel's. */
    private void removeNode(List<HotelFilterNode> nodes, HotelFilterNode sentinel) {
        // Walks backward so that removing an item does not shift the next one past the loop.
        for (int i = nodes.size() - 1; i >= 0; i--) {
            if (sentinel.getName().equals(nodes.get(i).getName())) nodes.remove(i);
        }
    }

    /**
     * Callers must set currentGroup first: the flat branch reads currentGroup's type rather than
     * the argument, and both two-level branches take their subgroups from currentGroup.
     * initSelected is passed to the adapter, and when true the node list scrolls to its selected
     * row.
     */
    public void showGroup(int type, boolean initSelected) {
        // 类型5为品牌，类型11为床早，两者都带二级分组列表
        if(type == 5) {
            groupList.setVisibility(View.VISIBLE);
            groupList.setAdapter(brandGroupAdapter);
            brandGroupAdapter.setItems(currentGroup.getItemList());
            nodeList.setAdapter(childAdapter);
            // Opens the subgroup at the brand adapter's selected index and shows its nodes with
            // the selection saved under "5|id"; a missing map entry reaches the adapter as null.
            HotelFilterNode node = currentGroup.getItemList().get(brandGroupAdapter.getSelectedIndex());
            childAdapter.setGroupItems(node.getId(), node.getItemList());
            childAdapter.setGroupItems(node.getId(), node.getItemList());
            childAdapter.setSelectedNodes(selectedNodeMap.get("5|" + node.getId()), initSelected);
            if(initSelected) {
                nodeList.setSelection(childAdapter.getSelectedIndex());
            }
        } else if(type == 11) {
            groupList.setVisibility(View.VISIBLE);
            groupList.setAdapter(bedBreadfastGroupAdapter);
            bedBreadfastGroupAdapter.setItems(currentGroup.getItemList());
            nodeList.setAdapter(simpleAdapter);
            HotelFilterNode node = currentGroup.getItemList().get(bedBreadfastGroupAdapter.getSelectedIndex());
            simpleAdapter.setItems(node.getItemList());
            simpleAdapter.setSelectedNodes(selectedNodeMap.get("11|" + node.getId()), initSelected);
            if(initSelected) {
                nodeList.setSelection(simpleAdapter.getSelectedIndex());
            }
        } else {
            groupList.setVisibility(View.GONE);
            // Prices (8) and districts (10) use the multi-select adapter with group id -1; other
            // flat groups use the single-select adapter, and all are keyed by the type string.
            if(currentGroup.getType() == 8
                    || currentGroup.getType() == 10) {
                nodeList.setAdapter(childAdapter);
                childAdapter.setGroupItems(-1, currentGroup.getItemList());
                childAdapter.setSelectedNodes(selectedNodeMap.get(currentGroup.getType() + ""), initSelected);
                if(initSelected) {
                    nodeList.setSelection(childAdapter.getSelectedIndex());
                }
            } else {
                nodeList.setAdapter(simpleAdapter);
                simpleAdapter.setItems(currentGroup.getItemList());
                simpleAdapter.setSelectedNodes(selectedNodeMap.get(currentGroup.getType() + ""), initSelected);
                if(initSelected) {
                    nodeList.setSelection(simpleAdapter.getSelectedIndex());
                }
            }
        }
    }

    private void bindListeners() {
        rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // currentGroup is changed before showGroup because showGroup depends on it.
                rootAdapter.setSelectedIndex(position);
                currentGroup = rootAdapter.getGroupAt(position);
                if(currentGroup != null) {
                    showGroup(currentGroup.getType(), false);
                }
            }
        });
        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Other group types have no subgroup list, since showGroup hides it for them.
                if(currentGroup.getType() == 5) {
                    brandGroupAdapter.setSelectedIndex(position);
                    nodeList.setAdapter(childAdapter);
                    HotelFilterNode node = brandGroupAdapter.getNode(position);
                    childAdapter.setGroupItems(node.getId(), node.getItemList());
                    childAdapter.setSelectedNodes(selectedNodeMap.get(currentGroup.getType() + "|" + node.getId()), false);
                } else if(currentGroup.getType() == 11) {
                    bedBreadfastGroupAdapter.setSelectedIndex(position);
                    nodeList.setAdapter(simpleAdapter);
                    HotelFilterNode node = bedBreadfastGroupAdapter.getNode(position);
                    simpleAdapter.setItems(node.getItemList());
                    simpleAdapter.setSelectedNodes(selectedNodeMap.get("" + currentGroup.getType() + "|" + node.getId()), false);
                }
            }
        });
        // Both adapters report selection changes to onFilterChanged; they are null only when
        // getActivity was null in initAdapters.
        if(simpleAdapter != null) {
            simpleAdapter.setListener(this);
        }
        if(childAdapter != null) {
            childAdapter.setListener(this);
        }
    }

    @Override
    public void onFilterChanged(ArrayList<HotelFilterNode> selectedNodes) {
        // Stores a shallow copy of the adapter's list, so later changes to that ArrayList do not
        // alter the map. The brand aggregate is then rebuilt from every subgroup's stored
        // selection, skipping empty ones and ones holding "不限".
        if(currentGroup.getType() == 5) {
            HotelFilterNode node = brandGroupAdapter.getNode(brandGroupAdapter.getSelectedIndex());
            selectedNodeMap.put(currentGroup.getType() + "|" + node.getId(), (ArrayList<HotelFilterNode>)selectedNodes.clone());
            brandNodes.clear();
            for(int i = 0; i < brandGroupAdapter.getCount(); i++) {
                List<HotelFilterNode> tempNodes = selectedNodeMap.get(currentGroup.getType() + "|" + brandGroupAdapter.getNode(i).getId());
                if(tempNodes != null && tempNodes.size() > 0) {
                    if(!hasNoLimit(tempNodes)) {
                        brandNodes.addAll(tempNodes);
                        // An "all" row expands to its subgroup's whole item list, and then every
                        // copy of that row is stripped by name. Example: items [全部快捷连锁酒店, A, B]
                        // with that row selected give [row, row, A, B], then [A, B]. Only the
                        // first matching kind per subgroup is expanded.
                        if(hasNode(tempNodes, otherBrandNode)) {
                            brandNodes.addAll(brandGroupAdapter.getNode(i).getItemList());
                            removeNode(brandNodes, otherBrandNode);
                        } else if(hasNode(tempNodes, fastChainNode)) {
                            brandNodes.addAll(brandGroupAdapter.getNode(i).getItemList());
                            removeNode(brandNodes, fastChainNode);
                        } else if(hasNode(tempNodes, highEndChainNode)) {
                            brandNodes.addAll(brandGroupAdapter.getNode(i).getItemList());
                            removeNode(brandNodes, highEndChainNode);
                        }
                    }
                }
            }
        } else if(currentGroup.getType() == 11) {
            HotelFilterNode node = bedBreadfastGroupAdapter.getNode(bedBreadfastGroupAdapter.getSelectedIndex());
            selectedNodeMap.put(currentGroup.getType() + "|" + node.getId(), (ArrayList<HotelFilterNode>)selectedNodes.clone());
            // Same rebuild as for brands, but without expanding "all" rows.
            bedBreadfastNodes.clear();
            for(int i = 0; i < bedBreadfastGroupAdapter.getCount(); i++) {
                List<HotelFilterNode> tempNodes = selectedNodeMap.get(currentGroup.getType() + "|" + bedBreadfastGroupAdapter.getNode(i).getId());
                if(tempNodes != null && tempNodes.size() > 0) {
                    if(!hasNoLimit(tempNodes)) {
                        bedBreadfastNodes.addAll(tempNodes);
                    }
                }
            }
        } else {
            selectedNodeMap.put(currentGroup.getType() + "", (ArrayList<HotelFilterNode>)selectedNodes.clone());
        }
        // A group is marked when the current list is non-empty and has no "不限"; otherwise it is
        // unmarked. Brand and bed-and-breakfast are the exception: they stay marked while their
        // aggregate still holds nodes from another subgroup.
        if(selectedNodes.size() > 0 && !hasNoLimit(selectedNodes)) {
            if(!selectedGroups.contains(currentGroup)) {
                selectedGroups.add(currentGroup);
            }
        } else {
            if(selectedGroups.contains(currentGroup)) {
                // 品牌和床早过滤时，有其中一个有选中项目就不能删除选中
                if(currentGroup.getType() == 5) {
                    if(brandNodes.size() < 1) {
                        selectedGroups.remove(currentGroup);
                    }
                } else if(currentGroup.getType() == 11) {
                    if(bedBreadfastNodes.size() < 1) {
                        selectedGroups.remove(currentGroup);
                    }
                } else {
                    selectedGroups.remove(currentGroup);
                }
            }
        }
        // Refreshes the root marks with the restore flag false, as on every change after the
        // initial build.
        rootAdapter.setSelectedItems(selectedGroups, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.ok_btn) {
            confirmSelection();
        } else if(id == R.id.cancel_btn) {
            // Cancel only clears selections; the panel stays open.
            clearSelection();
        }
    }

    /**
     * Leaves the subgroup indexes in the group adapters as they are.
     */
    private void clearSelection() {
        selectedNodeMap.clear();
        selectedGroups.clear();
        rootAdapter.setSelectedItems(null, false);
        simpleAdapter.setSelectedNodes(null, false);
        childAdapter.setSelectedNodes(null, false);
        brandNodes.clear();
        bedBreadfastNodes.clear();
    }

    /**
     * Only keys "8", "10" and "17" and the two aggregate lists become output. Selections in other
     * flat groups are kept in the keep model but produce no query item.
     */
    private void confirmSelection() {
        showName = "";
        List<HotelQueryTypeModel> typeModels = new ArrayList<HotelQueryTypeModel>();
        List<Integer> subDistrictIds = new ArrayList<Integer>();
        List<HotelFilterNode> selectedNodes = selectedNodeMap.get("8");
        // Prices become item type 16, query type 2, with ids joined by "|"; joinNodeIds also adds
        // their names to showName.
        if(selectedNodes != null && selectedNodes.size() > 0 && !hasNoLimit(selectedNodes)) {
            HotelQueryTypeModel priceTypeModel = new HotelQueryTypeModel();
            priceTypeModel.setItemType(16);
            priceTypeModel.setQueryType(2);
            priceTypeModel.setItemValue(joinNodeIds(selectedNodes));
            typeModels.add(priceTypeModel);
        }
        // 品牌
        if(brandNodes != null && brandNodes.size() > 0) {
            String itemValue = "";
            String itemValues = "";
            for(HotelFilterNode node : brandNodes) {
                // Brand nodes are split by extra: 1 goes to the type 3 value, 2 to the type 10
                // value, and other extras add only their name. Example: ids 7 (extra 1), 9 (extra
                // 2) and 12 (extra 1) give type 10 "9" and type 3 "7|12", added in that order.
                if(node.getExtra() == 1) {
                    if(TextUtils.isEmpty(itemValue)) {
                        itemValue += node.getId();
                    } else {
                        itemValue += "|" + node.getId();
                    }
                } else if(node.getExtra() == 2) {
                    if(TextUtils.isEmpty(itemValues)) {
                        itemValues += node.getId();
                    } else {
                        itemValues += "|" + node.getId();
                    }
                }
                appendShowName(node.getName());
            }
            if(!TextUtils.isEmpty(itemValues)) {
                HotelQueryTypeModel chainTypeModel = new HotelQueryTypeModel();
                chainTypeModel.setItemType(10);
                chainTypeModel.setQueryType(2);
                chainTypeModel.setItemValue(itemValues);
                typeModels.add(chainTypeModel);
            }
            if(!TextUtils.isEmpty(itemValue)) {
                HotelQueryTypeModel brandTypeModel = new HotelQueryTypeModel();
                brandTypeModel.setItemType(3);
                brandTypeModel.setQueryType(2);
                brandTypeModel.setItemValue(itemValue);
                typeModels.add(brandTypeModel);
            }
        }
        selectedNodes = selectedNodeMap.get("10");
        // District nodes and bed-and-breakfast nodes both go into subDistrictIds rather than into
        // type models.
        if(selectedNodes != null && selectedNodes.size() > 0 && !hasNoLimit(selectedNodes)) {
            for(HotelFilterNode node : selectedNodes) {
                subDistrictIds.add(node.getId());
                appendShowName(node.getName());
            }
        }
        // 床早
        if(bedBreadfastNodes != null && bedBreadfastNodes.size() > 0 && !hasNoLimit(bedBreadfastNodes)) {
            for(HotelFilterNode node : bedBreadfastNodes) {
                subDistrictIds.add(node.getId());
                appendShowName(node.getName());
            }
        }
        selectedNodes = selectedNodeMap.get("17");
        // Only the first selected node of group 17 is sent.
        if(selectedNodes != null && selectedNodes.size() > 0 && !hasNoLimit(selectedNodes)) {
            HotelQueryTypeModel typeModel = new HotelQueryTypeModel();
            typeModel.setItemType(17);
            typeModel.setQueryType(2);
            typeModel.setItemValue(selectedNodes.get(0).getId() + "");
            typeModels.add(typeModel);
            appendShowName(selectedNodes.get(0).getName());
        }
        if(keepModel == null) {
            keepModel = new HotelListFilterKeepModel();
        }
        // Saves the current subgroup indexes and these collections so that restoreKeepState can
        // rebuild the same view; hide runs after the listener returns.
        keepModel.setBedAndBreadfastClickId(bedBreadfastGroupAdapter.getSelectedIndex());
        keepModel.setBrandClickedId(brandGroupAdapter.getSelectedIndex());
        keepModel.setBedAndBreadFastNodes(bedBreadfastNodes);
        keepModel.setBrandNodes(brandNodes);
        keepModel.setSelectedRootModels(selectedGroups);
        keepModel.setSelectedNodeMap(selectedNodeMap);
        keepModel.setShowName(showName);
        if(confirmListener != null) {
            confirmListener.onConfirm(typeModels, subDistrictIds, keepModel);
        }
        hide();
    }

    private String joinNodeIds(List<HotelFilterNode> nodes) {
        String itemValue = "";
        String seperator = "";
        for(HotelFilterNode node : nodes) {
            // The separator is empty before the first id, so ids 2 and 5 give "2|5".
            itemValue += seperator + node.getId();
            seperator = "|";
            appendShowName(node.getName());
        }
        return itemValue;
    }

    private void appendShowName(String name) {
        // The first name is taken even if empty, and later empty names are skipped. Names are
        // appended only while the label is shorter than 15 characters, so the last one appended
        // can push it past 15. Example: at length 14, ",XYZ" brings it to 18 and nothing more is
        // added.
        if (TextUtils.isEmpty(showName)) {
            showName = name;
        } else if (!TextUtils.isEmpty(name)) {
            if (showName.length() < 15) {
                showName += "," + name;
            }
        }
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Receives the query items, the ids from the district and bed-and-breakfast selections, and
     * the keep model to pass back into restoreKeepState.
     */
    public interface OnConfirmListener {

        void onConfirm(List<HotelQueryTypeModel> itemValues, List<Integer> subDistrictIds, HotelListFilterKeepModel result);
    }
}
