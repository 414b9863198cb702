package com.zt.common.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zt.common.R;
import com.zt.common.home.data.HomeModuleType;
import com.zt.common.home.helper.HomeModuleFactory;
import com.zt.common.home.ui.HotRouteView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The smart home's route-plan page, made as the smart pager makes it from its module (HOME_SWITCH_ROUTE): shown, it
 * puts the hot routes under its search card, which starts on today with no stations (those come from the smart-trip
 * RN search page, not in this build), so a search asks nothing yet.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRoutePlanTest {

    @Test
    public void shownPageHoldsTheSearchCardForTodayAndTheHotRoutes() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = (Fragment) Class.forName(HomeModuleFactory.createModule(HomeModuleType.HOME_SWITCH_ROUTE)
                .getFragmentClass()).getConstructor().newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getView();

        assertTrue(((ViewGroup) root.findViewById(R.id.llRouteRecommend)).getChildAt(0) instanceof HotRouteView);
        TextView date = root.findViewById(R.id.tv_smart_date);
        assertEquals(new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date()), date.getText().toString());
        root.findViewById(R.id.tv_smart_search).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.ll_smart_history_group).getVisibility());
    }

    /** A tap on the packed map unfolds it over the animation's time, not at once. */
    @Test
    public void tapOnThePackedMapUnfoldsItGradually() throws Exception {
        org.robolectric.android.controller.ActivityController<FragmentActivity> screen =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment page = (Fragment) Class.forName(HomeModuleFactory.createModule(HomeModuleType.HOME_SWITCH_ROUTE)
                .getFragmentClass()).getConstructor().newInstance();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup.MarginLayoutParams content =
                (ViewGroup.MarginLayoutParams) page.getView().findViewById(R.id.home_anim_content).getLayoutParams();
        int packed = content.topMargin;

        org.simple.eventbus.EventBus.getDefault().post(new Object(), "unfold_map");
        assertEquals(packed, content.topMargin);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue(content.topMargin > packed);
        screen.destroy();
    }
}
