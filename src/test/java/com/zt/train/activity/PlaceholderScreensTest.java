package com.zt.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zt.base.model.Station;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.R;
import com.zt.base.model.KeyValueModel;
import com.zt.base.model.PassengerModel;
import com.zt.base.model.train.DGOrderDetailModel;
import com.zt.base.model.train6.Train;
import com.zt.train.fragment.CloudRobInputFragment;
import com.zt.train.fragment.MonitorInputFragment;
import com.zt.train.model.JLSuccessRateModel;
import com.zt.train.model.SubmitWeltarexOrderModel;
import com.zt.train.model.SuccessRateModel;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.model.Monitor;
import com.zt.train6.model.T6OrderProgressModel;
import com.zt.train6.model.TitleDescModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The navigator targets filled in the second shift open with their openers' extras.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderScreensTest {

    private static <T extends Activity> T open(Activity caller, Class<T> type) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static Monitor monitor() {
        Station from = new Station();
        from.setName("A");
        Station to = new Station();
        to.setName("B");
        TrainQuery query = new TrainQuery();
        query.setFrom(from);
        query.setTo(to);
        Monitor monitor = new Monitor();
        monitor.setTq(query);
        return monitor;
    }

    @Test
    public void monitorEditOpensTheInputFormOnThePassedMonitor() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Monitor monitor = monitor();
        TrainNavigator.openMonitorEdit(caller, monitor);
        MonitorEditActivity edit = open(caller, MonitorEditActivity.class);
        MonitorInputFragment fragment = (MonitorInputFragment) edit.getSupportFragmentManager()
                .findFragmentByTag(MonitorInputActivityV2.MONITOR_TYPE);
        assertEquals("A", fragment.getMonitorData().getTq().getFrom().getName());
        assertTrue(((TextView) fragment.getView().findViewById(R.id.train_txt_query)).getText().toString().startsWith("A - B"));
    }

    @Test
    public void successRateScreensOpenWithTheirExtrasAndShowTheRate() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openMonitorRobSuccessRate(caller, monitor(), true);
        MonitorRobSuccessRateActivity monitorRate = open(caller, MonitorRobSuccessRateActivity.class);
        SuccessRateModel rate = new SuccessRateModel();
        rate.setRate("80%");
        rate.setDesc("d");
        monitorRate.showRate(rate);
        assertEquals("80%\nd", ((TextView) monitorRate.findViewById(R.id.train_txt_info)).getText().toString());

        TrainNavigator.openCloudRobSuccessRate(caller, new SubmitWeltarexOrderModel(), null);
        CloudRobSuccessRateActivity cloudRate = open(caller, CloudRobSuccessRateActivity.class);
        JLSuccessRateModel jl = new JLSuccessRateModel();
        jl.setSuccessRate(0.5f);
        jl.setSuccessRateReport("r");
        cloudRate.showRate(jl);
        assertEquals("0.5\nr", ((TextView) cloudRate.findViewById(R.id.train_txt_info)).getText().toString());
    }

    @Test
    public void cloudRobInputTakesTheTrainAndAgencyPassengersIntoItsOrder() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Train train = new Train();
        train.setData(new JSONObject().put("code", "G1"));
        TrainNavigator.openCloudRobInput(caller, monitor().getTq(), train, null, false);
        DGCloudRobInputActivity input = open(caller, DGCloudRobInputActivity.class);
        CloudRobInputFragment fragment = (CloudRobInputFragment) input.getSupportFragmentManager()
                .findFragmentByTag(MonitorInputActivityV2.CLOUD_ROB_TYPE);
        assertTrue(((TextView) fragment.getView().findViewById(R.id.train_txt_query)).getText().toString().startsWith("A - B"));

        fragment.getView().findViewById(R.id.train_btn_passengers).performClick();
        Intent started = shadowOf(input).getNextStartedActivity();
        assertEquals(DGSelectPassengerActivity.class.getName(), started.getComponent().getClassName());
        PassengerModel passenger = new PassengerModel();
        passenger.setPassengerName("P");
        passenger.setMobile("1");
        shadowOf(input).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("type", "DG")
                .putExtra("result", new ArrayList<>(Arrays.asList(passenger))));

        SubmitWeltarexOrderModel order = fragment.buildOrder();
        assertEquals("G1", order.getTrainNumber());
        assertEquals("A", order.getFromName());
        assertEquals("1", order.getTicketNum());
        assertEquals("P", order.getContacts());
    }

    @Test
    public void orderProgressScreensShowThePassedOrdersSteps() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        KeyValueModel step = new KeyValueModel();
        step.setKey("k");
        step.setValue("v");
        DGOrderDetailModel detail = new DGOrderDetailModel();
        detail.setOrderProgress(Arrays.asList(step));
        TrainNavigator.openOrderProgress(caller, detail, "N1");
        DGOrderProgressActivity progress = open(caller, DGOrderProgressActivity.class);
        assertEquals("k  v\n", ((TextView) progress.findViewById(R.id.train_txt_info)).getText().toString());

        TitleDescModel booked = new TitleDescModel();
        booked.setTitle("b");
        booked.setDesc("1");
        TitleDescModel refunded = new TitleDescModel();
        refunded.setTitle("r");
        refunded.setDesc("2");
        T6OrderProgressModel t6 = new T6OrderProgressModel();
        t6.setDetails(new ArrayList<>(Arrays.asList(booked)));
        t6.setRefund_details(new ArrayList<>(Arrays.asList(refunded)));
        TrainNavigator.openT6OrderProgress(caller, t6);
        OrderProgressActivity t6Progress = open(caller, OrderProgressActivity.class);
        assertEquals("b  1\nr  2\n", ((TextView) t6Progress.findViewById(R.id.train_txt_info)).getText().toString());
    }
}
