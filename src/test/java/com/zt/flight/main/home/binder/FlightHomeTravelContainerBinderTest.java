/*
 * Robolectric tests of the home's travel-assistant block binder. Each test inflates a holder
 * through onCreateViewHolder into a plain FrameLayout, binds a FlightTravelAreasViewModel built by
 * block, then reads the bound views back by id. The first test binds one holder twice to count the
 * inner list's decorations; the second binds an empty sub-entry list.
 */
package com.zt.flight.main.home.binder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.flight.R;
import com.zt.flight.core.pool.FlightViewPools;
import com.zt.flight.main.model.FlightTravelArea;
import com.zt.flight.main.model.FlightTravelAreasViewModel;
import com.zt.flight.main.model.FlightTravelSubArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The home's travel-assistant block: its small entries sit in one row, one column each, with dividers between them. */
@RunWith(RobolectricTestRunner.class)
public class FlightHomeTravelContainerBinderTest {

    /**
     * JUnit makes a new instance for each test method, so this activity and binder are fresh per
     * test and nothing bound in one test is seen by the other.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final FlightHomeTravelContainerBinder binder = new FlightHomeTravelContainerBinder(new FlightViewPools());

    @Test
    public void reboundBlockKeepsOneDividerDecoration() {
        FlightHomeTravelContainerBinder.FlightHomeTravelContainerHolder holder =
                binder.onCreateViewHolder(LayoutInflater.from(host), new FrameLayout(host));
        // Binding three entries and then two to the same holder stands in for a recycled row, so
        // the bind path runs twice on one inner RecyclerView.
        binder.onBindViewHolder(holder, block(Arrays.asList(new FlightTravelSubArea(), new FlightTravelSubArea(), new FlightTravelSubArea())));
        binder.onBindViewHolder(holder, block(Arrays.asList(new FlightTravelSubArea(), new FlightTravelSubArea())));
        RecyclerView subList = holder.itemView.findViewById(R.id.flight_home_travel_sub_recycler_view);
        // One decoration after two binds shows a rebind does not add a second divider decoration
        // on top of the first.
        assertEquals(1, subList.getItemDecorationCount());
    }

    /** The card module may come without small entries (FlightHomePresenter passes an empty list). */
    @Test
    public void blockWithoutSmallEntriesBinds() {
        FlightHomeTravelContainerBinder.FlightHomeTravelContainerHolder holder =
                binder.onCreateViewHolder(LayoutInflater.from(host), new FrameLayout(host));
        binder.onBindViewHolder(holder, block(Collections.<FlightTravelSubArea>emptyList()));
        // The title is the view model's first argument, so reading "t" back shows the whole bind
        // went through with no sub-entries.
        assertEquals("t", ((TextView) holder.itemView.findViewById(R.id.flight_home_travel_container_title)).getText().toString());
    }

    /**
     * Fixed title "t" and a single FlightTravelArea; only the sub-area list differs between the
     * tests.
     */
    private static FlightTravelAreasViewModel block(List<FlightTravelSubArea> subAreas) {
        return new FlightTravelAreasViewModel("t", Collections.singletonList(new FlightTravelArea()), subAreas);
    }
}
