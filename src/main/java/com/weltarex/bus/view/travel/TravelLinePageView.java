/*
 * Shows a travel-line search form with from and to places, a departure date, a row of past
 * searches and two horizontal recommendation lists. Each constructor sets the date from
 * PubFun.getServerTime, creates a TravelSpotPresenter, calls getData and then initViews. getData
 * requests recommendations for the "from" value of the newest history entry, and showRecommend
 * fills both RecyclerViews when the reply arrives. Each method first asks PatchDispatcher for a
 * handler under its own index and, if one exists, forwards the call to accessFunc instead of
 * running its own body. Only the swap is handled locally, and every click is then passed to the
 * host's OnTravelClickListener.
 */
package com.weltarex.bus.view.travel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltarex.bus.R;
import com.weltarex.bus.adapter.TravelRecommendAdapter;
import com.weltarex.bus.helper.TravelHistoryManager;
import com.weltarex.bus.model.TravelHistoryModel;
import com.weltarex.bus.model.TravelSpotModel;
import com.weltarex.bus.presenter.travel.TravelSpotPresenter;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;

import patch.core.dispatch.PatchDispatcher;

import java.util.Calendar;
import java.util.List;

//玩乐线路首页
public class TravelLinePageView extends LinearLayout implements View.OnClickListener
{
    /**
     * Set by initViews from view_travel_line. They stay null until it runs and are
     * package-private.
     */
    LinearLayout fromStationLayout;
    LinearLayout toStationLayout;
    LinearLayout toTimeLayout;
    TextView fromStationText;
    TextView toStationText;
    ImageView swapImage;
    TextView toTimeText;
    Button searchButton;
    LinearLayout historyLayout;

    /**
     * Departure date. It starts at server time and is replaced only through setCalSelectedTravel,
     * which ignores null.
     */
    private Calendar selectedCalendar;
    /**
     * Together with toStation, mirrors the station labels. Both are set by the setters and
     * exchanged by switchFromTo.
     */
    private String fromStation;
    private String toStation;
    private Context context;
    /**
     * Gets every click this view handles, after any local handling.
     */
    private OnTravelClickListener clickListener;
    // 城市推荐和附近推荐
    private RecyclerView cityRecycler;
    private RecyclerView roundRecycler;
    /**
     * Both adapters are rebuilt on each showRecommend call rather than updated.
     */
    private TravelRecommendAdapter cityAdapter;
    private TravelRecommendAdapter roundAdapter;
    /**
     * Created in each constructor. getDateFromWeb does nothing while it is null.
     */
    private TravelSpotPresenter presenter;

    /**
     * Lets the host react to taps on the stations, date, swap icon and search button.
     */
    public interface OnTravelClickListener
    {

        void onClick(View v);
    }

    /**
     * getData runs before initViews, so the request goes out before the recyclers exist;
     * showRecommend uses them when the reply arrives. initViews needs selectedCalendar for the
     * date label, which is why the date is set first.
     */
    public TravelLinePageView(Context context)
    {
        super(context);
        this.context = context;
        selectedCalendar = DateUtil.DateToCal(PubFun.getServerTime());
        presenter = new TravelSpotPresenter();
        getData();
        initViews();
    }

    public TravelLinePageView(Context context, @Nullable AttributeSet attributeSet)
    {
        super(context, attributeSet);
        this.context = context;
        selectedCalendar = DateUtil.DateToCal(PubFun.getServerTime());
        presenter = new TravelSpotPresenter();
        getData();
        initViews();
    }

    public TravelLinePageView(Context context, @Nullable AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
        this.context = context;
        selectedCalendar = DateUtil.DateToCal(PubFun.getServerTime());
        presenter = new TravelSpotPresenter();
        getData();
        initViews();
    }

    private void initViews()
    {
        // Dispatcher index 11. When a handler exists, none of the views below are inflated or
        // looked up.
        if (PatchDispatcher.getInterface("", 11) != null) {
            PatchDispatcher.getInterface("", 11).accessFunc(11, new Object[0], this);
            return;
        } else {
            // With this as parent, inflate attaches the layout and returns this view, so root and
            // this are the same LinearLayout for the lookups.
            LinearLayout root = (LinearLayout) LinearLayout.inflate(getContext(), R.layout.view_travel_line, this);
            fromStationLayout = (LinearLayout) root.findViewById(R.id.ll_from_station);
            toStationLayout = (LinearLayout) findViewById(R.id.ll_to_station);
            toTimeLayout = (LinearLayout) findViewById(R.id.ll_to_time);
            fromStationText = (TextView) findViewById(R.id.tv_from_station);
            toStationText = (TextView) findViewById(R.id.tv_to_station);
            swapImage = (ImageView) findViewById(R.id.iv_change);
            toTimeText = (TextView) findViewById(R.id.tv_to_time);
            searchButton = (Button) findViewById(R.id.btnSearch);
            historyLayout = (LinearLayout) findViewById(R.id.ll_history);

            // Layout managers are installed before any adapter can arrive.
            initRecyclerViews();

            searchButton.setOnClickListener(this);
            swapImage.setOnClickListener(this);
            toTimeLayout.setOnClickListener(this);
            fromStationLayout.setOnClickListener(this);
            toStationLayout.setOnClickListener(this);


            //出发日期
            String date = DateUtil.getShowWeekByCalendar2(selectedCalendar);
            // 日期说明
            toTimeText.setText((selectedCalendar.get(Calendar.MONTH) + 1) + "" + selectedCalendar.get(Calendar.DAY_OF_MONTH) + "" + date);

            //出发和终点城市
            List<TravelHistoryModel> list = TravelHistoryManager.getInstance().getHistoryList();
            // With a non-empty history, the last entry fills both station fields and the history
            // row is drawn. A null last entry skips only the station fill.
            if (list != null && list.size() != 0) {
                // 从历史记录中取最后一个点、终点城市名
                if (list.get(list.size() - 1) != null) {
                    setFromStation(list.get(list.size() - 1).getFrom());
                    setToStation(list.get(list.size() - 1).getTo());
                }
                // 更新历史城市
                updateHistoy();
            }
        }
    }

    private void getData()
    {
        // Requests recommendations only when history exists, using the "from" of the last list
        // entry. An empty or null list sends nothing.
        if (PatchDispatcher.getInterface("", 1) != null) {
            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
            return;
        } else {
            List<TravelHistoryModel> list = TravelHistoryManager.getInstance().getHistoryList();
            if (list == null || list.size() == 0) return;
            getDateFromWeb(list.get(list.size() - 1).getFrom());
        }

    }

    // 获取当前选中的出发日期
    public Calendar getCalSelectedTravel()
    {
        // Returns the stored Calendar object itself, so a caller that changes it also changes this
        // view's date.
        if (PatchDispatcher.getInterface("", 5) != null) {
            return (Calendar) PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[0], this);
        } else {
            return selectedCalendar;
        }
    }

    public String getDate()
    {
        // Formats selectedCalendar through DateUtil.DateToStr.
        if (PatchDispatcher.getInterface("", 7) != null) {
            return (String) PatchDispatcher.getInterface("", 7).accessFunc(7, new Object[0], this);
        } else {
            return DateUtil.DateToStr(selectedCalendar.getTime(), "");
        }
    }

    // 记录当前选中出发日期
    public void setCalSelectedTravel(Calendar calendar, String des)
    {
        // A null calendar is ignored. Otherwise it becomes the selected date and the label is
        // rebuilt as month, day, then des. The month is 1-based because Calendar.MONTH starts at
        // 0, so March 5 yields 3 and 5.
        if (PatchDispatcher.getInterface("", 6) != null) {
            PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[]{calendar, des}, this);
            return;
        } else {

            if (calendar == null) return;
            selectedCalendar = calendar;
            //更新日期说明
            toTimeText.setText((calendar.get(Calendar.MONTH) + 1) + "" + calendar.get(Calendar.DAY_OF_MONTH) + "" + des);
        }
    }

    public void getDateFromWeb(String cityName)
    {
        // Asks the presenter for travel spots of cityName. The reply is shown only when it is
        // non-null, isOk and carries a non-null model; anything else is dropped with no message.
        if (PatchDispatcher.getInterface("", 18) != null) {
            PatchDispatcher.getInterface("", 18).accessFunc(18, new Object[]{cityName}, this);
            return;
        } else {
            if (null != presenter) {
                presenter.getTravelSpot(cityName, new BaseApiImpl.IPostListener<ApiReturnValue<TravelSpotModel>>()
                {
                    @Override
                    public void post(ApiReturnValue<TravelSpotModel> result)
                    {
                        // Inside the listener, the dispatcher target is the listener object rather
                        // than the outer view.
                        if (PatchDispatcher.getInterface("", 1) != null) {
                            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{result}, this);
                            return;
                        } else {
                            if (null != result
                                    && result.isOk()) {
                                TravelSpotModel bean = result.getReturnValue();
                                if (bean != null) {
                                    // 在两个recyclerview上显示对应的推荐信息
                                    showRecommend(bean);
                                }
                            }

                        }
                    }
                });
            }
        }

    }

    public String getFromStation()
    {
        if (PatchDispatcher.getInterface("", 3) != null) {
            return (String) PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this);
        } else {
            // Holds the last value set or swapped, and is null until then.
            return fromStation;
        }
    }

    public String getToStation()
    {
        if (PatchDispatcher.getInterface("", 4) != null) {
            return (String) PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[0], this);
        } else {
            return toStation;
        }
    }

    public void setFromStation(String fromStation)
    {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{fromStation}, this);
            return;
        }
        // Does nothing before initViews has found the label, which keeps the field and the label
        // in step.
        if (fromStationText == null) return;
        this.fromStation = fromStation;
        fromStationText.setText(fromStation);
    }

    public void setToStation(String toStation)
    {
        if (PatchDispatcher.getInterface("", 8) != null) {
            PatchDispatcher.getInterface("", 8).accessFunc(8, new Object[]{toStation}, this);
            return;
        } else {
            // Same guard as setFromStation, so the field changes only when the label can show it.
            if (toStationText == null) return;
            this.toStation = toStation;
            toStationText.setText(toStation);
        }
    }

    public void switchFromTo()
    {
        if (PatchDispatcher.getInterface("", 9) != null) {
            PatchDispatcher.getInterface("", 9).accessFunc(9, new Object[0], this);
            return;
        }
        // Swaps the stored values and redraws both labels. If one side is null, the other label
        // becomes empty after the swap.
        String tmp = fromStation;
        fromStation = toStation;
        toStation = tmp;
        toStationText.setText(toStation);
        fromStationText.setText(fromStation);
    }


    public void setOnClickTravelView(OnTravelClickListener listener)
    {
        if (PatchDispatcher.getInterface("", 15) != null) {
            PatchDispatcher.getInterface("", 15).accessFunc(15, new Object[]{listener}, this);
            return;
        } else {
            // Replaces any earlier listener; null stops forwarding.
            clickListener = listener;
        }
    }

    @Override
    public void onClick(View view)
    {
        if (PatchDispatcher.getInterface("", 16) != null) {
            PatchDispatcher.getInterface("", 16).accessFunc(16, new Object[]{view}, this);
            return;
        }
        // The swap icon is handled first. The same view is still forwarded afterwards, so the host
        // sees every click, swaps included.
        if (view.getId() == R.id.iv_change) {
            switchFromTo();
        }
        if (clickListener != null) {

            clickListener.onClick(view);
        }
    }

    // 更新历史城市
    public void updateHistoy()
    {
        // Rebuilds the history row from TravelHistoryManager. An empty or null list leaves the
        // existing row as it is. Otherwise the old items are removed and one item per entry is
        // added in list order.
        if (PatchDispatcher.getInterface("", 12) != null) {
            PatchDispatcher.getInterface("", 12).accessFunc(12, new Object[0], this);
            return;
        } else {
            List<TravelHistoryModel> list = TravelHistoryManager.getInstance().getHistoryList();
            if (list == null || list.size() == 0) return;
            if (historyLayout.getChildCount() > 0) {
                historyLayout.removeAllViews();
            }
            for (int i = 0; i < list.size(); i++) {
                View ll_history = LinearLayout.inflate(getContext(), R.layout.view_travel_history_item, null);

                TextView tv_city = (TextView) ll_history.findViewById(R.id.tv_city_name);
                // 取历史记录中的城市
                tv_city.setText(list.get(i).getFrom() + "" + list.get(i).getTo());
                // Each item wraps its content and gets a 10 dp right margin, converted to pixels
                // for this context.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = AppUtil.dip2px(context, 10.0);
                ll_history.setLayoutParams(params);
                historyLayout.addView(ll_history);
            }
            // Asks for a new layout pass now that the children have changed.
            historyLayout.requestLayout();
        }

    }

    /**
     * 两个recyclerview的初始化
     */
    private void initRecyclerViews()
    {
        // Both lists scroll horizontally. Each gets its own LinearLayoutManager because a manager
        // can serve only one RecyclerView.
        if (PatchDispatcher.getInterface("", 13) != null) {
            PatchDispatcher.getInterface("", 13).accessFunc(13, new Object[0], this);
            return;
        } else {
            cityRecycler = (RecyclerView) findViewById(R.id.rc_city_scenery);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            cityRecycler.setLayoutManager(manager);
            roundRecycler = (RecyclerView) findViewById(R.id.rc_city_scenery_round);
            LinearLayoutManager roundManager = new LinearLayoutManager(context);
            roundManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            roundRecycler.setLayoutManager(roundManager);
        }
    }

    /**
     * 将推荐信息传入adapter
     */
    private void showRecommend(TravelSpotModel bean)
    {
        // City spots go to cityRecycler and around spots to roundRecycler, each through a new
        // adapter built from the reply.
        if (PatchDispatcher.getInterface("", 14) != null) {
            PatchDispatcher.getInterface("", 14).accessFunc(14, new Object[]{bean}, this);
            return;
        } else {
            cityAdapter = new TravelRecommendAdapter(bean.getCitySpotLines(), context);
            cityRecycler.setAdapter(cityAdapter);
            cityAdapter.notifyDataSetChanged();
            roundAdapter = new TravelRecommendAdapter(bean.getAroundSpotLines(), context);
            roundRecycler.setAdapter(roundAdapter);
            roundAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Adds only the dispatcher check before the default detach handling.
        if (PatchDispatcher.getInterface("", 17) != null) {
            PatchDispatcher.getInterface("", 17).accessFunc(17, new Object[0], this);
            return;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measurement is left to LinearLayout unless the dispatcher takes it.
        if (PatchDispatcher.getInterface("", 10) != null) {
            PatchDispatcher.getInterface("", 10).accessFunc(10, new Object[]{widthMeasureSpec, heightMeasureSpec}, this);
            return;
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
