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

        TagGroupLayout group = view.findViewById(R.id.history_tag_group);
        assertEquals(2, group.getChildCount());
        TextView second = (TextView) group.getChildAt(1);
        assertEquals("北京", second.getText().toString());

        group.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://127.0.0.1/bj", ((WebDataModel) opened.getSerializableExtra("dataModel")).getUrl());
    }
}
