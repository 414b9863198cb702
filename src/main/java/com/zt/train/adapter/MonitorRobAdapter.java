/*
 * Lists local monitors and cloud rob tasks together, newest first, through the base CommonAdapter.
 * loadMonitors rebuilds the monitor items from MonitorStore and loadCloudRobs rebuilds the rob
 * items from a collection. Each then calls refreshItems, which merges both lists into mListData
 * and sorts them, so either source can be reloaded without losing the other. bindRow fills a row
 * from the MonitorRobItem interface that both view models implement. It also wires one click
 * listener per row, which dispatches on the tapped view's id to the matching MonitorRobListener
 * callback.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zt.base.widget.adapter.CommonAdapter;
import com.zt.base.widget.adapter.CommonViewHolder;
import com.zt.train.R;
import com.zt.base.model.CloudRobModel;
import com.zt.train.model.CloudRobViewModel;
import com.zt.train.model.MonitorViewModel;
import com.zt.train.monitor.MonitorStore;
import com.zt.train6.model.Monitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MonitorRobAdapter extends CommonAdapter {
    /**
     * Items are kept per source, so reloading one source leaves the other untouched.
     */
    private final List<MonitorRobItem> monitorItems = new ArrayList<>();
    private final List<MonitorRobItem> robItems = new ArrayList<>();
    private MonitorRobListener listener;
    // Newest first; items without a create time go last
    private final Comparator<MonitorRobItem> comparator = new Comparator<MonitorRobItem>() {
        @Override
        public int compare(MonitorRobItem lhs, MonitorRobItem rhs) {
            return compareCreateTime(lhs, rhs);
        }

        // Compares create times as strings in reverse order, so the larger string sorts first. For
        // lhs "0930" and rhs "1005", "1005".compareTo("0930") is positive, which puts rhs ahead.
        // An item with an empty or null time sorts after one that has a time, and two items
        // without times compare equal.
        public int compareCreateTime(MonitorRobItem lhs, MonitorRobItem rhs) {
            String rt0 = lhs.getCreateTime();
            String rt1 = rhs.getCreateTime();
            if (!TextUtils.isEmpty(rt0) && !TextUtils.isEmpty(rt1)) {
                return rt1.compareTo(rt0);
            }
            if (!TextUtils.isEmpty(rt0)) {
                return -1;
            }
            if (!TextUtils.isEmpty(rt1)) {
                return 1;
            }
            return 0;
        }
    };

    public MonitorRobAdapter(Context context) {
        super(context, null, R.layout.list_item_local_monitor_rob);
    }

    public MonitorRobAdapter(Context context, MonitorRobListener listener) {
        this(context);
        this.listener = listener;
    }

    public MonitorRobListener getListener() {
        return listener;
    }

    public void setListener(MonitorRobListener listener) {
        this.listener = listener;
    }

    private void refreshItems() {
        mListData.clear();
        // Robs are added before monitors, and Collections.sort is stable, so among items whose
        // times compare equal the robs stay ahead of the monitors.
        mListData.addAll(robItems);
        mListData.addAll(monitorItems);
        Collections.sort(mListData, comparator);
    }

    public void loadMonitors() {
        List<Monitor> monitors = MonitorStore.getInstance().getMonitors();
        monitorItems.clear();
        // The loop holds the store list's lock while iterating, so code that changes the list
        // under the same lock cannot do so mid-loop.
        synchronized (monitors) {
            for (Monitor monitor : monitors)
                addMonitor(monitor);
        }
        refreshItems();
    }

    private void addMonitor(Monitor monitor) {
        monitorItems.add(new MonitorViewModel(mContext, monitor));
    }

    public void loadCloudRobs(Collection<CloudRobModel> robs) {
        robItems.clear();
        // A null collection just clears the rob items.
        if (robs != null) {
            for (CloudRobModel rob : robs) {
                addCloudRob(rob);
            }
        }
        refreshItems();
    }

    private void addCloudRob(CloudRobModel robModel) {
        robItems.add(new CloudRobViewModel(mContext, robModel));
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item) {
        bindRow(holder, (MonitorRobItem)item);
    }

    protected void bindRow(CommonViewHolder holder, MonitorRobItem item) {
        holder.setText(R.id.monitor_rob_from, item.getFrom());
        holder.setText(R.id.monitor_rob_to, item.getTo());
        holder.setText(R.id.monitor_rob_date, item.getDeparture());
        holder.setText(R.id.monitor_rob_log, Html.fromHtml(item.getLog()));
        holder.setText(R.id.monitor_rob_times, item.getQueryTimes());
        holder.setText(R.id.monitor_rob_submit, item.getSubmitStr());
        holder.setVisible(R.id.monitor_rob_progress,item.getSubmitProgressVisible());

        View speedView = holder.getView(R.id.monitor_rob_service);
        TextView speedUpTxt = (TextView) holder.getView(R.id.txtSpeedUp);

        TextView connections = (TextView) holder.getView(R.id.monitor_rob_connecions);
        String conStr = item.getSpeedUpDesc();
        // speedView is shown when there is either a speed-up label or a connection description,
        // but it only takes clicks when showSpeedUp is true.
        boolean hasConnections = !TextUtils.isEmpty(conStr);
        if (hasConnections) {
            connections.setVisibility(View.VISIBLE);
            connections.setText(Html.fromHtml(conStr));
        } else {
            connections.setVisibility(View.GONE);
        }
        if (item.showSpeedUp()) {
            speedUpTxt.setVisibility(View.VISIBLE);
            speedUpTxt.setText(item.getSpeedUpStr());
        } else {
            speedUpTxt.setVisibility(View.GONE);
        }
        if(!item.showSpeedUp()&&!hasConnections){
            speedView.setVisibility(View.GONE);
        }else{
            speedView.setVisibility(View.VISIBLE);
        }

        TextView txtSecKill = (TextView) holder.getView(R.id.txtSecKill);
        TextView txtSecKillDesc = (TextView) holder.getView(R.id.txtSecKillDesc);
        View laySecKill = holder.getView(R.id.laySecKill);
        // The sec-kill block needs both a description and a time, although only the description
        // and the getSecKillStr text are displayed.
        boolean hasSecKill = !TextUtils.isEmpty(item.getSecKillDesc()) && !TextUtils.isEmpty(item.getSecKillTime());
        if (hasSecKill) {
            laySecKill.setVisibility(View.VISIBLE);
            txtSecKillDesc.setText(Html.fromHtml(item.getSecKillDesc()));
            txtSecKill.setText(item.getSecKillStr());
        } else {
            laySecKill.setVisibility(View.GONE);
        }
        View paradeLayout = holder.getView(R.id.monitor_parade_layout);
        TextView txtParade = (TextView) holder.getView(R.id.monitor_parade_desc);
        // The parade block needs both the showParade flag and a non-empty description.
        boolean hasParade = item.showParade() && !TextUtils.isEmpty(item.getParadeDesc());
        if (hasParade) {
            paradeLayout.setVisibility(View.VISIBLE);
            txtParade.setText(Html.fromHtml(item.getParadeDesc()));
        } else {
            paradeLayout.setVisibility(View.GONE);
        }

        holder.setBackgroundRes(R.id.monitor_rob_submit, item.getSubmitBgResId());
        holder.setTextColor(R.id.monitor_rob_submit, item.getSubmitTextColor());
        holder.setTextColor(R.id.monitor_rob_log, item.getLogTextColor());
        holder.setTextColor(R.id.monitor_rob_times, item.getQueryTimeColor());
        // One listener instance serves the root, the submit button and the optional blocks, and
        // tells them apart by view id. Blocks that are hidden or inactive have their listener
        // cleared, so a recycled row keeps no stale handler.
        ItemClickListener clickListener = new ItemClickListener(item);
        holder.getmConvertView().setOnClickListener(clickListener);
        holder.getmConvertView().setOnLongClickListener(new ItemLongClickListener(item));
        holder.getView(R.id.monitor_rob_submit).setOnClickListener(clickListener);
        if (item.showSpeedUp()) {
            speedView.setOnClickListener(clickListener);
        } else {
            speedView.setOnClickListener(null);
        }
        if (hasSecKill) {
            laySecKill.setOnClickListener(clickListener);
        } else {
            laySecKill.setOnClickListener(null);
        }
        if (hasParade) {
            paradeLayout.setOnClickListener(clickListener);
        } else {
            paradeLayout.setOnClickListener(null);
        }

    }

    /**
     * Row contract for both view models; getCreateTime drives the sort order and the other getters
     * feed the views in bindRow.
     */
    public interface MonitorRobItem {
        String getCreateTime();

        Object getPrimitiveObj();

        String getFrom();

        String getTo();

        String getDeparture();

        String getLog();

        String getQueryTimes();

        String getSubmitStr();

        boolean getSubmitProgressVisible();

        String getSpeedUpStr();

        String getSpeedUpDesc();

        String getSecKillStr();

        String getSecKillDesc();

        String getSecKillTime();

        boolean showParade();

        boolean showSpeedUp();

        String getParadeDesc();

        int getSubmitBgResId();

        int getSubmitTextColor();

        int getLogTextColor();

        int getQueryTimeColor();
    }

    /**
     * Callbacks for row taps. Each tap reads the current listener, so it can be set or replaced
     * after rows are bound.
     */
    public interface MonitorRobListener {
        void onItemClick(View v, MonitorRobItem item);

        void onItemLongClick(View v, MonitorRobItem item);
 
        void onSubmitClick(View v, MonitorRobItem item);

        void onServiceClick(View v, MonitorRobItem item);

        void onSecKillClick(View v, MonitorRobItem item);

        void onParadeClick(View v, MonitorRobItem item);
    }

    private class ItemClickListener implements View.OnClickListener {
        private final MonitorRobItem item;

        public ItemClickListener(MonitorRobItem item){
            this.item=item;
        }

        @Override
        public void onClick(View v) {
            // Nothing fires without a listener. An item tap fires only when the row root's id is
            // monitor_list_item_layout, and a view whose id matches no branch is ignored.
            MonitorRobListener listener = getListener();
            if (listener != null) {
                int id = v.getId();
                if (R.id.monitor_list_item_layout == id) {
                    listener.onItemClick(v, item);
                } else if (R.id.monitor_rob_submit == id) {
                    listener.onSubmitClick(v, item);
                } else if (R.id.laySecKill == id) {
                    listener.onSecKillClick(v, item);
                } else if (R.id.monitor_rob_service == id) {
                    listener.onServiceClick(v, item);
                } else if (R.id.monitor_parade_layout == id) {
                    listener.onParadeClick(v, item);
                }
            }
        }
    }

    private class ItemLongClickListener implements  View.OnLongClickListener{
        private final MonitorRobItem item;

        public ItemLongClickListener(MonitorRobItem item){
            this.item=item;
        }
        @Override
        public boolean onLongClick(View v) {
            // Returns true, consuming the long press, only when a listener received it; otherwise
            // it returns false and leaves the event unconsumed.
            boolean handled=false;
            if(getListener()!=null){
                getListener().onItemLongClick(v,item);
                handled=true;
            }
            return handled;
        }
    }
}
