/*
 * Keeps the list filter's selections: selected nodes grouped by parent id, the selected root
 * groups, brand and bed-and-breakfast nodes with their clicked ids, a show name and query type
 * models. Each collection field except queryTypeModels is created once and never replaced. Their
 * setters clear it and copy the given entries in, so a list or map fetched earlier through a
 * getter stays the live one and sees later sets.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: 列表筛选数据保存
 */

public class HotelListFilterKeepModel implements Serializable {
    private static final long serialVersionUID = -8712984489334174953L;
    //根据父节点分组保存，父节点id与节点id
    private Map<String, List<HotelFilterNode>> selectedNodeMap = new HashMap<String, List<HotelFilterNode>>();
    /**
     * Like the other collection fields it starts empty, so its getter never returns null.
     */
    private List<HotelFilterGroup> selectedRootModels = new ArrayList<HotelFilterGroup>();
    private int brandClickedId;
    private int bedAndBreadfastClickId;
    private List<HotelFilterNode> brandNodes = new ArrayList<HotelFilterNode>();
    private List<HotelFilterNode> bedAndBreadFastNodes = new ArrayList<HotelFilterNode>();
    private String showName;
    /**
     * Unlike the other collections this one is stored by reference and starts null, so callers
     * must handle a null result.
     */
    private List<HotelQueryTypeModel> queryTypeModels;

    public List<HotelQueryTypeModel> getQueryTypeModels() {
        return queryTypeModels;
    }

    public void setQueryTypeModels(List<HotelQueryTypeModel> queryTypeModels) {
        this.queryTypeModels = queryTypeModels;
    }

    public Map<String, List<HotelFilterNode>> getSelectedNodeMap() {
        return this.selectedNodeMap;
    }

    public void setSelectedNodeMap(Map<String, List<HotelFilterNode>> selectedNodeMap) {
        // A null argument makes putAll throw NullPointerException after the map has already been
        // cleared.
        this.selectedNodeMap.clear();//这里先清空
        this.selectedNodeMap.putAll(selectedNodeMap);
    }

    public List<HotelFilterGroup> getSelectedRootModels() {
        return this.selectedRootModels;
    }

    public void setSelectedRootModels(List<HotelFilterGroup> rootModels) {
        this.selectedRootModels.clear();//这里先清空
        // The copy is shallow: the same HotelFilterGroup objects stay shared with the caller's
        // list.
        this.selectedRootModels.addAll(rootModels);
    }

    public int getBrandClickedId() {
        return brandClickedId;
    }

    public void setBrandClickedId(int brandClickedId) {
        this.brandClickedId = brandClickedId;
    }

    public int getBedAndBreadfastClickId() {
        return bedAndBreadfastClickId;
    }

    public void setBedAndBreadfastClickId(int bedAndBreadfastClickId) {
        this.bedAndBreadfastClickId = bedAndBreadfastClickId;
    }

    public List<HotelFilterNode> getBrandNodes() {
        return this.brandNodes;
    }

    public void setBrandNodes(List<HotelFilterNode> brandNodes) {
        this.brandNodes.clear();
        this.brandNodes.addAll(brandNodes);
    }

    public List<HotelFilterNode> getBedAndBreadFastNodes() {
        return this.bedAndBreadFastNodes;
    }

    public void setBedAndBreadFastNodes(List<HotelFilterNode> bedAndBreadFastNodes) {
        this.bedAndBreadFastNodes.clear();
        this.bedAndBreadFastNodes.addAll(bedAndBreadFastNodes);
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
