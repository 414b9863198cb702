/*
 * Robolectric tests for the search screen's tag views. Each test builds a view on a bare activity
 * and fills it through its setter. It then clicks child tags and checks what the activity started,
 * what the listener received, or which dialog showed. History tags, and default recommendation
 * tags, open a web page whose address travels in a WebDataModel under the "dataModel" extra.
 * Recommended tags are handed to the tag click listener instead.
 */
package com.zt.common.search.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zt.base.model.WebDataModel;
import com.zt.common.R;
import com.zt.common.search.data.SearchResultHistory;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryViewTest {

    /**
     * Builds a history record with only the shown word and the jump address set; no other field is
     * filled.
     */
    private static SearchResultHistory history(String word, String url) {
        SearchResultHistory h = new SearchResultHistory();
        h.setDisplayWord(word);
        h.setJumpUrl(url);
        return h;
    }

    @Test
    public void historyTagsShowTheirWordsAndOpenTheirPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchHistoryView view = new SearchHistoryView(activity);
        view.setHistoryData(Arrays.asList(history("上海", "https://127.0.0.1/sh"), history("北京", "https://127.0.0.1/bj")));

        // Tags are added in list order, so child 1 belongs to the second record.
        TagGroupLayout group = view.findViewById(R.id.history_tag_group);
        assertEquals(2, group.getChildCount());
        TextView second = (TextView) group.getChildAt(1);
        assertEquals("北京", second.getText().toString());

        // The click starts an activity on the host, and getNextStartedActivity takes that start
        // off Robolectric's queue.
        group.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://127.0.0.1/bj", ((WebDataModel) opened.getSerializableExtra("dataModel")).getUrl());
    }

    /**
     * Recommendation fixture: the same word fills both the shown word and the search word, and the
     * source is always "search_recommend".
     */
    private static com.zt.base.search.SearchResult result(String word, String url) {
        com.zt.base.search.SearchResult r = new com.zt.base.search.SearchResult();
        r.setDisplayWord(word);
        r.setWord(word);
        r.setJumpUrl(url);
        r.setSource("search_recommend");
        return r;
    }

    /** Recommendations: a default tag opens its page, a recommended one goes to the search box, the guide explains. */
    @Test
    public void recommendationTagsOpenTheirPageOrFillTheSearch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchRecommendView view = new SearchRecommendView(activity);
        java.util.List<com.zt.base.search.SearchResult> picked = new java.util.ArrayList<>();
        // The listener is List.add, so every tag the view hands on lands in picked, in click
        // order.
        view.setTagClickListener(picked::add);
        view.setRecommendData(Arrays.asList(result("酒店", "https://127.0.0.1/hotel")),
                Arrays.asList(result("三亚", "https://127.0.0.1/sanya")));

        TagGroupLayout defaults = view.findViewById(R.id.view_tag_group_default);
        defaults.getChildAt(0).performClick();
        assertEquals("https://127.0.0.1/hotel",
                ((WebDataModel) shadowOf(activity).getNextStartedActivity().getSerializableExtra("dataModel")).getUrl());
        TagGroupLayout recommended = view.findViewById(R.id.view_tag_group_recommend);
        recommended.getChildAt(0).performClick();
        assertEquals("三亚", picked.get(0).getDisplayWord());

        view.findViewById(R.id.iv_search_guide).performClick();
        // getLatestDialog returns the dialog shown last, so the guide icon's click must be the
        // most recent dialog to show.
        assertEquals(SearchGuideDialog.class, org.robolectric.shadows.ShadowDialog.getLatestDialog().getClass());
    }
}
