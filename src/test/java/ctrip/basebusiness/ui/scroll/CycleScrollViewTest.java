/*
 * Builds CycleScrollView from Robolectric attribute sets and checks getMaxItemCount after
 * setMaxItemCount. Every strip uses a 1080 px screen and 200 px items, so only the attributes
 * change the count. With no attributes the strip cycles and adds one spare slot. With
 * shouldCycleScroll set to false, the count equals the list size.
 */
package ctrip.basebusiness.ui.scroll;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cycling strip sizes its slots from its styled attributes: one spare slot when cycling, none otherwise. */
@RunWith(RobolectricTestRunner.class)
public class CycleScrollViewTest {

    /**
     * Fixes the screen and item widths so that, in each case, the attribute set is the only input
     * that differs.
     */
    private static CycleScrollView<String> strip(AttributeSet attrs) {
        CycleScrollView<String> view = new CycleScrollView<>(RuntimeEnvironment.getApplication(), attrs);
        view.setScreenWidth(1080);
        view.setItemWidth(200);
        return view;
    }

    @Test
    public void slotCountFollowsTheStyledAttributes() {
        List<String> seven = Arrays.asList("a", "b", "c", "d", "e", "f", "g");
        // unstyled: cycling, gap 10 -> ceil(1090 / 210) = 6 on screen, plus one spare
        CycleScrollView<String> cycling = strip(Robolectric.buildAttributeSet().build());
        cycling.setMaxItemCount(seven);
        assertEquals(7, cycling.getMaxItemCount());
        cycling.setMaxItemCount(Arrays.asList("a", "b", "c"));
        // Three items give 3 + 1 = 4 slots: with fewer items than the six on-screen slots, the
        // item count is used before the spare is added, while seven gave 6 + 1 = 7.
        assertEquals(4, cycling.getMaxItemCount());

        CycleScrollView<String> fixed = strip(Robolectric.buildAttributeSet()
                .addAttribute(cn.vallarex.qiangpiao.R.attr.shouldCycleScroll, "false").build());
        fixed.setMaxItemCount(seven);
        // Without cycling there is no spare: seven items give 7 and three give 3, the list size in
        // both cases.
        assertEquals(7, fixed.getMaxItemCount());
        fixed.setMaxItemCount(Arrays.asList("a", "b", "c"));
        assertEquals(3, fixed.getMaxItemCount());
    }
}
