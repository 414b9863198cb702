/*
 * Builds each tab from the HomeModule at the same position, with style choosing between a normal
 * and a small variant. createTabView sets the name and its text size and fills the hint.
 * onTabSelected later sets the name weight, name color and icon. updateTabHint places the hint
 * using the offsets that HomeTabLayout stores in the base class. The module list is kept by
 * reference and read by position, so it must keep at least getCount() entries while the tab views
 * exist.
 */
package com.zt.common.home.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.utils.ImageLoader;
import com.zt.common.R;
import com.zt.common.home.data.HomeModule;
import com.zt.common.home.tab.TabAdapter;

import java.util.List;

/**
 * Tabs of the basic home page: icon, name and hint tag of each module; the selected tab shows its selected icon
 * and a bold name.
 */
public class HomeTabAdapter extends TabAdapter {

    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_SMALL = 1;

    protected final Context context;
    protected final List<HomeModule> modules;
    protected final int style;

    public HomeTabAdapter(Context context, List<HomeModule> modules, int style) {
        this.context = context;
        this.modules = modules;
        this.style = style;
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public View createTabView(ViewGroup parent, int position) {
        View tabView = LayoutInflater.from(context).inflate(R.layout.item_home_module_tab, parent, false);
        TextView name = tabView.findViewById(R.id.tv_tab_name);
        name.setText(modules.get(position).getTabName());
        // Small style uses 14sp names; normal style uses 16sp.
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, style == STYLE_SMALL ? 14 : 16);
        updateTabHint(tabView, position);
        return tabView;
    }

    @Override
    public void onTabSelected(View tabView, int position, boolean selected) {
        HomeModule module = modules.get(position);
        TextView name = tabView.findViewById(R.id.tv_tab_name);
        name.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        name.setTextColor(context.getResources().getColor(selected ? R.color.home_tab_selected : R.color.home_tab_normal));
        ImageView icon = tabView.findViewById(R.id.iv_tab_icon);
        // Small style always shows the small icon, whatever the selection. Normal style swaps
        // between the selected icon and the plain icon. An empty URL hides the icon instead of
        // loading it.
        String url = style == STYLE_SMALL ? module.getTabSmallIcon() : (selected ? module.getTabSelectIcon() : module.getTabIcon());
        icon.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance(context).display(icon, url);
        }
    }

    @Override
    public void updateTabHint(View tabView, int position) {
        TextView hint = tabView.findViewById(R.id.tv_tab_hint);
        String text = modules.get(position).getTabHint();
        hint.setText(text);
        // The hint hides in small style or when its text is empty. Its top margin and minimum
        // height are still set from tagTopOffset and tagStretch, which stay 0 until HomeTabLayout
        // passes offsets.
        hint.setVisibility(TextUtils.isEmpty(text) || style == STYLE_SMALL ? View.GONE : View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) hint.getLayoutParams();
        params.topMargin = tagTopOffset;
        hint.setMinHeight(tagStretch);
        hint.setLayoutParams(params);
    }
}
