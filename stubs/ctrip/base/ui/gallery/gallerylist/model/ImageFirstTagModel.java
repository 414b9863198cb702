// Stand-in for Ctrip's gallery tab (first tag): its sections, the special one first, the named ones in order of
// appearance, the "other" one last; count is the number of images in the tab.
package ctrip.base.ui.gallery.gallerylist.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageFirstTagModel {
    private final String key;
    private final ImageSecondTagModel specialSecondTagModel;
    private final ImageSecondTagModel otherSecondTagModel;
    private final Map<String, ImageSecondTagModel> normalSecondTagModels = new LinkedHashMap<>();
    private int count;

    public ImageFirstTagModel(String superKey, String key, String specialKey, String otherKey) {
        this.key = key;
        specialSecondTagModel = new ImageSecondTagModel(key, specialKey);
        otherSecondTagModel = new ImageSecondTagModel(key, otherKey);
    }

    public ImageSecondTagModel getSpecialSecondTagModel() {
        return specialSecondTagModel;
    }

    public ImageSecondTagModel getOtherSecondTagModel() {
        return otherSecondTagModel;
    }

    public boolean isContainNormalTagKey(String key) {
        return normalSecondTagModels.containsKey(key);
    }

    public ImageSecondTagModel getNormalSecondTagModel(String key) {
        return normalSecondTagModels.get(key);
    }

    public void setNormalSecondTagModel(String key, ImageSecondTagModel model) {
        normalSecondTagModels.put(key, model);
    }

    public void doCount() {
        count++;
    }

    public int getCount() {
        return count;
    }

    public String getKey() {
        return key;
    }

    /** The non-empty sections in display order. */
    public List<ImageSecondTagModel> getSections() {
        List<ImageSecondTagModel> sections = new ArrayList<>();
        if (!specialSecondTagModel.getItems().isEmpty()) {
            sections.add(specialSecondTagModel);
        }
        sections.addAll(normalSecondTagModels.values());
        if (!otherSecondTagModel.getItems().isEmpty()) {
            sections.add(otherSecondTagModel);
        }
        return sections;
    }
}
