package com.weltarex.bus.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.weltarex.bus.R;
import com.zt.base.api.BaseAPI;
import com.zt.common.home.data.HomeModule;
import com.zt.common.home.helper.HomeModuleFactory;
import com.zt.common.home.helper.HomeModuleHelper;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The bus home as the home page's switch page creates it (by the class name of its bus module): it shows the bus
 * search form under four product tabs, and a tap on a tab shows that product's form instead.
 * (The home stops in onViewCreated: the search form's city colour is a blanked Color.parseColor(""),
 * so only what the home builds before that runs here.)
 */
@RunWith(RobolectricTestRunner.class)
public class BusHomeTest {
    /** The app's run-wide state (prefs, database handlers, event subscribers, user) goes back after each test. */
    @org.junit.Rule
    public final com.weltarex.AppStateRule appState = new com.weltarex.AppStateRule();


    @Test
    public void busHomeShowsTheBusFormAndTabsSwitchTheProductForm() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> exchange.sendResponseHeaders(404, -1));
        server.start();
        String apiHost = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            HomeModule bus = null;
            for (HomeModule module : HomeModuleHelper.getModules()) {
                if (HomeModuleFactory.TAG_BUS.equals(module.getTag())) {
                    bus = module;
                }
            }
            Fragment home = (Fragment) Class.forName(bus.getFragmentClass()).newInstance();
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
            controller.get().setTheme(R.style.AppTheme);
            FragmentActivity host = controller.setup().get();
            try {
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
            } catch (RuntimeException blankedColour) {
                // the search form's Color.parseColor("") (blanked literal) ends onViewCreated: the stop of the home,
                // and of its claim-coupon dialog, which only the home's later coupon call opens
                String stop = android.util.Log.getStackTraceString(blankedColour);
                assertEquals(stop, true, stop.contains("SearchMsgView.setDepCityText"));
            }

            ViewGroup tabs = home.getView().findViewById(R.id.title_tabs);
            assertEquals(4, tabs.getChildCount());
            assertEquals(host.getString(R.string.search_other_entrance_ship), ((TextView) tabs.getChildAt(1)).getText());
            View busForm = home.getView().findViewById(R.id.bus_tab_wrapper);
            View shipForm = home.getView().findViewById(R.id.ship_tab_wrapper);
            View airportForm = home.getView().findViewById(R.id.airport_tab_wrapper);
            assertEquals(View.VISIBLE, busForm.getVisibility());
            assertEquals(View.GONE, shipForm.getVisibility());

            tabs.getChildAt(1).performClick();
            assertEquals(View.VISIBLE, shipForm.getVisibility());
            assertEquals(View.GONE, busForm.getVisibility());

            tabs.getChildAt(3).performClick();
            assertEquals(View.VISIBLE, airportForm.getVisibility());
            assertEquals(View.GONE, shipForm.getVisibility());
            assertEquals(View.GONE, busForm.getVisibility());
        } finally {
            BaseAPI.API_HOST = apiHost;
            server.stop(0);
        }
    }

    @Test
    public void inTheBusAppAnEntranceWithoutAJumpLinkOpensNothing() {
        // the bus app's entrance row under the search form (SearchMsgView's bottom view, SearchBottomMsgView)
        com.zt.base.config.Config.ClientType app = com.zt.base.config.Config.clientType;
        com.zt.base.config.Config.clientType = com.zt.base.config.Config.ClientType.BUS;
        try {
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
            controller.get().setTheme(R.style.AppTheme);
            FragmentActivity host = controller.setup().get();
            com.weltarex.bus.view.travel.SearchBottomMsgView bottom = new com.weltarex.bus.view.travel.SearchBottomMsgView(host);
            com.weltarex.bus.model.BusOtherBuEntranceModel.IndexProductLine entrance =
                    new com.weltarex.bus.model.BusOtherBuEntranceModel.IndexProductLine();
            entrance.title = "火车票"; // the server sent no jumpUrl
            bottom.initOtherBuEntranceView(host, java.util.Collections.singletonList(entrance));
            ViewGroup row = bottom.findViewById(R.id.atom_bus_other_bu_entrance);
            assertEquals(1, row.getChildCount());
            row.getChildAt(0).findViewById(R.id.other_entrance_bu_container).performClick();
            assertEquals(null, org.robolectric.Shadows.shadowOf(host).getNextStartedActivity());
        } finally {
            com.zt.base.config.Config.clientType = app;
        }
    }
}
