/*
 * Implements the job interface that QPApplication registers with Bus, so other modules can open
 * train, flight, hotel, bus and transfer screens without depending on them directly. Most methods
 * pass their arguments straight to one navigator. A few first build a query model from loose
 * strings, look stations up in the train database, or decode JSON into a web-page model. The class
 * has no fields, so calls share no state. Several methods cast the given Context to Activity, and
 * callers must pass an activity there or the cast throws ClassCastException.
 */
package cn.vallarex.qiangpiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.weltarex.bus.BusCouponActivity;
import com.weltarex.bus.fragment.BusOrderListFragment;
import com.weltarex.bus.fragment.BusQueryFragment;
import com.weltarex.bus.nav.BusNavigator;
import com.zt.base.BusJob;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.Station;
import com.zt.base.model.WebDataModel;
import com.zt.base.model.ZTTicketInfo;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.StringUtil;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.fragment.FlightFragment;
import com.zt.flight.fragment.FlightOrderListFragment;
import com.zt.hotel.fragment.HotelOrderListFragment;
import com.zt.hotel.model.HotelQueryModel;
import com.zt.hotel.navigation.HotelNavigator;
import com.zt.main.helper.TransferNavigator;
import com.zt.train.activity.TrainQueryByNumberActivity;
import com.zt.train.fragment.OrderListFragment;
import com.zt.train.fragment.TrainQueryFragment;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.model.KeywordQuery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BusProcesser implements BusJob {
    @Override
    public void SwitchHomeActivity(Context context, int tabIndex){
        // tabIndex is forwarded unchanged; SwitchPersonalCenterActivity relies on this by passing
        // 3.
        TrainNavigator.openMainTabAt(context, tabIndex);
    }
    @Override
    public void openWebView(Context context, JSONObject extraData){
        // An empty payload opens nothing. Otherwise optInt gives 0 when requestCode is absent, and
        // the whole JSON text is mapped onto a WebDataModel.
        if (StringUtil.strIsNotEmpty(extraData)){
            int requestCode = extraData.optInt("requestCode");
            TrainNavigator.openWebDataForResult(context,JsonTools.getBean(extraData.toString(),WebDataModel.class),requestCode);
        }
    }

    @Override
    public TrainQueryFragment getTrainQueryFragment(Context context) {
        // Each call returns a new fragment, and the context argument is not used; the bus and
        // flight getters below behave the same way.
        return new TrainQueryFragment();
    }

    @Override
    public BusQueryFragment getBusQueryFragment(Context context) {
        return new BusQueryFragment();
    }

    @Override
    public FlightFragment getFlightQueryFragment(Context context) {
        return new FlightFragment();
    }

    @Override
    public void goTrainOrderList(Context context) {
        TrainNavigator.openOrderList(context);
    }

    @Override
    public void goFlightOrderList(Context context) {
        FlightNavigator.openOrderList(context, 0);
    }

    @Override
    public void goBusOrderList(Context context) {
        BusNavigator.openOrderList(context);
    }

    @Override
    public void SwitchTrainHomeActivity(Context context) {
        // The second argument picks the query type inside the main tab: 0 train here, 1 flight, 2
        // bus, 3 hotel in the three methods below. The first argument stays 0 in all four.
        TrainNavigator.openMainTabWithQuery(context, 0, 0);
    }

    @Override
    public void SwitchFlightHomeActivity(Context context) {
        TrainNavigator.openMainTabWithQuery(context, 0, 1);
    }

    @Override
    public void SwitchBusHomeActivity(Context context) {
        TrainNavigator.openMainTabWithQuery(context, 0, 2);
    }

    @Override
    public void SwitchHotelHomeActivity(Context context){
        TrainNavigator.openMainTabWithQuery(context, 0, 3);
    }

    @Override
    public void SwitchQueryResultSummaryActivity(Context context, TrainQuery trainQuery, Object o) {
        // Only a KeywordQuery leads anywhere; any other object, including null, fails instanceof
        // and the call does nothing.
        if(o instanceof KeywordQuery) {
        	TransferNavigator.launchQueryResultSummary(context, trainQuery, (KeywordQuery) o);
        }
    }

    @Override
    public void SwitchBusHomeActivity(Context context, int Index, String keyword) {

    }

    @Override
    public void SwitchPersonalCenterActivity(Context context) {
        // The personal center is reached by opening main tab 3.
        SwitchHomeActivity(context, 3);
    }

    @Override
    public void busRecommendTrain(Context context, String fromCityTelecode, String arriveCityTelecode, String departDate) {
        // Telecodes are turned into Station objects through the train database before the query is
        // built. The query is then tagged with the source fromBusList before the result screen
        // opens.
        Station fromStation = TrainDBUtil.getInstance().getTrainStation(fromCityTelecode);
        Station arriveStation = TrainDBUtil.getInstance().getTrainStation(arriveCityTelecode);
        TrainQuery trainQuery = new TrainQuery(fromStation, arriveStation, departDate);
        trainQuery.setSource("fromBusList");
        TrainNavigator.openQueryResult(context, trainQuery);
    }

    @Override
    public void showCouponListActivity(Context context) {
        TrainNavigator.openCouponList(context);
    }

    @Override
    public void switchFlightOrderDetailActivity(Context context, String orderNumber) {
        // ClassCastException if context is not an Activity; the monitor and pay-success methods
        // below have the same requirement.
        FlightNavigator.openOrderDetail((Activity) context,orderNumber);
    }

    @Override
    public void switchToMonitorActivity(Context context, long orderNumber, int orderType,int isTC) {
        TrainNavigator.openMonitorFull((Activity)context, orderNumber, orderType, isTC);
    }

    @Override
    public void switchToPaySuccessRecommendActivity(Context context, ZTTicketInfo ticketInfo) {
        TrainNavigator.openPaySuccessRecommendTicket((Activity) context, ticketInfo);
    }

    @Override
    public void switchToFlightPaySuccessRecommendActivity(Context context, ZTTicketInfo ticketInfo) {
        FlightNavigator.openPaySuccessRecommend((Activity) context, ticketInfo);
    }

    @Override
    public void showBrowseActivity(Context context, String target, String title, int requsetCode) {
        // The navigator takes title before target, the reverse of this method's own parameter
        // order, so the two are swapped on purpose here.
        TrainNavigator.openWebPageForResult(context, title, target, requsetCode);
    }

    @Override
    public void switchFlightOrderDetailActivity(Activity activity, String orderId,boolean isShowFlightComboTip,String flightComboTip) {
        FlightNavigator.openOrderDetailFrom(activity,orderId,isShowFlightComboTip,flightComboTip);
    }

    @Override
    public void switchHotelOrderDetailActivity(Context context, String orderSerials) {
        HotelNavigator.openOrderDetail(context,orderSerials);
    }

    @Override
    public void switchT6LoginActivity(Context context, String account, String password,int requestCode) {
        TrainNavigator.openLoginWithUser(context, account, password, requestCode);
    }

    @Override
    public void SwitchFlightDetailActivity(Context context,Object flightQueryModel) {
        TransferNavigator.launchFlightQuery(context,flightQueryModel);
    }

    @Override
    public void switchTranferDetailActivity(Context context, String from, Serializable queryModel) {
        TransferNavigator.openTransferDetail(context, from, queryModel);
    }

    @Override
    public List<Fragment> getOrderFragmentList(){
        // Tabs come in a fixed order: train, flight, hotel, bus. Only flight and bus receive the
        // arguments, which hide the title and turn on lazy loading. Both share the same Bundle
        // instance.
        List<Fragment> fragmentList = new ArrayList<>();
        Bundle args = new Bundle();
        args.putBoolean("showTitle", false);
        args.putBoolean("lazyLoad", true);
        fragmentList.add(new OrderListFragment());
        fragmentList.add(FlightOrderListFragment.newInstance(args));
        fragmentList.add(new HotelOrderListFragment());
        fragmentList.add(BusOrderListFragment.newInstance(args));
        return fragmentList;
    }

    @Override
    public void switchToHotelQueryActivity(Context context,int cityId,String checkInDate,String checkOutDate,String source){
        // Builds the hotel query from the separate values and passes null for the navigator's two
        // remaining arguments.
        HotelQueryModel queryModel = new HotelQueryModel();
        queryModel.setCityId(cityId);
        queryModel.setCheckInDate(checkInDate);
        queryModel.setCheckOutDate(checkOutDate);
        queryModel.setSource(source);

        HotelNavigator.openQueryResult(context,queryModel,null,null);
    }

    @Override
    public void goHotelOrderList(Context context) {
        HotelNavigator.openOrderList(context,0);
    }

    @Override
    public void showHotelQueryActivity(Context context){
        HotelNavigator.openQuery(context);
    }

    @Override
    public void busRecommendFlight(Context context, String fromCityName, String arriveCityName, String departFlightStation , String arriveFlightStation, String fromCityTelecode, String arriveCityTelecode, String departDate){
        // The search is one-way. City names go into the airport-name fields, telecodes into the
        // city-code fields, and the station names into from/to station.
        FlightQueryModel flightQueryModel = new FlightQueryModel();
        flightQueryModel.setFromAirportName(fromCityName);
        flightQueryModel.setToAirportName(arriveCityName);
        flightQueryModel.setDepartCityCode(fromCityTelecode);
        flightQueryModel.setArriveCityCode(arriveCityTelecode);
        flightQueryModel.setRoundTrip(false);
        flightQueryModel.setDepartDate(departDate);
        flightQueryModel.setFromStation(departFlightStation);
        flightQueryModel.setToStation(arriveFlightStation);
        FlightNavigator.openQueryResult(context,flightQueryModel,null);
    }

    @Override
    public void switchToTrainQueryByNumberActivity(Context context) {
        // Starts the screen directly with an explicit intent rather than through a navigator.
        context.startActivity(new Intent(context, TrainQueryByNumberActivity.class));
    }

    @Override
    public void showBusCouponListActivity(Context context) {
        context.startActivity(new Intent(context, BusCouponActivity.class));
    }

    @Override
    public void showBusListActivity(Activity activity, String fromCity, String toCity,String utmSource, String date) {
        // The date arrives as a string and is converted to a Calendar by DateUtil before the bus
        // search starts, with utmSource passed last.
        BusNavigator.startBusSearchUtm(activity,fromCity,toCity,DateUtil.strToCalendar(date),utmSource);
    }

    @Override
    public void showBusMileageActivity(Context context) {
        BusNavigator.openMileage(context);
    }

    @Override
    public void switchGlobalFlightOrderDetailActivity(Activity activity, String orderId) {
        FlightNavigator.openGlobalOrderDetailTo(activity,orderId, 538380051);
    }
}
