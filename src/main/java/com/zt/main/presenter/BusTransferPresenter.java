/*
 * Connects the bus leg of a transfer trip to the bus search and booking screens. startBusList
 * opens a search for the leg and remembers it. The search result comes back through
 * onActivityResult, which copies the chosen bus into that leg with fillTrafficFromBus and
 * refreshes the view. queryBus looks up the bus that matches a leg and keeps the found bus and the
 * departure day in fields. It then opens an order page, routing some buses through login first;
 * after a successful login, onActivityResult reopens the order page with the same stored bus.
 */
package com.zt.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.weltarex.bus.api2.BusListApi;
import com.weltarex.bus.model.BusModel;
import com.weltarex.bus.nav.BusNavigator;
import com.zt.base.IBaseView;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.presenter.BasePresenter;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.RegularUtil;

import ctrip.business.login.CTLoginManager;

import java.util.Calendar;

public class BusTransferPresenter extends BasePresenter{
    public static final int REQUEST_LOGIN = 0x804;
    public static final int REQUEST_BUS_LIST = 0x808;
    /**
     * Leg stored by startBusList so the search result can be written back into it; until it is
     * set, onActivityResult ignores that result.
     */
    private TrafficModel traffic;
    private BusModel selectedBus;
    private Calendar departureCalendar;
    final BusListApi busApi = new BusListApi();

    public BusTransferPresenter(IBaseView mView) {
        super(mView);
    }

    public void startBusList(TrafficModel traffic, int position) {
        this.traffic = traffic;
        // The pattern is date-only, so the search starts on the leg's departure day.
        Calendar from = DateUtil.strToCalendar(traffic.getDepartureTime(), "yyyy-MM-dd");
        BusNavigator.startZxBusSearch(getActivity(), traffic.getDepartureCity(), traffic.getArrivalCity()
            , traffic.getDepartureStation(), from, REQUEST_BUS_LIST);
    }

    public void fillTrafficFromBus(TrafficModel traffic, BusModel selectedBus, String departureDate) {
        traffic.setDepartureCity(selectedBus.getFromCityName());
        traffic.setArrivalCity(selectedBus.getToCityName());
        traffic.setDepartureStation(selectedBus.getFromStationName());
        traffic.setArrivalStation(selectedBus.getToStationName());
        traffic.setUseTime(Integer.toString(selectedBus.getUse_minutes()));
        traffic.setNumber(selectedBus.getBusNumber());
        // A zero duration counts as unknown: useTime here and arrivalTime further down are left
        // empty rather than showing 0.
        if (selectedBus.getUse_minutes() == 0) {
            traffic.setUseTime("");
        } else {
            traffic.setUseTime(Integer.toString(selectedBus.getUse_minutes()));
        }

        // A missing or non-numeric price makes parseDouble throw, and the price falls back to 0.
        try {
            traffic.setPrice(Double.parseDouble(selectedBus.getFullPrice()));
        } catch (Exception e) {
            traffic.setPrice(0);
        }

        // The cast truncates the number taken from the ticket text to an int, while the full text
        // is kept as the description.
        traffic.setLeftTicketCount((int)RegularUtil.matchFirstDouble(selectedBus.getShowTicketInfo()));
        traffic.setLeftTicketDesc(selectedBus.getShowTicketInfo());

        traffic.setDepartureTime(departureDate + " " + selectedBus.getFromTime());
        if (selectedBus.getUse_minutes() == 0) {
            traffic.setArrivalTime("");
        } else {
            // Arrival is departure plus the trip minutes, so 08:30 plus 150 minutes gives 11:00,
            // and Calendar.add rolls into the next day past midnight; if parsing fails, the
            // arrival time stays as it was.
            Calendar cal = DateUtil.strToCalendar(traffic.getDepartureTime(), "yyyy-MM-dd HH:mm");
            if (cal != null) {
                cal.add(Calendar.MINUTE, selectedBus.getUse_minutes());
                traffic.setArrivalTime(DateUtil.formatDate(cal, "yyyy-MM-dd HH:mm"));
            }
        }

        mView.notifyDataSetChanged();
    }

    public void onTrafficRefresh(TrafficModel traffic) {
    }

    public void queryBus(TrafficModel traffic) {
        // 查询最合适的车次
        String departureDateStr = "";
        String departureTimeStr = "";
        // 不太可能为空
        if (!TextUtils.isEmpty(traffic.getDepartureTime())) {
            // Expects exactly one space between date and time; any other shape leaves both strings
            // empty for the search.
            String[] departureDepartureTimes = traffic.getDepartureTime().split(" ");
            if (departureDepartureTimes != null && departureDepartureTimes.length == 2) {
                departureDateStr = departureDepartureTimes[0];
                departureTimeStr = departureDepartureTimes[1];
            }
        }

        // Kept in a field because openOrderPage, which may run later after login, passes it to the
        // order screens.
        departureCalendar = DateUtil.strToCalendar(traffic.getDepartureTime(), "yyyy-MM-dd");

        busApi.searchBusModels(traffic.getDepartureCity(), traffic.getArrivalCity(), traffic.getDepartureStation()
                , traffic.getArrivalStation(), traffic.getNumber(), departureDateStr, departureTimeStr
                , "", new BaseApiImpl.IPostListener() {
                    @Override
                    public void post(Object object) {
                        handleBusDetail((ApiReturnValue<BusModel>) object);
                    }

                    public void handleBusDetail(ApiReturnValue<BusModel> busValue) {
                        // The dialog closes on failure too; an ok result with no bus ends here
                        // without opening anything.
                        dissmissDialog();
                        if (busValue.isOk()) {
                            if (busValue.getReturnValue() != null) {
                                selectedBus = busValue.getReturnValue();
                                openOrderPage(selectedBus);
                            }
                        } else {
                            showToastMessage(busValue.getMessage());
                        }
                    }
                });
    }

    /**
     * 进入下一个流程预订
     *
     * @param selectedBus
     */
    private void openOrderPage(BusModel selectedBus) {

        if (selectedBus != null) {
            // Flags 1 and 2 need a signed-in user; any other value opens order input without a
            // login check.
            if (selectedBus.getFrontOrderFlag() == 1 || selectedBus.getFrontOrderFlag() == 2) {// 前置下单
                // 如果需要登录
                if (CTLoginManager.getInstance().getUserInfoModel() == null) {
                    // The login result comes back as REQUEST_LOGIN and calls this method again
                    // with the stored selectedBus.
                    BaseActivityHelper.switchToLoginTyActivity(getContext(), null, REQUEST_LOGIN);
                } else {
                    BusNavigator.startZlOrderInput((Activity) getContext(), selectedBus, departureCalendar, false, false, -1);
                }
            } else {
                // 直接打开下单页
                BusNavigator.startOrderInput((Activity) getContext(), selectedBus, departureCalendar, false, false, false, -1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                openOrderPage(selectedBus);
            }
        } else if (requestCode == REQUEST_BUS_LIST) {
            if (resultCode == Activity.RESULT_OK) {
                // This local shadows the field, so the bus picked from the list does not replace
                // the one queryBus stored.
                BusModel selectedBus = (BusModel)data.getSerializableExtra("selectedBus");
                Calendar fromDate = (Calendar)data.getSerializableExtra("fromDate");
                if (selectedBus != null && fromDate != null && traffic != null) {
                    fillTrafficFromBus(traffic, selectedBus, DateUtil.formatDate(fromDate, "yyyy-MM-dd"));
                }
            }
        }
    }
}
