package global.zt.flight.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.zt.base.model.LowestPriceInfo;
import com.zt.base.model.flight.FlightUserCouponInfo;
import com.zt.base.model.flight.HintCouponInfo;
import com.zt.base.widget.datafilter.comm.DataMenu;
import com.zt.base.widget.datafilter.filter.ListFilterHook;
import com.zt.flight.model.FlightCountryRoute;
import com.zt.flight.model.FlightLowestPriceQuery;
import com.zt.flight.model.FlightPriceTrendResponse;
import com.zt.flight.model.FlightRecommendInfo;
import com.zt.flight.model.NearbyAirportResponse;
import com.zt.flight.model.FlightNearbyRoute;
import com.zt.flight.model.NearbyRoundFlightRoutes;

import java.util.List;
import java.util.Map;

import global.zt.flight.model.GlobalFlightGroup;
import global.zt.flight.model.GlobalFlightListResponse;
import global.zt.flight.model.GlobalFlightMonitorListBean;
import global.zt.flight.model.GlobalFlightQuery;
import global.zt.flight.model.PartitionSearchRate;

/**
 * What the international round-trip list's rows hand back to the list.
 */
public interface RoundListContract {

    interface RoundListCallback {
        /** A cheaper one-way route from or to a nearby airport was tapped. */
        void onNearbyRouteClick(FlightNearbyRoute route);

        /** A cheaper round trip on other dates was tapped. */
        void onRoundRouteClick(NearbyRoundFlightRoutes route);

        /** A route to another city of the arrival country was tapped. */
        void onCountryRouteClick(FlightCountryRoute route);

        /** Pick other dates, starting from goDate / backDate. */
        void onSelectDateClick(String goDate, String backDate);

        /** A row of the open column (direction 0: outbound, 1: return) was chosen. */
        void onGroupSelected(int position, GlobalFlightGroup group, int direction);

        /** A row of the folded column was tapped (group null for a card). */
        void onCollapsedItemClick(int position, GlobalFlightGroup group, int direction);

        /** type 0: outbound, 1: return, 2: both. */
        void showProgress(int type);

        void finishProgress(int type);

        void onBackClick();

        void onFilterClick();

        void onGoDateClick(String goDate, String backDate);

        void onBackDateClick(String goDate, String backDate);

        void onPriceTrendClick(FlightPriceTrendResponse trendResponse);

        void onMonitorClick();

        void onMonitorListLoaded(GlobalFlightMonitorListBean monitorListBean, FlightRecommendInfo layoutInfo);

        void onMonitorAdded(String orderNumber, String monitorArrivalLevel);

        void showMessage(String message);

        void onAddMonitorClick(int type);

        void onPriceTrendLoaded(FlightPriceTrendResponse trendResponse);

        void onLowestPriceListLoaded(List<LowestPriceInfo> lowestPriceInfoList);

        void onGoListLoaded(GlobalFlightListResponse goResponse);

        void onBackListLoaded(GlobalFlightListResponse backResponse);

        /** The return list of a reply is in the list. */
        void onBackListHandled();

        void onNearbyAirportLoaded(NearbyAirportResponse output, FlightRecommendInfo layoutInfo);

        void onAllBatchesComplete();

        void showErrorView(int type);

        void showEmptyView(int type);

        void showSkeletonView(int type);

        void showContentView(int type);

        FlightUserCouponInfo getUserCouponInfo();

        HintCouponInfo getHintCouponInfo();

        GlobalFlightGroup getSelectedGoGroup();

        GlobalFlightGroup getSelectedBackGroup();

        /** The booking bar's total for the chosen return group; null clears it. */
        void updateTotalPrice(GlobalFlightGroup group);
    }

    /** A callback that does nothing: the screen overrides what it handles. */
    class RoundListCallbackAdapter implements RoundListCallback {
        @Override public void onNearbyRouteClick(FlightNearbyRoute route) { }
        @Override public void onRoundRouteClick(NearbyRoundFlightRoutes route) { }
        @Override public void onCountryRouteClick(FlightCountryRoute route) { }
        @Override public void onSelectDateClick(String goDate, String backDate) { }
        @Override public void onGroupSelected(int position, GlobalFlightGroup group, int direction) { }
        @Override public void onCollapsedItemClick(int position, GlobalFlightGroup group, int direction) { }
        @Override public void showProgress(int type) { }
        @Override public void finishProgress(int type) { }
        @Override public void onBackClick() { }
        @Override public void onFilterClick() { }
        @Override public void onGoDateClick(String goDate, String backDate) { }
        @Override public void onBackDateClick(String goDate, String backDate) { }
        @Override public void onPriceTrendClick(FlightPriceTrendResponse trendResponse) { }
        @Override public void onMonitorClick() { }
        @Override public void onMonitorListLoaded(GlobalFlightMonitorListBean monitorListBean, FlightRecommendInfo layoutInfo) { }
        @Override public void onMonitorAdded(String orderNumber, String monitorArrivalLevel) { }
        @Override public void showMessage(String message) { }
        @Override public void onAddMonitorClick(int type) { }
        @Override public void onPriceTrendLoaded(FlightPriceTrendResponse trendResponse) { }
        @Override public void onLowestPriceListLoaded(List<LowestPriceInfo> lowestPriceInfoList) { }
        @Override public void onGoListLoaded(GlobalFlightListResponse goResponse) { }
        @Override public void onBackListLoaded(GlobalFlightListResponse backResponse) { }
        @Override public void onBackListHandled() { }
        @Override public void onNearbyAirportLoaded(NearbyAirportResponse output, FlightRecommendInfo layoutInfo) { }
        @Override public void onAllBatchesComplete() { }
        @Override public void showErrorView(int type) { }
        @Override public void showEmptyView(int type) { }
        @Override public void showSkeletonView(int type) { }
        @Override public void showContentView(int type) { }
        @Override public FlightUserCouponInfo getUserCouponInfo() { return null; }
        @Override public HintCouponInfo getHintCouponInfo() { return null; }
        @Override public GlobalFlightGroup getSelectedGoGroup() { return null; }
        @Override public GlobalFlightGroup getSelectedBackGroup() { return null; }
        @Override public void updateTotalPrice(GlobalFlightGroup group) { }
    }

    /** What the round list asks of its presenter. */
    interface GlobalFlightPresenter {
        /** One batch of the outbound search (first batch: no partition, empty vi token). */
        void requestFlightList(GlobalFlightQuery query, PartitionSearchRate partitionSearchRate, String searchViToken, boolean useCache);

        /** The return list that goes with the chosen outbound group. */
        void requestBackFlightList(GlobalFlightQuery query, GlobalFlightGroup goGroup, String searchViToken, String searchCriteriaToken, boolean switchFlightInfo);

        void requestPriceTrend(GlobalFlightQuery query, double showSalePrice);

        void requestNearbyAirport(GlobalFlightQuery query, double showSalePrice, FlightRecommendInfo layoutInfo);

        void requestMonitorList(GlobalFlightQuery query, FlightRecommendInfo layoutInfo);

        void addPriceMonitor(GlobalFlightQuery query, double showSalePrice);

        void openMonitorDetail(Activity activity, String orderNumber);

        void openCountryRoute(Activity activity, FlightCountryRoute route);

        void showPriceTrendPage(Activity activity, FlightPriceTrendResponse trendResponse);

        void showPriceTrendDialog(Context context, FlightPriceTrendResponse trendResponse);

        FlightLowestPriceQuery buildCalendarParam(GlobalFlightQuery query);

        double calculateTotalPrice(GlobalFlightGroup group, FlightUserCouponInfo userCouponInfo);

        void goToBooking(Activity activity, GlobalFlightQuery query, String searchCriteriaToken, String searchViToken,
                         FlightUserCouponInfo userCouponInfo, GlobalFlightGroup goGroup, GlobalFlightGroup backGroup);

        /** The filter dialog's menus for the groups of a reply. */
        List<DataMenu> buildFilterDataSet(GlobalFlightListResponse response);

        /** Each menu's condition, by the menu's type. */
        Map<String, ListFilterHook<GlobalFlightGroup, DataMenu.Item>> getFilterRule();

        void unsubscribe();
    }
}
