/*
 * Declares the screen-switching and fragment-supplying operations that this package reaches
 * through a single registered implementation: Bus.register stores it and the package-private
 * Bus.getBusJob hands it back. Each operation takes a Context or Activity to start from plus the
 * values the target screen needs, so the caller works only against this interface. Most methods
 * return nothing; the query-fragment getters and getOrderFragmentList return fragments for
 * embedding.
 */
package com.zt.base;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;

import com.zt.base.model.ZTTicketInfo;
import com.zt.base.model.train6.TrainQuery;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public interface BusJob {
    
     /**
      * Of the two hotel query entry points, this one takes only a Context;
      * switchToHotelQueryActivity also carries the overseas flag, city and check-in and check-out
      * dates.
      */
     void showHotelQueryActivity(Context context);

    // 显示个人中心页面
    void SwitchPersonalCenterActivity(Context context);

    void SwitchHomeActivity(Context context, int index);

    void SwitchTrainHomeActivity(Context context);

    void SwitchBusHomeActivity(Context context);

    void SwitchBusHomeActivity(Context context, int type, String cName);

    void SwitchHotelHomeActivity(Context context);

    void SwitchFlightHomeActivity(Context context);

    // 显示机票查询页面公用的fragment
    Fragment getFlightQueryFragment(Context context);

    Fragment getTrainQueryFragment(Context context);

    Fragment getBusQueryFragment(Context context);

    // 火车票转让详情页
    void switchTranferDetailActivity(Context context, String book_id, Serializable ticket);

    // 显示机票详情
    void SwitchFlightDetailActivity(Context context, Object param);

    void SwitchQueryResultSummaryActivity(Context context, TrainQuery query, Object travelers);

    // 显示订单支持的所有fragment
    List<Fragment> getOrderFragmentList();

    void showBrowseActivity(Context context, String url, String header, int color);

    /**
     * 显示优惠券
     */
    void showCouponListActivity(Context contenxt);

    /**
     * 显示公交优惠券
     */
    void showBusCouponListActivity(Context context);

    /**
     * 显示公交里程
     */
    void showBusMileageActivity(Context context);

    // 用webview显示链接
    void openWebView(Context context, JSONObject object);

    // 进入t6登录
    void switchT6LoginActivity(Context context, String username, String passwordMd5, int loginType);

    // 切换到支付成功推荐页面
    void switchToPaySuccessRecommendActivity(Context context, ZTTicketInfo ztTicketInfo);

    // 切换到机票支付成功推荐页面
    void switchToFlightPaySuccessRecommendActivity(Context context, ZTTicketInfo ztTicketInfo);

    /**
     * Overload that takes an Activity plus a recommendation flag and a source string; the overload
     * below takes any Context and only the order number.
     */
    void switchFlightOrderDetailActivity(Activity context, String orderNumber, boolean isRecommendFlightSuccess,
                                         String source);

    // 切换到机票订单详情页面
    void switchFlightOrderDetailActivity(Context context, String orderNumber);

    // 去酒店
    void switchToHotelQueryActivity(Context context, int isOversea, String city, String checkInDate,
                                    String checkOutDate);

    void switchHotelOrderDetailActivity(Context context, String orderNumber);

    // 切换到国际机票订单详情页面
    void switchGlobalFlightOrderDetailActivity(Activity context, String orderNumber);

    // 切换到按车次查询火车票页面
    void switchToTrainQueryByNumberActivity(Context context);

    // 切换到监控页
    void switchToMonitorActivity(Context context, long ticket_id, int ticket_status, int select_prompt_tab);

    void busRecommendTrain(Context context, String depCity, String arrCity, String depDate);

    void busRecommendFlight(Context context, String depCity, String arrCity, String depDate, String fullname,
                            String identityNo, String phoneNumber, String email);

    // 火车票订单列表
    void goTrainOrderList(Context context);

    // 酒店订单列表
    void goHotelOrderList(Context context);

    // 机票订单列表
    void goFlightOrderList(Context context);

    // 汽车票订单列表
    void goBusOrderList(Context context);

    // 公交
    void showBusListActivity(Activity context, String startStation, String endStation, String city, String requestID);
}
