/*
 * Holds one shared instance that turns lists of area models into parallel name and id lists for
 * three nested levels. The first level loads from a plain list. The second and third levels are
 * looked up in a map keyed by the parent id chosen one level up. Each load clears and refills only
 * that level's two lists, so a caller can map a selected name position back to its id.
 */
package com.weltarex.bus.helper;

import android.content.Context;

import com.weltarex.bus.model.AreaModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * AreaListManager
 * <p/>
 * 加载单例
 */
public class AreaListManager {
    private Context context;
    private static AreaListManager instance;

    private ArrayList<String> firstLevelNames = new ArrayList<String>();
    private ArrayList<String> secondLevelNames = new ArrayList<String>();
    private ArrayList<String> thirdLevelNames = new ArrayList<String>();

    /**
     * Public and parallel to the name lists: each loadXxx call fills both in one loop, so index i
     * of an id list is the id of the name at index i in the list that call returned.
     */
    public ArrayList<String> firstLevelIds = new ArrayList<String>();
    public ArrayList<String> secondLevelIds = new ArrayList<String>();
    public ArrayList<String> thirdLevelIds = new ArrayList<String>();


    private AreaListManager() {
    }


    public ArrayList<String> getFirstLevelIds() {
        return firstLevelIds;
    }

    public ArrayList<String> getSecondLevelIds() {
        return secondLevelIds;
    }

    public void setSecondLevelIds(ArrayList<String> secondLevelIds) {
        this.secondLevelIds = secondLevelIds;
    }

    public ArrayList<String> getThirdLevelIds() {
        return thirdLevelIds;
    }

    public void setThirdLevelIds(ArrayList<String> thirdLevelIds) {
        this.thirdLevelIds = thirdLevelIds;
    }

    public void setFirstLevelIds(ArrayList<String> firstLevelIds) {
        this.firstLevelIds = firstLevelIds;
    }

    /**
     * Creates the single instance on the first call and returns it on every later call, so all
     * callers share the same six lists.
     */
    public static AreaListManager getInstance() {
        if (instance == null) {
            instance = new AreaListManager();
        }
        return instance;
    }


    /**
     * Returns the internal name list itself, not a copy. A later call clears and refills the list
     * the caller already holds, and a list passed to setFirstLevelIds is cleared here too.
     */
    public ArrayList<String> loadFirstLevel(List<AreaModel> areaModels) {
        if (firstLevelIds.size() > 0) {
            firstLevelIds.clear();
        }
        if (firstLevelNames.size() > 0) {
            firstLevelNames.clear();
        }

        for (int i = 0; i < areaModels.size(); i++) {
            firstLevelNames.add(areaModels.get(i).getName());
            firstLevelIds.add(areaModels.get(i).getTid());
        }

        return firstLevelNames;
    }

    public ArrayList<String> loadSecondLevel(HashMap<String, ArrayList<AreaModel>> map, String parentId) {
        if (secondLevelIds.size() > 0) {
            secondLevelIds.clear();
        }
        if (secondLevelNames.size() > 0) {
            secondLevelNames.clear();
        }
        List<AreaModel> areaModels = new ArrayList<AreaModel>();
        // parentId must be a key of map: a missing key gives null and the loop throws
        // NullPointerException. An empty list leaves both second-level lists empty.
        areaModels = map.get(parentId);
        for (int i = 0; i < areaModels.size(); i++) {
            secondLevelNames.add(areaModels.get(i).getName());
            secondLevelIds.add(areaModels.get(i).getTid());
        }
        return secondLevelNames;
    }

    public ArrayList<String> loadThirdLevel(HashMap<String, ArrayList<AreaModel>> map, String parentId) {
        if (thirdLevelIds.size() > 0) {
            thirdLevelIds.clear();
        }
        if (thirdLevelNames.size() > 0) {
            thirdLevelNames.clear();
        }
        List<AreaModel> areaModels = null;
        if (areaModels == null) {
            areaModels = new ArrayList<AreaModel>();
        } else {
            areaModels.clear();
        }
        areaModels = map.get(parentId);
        for (int i = 0; i < areaModels.size(); i++) {
            thirdLevelNames.add(areaModels.get(i).getName());
            thirdLevelIds.add(areaModels.get(i).getTid());
        }
        return thirdLevelNames;
    }
}
