/*
 * Keeps the location filter's state: selected root groups, a metro line position, selected
 * location nodes, nodes grouped by parent id, and a location name and a distance name that
 * getShowName joins. It also holds an ordered list of query type models keyed by item type, where
 * adding a type moves it to the end. Type 9 roots and the "9" map key survive the location add
 * methods, while every other root or key is dropped.
 */
package com.zt.hotel.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: 酒店列表位置筛选复选更多数据保存
 */

public class HotelLocationFilterKeepModel implements Serializable{
    private static final long serialVersionUID = -1724054050971108320L;
    private List<HotelFilterGroup> selectedRootModels = new ArrayList<HotelFilterGroup>();
    private int metrolineCheckedPosition;
    private List<HotelFilterNode> selectedLocationNodes = new ArrayList<HotelFilterNode>();
    //根据父节点分组保存，父节点id与节点id
    private Map<String, List<HotelFilterNode>> selectedNodeMap = new HashMap<String, List<HotelFilterNode>>();
    private String locationName;
    private String distanceName;
    private List<HotelQueryTypeModel> queryTypeModels;

    public List<HotelQueryTypeModel> getQueryTypeModels() {
        return queryTypeModels;
    }

    public void setQueryTypeModels(List<HotelQueryTypeModel> queryTypeModels) {
        this.queryTypeModels = queryTypeModels;
    }

    public List<HotelFilterGroup> getSelectedRootModels() {
        return this.selectedRootModels;
    }

    public void setSelectedRootModels(List<HotelFilterGroup> rootModels) {
        this.selectedRootModels.clear();//这里先清空
        // A null argument just leaves the list empty.
        if(rootModels != null) {
            this.selectedRootModels.addAll(rootModels);
        }
    }

    public int getMetrolineCheckedPosition() {
        return this.metrolineCheckedPosition;
    }

    public void setMetrolineCheckedPosition(int metrolineCheckedPosition) {
        this.metrolineCheckedPosition = metrolineCheckedPosition;
    }

    public List<HotelFilterNode> getSelectedLocationNodes() {
        return this.selectedLocationNodes;
    }

    public void setSelectedLocationNodes(List<HotelFilterNode> selectedLocationNodes) {
        this.selectedLocationNodes.clear();
        if(selectedLocationNodes != null) {
            this.selectedLocationNodes.addAll(selectedLocationNodes);
        }
    }

    public Map<String, List<HotelFilterNode>> getSelectedNodeMap() {
        return this.selectedNodeMap;
    }

    public void setSelectedNodeMap(Map<String, List<HotelFilterNode>> selectedNodeMap) {
        this.selectedNodeMap.clear();
        // This setter has no null guard, unlike the list setters: putAll throws
        // NullPointerException on null after the map has been cleared.
        this.selectedNodeMap.putAll(selectedNodeMap);
    }

    public String getShowName() {
        // Joins the two names with a comma when both are non-empty, so "Downtown" and "1km" give
        // "Downtown,1km". An empty or null location name yields distanceName as is, which may
        // itself be null. An empty distance name leaves the location name alone.
        String showName = locationName;
        if(TextUtils.isEmpty(showName)) {
            showName = this.distanceName;
        }else if(!TextUtils.isEmpty(distanceName)) {
            showName = showName + "," + distanceName;
        }
        return showName;
    }

    public void setDistanceName(String distanceName) {
        this.distanceName = distanceName;
    }

    /**
     * Neither locationName nor distanceName has a getter, so both are read only through
     * getShowName.
     */
    public void setLoctionName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * Matching uses getItemType only and returns the index of the first match; a null list, a null
     * argument or no match gives -1.
     */
    public int queryTypeIndexOf(HotelQueryTypeModel typeModel) {
        if(queryTypeModels == null || typeModel == null) {
            return -1;
        }else {
            int index = -1;
            for(int i = 0, size = queryTypeModels.size(); i < size; i++) {
                if(queryTypeModels.get(i).getItemType() == typeModel.getItemType()) {
                    index = i;
                    break;
                }
            }
            return index;
        }
    }

    //添加相同的数据类型，添加到末尾
    public void addQueryTypeModel(HotelQueryTypeModel typeModel) {
        if(queryTypeModels != null) {
            // An existing entry of the same item type is dropped before the append, so re-adding a
            // type moves it to the end instead of duplicating it; for example, types [1, 4, 6]
            // plus a new 4 become [1, 6, 4].
            int index = queryTypeIndexOf(typeModel);
            if(index > -1) {
                queryTypeModels.remove(index);
            }
        }else {
            // The list is created on first use, so it stays null until something is added.
            queryTypeModels = new ArrayList<HotelQueryTypeModel>();
        }
        queryTypeModels.add(typeModel);
    }

    public void removeQueryTypeModel(int itemType) {
        if(queryTypeModels != null) {
            // Same search as queryTypeIndexOf but on a bare item type; only the first match is
            // removed, and a null list or no match leaves everything as it was.
            int index = -1;
            for(int i = 0, size = queryTypeModels.size() ; i < size; i++) {
                if(queryTypeModels.get(i).getItemType() == itemType) {
                    index = i;
                    break;
                }
            }
            if(index >= 0) {
                queryTypeModels.remove(index);
            }
        }
    }

    public void removeRoot(int type) {
        // Finds the first root of the given type and removes it through remove(Object), which
        // drops the first element equal to it; any further roots of that type stay.
        ArrayList<HotelFilterGroup> tempSelectedRoots = new ArrayList<HotelFilterGroup>();
        tempSelectedRoots.addAll(selectedRootModels);
        for(HotelFilterGroup root : tempSelectedRoots) {
            if(root.getType() == type) {
                selectedRootModels.remove(root);
                break;
            }
        }
    }

    /**
     * 清空type不为9的父节点，再添加该父节点
     * @param group 父节点
     */
    public void addLocationRoot(HotelFilterGroup group) {
        // With an empty list there is nothing to clear, and a null group skips the clearing as
        // well.
        if(group != null && !selectedRootModels.isEmpty()) {
            // Looping over a copy lets roots be removed from selectedRootModels inside the loop
            // without a ConcurrentModificationException.
            ArrayList<HotelFilterGroup> tempSelectedRoots = new ArrayList<HotelFilterGroup>();
            tempSelectedRoots.addAll(selectedRootModels);
            for(HotelFilterGroup root : tempSelectedRoots) {
                // For example, roots of types [9, 2, 5] followed by a new type-3 group end up as
                // [9, 3].
                if(root.getType() != 9) {
                    selectedRootModels.remove(root);
                }
            }
        }
        // contains relies on HotelFilterGroup's equals, so a group equal to one already present is
        // not added a second time.
        if(!selectedRootModels.contains(group)) {
            selectedRootModels.add(group);
        }
    }

    public void removeSelectedMap(String parentId) {
        selectedNodeMap.remove(parentId);
    }

    /**
     * 清空不是9的节点并添加
     * @param parentId 父节点id
     * @param selectedNodes child集合
     */
    public void addLocationMap(String parentId, List<HotelFilterNode> selectedNodes) {
        // Saves the entry under "9" before clearing and puts it back, so every other parent's
        // selection is dropped; for example, {"9": [a], "3": [b]} with parentId "5" and [c]
        // becomes {"9": [a], "5": [c]}. A parentId of "9" replaces the saved list, and null nodes
        // leave only the "9" entry.
        List<HotelFilterNode> locationChilds = selectedNodeMap.get("9");
        selectedNodeMap.clear();
        if(locationChilds != null) {
            selectedNodeMap.put("9", locationChilds);
        }
        if(selectedNodes != null) {
            selectedNodeMap.put(parentId, selectedNodes);
        }
    }
}
