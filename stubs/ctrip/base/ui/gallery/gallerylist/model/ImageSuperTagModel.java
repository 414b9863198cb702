// Stand-in for Ctrip's gallery page (super tag): its tabs, named ones in order of appearance and the "other" tab;
// with two or more named tabs an "all" tab (one section per tab) comes first.
package ctrip.base.ui.gallery.gallerylist.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class ImageSuperTagModel {
    private final String key;
    private final String specialKey;
    private final String otherKey;
    private final String allKey;
    private final ImageFirstTagModel otherKeyModel;
    private final Map<String, ImageFirstTagModel> normalModels = new LinkedHashMap<>();
    private ImageFirstTagModel allKeyModel;

    public ImageSuperTagModel(String key, String firstKey, String specialKey, String otherKey, String allKey) {
        this.key = key;
        this.specialKey = specialKey;
        this.otherKey = otherKey;
        this.allKey = allKey;
        otherKeyModel = new ImageFirstTagModel(key, otherKey, specialKey, otherKey);
    }

    public ImageFirstTagModel getOtherKeyModel() {
        return otherKeyModel;
    }

    public boolean isContainNormalFirstTagKey(String key) {
        return normalModels.containsKey(key);
    }

    public ImageFirstTagModel getNormalModel(String key) {
        return normalModels.get(key);
    }

    public void setNormalModel(String key, ImageFirstTagModel model) {
        normalModels.put(key, model);
    }

    public int getNorMalCount() {
        return normalModels.size();
    }

    /** Builds the "all" tab: one section per tab with all of its images. */
    public void doAllKeyModel() {
        allKeyModel = new ImageFirstTagModel(key, allKey, specialKey, otherKey);
        for (ImageFirstTagModel tab : tabs()) {
            ImageSecondTagModel section = new ImageSecondTagModel(allKey, tab.getKey());
            for (ImageSecondTagModel s : tab.getSections()) {
                for (GalleryV2ImageItem item : s.getItems()) {
                    section.addImageItem(item);
                    allKeyModel.doCount();
                }
            }
            allKeyModel.setNormalSecondTagModel(tab.getKey(), section);
        }
    }

    /** Tabs in display order: "all" (if built), the named ones, then "other" if it holds images. */
    public Map<String, ImageFirstTagModel> getAllKeysData() {
        Map<String, ImageFirstTagModel> data = new LinkedHashMap<>();
        if (allKeyModel != null) {
            data.put(allKey, allKeyModel);
        }
        for (ImageFirstTagModel tab : tabs()) {
            data.put(tab.getKey(), tab);
        }
        return data;
    }

    private java.util.List<ImageFirstTagModel> tabs() {
        java.util.List<ImageFirstTagModel> tabs = new java.util.ArrayList<>(normalModels.values());
        if (otherKeyModel.getCount() > 0) {
            tabs.add(otherKeyModel);
        }
        return tabs;
    }
}
