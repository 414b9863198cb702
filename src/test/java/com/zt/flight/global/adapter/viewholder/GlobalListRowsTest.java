/*
 * Tests three row view holders of the international round list against a page stub that stores the
 * last notice or price trend it is handed in tapped. row builds a minimal FrameLayout holding only
 * the title view, with the id the holder reads. Each test binds a model, checks the shown title
 * with its markup stripped, and clicks the row root to see what is handed on or started.
 */
package com.zt.flight.global.adapter.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zt.base.model.LowestPriceInfo;
import com.zt.base.model.WebDataModel;
import com.zt.base.widget.ZTTextView;
import com.zt.flight.R;
import com.zt.flight.global.model.GlobalSecKillBanner;
import com.zt.flight.global.mvp.contract.FlightListContract;
import com.zt.flight.main.model.FlightNoticeInfo;
import com.zt.flight.model.FlightPriceTrendResponse;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import global.zt.flight.model.GlobalFlightListResponse;

/** The notice and one-yuan sale rows of the international round list. */
@RunWith(RobolectricTestRunner.class)
public class GlobalListRowsTest {

    /**
     * A one-slot array so the anonymous page can record the last clicked item. The price-trend
     * test resets it to null between binds.
     */
    final Object[] tapped = new Object[1];
    /**
     * Only onNoticeClick and onPriceTrendClick store anything; every other callback is empty.
     */
    final FlightListContract.GlobalRoundView page = new FlightListContract.GlobalRoundView() {
        public void showLoading(int type) { }
        public void hideLoading(int type) { }
        public void showPriceLoading(int type) { }
        public void showEmpty(int type) { }
        public void showError(int type) { }
        public void finishLoading() { }
        public void showFlightList(GlobalFlightListResponse response) { }
        public void showFirstLowestPrices(List<LowestPriceInfo> prices) { }
        public void showReturnLowestPrices(List<LowestPriceInfo> prices) { }
        public void onNoticeClick(FlightNoticeInfo notice) { tapped[0] = notice; }
        public void onPriceTrendClick(FlightPriceTrendResponse priceTrend) { tapped[0] = priceTrend; }
        public void showMonitorList(global.zt.flight.model.GlobalFlightMonitorListBean monitorList, com.zt.flight.model.FlightRecommendInfo recommendInfo) { }
    };

    /**
     * The holders look up their text by id under the root, so the row needs only that one child.
     */
    static FrameLayout row(TextView title, int id) {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(app);
        title.setId(id);
        root.addView(title);
        return root;
    }

    @Test
    public void noticeRowShowsItsLineAndHandsTheNoticeToThePage() {
        Application app = RuntimeEnvironment.getApplication();
        ZTTextView title = new ZTTextView(app);
        FrameLayout root = row(title, R.id.tv_content);
        FlightNoticeInfo notice = new FlightNoticeInfo();
        // The title holds HTML bold tags, and the check below expects them rendered away, leaving
        // plain text.
        notice.setListTitle("<b>东京</b>入境须知");

        GlobalNoticeHeaderViewHolder holder = new GlobalNoticeHeaderViewHolder(root, page);
        holder.bind(notice);
        assertEquals("东京入境须知", title.getText().toString());

        // A click on the root, not on the title, must hand the same notice object to the page.
        root.performClick();
        assertSame(notice, tapped[0]);
    }

    @Test
    public void oneYuanRowOpensItsSalePageWithoutTheNavigationBar() {
        Application app = RuntimeEnvironment.getApplication();
        TextView title = new TextView(app);
        FrameLayout root = row(title, R.id.tv_one_yuan_title);
        GlobalSecKillBanner banner = new GlobalSecKillBanner();
        banner.setText("1元抢国际机票");
        // The link ends with a question mark, so the appended parameters follow it directly.
        banner.setLink("http://127.0.0.1/seckill?");

        GlobalOneYuanPayHolder holder = new GlobalOneYuanPayHolder(root, page);
        holder.bind(banner);
        assertEquals("1元抢国际机票", title.getText().toString());

        root.performClick();
        // The sale page is started from the application context, so the application's shadow
        // records the intent.
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        String url = ((WebDataModel) started.getSerializableExtra("dataModel")).getUrl();
        // The holder adds a partner parameter right after the link's query mark and ends the
        // address with isHideNavBar=YES.
        assertTrue(url, url.startsWith("http://127.0.0.1/seckill?partner="));
        assertTrue(url, url.endsWith("&isHideNavBar=YES"));
    }

    @Test
    public void priceTrendRowOpensOnlyARisingOrFallingTrend() {
        Application app = RuntimeEnvironment.getApplication();
        android.view.View root = android.view.LayoutInflater.from(app).inflate(R.layout.global_layout_flight_list_price_trend, null);
        GlobalFlightListPriceTrendViewHolder holder = new GlobalFlightListPriceTrendViewHolder(app, root, page);
        FlightPriceTrendResponse rising = new FlightPriceTrendResponse();
        rising.setTitle("<b>近7天</b>价格上涨");
        // Trend type 0 here is the rising case: the arrow shows and a click hands this same
        // response to the page.
        rising.setTrendType(0);

        holder.bindData(rising);
        assertEquals("近7天价格上涨", ((TextView) root.findViewById(R.id.flight_list_price_trend_title_text)).getText().toString());
        assertEquals(android.view.View.VISIBLE, root.findViewById(R.id.iv_arrow).getVisibility());
        root.performClick();
        assertSame(rising, tapped[0]);

        FlightPriceTrendResponse unknown = new FlightPriceTrendResponse();
        // With type 2, the rebound row hides the arrow and a click hands nothing on, so tapped
        // stays null.
        unknown.setTrendType(2);
        unknown.setTrendIconUrl("");
        tapped[0] = null;
        holder.bindData(unknown);
        assertEquals(android.view.View.GONE, root.findViewById(R.id.iv_arrow).getVisibility());
        root.performClick();
        assertEquals(null, tapped[0]);
    }
}
