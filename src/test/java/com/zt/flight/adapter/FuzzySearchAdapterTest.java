/*
 * Feeds the fuzzy-search adapter first a null result, then a result with one city holding one
 * airport. It checks that groups map to the top-level items and children to their sub-items.
 */
package com.zt.flight.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.zt.flight.model.FlightFuzzySearchItem;
import com.zt.flight.model.FlightFuzzySearchResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The city picker's fuzzy-search list: an empty answer shows the single no-result row, a new answer replaces the old. */
@RunWith(RobolectricTestRunner.class)
public class FuzzySearchAdapterTest {

    @Test
    public void emptyResultShowsOneNoResultGroupAndResultsReplaceIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FuzzySearchAdapter adapter = new FuzzySearchAdapter(activity);

        adapter.setResult(null);
        assertEquals(1, adapter.getGroupCount());
        assertEquals(0, adapter.getChildrenCount(0));
        // The placeholder group is told apart by its type value -1000, and it has no children
        // beneath it.
        assertEquals(-1000, adapter.getGroupItem(0).getType());

        FlightFuzzySearchItem city = new FlightFuzzySearchItem();
        city.setName("上海");
        city.setCityName("上海");
        FlightFuzzySearchItem airport = new FlightFuzzySearchItem();
        airport.setName("虹桥");
        city.getSubItems().add(airport);
        List<FlightFuzzySearchItem> items = new ArrayList<>();
        items.add(city);
        FlightFuzzySearchResult result = new FlightFuzzySearchResult();
        result.setKeyword("sh");
        result.setItems(items);
        // This call swaps the placeholder out: the group count stays 1 but now counts the city,
        // and its one child is the airport added to the city's sub-items.
        adapter.setResult(result);

        assertEquals(1, adapter.getGroupCount());
        assertEquals(1, adapter.getChildrenCount(0));
        assertEquals("虹桥", adapter.getChildItem(0, 0).getName());
        // These view calls pass a null convert view and only need to finish without throwing.
        adapter.getGroupView(0, true, null, new FrameLayout(activity));
        adapter.getChildView(0, 0, true, null, new FrameLayout(activity));
    }
}
