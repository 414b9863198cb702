/*
 * Checks FlightDetailPresenter against a view that records each callback as a short string in
 * calls, so a test can assert both which view methods ran and in what order. Network-backed
 * requests finish asynchronously, so waitFor pumps the main looper until the expected tag shows
 * up; the save-money and monitor-cancel results are asserted right after the call, with no wait.
 * The coupon test also sets the static LoginManager user and restores it to null afterwards, so
 * other tests start signed out.
 */
package com.galmera.flight.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import com.galmera.flight.model.Flight;
import com.galmera.flight.model.FlightDetail;
import com.galmera.flight.model.FlightHeadViewModel;
import com.galmera.flight.model.FlightQuery;
import com.galmera.flight.mvp.contract.FlightDetailContract;
import com.zt.base.model.flight.FlightAcquireCoupon;
import com.zt.base.model.flight.FlightPriceChangeInfo;
import com.zt.flight.model.FlightGrabCheckResponse;
import com.zt.flight.uc.PriceChangeDialogListener;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The flight detail's presenter: the detail and coupon requests (to an unreachable service here) and the head. */
@RunWith(RobolectricTestRunner.class)
public class FlightDetailPresenterTest {

    final List<String> calls = new ArrayList<>();

    final FlightDetailContract.View view = new FlightDetailContract.View() {
        public void setPresenter(FlightDetailContract.Presenter presenter) { }
        // The head tag carries the flight count, so a test can tell how many legs the head was
        // built with.
        public void showFlightHeadView(FlightHeadViewModel headViewModel) { calls.add("head " + headViewModel.getFlights().size()); }
        public void showHeadSkeletonView() { calls.add("headSkeleton"); }
        public void showSkeletonView() { calls.add("skeleton"); }
        public void showContentView() { calls.add("content"); }
        public void showErrorView() { calls.add("error"); }
        public void showEmptyView() { calls.add("empty"); }
        public void dismissDialog() { calls.add("dismiss"); }
        public void showFlightDetail(FlightDetail flightDetail) { calls.add("detail"); }
        public void queryCabinSuccess(FlightQuery query, com.alibaba.fastjson.JSONObject cabin) { calls.add("cabin"); }
        // Reads the depart city code out of the flightQuery object inside initProps, showing that
        // the query's values reach the props the presenter hands over.
        public void showSaveMoneyAssistant(JSONObject initProps) { calls.add("saveMoney " + initProps.optJSONObject("flightQuery").optString("departCityCode")); }
        public void showViewPageUsers(String views) { calls.add("views"); }
        public void dealFlightGrabCheckResult(FlightGrabCheckResponse response) { calls.add("grab " + response); }
        public void showCreateFlightMonitorSuccess(Flight flight, String orderNumber) { calls.add("monitor"); }
        public void dealFlightMonitorCancelResult(boolean isSuccess) { calls.add("cancel " + isSuccess); }
        public void goToLoginThenNotifyCoupon() { calls.add("login"); }
        public void onAcquireCouponSuccess() { calls.add("coupon"); }
        public void onAcquireCouponError() { calls.add("couponError"); }
        public void showPriceChangeDialog(FlightPriceChangeInfo info, PriceChangeDialogListener.Listener listener) { calls.add("priceChange"); }
        public void showPriceSoldOut() { calls.add("priceSoldOut"); }
        public void showFlightSoldOut(String showMsg) { calls.add("soldOut"); }
        public void resetToFlightList(int cacheUsage) { calls.add("reset"); }
        public void showWaringDialog(String message, View.OnClickListener clickListener) { calls.add("warn"); }
    };

    /**
     * Pumps the main looper up to 100 times with 50 ms sleeps, about five seconds in all; on
     * timeout it returns quietly and leaves the failure to the assertion that follows.
     */
    void waitFor(String call) throws InterruptedException {
        for (int i = 0; i < 100 && !calls.contains(call); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static FlightQuery query() {
        FlightQuery query = new FlightQuery();
        query.setDepartCityCode("SHA");
        query.setArriveCityCode("BJS");
        query.setDepartDate("2027-01-20");
        query.setRouteTokenFromFlightList("token-1");
        return query;
    }

    @Test
    public void detailOfAnUnreachableServiceShowsTheErrorAndNoDetailKeepsTheHeadSkeleton() throws Exception {
        FlightDetailPresenter presenter = new FlightDetailPresenter(view);
        // With null as the second argument no head is drawn; the view only gets the head skeleton,
        // as the expected list shows.
        presenter.loadFlightHead(query(), null);
        presenter.queryFlightDetail(query());
        waitFor("error");
        // Order matters: the head skeleton from loadFlightHead, the content skeleton when the
        // detail request starts, then the error once it fails.
        assertEquals("[headSkeleton, skeleton, error]", calls.toString());

        presenter.querySaveMoneyAssistant(query());
        assertEquals("saveMoney SHA", calls.get(calls.size() - 1));
        // An empty order number is reported at once as a failed cancel.
        presenter.cancelFlightMonitor("");
        assertEquals("cancel false", calls.get(calls.size() - 1));
    }

    @Test
    public void couponWaitsForTheSignInAndIsAskedForAfterIt() throws Exception {
        // Signed out, acquireCoupon only asks the view to log in, as the exact list below shows.
        LoginManager.setUserModel(null);
        FlightDetailPresenter presenter = new FlightDetailPresenter(view);
        presenter.acquireCoupon(new FlightAcquireCoupon());
        assertEquals("[login]", calls.toString());

        LoginUserInfoViewModel user = new LoginUserInfoViewModel();
        user.userID = "u1";
        LoginManager.setUserModel(user);
        try {
            // Signed in now, the pending coupon request goes out and fails, which reaches the view
            // as couponError.
            presenter.acquireCouponAfterLogin();
            waitFor("couponError");
            assertTrue(calls.contains("couponError")); // the service is not reachable here
            calls.clear();
            presenter.acquireCouponAfterLogin(); // taken once: nothing waits any more
            assertTrue(calls.isEmpty());
        } finally {
            // Resets the shared static user so later tests do not inherit this sign-in.
            LoginManager.setUserModel(null);
        }
    }
}
