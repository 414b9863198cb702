/*
 * Lets the user change the travel date or the arrival station of booked tickets and then look up
 * replacement trains. The first ticket in the intent supplies the starting date, the stations, and
 * whether the arrival station may be changed. The date and station pickers report back through
 * onActivityResult, which updates the fields and sets stationChanged when a different arrival
 * station is chosen. The query button sends a change request for the order and, when that
 * succeeds, opens the result list with a new TrainQuery marked as a resign search.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.Station;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Ticket;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.api.JsTrainApi;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * description :Resign页面
 */
public class ResigenActivity extends ZTBaseActivity
{
    /**
     * changeable comes from the first ticket and decides whether the station picker is enabled;
     * stationChanged becomes true once a different arrival station is picked and never goes back
     * to false.
     */
    private boolean changeable = true, stationChanged = false;

    private LinearLayout dateChooseLayout, stationChooseLayout;

    private TextView toStationText ,fromDateText,fromWeekText,changeStatusText,resignDescText;

    private Button queryButton;

    private Station fromStation,toStation;

    private Date date;

    private JsTrainApi orderService;

    private TrainQuery trainQuery;

    private Order order;

    private ArrayList<Ticket> tickets;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resign);
        initTitle("改签/变更到站");
        loadIntentData();
        initViews();
        bindListeners();
    }

    /**
     * 加载上页面传递的数据
     */
    private void loadIntentData()
    {
        order = (Order)getIntent().getSerializableExtra("order");
        tickets = (ArrayList<Ticket>) getIntent().getSerializableExtra("tickets");
        // Only the first ticket is read, so the list must not be empty; its flag is used for every
        // ticket.
        changeable = tickets.get(0).isChangeTSable();

        Train train = tickets.get(0).getTrain();
        // The departure date string is parsed as yyyy-MM-dd; the stations are looked up by name in
        // the local station table.
        date = DateUtil.StrToDate(train.getDeparture_date(), "yyyy-MM-dd");
        fromStation = TrainDBUtil.getInstance().getTrainStation(train.getFrom_name());
        toStation = TrainDBUtil.getInstance().getTrainStation(train.getTo_name());
    }

    /**
     * 初始化界面组件
     */
    private void initViews()
    {
        dateChooseLayout = (LinearLayout) findViewById(R.id.layDateChoose);
        stationChooseLayout = (LinearLayout) findViewById(R.id.layStationChoose);

        toStationText = (TextView) findViewById(R.id.txtToStation);
        fromDateText = (TextView) findViewById(R.id.txtFromDate);
        fromWeekText = (TextView) findViewById(R.id.txtFromWeek);
        changeStatusText = (TextView) findViewById(R.id.txtchangStatus);
        resignDescText = (TextView) findViewById(R.id.txtResignDesc);
        queryButton = (Button) findViewById(R.id.btnQuery);

        // The status text is visible only when the ticket cannot be changed.
        if (changeable)
        {
            changeStatusText.setVisibility(View.GONE);
        }
        else
        {
            changeStatusText.setVisibility(View.VISIBLE);
        }

        // Disabling the layout keeps its click listener from running, so the station picker cannot
        // open for tickets that cannot be changed.
        stationChooseLayout.setEnabled(changeable); // 根据当前车票改签或变更到站标志，是否可以变更到站

        refreshDateText();
        refreshToStation();
    }

    /**
     * 绑定点击事件监听
     */
    private void bindListeners()
    {
        dateChooseLayout.setOnClickListener(this);
        stationChooseLayout.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        resignDescText.setOnClickListener(this);
        orderService = JsTrainApi.getInstance();
    }

    @Override
  public void onClick(View v)
  {
      super.onClick(v);
    int id = v.getId();
    if (id == R.id.layStationChoose)
    { // 选择车站
        chooseStation();
    }
    else if (id == R.id.layDateChoose)
    { // 选择改签／变更到站时间
      chooseDate();
    }
    else if (id == R.id.btnQuery)
    {
        submitQuery();
        // The analytics event is recorded only when the arrival station was changed; submitQuery
        // is asynchronous, so the event is recorded before its result comes back.
        if(stationChanged)
        {
          addUmentEventWatch("ZLOW_biangengdaozhan");
        }
    }
    else if(id == R.id.txtResignDesc)
    {
        // Opens a web page with the rules for changes.
        TrainNavigator.openWebPage(this, "改签/变更到站说明", "http://help.example/help/info_gaiqian.html");
    }
  }

    /**
     * 选择出发日期
     */
    private void chooseDate()
    {
        // The date picker starts on the current date, formatted yyyy-MM-dd; its result comes back
        // as DATE_PICK.
        BaseActivityHelper.SwitchDatePickActivity(this, DateUtil.DateToStr(date, "yyyy-MM-dd"));
    }

    /**
     * 选择到达车站
     */
  private void chooseStation()
  {
    // Passes both station names to the full station picker; its result comes back under
    // REQUEST_STATION_SELECT.
    TrainNavigator.openStationSelectFull(this,0,fromStation.getName(),toStation.getName(),false,true);
  }


    /**
     * 提交改签查询，获取改签信息
     */
    private void submitQuery()
    {
        // trainQuery is rebuilt on each submit from the currently chosen stations and date, and
        // the success callback uses that instance.
        trainQuery = new TrainQuery(fromStation,toStation,DateUtil.DateToStr(date,"yyyy-MM-dd"));
        trainQuery.setResign(true);

        BaseBusinessUtil.showLoadingDialog(this, "正在获取改签信息");
        // The JSON returned on success is not read; success only triggers the move to the result
        // list with stationChanged passed along.
        orderService.changeOrderTickets(order, tickets, stationChanged, new ZTCallbackBase<JSONObject>()
        {
            @Override
            public void onSuccess(JSONObject jsonObject)
            {
                super.onSuccess(jsonObject);
                dissmissDialog();
                TrainNavigator.openQueryResultFull(ResigenActivity.this,trainQuery,order,tickets,stationChanged);
            }

            @Override
            public void onError(TZError error)
            {
                super.onError(error);
                dissmissDialog();
            }
        });
    }

    /**
     * 刷新抵达站
     */
    private void refreshToStation()
    {
        toStationText.setText(toStation.getName());
    }

    /**
     * 刷新改签日期
     */
    private void refreshDateText()
    {
        // The weekday label comes from the same date in yyyy-MM-dd form, and the visible date from
        // month and day.
        String weekString = DateUtil.getWeek(DateUtil.DateToStr(date, "yyyy-MM-dd"));
        fromWeekText.setText(weekString);
        String dateString = DateUtil.DateToStr(date, "MM月dd日");
        fromDateText.setText(dateString);
    }

    /**
     * 选择日期，选择车站完成后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave every field unchanged.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case TrainNavigator.REQUEST_STATION_SELECT:
                    Bundle stationData = data.getExtras();
                    toStation = (Station) stationData.getSerializable("toStation");
                    // The new name is compared with the text still on screen, so this check must
                    // run before refreshToStation; for example, picking the station already shown
                    // keeps stationChanged as it was.
                    if(! toStation.getName().equals(AppViewUtil.getText(toStationText)) )
                    {
                        stationChanged = true;
                    }
                    refreshToStation();
                    break;
                case BaseActivityHelper.DATE_PICK:
                    // The picker returns the date as a Serializable extra named "currentDate".
                    date = (Date) data.getSerializableExtra("currentDate");
                    refreshDateText();
                    break;
                default:
                    break;
            }
        }
    }
}
