/*
 * Two-tab sort bar for the round-trip international flight list, with a direct-flight tab and a
 * low-price tab. Both tabs are added unselected and their custom views cleared. The low-price tab
 * is then selected unless the A/B flag is set. The selection listener is added only after that
 * default, so the default selection never reaches the TabClickListener. Later selections pass the
 * tab position and its selected flag to the listener.
 */
package global.zt.flight.uc;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zt.base.helper.ZTABHelper;
import com.zt.base.utils.AppViewUtil;
import com.zt.flight.R;

public class GlobalFlightRoundListTabLayout extends TabLayout {
    private Context context;
    private TabClickListener listener;

    public GlobalFlightRoundListTabLayout(Context context) {
        this(context, null);
    }

    public GlobalFlightRoundListTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Keeps the context for createTabView. initTabs must run before setupTabListener so that the
     * default selection is not reported.
     */
    public GlobalFlightRoundListTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initTabs();
        setupTabListener();
    }

    public void setListener(TabClickListener listener) {
        this.listener = listener;
    }

    private void initTabs() {
        boolean isTagNew = ZTABHelper.isFlightGlobalListTagNew();
        // The direct tab's label depends on the A/B flag; passing false to addTab stops TabLayout
        // from selecting the first tab automatically.
        addTab(newTab().setCustomView(createTabView(isTagNew ? "直飞优先" : "仅看直飞")), false);
        addTab(newTab().setCustomView(createTabView("低价优先")), false);
        // 重置选择状态
        resetTabSelection();
        // 默认低价优先
        if (!isTagNew)
            select(1);
    }

    private void setupTabListener() {
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Fires only on a new selection; tapping the selected tab again is ignored.
                if (listener != null) listener.onClick(tab.getPosition(), tab.isSelected());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Ignores an index outside the tabs, because getTabAt returns null for it.
     */
    public void select(int index) {
        TabLayout.Tab tab = getTabAt(index);
        if (tab != null) tab.select();
    }

    // 重置下tabs选择状态，取消默认选中状态
    private void resetTabSelection() {
        // Each tab here is created with a custom view, so getCustomView is not null here.
        for (int i = 0; i < getTabCount(); i++)
            getTabAt(i).getCustomView().setSelected(false);
    }

    private View createTabView(String tabName) {
        // Inflated with no parent; TabLayout attaches the view when setCustomView is called.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_global_flight_round_list_sort_tab_item, null);
        TextView txvName = (TextView) AppViewUtil.findViewById(view, R.id.tab_item_txt);
        txvName.setText(tabName);
        return view;
    }

    public interface TabClickListener {
        void onClick(int position, boolean selected);
    }

}
