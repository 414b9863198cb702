/*
 * Lists candidate ticket segments for a queried journey. Each row compares the original from/to
 * stations with the segment's stations in a RepairTicketView. The original query and train are
 * fixed at construction. setItems supplies the segment models, and setHighlightPosition marks one
 * row. A row whose model has a train shows seat availability as HTML and a departure and duration
 * line chosen by the segment's halfway type. A row without a train shows empty texts, and shows a
 * run indicator if it is highlighted.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.uc.IcoView;
import com.zt.train.R;
import com.zt.train.ui.RepairTicketView;
import com.zt.train6.model.HalfwayTrainQuery;
import com.zt.train6.model.RepairTicketModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 补票列表适配器
 * 
 */
public class RepairTicketAdapter extends BaseAdapter {

	public Context context;
	private ArrayList<RepairTicketModel> items = new ArrayList<>();
	private TrainQuery trainQuery;
	private Train train;
	private LayoutInflater inflater;
	/**
	 * Defaults to 0, so the first row counts as highlighted until setHighlightPosition is called.
	 */
	private int highlightPosition;
	private Seat seat;

	public RepairTicketAdapter(Context context, TrainQuery trainQuery, Train train) {
		super();
		this.context = context;
		this.trainQuery = trainQuery;
		this.train = train;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	public RepairTicketModel getModel(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * clear items
	 */
	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * remove item
	 * 
	 * @param position
	 */
	public void removeItem(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}

	public void setHighlightPosition(int highlightPosition) {
		this.highlightPosition = highlightPosition;
		notifyDataSetChanged();
	}

	/**
	 * set items
	 *
	 * @param listData
	 */
	public void setItems(List<RepairTicketModel> listData, Seat seat) {
		// Null or empty input leaves the earlier items in place. The list must be an ArrayList for
		// the cast and is held by reference.
		if (listData != null && listData.size() > 0) {
			items = (ArrayList<RepairTicketModel>) listData;
			this.seat = seat;
			notifyDataSetChanged();
		}
	}

	public class RepairTicketViewHolder {

		RelativeLayout runLayout;
		IcoView rightIcon;
		RepairTicketView repairView;
		TextView repairNumView;
		TextView seatView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RepairTicketViewHolder holder;
		RepairTicketModel model = getModel(position);
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.list_item_repair_ticket,	null);
			holder = new RepairTicketViewHolder();
			holder.runLayout = (RelativeLayout) convertView.findViewById(R.id.rlayRepairRun);
			holder.rightIcon = (IcoView) convertView.findViewById(R.id.icRight);
			holder.repairView = (RepairTicketView) convertView.findViewById(R.id.repairView);
			holder.repairNumView = (TextView) convertView.findViewById(R.id.txtRepairNum);
			holder.seatView = (TextView) convertView.findViewById(R.id.txtSeat);
			convertView.setTag(holder);

		} else {
			holder = (RepairTicketViewHolder) convertView.getTag();
		}
		//补车数据对象
		Train repairTrain = model.getTrain();
        HalfwayTrainQuery repairTrainQuery = model.getHalfwayTrainQuery();
		// The original route endpoints come from the constructor's query. The segment endpoints,
		// halfway type and station number come from this row's model.
		holder.repairView.setData(trainQuery.getFrom().getName(),trainQuery.getTo().getName(),repairTrainQuery.getFrom().getName(),repairTrainQuery.getTo().getName(),repairTrainQuery.getHalfwayType(),repairTrainQuery.getStationNumber());
		// The run layout is visible only on the highlighted row while that row has no train. A
		// highlighted row that already has a train keeps it INVISIBLE.
		if (position==highlightPosition && repairTrain==null) {
			holder.runLayout.setVisibility(View.VISIBLE);
		}else {
			holder.runLayout.setVisibility(View.INVISIBLE);
		}
		
		// Without a train, both texts are cleared so a recycled row shows no earlier data.
		if (repairTrain==null) {
			holder.rightIcon.setVisibility(View.INVISIBLE);
			holder.seatView.setText("");
			holder.repairNumView.setText("");
		}else {
			String seatStr = "";
            List<Seat> seats = repairTrain.getSeats();
            if (seats != null && seats.size() > 0) {
                // On sale, each seat with an amount above zero shows its name plus its amount text
                // in one font color. A seat with zero amount is drawn wholly in another color.
                // Entries are separated by a tab and spaces and then parsed by Html.fromHtml.
                if (repairTrain.isSale()) {
                    for (Seat seat : seats) {
                        if (seat.getAmount() > 0) {
                            seatStr += seat.getName() + "<font color='#fc6e51'> " + seat.getAmount_txt() + "</font>\t    ";
                        } else {
                            seatStr += "<font color='#999999'>" + seat.getName() + " " + seat.getAmount_txt() + "</font>\t    ";
                        }
                    }

                } else {
                    // When the segment train is not on sale, the text is the amount description of
                    // the original train's first seat. This branch is reached only when the
                    // segment train has seats.
                    List<Seat> trainSeats = train.getSeats();
                    if (trainSeats != null && trainSeats.size() > 0) {
                        seatStr = trainSeats.get(0).getAmount_desc();
                    }
                }
            }


			holder.rightIcon.setVisibility(View.VISIBLE);
			//当前补票类型
			holder.seatView.setText(Html.fromHtml(seatStr));
			// Types 0 and 2 show the original train's departure time and total duration. Type 1
			// shows the departure time and the duration difference. Any other type leaves
			// repairNumView unchanged.
			int halfwayType = repairTrainQuery.getHalfwayType();
			switch (halfwayType) {
				case 0:
				case 2:
					StringBuilder repairNumStr = new StringBuilder();
					repairNumStr.append("发车时间");
					repairNumStr.append(train.getDeparture_time());
					repairNumStr.append("，历时约");
					repairNumStr.append(train.getLishi_desc());//历时计算
					holder.repairNumView.setText(repairNumStr.toString());
					break;
				case 1:
					// The difference is treated as minutes. For example, 300 - 185 = 115 gives
					// "01小时" from 115/60 and "55分钟" from 115%60. Below 60 the hours part is empty,
					// so 45 gives only "45分钟".
					int lishi_value = train.getLishi_value()-repairTrain.getLishi_value();
					String lishi_str = (lishi_value/60 > 0)? String.format("%02d小时",lishi_value/60):"";
					holder.repairNumView.setText("发车时间"+train.getDeparture_time()+"，补票区间历时约"+lishi_str+String.format("%02d分钟",lishi_value%60));
					break;
			}

		}
		
		return convertView;
	}
}
