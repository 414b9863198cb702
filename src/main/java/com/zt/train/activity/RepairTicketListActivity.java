/*
 * Shows the alternative ticket plans for a train journey and fills in each plan's train as results
 * arrive. After the intent data is read and the views are built, onCreate runs queryAllSchemes,
 * which turns the returned halfway queries into one list row each and then calls queryOffsetTrains
 * for them. That second request reports back through repeated callbacks: a "runQuery" message
 * selects the row being searched, and a later "queryResult" message attaches a Train to that row.
 * Tapping a row either opens booking or opens the no-ticket page, and onDestroy detaches both
 * pending callbacks.
 */
package com.zt.train.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.StopStation;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.uc.UIBottomPopupView;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.train.R;
import com.zt.train.adapter.RepairTicketAdapter;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.api.JsTrainApi;
import com.zt.train6.model.HalfwayTrainQuery;
import com.zt.train6.model.RepairTicketModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * description :方案列表界面
 */
public class RepairTicketListActivity extends ZTBaseActivity
{

    /**
     * Bottom popup that onKeyBack closes first when it is showing.
     */
    private UIBottomPopupView selectSeatPopup;
    private ListView ticketListView;
    private ArrayList<StopStation> stopStations;


    private TrainQuery trainQuery;
    private Train train;
    private Seat seat;

    /**
     * One model per halfway query, in the same order as the adapter rows, so that selectedPosition
     * can index both.
     */
    private ArrayList<RepairTicketModel> repairTickets = new ArrayList<>();

    /**
     * Row index of the plan being searched, set by each "runQuery" message and read by the next
     * "queryResult"; it is -1 after an error.
     */
    private int selectedPosition = 0;

    private JsTrainApi ticketService;

    private RepairTicketAdapter adapter;

    /**
     * Callback ids start at -1 so onDestroy only detaches requests that were actually issued.
     */
    private long otherCallbackId = -1;
    private long queryCallbackId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_ticket_list);
        loadIntentData();
        setTitleDate();
        initViews();

        queryAllSchemes();
    }

    private void loadIntentData()
    {
        // The seat is built here rather than read from the intent: a generic "any seat" entry with
        // an empty code, which is sent with both queries and passed to the adapter.
        seat = new Seat();
        seat.setName("任意座席");
        seat.setZtcode("");
        trainQuery = (TrainQuery) getIntent().getSerializableExtra("trainQuery");
        train = (Train) getIntent().getSerializableExtra("train");
        stopStations = (ArrayList<StopStation>) getIntent().getSerializableExtra("stopStations");


    }

    private void setTitleDate()
    {
        // The title shows the departure date in month and day form, so train must already have
        // been read from the intent.
        String perfectDateForBook = DateUtil.formatDate(train.getDeparture_at(), "MM月dd日");
        initTitle(perfectDateForBook);
    }

    private void initViews()
    {
        ticketService = JsTrainApi.getInstance();
        ticketListView = (ListView) findViewById(R.id.listOtherPepairTicket);
        selectSeatPopup = (UIBottomPopupView) findViewById(R.id.selectSeatPop);

        //构造adapter

        adapter = new RepairTicketAdapter(this, trainQuery, train);
        ticketListView.setAdapter(adapter);
        ticketListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The local train shadows the field, which is why the else branch uses
                // RepairTicketListActivity.this.train to pass the original train instead of the
                // row's.
                RepairTicketModel model = adapter.getModel(position);
                Train train = model.getTrain();

                // Rows whose train has not arrived yet from queryOffsetTrains ignore taps.
                if (train != null)
                {
                    // Rows whose train reports isLast open booking with the row's halfway query,
                    // tagged "OffsetTicket" as its source; other rows open the no-ticket page for
                    // the original train and seat.
                    if (train.isLast())
                    {
                        model.getHalfwayTrainQuery().setSource("OffsetTicket");
                        TrainNavigator.openTrainBook(RepairTicketListActivity.this, train, model.getHalfwayTrainQuery());
                    }
                    else
                    {
                        TrainNavigator.openRepairTicketNoTicket(RepairTicketListActivity.this, trainQuery, RepairTicketListActivity.this.train, RepairTicketListActivity.this.seat);
                    }


                }
            }
        });

    }

    /**
     * 调用接口查询全部方案
     */
    private void queryAllSchemes()
    {
        BaseBusinessUtil.showLoadingDialog(this, "正在查询全部方案");
        queryCallbackId = ticketService.queryHalfwayTrains(trainQuery, train, seat, stopStations, new ZTCallbackBase<List<HalfwayTrainQuery>>()
        {
            @Override
            public void onSuccess(List<HalfwayTrainQuery> queries)
            {
                super.onSuccess(queries);
                // The list is rebuilt from scratch, so calling this again replaces earlier plans
                // instead of adding to them.
                int size = queries.size();
                repairTickets.clear();
                for (int i = 0; i < size; i++)
                {
                    RepairTicketModel model = new RepairTicketModel();
                    model.setHalfwayTrainQuery(queries.get(i));
                    repairTickets.add(model);
                }
                adapter.setItems(repairTickets, seat);
                dissmissDialog();
                // The per-plan search starts only after the rows exist, because its results are
                // written into repairTickets by index.
                queryOffsetTrains(queries);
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
     * 查询各方案下的余票
     */
    private void queryOffsetTrains(List<HalfwayTrainQuery> halfwayTrainQueries)
    {
        // The callback can fire more than once for a single request, once for each "runQuery" or
        // "queryResult" message.
        otherCallbackId = ticketService.queryTransferDetail(trainQuery, train, seat, halfwayTrainQueries, new ZTCallbackBase<JSONObject>()
        {
            @Override
            public void onSuccess(JSONObject jsonObject)
            {
                if (jsonObject != null)
                {
                    String returnType = jsonObject.optString("returnType");
                    JSONObject resultData = jsonObject.optJSONObject("data");

                    // A "runQuery" message carries the halfway query being searched; its current
                    // position moves the highlight to that row.
                    if ("runQuery".equals(returnType))
                    {
                        HalfwayTrainQuery query = JsonTools.getBean(resultData.toString(), HalfwayTrainQuery.class);
                        selectedPosition = query.getCurrentPosition();
                        adapter.setHighlightPosition(selectedPosition);
                    }
                    else if ("queryResult".equals(returnType))
                    {
                        // A "queryResult" message is stored on the row chosen by the last
                        // "runQuery", so it depends on that message arriving first.
                        if (resultData != null)
                        {
                            Train train = new Train();
                            train.setData(resultData);
                            repairTickets.get(selectedPosition).setTrain(train);
                            adapter.setItems(repairTickets, seat);
                        }

                    }
                }
            }

            @Override
            public void onError(TZError error)
            {
                super.onError(error);
                // On error the highlight is cleared by passing -1 as the position.
                selectedPosition = -1;
                adapter.setHighlightPosition(selectedPosition);
            }
        });
    }

    /**
     * Sends a server-time sync request whose callback does nothing beyond the base handling.
     */
    private void cancelPendingQuery()
    {
        ticketService.syncServerTime(new ZTCallbackBase<Object>()
        {
            @Override
            public void onSuccess(Object resultBusinessLogicData)
            {
                super.onSuccess(resultBusinessLogicData);
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        cancelPendingQuery();
        // Only ids above zero are detached, so the initial -1 is skipped.
        if (otherCallbackId > 0)
        {
            ticketService.breakCallback(otherCallbackId);
        }

        if (queryCallbackId > 0)
        {
            ticketService.breakCallback(queryCallbackId);
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event)
    {
        // Back first closes an open seat popup and consumes the key; otherwise the base class
        // handles it.
        if (selectSeatPopup != null && selectSeatPopup.isShow())
        {
            selectSeatPopup.hiden();
            return true;
        }
        return super.onKeyBack(keyCode, event);
    }
}
