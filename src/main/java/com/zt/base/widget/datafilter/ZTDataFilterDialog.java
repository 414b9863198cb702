/*
 * A filter dialog at the bottom of the screen, built in code. The Builder writes the listeners,
 * the left button's text and the menu list into one dialog, and the views are built on the first
 * show(), so everything set before that is used. Each item's chosen state lives in the
 * DataMenu.Item objects of the list given to setDataSet, so it outlives dismissals and is what
 * getFilteredData and getFilterCount read. Item clicks go through toggle(), which keeps a menu's
 * "" item and its other items exclusive, recolours every row and reports the item; button clicks
 * go to the left or right listener with index 0 or 1.
 */
package com.zt.base.widget.datafilter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zt.base.widget.datafilter.callback.FilterDialogInterface;
import com.zt.base.widget.datafilter.callback.IFilterListener;
import com.zt.base.widget.datafilter.comm.DataMenu;
import com.zt.base.widget.datafilter.filter.ListFilterHook;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A list's filter dialog at the bottom of the screen: a title, the menus (each a condition with its choices; the
 * choice "" means unlimited and clears the others) and two buttons (left: usually reset, right: apply). It keeps the
 * choices and filters a list with them: a row passes when, for every menu with chosen items, the menu's rule (by
 * the menu's type) accepts it.
 */
public class ZTDataFilterDialog extends Dialog implements FilterDialogInterface {

    private static final int COLOR_SELECTED = Color.parseColor("#FF5959");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    /**
     * Set only through the Builder; its Items are the caller's objects, which toggle and clear
     * change in place.
     */
    private List<DataMenu> dataSet = new ArrayList<>();
    private IFilterListener filterListener;
    private FilterDialogInterface.OnClickListener leftListener;
    private FilterDialogInterface.OnClickListener rightListener;
    private String leftBtnText;
    private CharSequence title;
    /**
     * Null until buildViews runs; show() takes that as the sign that the views are still to be
     * built.
     */
    private TextView titleView;
    private LinearLayout menuLayout;

    private ZTDataFilterDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        // Building here, before super.show(), lets requestWindowFeature run before any content is
        // set, as Android requires.
        if (titleView == null) {
            buildViews();
        }
        super.show();
        Window window = getWindow();
        if (window != null) {
            // On every show the window is pinned to the bottom edge and stretched to full width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Kept so that buildViews can apply a title set before the views exist.
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** The number of chosen items, the unlimited ones left out. */
    public int getFilterCount() {
        int count = 0;
        for (DataMenu menu : dataSet) {
            if (menu.getItems() == null) continue;
            for (DataMenu.Item item : menu.getItems()) {
                // Items "", "A" and "B" with A and B chosen count 2; with only "" chosen they
                // count 0.
                if (item.isSelected() && !"".equals(item.getText())) count++;
            }
        }
        return count;
    }

    @Override
    public void clear() {
        // Every item is unchosen, "" included, and the filter listener is not told.
        for (DataMenu menu : dataSet) {
            if (menu.getItems() == null) continue;
            for (DataMenu.Item item : menu.getItems()) {
                item.setSelected(false);
            }
        }
        refreshItems();
    }

    /** The rows of data that pass every menu's rule with its chosen items (a menu without a rule lets all pass). */
    public <T> List<T> getFilteredData(List<T> data, Map<String, ListFilterHook<T, DataMenu.Item>> rule) {
        List<T> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        for (T row : data) {
            boolean pass = true;
            for (DataMenu menu : dataSet) {
                // A menu whose type has no entry in rule, or any menu when rule is null, never
                // rejects a row.
                ListFilterHook<T, DataMenu.Item> hook = rule == null ? null : rule.get(menu.getType());
                // This list includes a chosen "" item, so a hook is called with that item and must
                // let every row pass for it.
                List<DataMenu.Item> selected = selectedItems(menu);
                // The first menu that rejects the row ends its check; rows that pass keep their
                // order in the new list, and data is not changed.
                if (hook != null && !selected.isEmpty() && !hook.test(row, selected)) {
                    pass = false;
                    break;
                }
            }
            if (pass) {
                result.add(row);
            }
        }
        return result;
    }

    private static List<DataMenu.Item> selectedItems(DataMenu menu) {
        List<DataMenu.Item> selected = new ArrayList<>();
        if (menu.getItems() != null) {
            for (DataMenu.Item item : menu.getItems()) {
                if (item.isSelected()) selected.add(item);
            }
        }
        return selected;
    }

    /** Chooses or unchooses an item; the unlimited choice and the others of its menu exclude each other. */
    private void toggle(DataMenu menu, DataMenu.Item item) {
        // Example: items "", "A" and "B" with A chosen. Choosing "" unchooses A and B; choosing B
        // afterwards unchooses only "", and A stays as it was.
        boolean select = !item.isSelected();
        // Unchoosing touches only the clicked item.
        if (select && menu.getItems() != null) {
            boolean unlimited = "".equals(item.getText());
            for (DataMenu.Item other : menu.getItems()) {
                if (other != item && (unlimited || "".equals(other.getText()))) other.setSelected(false);
            }
        }
        item.setSelected(select);
        refreshItems();
        // The listener is called after the new state is stored and the rows are recoloured.
        if (filterListener != null) {
            filterListener.onItemSelected(item);
        }
    }

    private void buildViews() {
        Context context = getContext();
        // Must come before setContentView, which this method calls last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 24, 0, 24);
        titleView.setText(title);
        root.addView(titleView);

        ScrollView scrollView = new ScrollView(context);
        menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(menuLayout);
        // Height 0 with weight 1 gives the scroll view the space left between the title and the
        // buttons.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Menus appear in dataSet order, and each index becomes the position that onMenuSelected
        // reports.
        for (int i = 0; i < dataSet.size(); i++) {
            addMenu(i, dataSet.get(i));
        }

        LinearLayout buttons = new LinearLayout(context);
        // Indices 0 and 1 are the which values the button listeners receive.
        buttons.addView(button(leftBtnText, 0, leftListener), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The right button's text is fixed; only the left button's text comes from the Builder.
        buttons.addView(button("\u786e\u5b9a", 1, rightListener), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private void addMenu(final int position, final DataMenu menu) {
        Context context = getContext();
        TextView menuTitle = new TextView(context);
        menuTitle.setPadding(24, 16, 24, 8);
        menuTitle.setText(menu.getTitle());
        menuTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title row only reports the click; it opens and closes nothing here.
                if (filterListener != null) filterListener.onMenuSelected(position, menu.getType());
            }
        });
        menuLayout.addView(menuTitle);
        // A menu without items shows just its title.
        if (menu.getItems() == null) return;
        for (final DataMenu.Item item : menu.getItems()) {
            TextView itemView = new TextView(context);
            itemView.setPadding(48, 12, 24, 12);
            // The "" item is shown with a fixed label instead of its empty text.
            itemView.setText("".equals(item.getText()) ? "\u4e0d\u9650" : item.getText());
            // The tag lets refreshItems find each row's item to colour it.
            itemView.setTag(item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(menu, item);
                }
            });
            menuLayout.addView(itemView);
        }
        refreshItems();
    }

    private TextView button(String text, final int which, final FilterDialogInterface.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 24, 0, 24);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button simply closes the dialog.
                if (listener != null) {
                    listener.onClick(ZTDataFilterDialog.this, which);
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }

    private void refreshItems() {
        // Before the first show there are no rows to colour; the state stays in the items until
        // then.
        if (menuLayout == null) return;
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            View child = menuLayout.getChildAt(i);
            // Only item rows carry an Item tag, so menu titles are skipped.
            if (child.getTag() instanceof DataMenu.Item) {
                ((TextView) child).setTextColor(((DataMenu.Item) child.getTag()).isSelected() ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
    }

    public static class Builder {
        /**
         * The setters write straight into this one instance, so calls after create() still change
         * it, and create() returns the same dialog each time.
         */
        private final ZTDataFilterDialog dialog;

        public Builder(Context context) {
            dialog = new ZTDataFilterDialog(context);
        }

        public Builder setFilterListener(IFilterListener listener) {
            dialog.filterListener = listener;
            return this;
        }

        public Builder setOnLeftBtnClickListener(FilterDialogInterface.OnClickListener listener) {
            dialog.leftListener = listener;
            return this;
        }

        public Builder setOnRightBtnClickListener(FilterDialogInterface.OnClickListener listener) {
            dialog.rightListener = listener;
            return this;
        }

        public Builder setLeftBtnText(String text) {
            dialog.leftBtnText = text;
            return this;
        }

        public Builder setDataSet(List<DataMenu> dataSet) {
            // A null list becomes an empty one so the loops over dataSet need no null check; any
            // other list is kept as the caller's own.
            dialog.dataSet = dataSet == null ? new ArrayList<DataMenu>() : dataSet;
            return this;
        }

        public ZTDataFilterDialog create() {
            return dialog;
        }
    }
}
