package com.zt.common.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zt.common.R;
import com.zt.common.home.helper.HomeModuleHelper;
import com.zt.train.fragment.HomeTrainQueryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchHomeTest {

    /**
     * The basic version's first tab is the train page, which is no HomeModuleFragment: switching to the smart
     * version and back to it must not throw. (The clicks come before the first layout pass: laying the pager out
     * creates the bus tab, whose search bar colours its text with blanked values and throws.)
     */
    @Test
    public void switchingToSmartAndBackToTheTrainTabShowsTheBasicPager() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // MainActivity's home tab (MainActivity itself closes at once here: this build fails its signature check)
        SwitchHomeQueryFragment home = (SwitchHomeQueryFragment) com.zt.common.home.manager.HomeFragmentFactory
                .getHomeFragmentClass().getConstructor().newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        assertEquals(HomeTrainQueryFragment.class.getName(), HomeModuleHelper.getModules().get(0).getFragmentClass());
        View root = home.getView();
        View switchStyle = root.findViewById(R.id.ll_switch_style);

        switchStyle.performClick();
        assertEquals(View.INVISIBLE, root.findViewById(R.id.view_pager_smart).getVisibility());
        switchStyle.performClick();

        assertEquals(View.VISIBLE, root.findViewById(R.id.view_pager).getVisibility());
    }

    /** A child page switch whose tag no tab knows, with a link for the page, switches nothing and says so. */
    @Test
    public void switchToAnUnknownTabWithALinkIsRefused() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SwitchHomeQueryFragment home = new SwitchHomeQueryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        assertFalse(home.onHomeChildPageSwitch("no_such_tab", "from=push", false, null));
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) home.getView().findViewById(R.id.view_pager)).getCurrentItem());
    }

    /**
     * MainActivity asks for the child page right after committing the home tab, before its view exists: the tab and
     * the arguments are kept for when it is shown.
     */
    @Test
    public void tabAskedBeforeTheViewOpensWhenShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SwitchHomeQueryFragment home = new SwitchHomeQueryFragment();
        android.os.Bundle arguments = new android.os.Bundle();

        assertTrue(home.onHomeChildPageSwitch(com.zt.common.home.helper.HomeModuleFactory.TAG_FLIGHT, "", false, arguments));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        assertSame(arguments, home.getArguments());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) home.getView().findViewById(R.id.view_pager)).getCurrentItem());
    }

    /**
     * The smart home's pager with horizontal scrolling turned off (the trip map unfolded): a drag on its pages, which
     * take no touch themselves, leaves the page where it is.
     */
    @Test
    public void aPagerWithScrollingOffDoesNotSwipe() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.zt.common.home.ui.NoScrollViewPager pager = new com.zt.common.home.ui.NoScrollViewPager(activity);
        pager.setAdapter(new androidx.viewpager.widget.PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }
        });
        activity.setContentView(pager);
        pager.setCanScrollHorizontally(false);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        long t = android.os.SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 400, 100, 0));
        for (int x = 350; x >= 50; x -= 50) {
            pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 50, 100, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, pager.getScrollX());
    }
}
