package com.zt.base.widget.tab;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.main.entrance.home.manager.TabConfigProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The main page's tab bar with the tabs MainActivity gives it (TabConfigProvider): one item per tab with its
 * text; a tap on another item reports that tab to the page, a tap on the selected one reports nothing; the
 * monitor tab's hint shows and hides. (MainActivity itself builds the bar only after the launch page's signing
 * check, which an unsigned test build does not pass.)
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabBarTest {

    @Test
    public void tapReportsTheNewTabAndTheHintShowsAndHides() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ZTTabBarView tabBar = new ZTTabBarView(page);
        page.setContentView(tabBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        tabBar.setData(TabConfigProvider.getTabEntities());
        List<Integer> tapped = new ArrayList<>();
        tabBar.setRadioButtonClickListener(tapped::add);

        assertEquals(4, tabBar.getChildCount());
        assertEquals("订单", ((ZTTabItem) tabBar.getChildAt(2)).getTv().getText().toString());
        tabBar.getChildAt(2).performClick();
        tabBar.getChildAt(2).performClick();
        tabBar.getChildAt(0).performClick();
        assertEquals("[2, 0]", tapped.toString());

        tabBar.showHint("3", 1);
        TextView hint = null;
        for (int i = 0; i < ((ZTTabItem) tabBar.getChildAt(1)).getChildCount(); i++) {
            View child = ((ZTTabItem) tabBar.getChildAt(1)).getChildAt(i);
            if (child instanceof TextView && "3".contentEquals(((TextView) child).getText())) hint = (TextView) child;
        }
        assertEquals(View.VISIBLE, hint.getVisibility());
        tabBar.dismissHint(1);
        assertEquals(View.GONE, hint.getVisibility());
    }
}
