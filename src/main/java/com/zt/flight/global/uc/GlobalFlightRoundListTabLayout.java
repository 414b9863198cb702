/*
 * Shows a two-tab strip and forwards tab selections to a single TabSelectListener. The
 * three-argument constructor stores the context, then adds the tabs through addTabs, which
 * inflates each tab view with createTabView and clears their selected state with resetTabs. Only
 * after that does it register the selection listener, so adding the tabs reports nothing. Callers
 * attach a listener with setListener and switch tabs with select, which goes through the same
 * selection callback.
 */
package com.zt.flight.global.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zt.base.utils.AppViewUtil;
import com.zt.flight.R;

import hotfix.patch.dispatch.PatchDispatcher;

/**
 * Each method first hands its call to an installed patch redirect, if there is one.
 */
public class GlobalFlightRoundListTabLayout extends TabLayout {
    /**
     * Kept because createTabView runs inside the constructor and inflates with it; it is set
     * before addTabs is called.
     */
    private Context context;
    /**
     * Null until setListener is called, so selections made before then reach no one.
     */
    private TabSelectListener listener;

    public GlobalFlightRoundListTabLayout(Context context) {
        this(context, null);
    }

    public GlobalFlightRoundListTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void addTabs() {
        if (PatchDispatcher.getRedirect("", 2) != null) {
            PatchDispatcher.getRedirect("", 2).dispatch(2, new Object[0], this);
            return;
        }
        // Passing false adds each tab without selecting it, so no tab starts out selected; both
        // labels are empty strings.
        addTab(newTab().setCustomView(createTabView("")), false);
        addTab(newTab().setCustomView(createTabView("")), false);
        // Runs after both tabs exist, so every custom view starts unselected.
        resetTabs();
    }

    private void setupTabListener() {
        if (PatchDispatcher.getRedirect("", 3) != null) {
            PatchDispatcher.getRedirect("", 3).dispatch(3, new Object[0], this);
            return;
        }
        addOnTabSelectedListener(new OnTabSelectedListener() {
            public void onTabSelected(Tab tab) {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    PatchDispatcher.getRedirect("", 1).dispatch(1, new Object[]{tab}, this);
                    return;
                }
                // Reports the zero-based position, e.g. 1 for the second tab, together with the
                // tab's selected state at callback time.
                if (GlobalFlightRoundListTabLayout.this.listener != null) {
                    GlobalFlightRoundListTabLayout.this.listener.onTabChanged(tab.getPosition(),
                            tab.isSelected());
                }
            }

            public void onTabUnselected(Tab tab) {
                if (PatchDispatcher.getRedirect("", 2) != null) {
                    PatchDispatcher.getRedirect("", 2).dispatch(2, new Object[]{tab}, this);
                }
            }

            public void onTabReselected(Tab tab) {
                if (PatchDispatcher.getRedirect("", 3) != null) {
                    PatchDispatcher.getRedirect("", 3).dispatch(3, new Object[]{tab}, this);
                }
            }
        });
    }

    public GlobalFlightRoundListTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        addTabs();
        setupTabListener();
    }

    private View createTabView(String name) {
        if (PatchDispatcher.getRedirect("", 6) != null) {
            return (View) PatchDispatcher.getRedirect("", 6).dispatch(6, new Object[]{name}, this);
        }
        // Inflated with a null parent, so the view is not attached here; the tab attaches it when
        // it is set as the custom view.
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_global_flight_round_list_sort_tab_item, null);
        ((TextView) AppViewUtil.findViewById(view, R.id.tab_item_txt)).setText(name);
        return view;
    }

    private void resetTabs() {
        if (PatchDispatcher.getRedirect("", 5) != null) {
            PatchDispatcher.getRedirect("", 5).dispatch(5, new Object[0], this);
            return;
        }
        // Expects every tab to have a custom view, as addTabs gives them; for a tab without one,
        // getCustomView returns null.
        for (int i = 0; i < getTabCount(); i++) {
            getTabAt(i).getCustomView().setSelected(false);
        }
    }

    public void select(int position) {
        if (PatchDispatcher.getRedirect("", 4) != null) {
            PatchDispatcher.getRedirect("", 4).dispatch(4, new Object[]{new Integer(position)}, this);
            return;
        }
        // getTabAt returns null for an out-of-range position, so such a call does nothing;
        // selecting a tab fires onTabSelected and through it the listener.
        Tab tab = getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    public void setListener(TabSelectListener listener) {
        if (PatchDispatcher.getRedirect("", 1) != null) {
            PatchDispatcher.getRedirect("", 1).dispatch(1, new Object[]{listener}, this);
            return;
        }
        this.listener = listener;
    }

    public interface TabSelectListener {
        void onTabChanged(int position, boolean selected);
    }
}
