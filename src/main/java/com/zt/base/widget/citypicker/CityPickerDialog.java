/*
 * Lets the user walk down an area tree that is read once from an assets JSON file. show() lists
 * the level-1 areas, and each row click goes to pick(), which lists the chosen area's children
 * through showChildren(). When an area has no children, the dialog closes and the listener gets
 * that area. Children are not stored as links: each step scans allAreas for the next level whose
 * comma-joined Names start with the parent's Names. shownAreas holds the models in the same order
 * as the adapter's strings, so a clicked position maps to its model.
 */
package com.zt.base.widget.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zt.base.utils.AppFileUtil;
import com.zt.base.utils.JsonTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then a city in it, then a district, from the address list in the assets file
 * given (a JSON list of AreaModel). The listener gets the last area picked and its full address.
 */
public class CityPickerDialog extends Dialog {
    private List<AreaModel> allAreas;
    /**
     * Kept in step with the adapter's rows so onItemClick can index it with the list position.
     */
    private final List<AreaModel> shownAreas = new ArrayList<AreaModel>();
    private final ArrayAdapter<String> adapter;
    private final ConfirmListener listener;

    public interface ConfirmListener {
        void refreshPriorityUI(AreaModel model, String address);
    }

    public CityPickerDialog(Context context, String jsonFilePath, ConfirmListener listener) {
        super(context);
        this.listener = listener;
        allAreas = JsonTools.getBeanList(AppFileUtil.readAssetsByName(context, jsonFilePath, "utf-8"), AreaModel.class);
        // A null parse result is replaced by an empty list so showChildren can scan it; then no
        // level has any children.
        if (allAreas == null) {
            allAreas = new ArrayList<AreaModel>();
        }
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(shownAreas.get(position));
            }
        });
        setContentView(listView);
    }

    @Override
    public void show() {
        showChildren(null);
        super.show();
    }

    private void pick(AreaModel area) {
        if (!showChildren(area)) {
            dismiss();
            if (listener != null) {
                // Names "A,B,C" gives the address "ABC".
                listener.refreshPriorityUI(area, area.getNames().replace(",", ""));
            }
        }
    }

    /**
     * Shows the areas one level below parent (the provinces for null); false when there are none.
     */
    private boolean showChildren(AreaModel parent) {
        // Level must be a decimal string, since Integer.parseInt reads it; a parent at level "2"
        // asks for level "3".
        String level = parent == null ? "1" : String.valueOf(Integer.parseInt(parent.getLevel()) + 1);
        List<AreaModel> children = new ArrayList<AreaModel>();
        for (AreaModel area : allAreas) {
            // Appending "," to the parent's Names matches only areas below it: parent "A,B" takes
            // "A,B,C" but not "A,BC,D".
            if (level.equals(area.getLevel())
                    && (parent == null || area.getNames().startsWith(parent.getNames() + ","))) {
                children.add(area);
            }
        }
        // Returning before the clear leaves the current rows in place, and pick then closes the
        // dialog instead of descending.
        if (children.isEmpty()) {
            return false;
        }
        // shownAreas and the adapter are refilled in the same order, so position i in both is the
        // same area.
        shownAreas.clear();
        shownAreas.addAll(children);
        adapter.clear();
        for (AreaModel area : children) {
            adapter.add(area.getName());
        }
        return true;
    }
}
