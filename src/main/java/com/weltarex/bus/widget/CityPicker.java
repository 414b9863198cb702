/*
 * The constructor reads the whole list once, builds three equal-width wheels and fills them from
 * the top. fill for a level collects the areas of the next level number whose Names path starts
 * with the parent's path, shows their names, then recurses downward. shown keeps the list behind
 * each wheel, so selectedAt maps a wheel's value back to an area and the getters read the current
 * picks from it.
 */
package com.weltarex.bus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.weltarex.bus.model.AreaModel;
import com.zt.base.utils.AppFileUtil;
import com.zt.base.utils.JsonTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Three wheels (province, city, district) over the app's address list (userAddress.json in the
 * assets, a JSON list of areas whose "Names" is the comma-joined path). Turning a wheel refills the
 * wheels below it.
 */
public class CityPicker extends LinearLayout {

    private static final String AREA_FILE = "userAddress.json";

    private List<AreaModel> allAreas;
    /**
     * Index 0 is the province wheel, 1 the city wheel and 2 the district wheel; shown holds each
     * wheel's list at the same index.
     */
    private final NumberPicker[] pickers = new NumberPicker[3];
    private final List<List<AreaModel>> shown = new ArrayList<List<AreaModel>>();

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        allAreas = JsonTools.getBeanList(AppFileUtil.readAssetsByName(context, AREA_FILE, "utf-8"), AreaModel.class);
        // When parsing yields null an empty list is used, so every wheel shows a single blank
        // entry.
        if (allAreas == null) {
            allAreas = new ArrayList<AreaModel>();
        }
        for (int i = 0; i < pickers.length; i++) {
            final int level = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    // Only the wheels below the turned one are refilled. Turning the district
                    // wheel calls fill(3), which returns at once.
                    fill(level + 1);
                }
            });
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            pickers[i] = picker;
            shown.add(new ArrayList<AreaModel>());
        }
        fill(0);
    }

    /** Refills the wheel of the given level (0 = provinces) and those below it. */
    private void fill(int level) {
        if (level >= pickers.length) {
            return;
        }
        AreaModel parent = level == 0 ? null : selectedAt(level - 1);
        List<AreaModel> children = shown.get(level);
        children.clear();
        if (level == 0 || parent != null) {
            // Levels in the data are 1-based strings, so wheel 0 matches "1". The comma after the
            // parent path keeps a parent "X,Y" from matching "X,YZ" while still matching "X,Y,Z".
            // With no parent picked, nothing below level 0 matches.
            String lv = String.valueOf(level + 1);
            for (AreaModel area : allAreas) {
                if (lv.equals(area.getLevel()) && area.getNames() != null
                        && (parent == null || area.getNames().startsWith(parent.getNames() + ","))) {
                    children.add(area);
                }
            }
        }
        NumberPicker picker = pickers[level];
        // The names are cleared first so the old names array is not checked against the new min
        // and max while the range changes.
        picker.setDisplayedValues(null);
        if (children.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            // An empty level still shows one blank entry in the range 0 to 0. selectedAt then
            // returns null for it, because index 0 is past the empty list.
            picker.setDisplayedValues(new String[]{""});
        } else {
            String[] names = new String[children.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = children.get(i).getName();
            }
            picker.setMinValue(0);
            picker.setMaxValue(names.length - 1);
            picker.setDisplayedValues(names);
        }
        picker.setValue(0);
        fill(level + 1);
    }

    private AreaModel selectedAt(int level) {
        List<AreaModel> list = shown.get(level);
        int index = pickers[level].getValue();
        return index < list.size() ? list.get(index) : null;
    }

    /** The picked names, province to district, each level that has one. */
    public String getCity_string() {
        // Names are joined with no separator, so picks A, B and C give "ABC".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pickers.length; i++) {
            AreaModel area = selectedAt(i);
            if (area != null) {
                sb.append(area.getName());
            }
        }
        return sb.toString();
    }

    /** The deepest area picked (the district, or the city/province where the list has no level below). */
    public AreaModel getSelectedCountry() {
        AreaModel picked = null;
        for (int i = 0; i < pickers.length; i++) {
            AreaModel area = selectedAt(i);
            if (area != null) {
                picked = area;
            }
        }
        return picked;
    }
}
