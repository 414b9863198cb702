/*
 * Renders train query results as three kinds of rows: an ordinary train, a recommended route with
 * a single line, and a recommended route with several lines. getItemViewType classifies each Train
 * and getView dispatches to the matching bind method. Each kind has its own layout and holder
 * class stored in the view tag, so a recycled view is only handed back for rows of its own type.
 * displayMode and showLeftTicket decide text colors and seat text, and selectedIndex decides which
 * transfer row shows its tips strip; a tap on that strip goes to the registered listener. No
 * setter calls notifyDataSetChanged, so callers refresh the list after changing state.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.config.ZTConfig;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.model.tranfer.TransferModel;
import com.zt.base.uc.AcrossDaysTextView;
import com.zt.base.uc.RemoteImageView;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.IntUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;

import java.util.ArrayList;
import java.util.List;

public class TrainQueryResultAdapter extends BaseAdapter {
	
	/**
	 * Row type values must lie from 0 to getViewTypeCount() - 1, because ListView uses them as
	 * indexes into its recycled view pools.
	 */
	private final int TYPE_NORMAL = 0;
	private final int TYPE_RECOMMEND_OTHER = 1;	//中转
	private final int TYPE_RECOMMEND_FLIGHT = 2;//直飞
	
	/**
	 * Only 0 and 2 are acted on by applyTextColors; any other value leaves the colors a recycled
	 * row already had.
	 */
	private int displayMode = 0;
	//false为显示票价		true为显示余票
	private boolean showLeftTicket = true;
	
	/**
	 * Final and filled by setTrains, so getTrains hands out this same list and changes to it
	 * affect the rows.
	 */
	private final List<Train> trains = new ArrayList<>();
	private final LayoutInflater inflater;
	
	/**
	 * -1 means no row; updateSelectedVisibility compares it with each transfer row's position.
	 */
	private int selectedIndex = -1;
	private final int mainColor;
	private final int grayColor;
	private OnTransferTipsClickListener listener;

	public TrainQueryResultAdapter(Context context) {
		super();
		// Both colors are resolved once here, from the theme and from resources, and reused for
		// every row.
		mainColor = ThemeUtil.getAttrsColor(context, R.attr.main_color);
		grayColor = ResourcesCompat.getColor(context.getResources(), R.color.gray_3, null);
		inflater = LayoutInflater.from(context);
	}

	public void setListener(OnTransferTipsClickListener listener) {
		this.listener = listener;
	}

	public List<Train> getTrains() {
		return trains;
	}

	public void setTrains(List<Train> trains) {
		// Copies the given entries into the adapter's own list; null leaves it empty.
		this.trains.clear();
		if(trains != null){
			this.trains.addAll(trains);
		}
	}

	public int getDisplayMode() {
		return displayMode;
	}

	/**
	 * 0：突出出发时间
	 * 2：突出历时
	 */
	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	public boolean isShowLeftTicket() {
		return showLeftTicket;
	}

	public void setShowLeftTicket(boolean showLeftTicket) {
		this.showLeftTicket = showLeftTicket;
	}

	@Override
	public int getCount() {
		return trains.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getTrain(position);
	}
	
	public Train getTrain(int position){
		return trains.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		Train train = getTrain(position);
		// A recommended train whose route has exactly one line becomes TYPE_RECOMMEND_FLIGHT, a
		// recommended train with any other line count becomes TYPE_RECOMMEND_OTHER, and anything
		// else becomes TYPE_NORMAL.
		return train.isRecommend() ? (isSingleLineRecommend(train) ? TYPE_RECOMMEND_FLIGHT : TYPE_RECOMMEND_OTHER) : TYPE_NORMAL;
	}

	/**
	 * 是否为单一航段推荐方案(OD推荐直飞)
	 */
	private boolean isSingleLineRecommend(Train train){
		// Reached from getItemViewType only after isRecommend returned true, so the route is read
		// only for recommended trains.
		List<TrafficModel> routes = train.getRecommendRoute().getLines();
		return train.isRecommend() && routes.size() == 1;
	}

	
	@Override
	public int getViewTypeCount() {
		// Must equal the number of type constants so each type gets its own recycled view pool.
		return 3;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
        // Each bind method inflates on a null convertView and otherwise reuses it, casting its tag
        // to that type's holder.
        switch (type) {
	        case TYPE_NORMAL:
	        	convertView = this.bindTrainItem(convertView, position);
	        	break;
			case TYPE_RECOMMEND_OTHER:
				convertView = this.bindRecommendOther(convertView,position);
				break;
			case TYPE_RECOMMEND_FLIGHT:
				convertView = this.bindRecommendFlight(convertView,position);
				break;
        }
       return convertView;
	}
	
	

	/**
	 * 绑定正常的车次、高铁、动车、特快
	 */
	private View bindTrainItem(View convertView, int position) {
		final Train train = this.getTrain(position);
		TrainQueryHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_traffic_query_result, null);
			holder = new TrainQueryHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (TrainQueryHolder) convertView.getTag();
		}
		String from = train.getFrom();
		String to = train.getTo();
		// Picks one of four station icons from whether the boarding station equals the train's
		// first station and whether the alighting station equals its last; the initial value
		// covers the case where neither does.
		int imgBg = R.drawable.ic_h_from_to_g_g;
		if (from.equalsIgnoreCase(train.getStart()) && to.equalsIgnoreCase(train.getEnd())) {
			imgBg = R.drawable.ic_h_from_to_q_z;
		} else if (from.equalsIgnoreCase(train.getStart()) && !to.equalsIgnoreCase(train.getEnd())) {
			imgBg = R.drawable.ic_h_from_to_q_g;
		} else if (!from.equalsIgnoreCase(train.getStart()) && to.equalsIgnoreCase(train.getEnd())) {
			imgBg = R.drawable.ic_h_from_to_g_z;
		} else if (!from.equalsIgnoreCase(train.getStart()) && !to.equalsIgnoreCase(train.getEnd())) {
			imgBg = R.drawable.ic_h_from_to_g_g;
		}
		holder.stationImage.setBackgroundResource(imgBg);
		holder.fromName.setText(train.getFrom_name());
		holder.toName.setText(train.getTo_name());
		holder.startTime.setText(train.getDeparture_time());
		// The arrival text is rebuilt as date, space, time and seconds, so an arrival time of
		// 08:30 becomes "<date> 08:30:00" before it is passed to AcrossDaysTextView together with
		// the departure.
		holder.toTime.setTimeText(train.getDeparture_at(), train.getArrival_date() + " " + train.getArrival_time() + ":00");
		holder.trainNo.setText(train.getCode());
		holder.duration.setText(train.getLishi_desc());
		// The price string is parsed as HTML, so markup in it is rendered rather than shown.
		holder.ticketPrice.setText(Html.fromHtml(train.getPrice()));

		holder.fastPassTag.setVisibility(train.isFastpass() ? View.VISIBLE : View.GONE);

		// INVISIBLE rather than GONE keeps the space of these labels, so the row layout does not
		// shift.
		if (TextUtils.isEmpty(train.getQiangPiao())) {
			holder.qiangPiao.setVisibility(View.INVISIBLE);
		} else {
			holder.qiangPiao.setVisibility(View.VISIBLE);
			holder.qiangPiao.setText(train.getQiangPiao());
		}
		if (TextUtils.isEmpty(train.getBookable_des())) {
			holder.zanShou.setVisibility(View.INVISIBLE);
		} else {
			holder.zanShou.setVisibility(View.VISIBLE);
			holder.zanShou.setText(train.getBookable_des());
		}

		// There are at most four seat cells. With two seats, cells 0 and 1 are filled and cells 2
		// and 3 are cleared; with six seats, the first four are filled and the clearing loop does
		// not run. With no seats, or when the train is not on sale, every cell is cleared.
		// laySeats is assumed to have at least four TextView children.
		int seatsCount = train.getSeats().size();
		if (seatsCount > 0 && train.isSale()) {
			int count = Math.min(seatsCount, 4);
			this.fillSeats(holder, train, count);
			for (int i = seatsCount; i < 4; i++) {
				TextView tv = (TextView) holder.seatsLayout.getChildAt(i);
				tv.setText("");
			}
		} else {
			for (int i = 0; i < 4; i++) {
				TextView tv = (TextView) holder.seatsLayout.getChildAt(i);
				tv.setText("");
			}
		}
		this.applyTextColors(holder.startTime, holder.duration);
		return convertView;
	}

	/**
	 * 绑定直飞推荐
	 */
	private View bindRecommendFlight(View convertView, int position){
		Train train = this.getTrain(position);
		TransferModel recommendRoute = train.getRecommendRoute();
		List<TrafficModel> lines = recommendRoute.getLines();
		RecommendFlightHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_traffic_query_result_recommend_flight, null);
			holder = new RecommendFlightHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (RecommendFlightHolder) convertView.getTag();
		}
		// Classification guarantees exactly one line here, so index 0 is the whole route.
		TrafficModel trafficModel = lines.get(0);
		StringBuilder sb = new StringBuilder();
		sb.append(trafficModel.getDepartureCity()).append("-").append(trafficModel.getArrivalCity());
		holder.routeLine.setText(sb.toString());
		// The builder is emptied and reused for the station text.
		sb.setLength(0);
		String departureTime = DateUtil.formatDate2(trafficModel.getDepartureTime(), "HH:mm");
		String arrivalTime = DateUtil.formatDate2(trafficModel.getArrivalTime(), "HH:mm");
		String departureStationName = trafficModel.getDepartAirportName() + trafficModel.getDepartTerminal();
		String arrivalStationName = trafficModel.getArrivalAirportName() + trafficModel.getArriveTerminal();
		sb.append(departureStationName).append("(").append(departureTime).append(")").append(" - ").append(arrivalStationName).append("(").append(arrivalTime).append(")");
		holder.stationLayout.setText(sb.toString()); //出发、到达机场及时间
		if(TextUtils.isEmpty(recommendRoute.getTransferLineTag())){
			holder.transferTag.setVisibility(View.GONE);
		}else{
			holder.transferTag.setVisibility(View.VISIBLE);
			holder.transferTag.setText(recommendRoute.getTransferLineTag());
		}
		// Total minutes are parsed with a fallback of 0 when the text isn't a number, then
		// formatted as a duration.
		holder.totalTime.setText(DateUtil.getTimeDesCHByMins(IntUtil.Parse(recommendRoute.getTotalUseTime(), 0))); //总耗时
		holder.ticketPrice.setText("¥" + recommendRoute.getTotalPrice() + "起"); //总票价
		return convertView;
	}
	/**
	 * 绑定中转
	 */
	private View bindRecommendOther(View convertView, int position){
		Train train = this.getTrain(position);
		TransferModel recommendRoute = train.getRecommendRoute();
		List<TrafficModel> lines = recommendRoute.getLines();
		RecommendOtherHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_traffic_query_result_recommend_other, null);
			holder = new RecommendOtherHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (RecommendOtherHolder) convertView.getTag();
		}
		// Expects at least two lines: the first supplies the start and the second the end. A plane
		// segment shows airport names; any other segment shows station names.
		TrafficModel trafficModel = lines.get(0); //开始段
		TrafficModel end = lines.get(1); //结束段
		if(trafficModel.isPlane()){
			holder.fromName.setText(trafficModel.getDepartAirportName()); //开始站
		}else{
			holder.fromName.setText(trafficModel.getDepartureStation()); //开始站
		}
		if(end.isPlane()){
			holder.toName.setText(end.getArrivalAirportName()); //结束站
		}else{
			holder.toName.setText(end.getArrivalStation()); //结束站
		}
		holder.startTime.setText(DateUtil.formatDate2(trafficModel.getDepartureTime(), "HH:mm")); //开始时间
		holder.toTime.setTimeText(trafficModel.getDepartureTime(), end.getArrivalTime()); //结束时间
		holder.transferWay.setText(recommendRoute.getTransferCitys()); //城市
		holder.icon.setImage(recommendRoute.getIconUrl()); //图标
		holder.duration.setText(DateUtil.getTimeDesCHByMins(IntUtil.Parse(recommendRoute.getTotalUseTime(), 0))); //总耗时

		holder.ticketPrice.setText("¥" + recommendRoute.getTotalPrice() + "起");
		//判断是否显示标签
		if(TextUtils.isEmpty(recommendRoute.getTransferLineTitle())){
			holder.tagLayout.setVisibility(View.GONE);
		}else{
			holder.tagLayout.setVisibility(View.VISIBLE);
			holder.transferTitle.setText(recommendRoute.getTransferLineTitle()); //中转标签
		}

		if (TextUtils.isEmpty(recommendRoute.getLeftTicketDesc())) { //余票信息为空 不显示
			holder.priceTag.setVisibility(View.INVISIBLE);
		} else {
			holder.priceTag.setVisibility(View.VISIBLE); //余票描述信息
			holder.priceTag.setText(recommendRoute.getLeftTicketDesc());
		}
		this.applyTextColors(holder.startTime, holder.duration); // 文字颜色改变
		this.fillTransferLines(lines, holder.seatLayout); // 座位
		// Only the row at selectedIndex shows its tips strip; every other row hides it, which also
		// resets recycled rows.
		this.updateSelectedVisibility(position, holder.tipsLayout);
		holder.tipsText.setText(ZTConfig.getString("train_recommend_tips_for_transfer","左滑查看更多低价、省时、有票中转方案"));
		// The same listener instance serves every row, so the tap carries no position.
		holder.tipsLayout.setOnClickListener(tipsClickListener);
		return convertView;
	}

	private void updateSelectedVisibility(int position, LinearLayout tipsLayout) {
		if(position == selectedIndex){
			tipsLayout.setVisibility(View.VISIBLE);
		}else {
			tipsLayout.setVisibility(View.GONE);
		}
	}

	private void applyTextColors(TextView timeView, TextView durationView) {
		// Mode 0 highlights the time and greys the duration, and mode 2 does the reverse. Only the
		// de-emphasized view has its typeface reset to DEFAULT; the highlighted one keeps whatever
		// typeface it had.
		if (displayMode == 0) {
			timeView.setTextColor(mainColor);
			durationView.setTextColor(grayColor);
			durationView.setTypeface(Typeface.DEFAULT);
		} else if (displayMode == 2) {
			timeView.setTextColor(grayColor);
			timeView.setTypeface(Typeface.DEFAULT);
			durationView.setTextColor(mainColor);
		}
	}

	private void fillSeats(TrainQueryHolder holder, Train train, int count) {
		String content = null;
		// Seat text depends on showLeftTicket and on the amount. A seat in stock shows its name
		// and amount (or price), and a sold-out seat is wrapped in grey font markup. In
		// left-ticket mode a sold-out seat also gets an orange suffix, unless its name equals the
		// literal checked below.
		for (int i = 0; i < count; i++) {
			Seat seat = train.getSeats().get(i);
			if (showLeftTicket) {
				if (seat.getAmount() > 0) {
					content = seat.getName() + ":" + seat.getAmount_txt();
				} else {
					if ("无座".equals(seat.getName())) {
						content = "<font color='#999999'>" + seat.getName() + ":" + seat.getAmount_txt() + "</font>";
					} else {
						content = "<font color='#999999'>" + seat.getName() + ":" + seat.getAmount_txt()  + "</font>" + "<font color='#fc6e51'>(抢)</font>";
					}
				}
			} else {
				if (seat.getAmount() > 0) {
					content = seat.getName() + ":¥" + PubFun.subZeroAndDot(seat.getPrice());
				} else {
					content = "<font color='#999999'>" + seat.getName() + ":¥" + PubFun.subZeroAndDot(seat.getPrice())
							+ "</font>";
				}
			}
			// Cell i of laySeats receives seat i; the text is parsed as HTML so the font tags take
			// effect.
			TextView tv = (TextView) holder.seatsLayout.getChildAt(i);
			tv.setText(Html.fromHtml(content));
		}
	}

	/**
	 * 中转车次座位
	 */
	private void fillTransferLines(List<TrafficModel> lines, ViewGroup layout) {
		// Example with two lines and three cells: cells 0 and 1 get a line description and cell 2
		// is cleared. With no lines the loop stops at once and the whole layout is hidden. Lines
		// beyond the child count are not shown.
		int lineCount = PubFun.isEmpty(lines) ? 0 : lines.size();
		int seatCount = layout.getChildCount();
		String content = null;
		for (int i = 0; i < seatCount; i++) {
			if (lineCount > 0) { //大于0个
				if (i < lineCount) { //有对应的行程段
					content = this.getLineDesc(lines.get(i));
				} else {
					content = null;
				}
				TextView child = (TextView) layout.getChildAt(i);
				child.setText(content != null ? Html.fromHtml(content) : "");
			} else {
				break;
			}
		}
		layout.setVisibility(lineCount > 0 ? View.VISIBLE : View.GONE); //设置座位布局是否显示
	}
	/**
	 * 余票信息还是票价信息
	 */
	private String getLineDesc(TrafficModel line) {
		// Left-ticket mode shows each line's remaining-ticket text; otherwise it shows the line's
		// price text.
		return showLeftTicket ? line.getLeftTicketDesc() : line.getTicketPriceDesc();
	}



	/**
	 * Reads listener at click time, so a listener set after rows are bound still receives taps;
	 * with none set, the tap does nothing.
	 */
	private final View.OnClickListener tipsClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onTipsClick();
			}
		}
	};

	/**
	 * 普通车次holder
	 *
	 */
	public static class TrainQueryHolder {
		TextView fromName;
		TextView startTime;
		TextView trainNo;
		TextView duration;
		TextView ticketPrice;
		TextView toName;
		AcrossDaysTextView toTime;
		TextView qiangPiao;
		TextView zanShou;
		LinearLayout seatsLayout;
		ImageView stationImage;
		View fastPassTag;

		/**
		 * Looks up every child view once so getView can reuse them from the tag.
		 */
		public TrainQueryHolder(View layout) {
			fromName = (TextView) layout.findViewById(R.id.txtFromStationName);
			toName = (TextView) layout.findViewById(R.id.query_result_to_name);
			startTime = (TextView) layout.findViewById(R.id.txtStartTime);
			trainNo = (TextView) layout.findViewById(R.id.txtTrainNo);
			duration = (TextView) layout.findViewById(R.id.txtLiShi);
			ticketPrice = (TextView) layout.findViewById(R.id.txtTicketPrice);
			qiangPiao = (TextView) layout.findViewById(R.id.txtQiangPiao);
			seatsLayout = (LinearLayout) layout.findViewById(R.id.laySeats);
			zanShou = (TextView) layout.findViewById(R.id.txtZanShou);
			stationImage = (ImageView) layout.findViewById(R.id.ivStationImage);
			toTime = (AcrossDaysTextView) layout.findViewById(R.id.query_result_to_time);
			fastPassTag = layout.findViewById(R.id.train_fast_pass_tag);
		}
	}

	/**
	 * 除了直飞中转holder
	 */
	private static class RecommendOtherHolder{
		TextView fromName;
		AcrossDaysTextView toTime;
		TextView transferWay;
		TextView duration;
		TextView ticketPrice;
		TextView transferTitle;
		TextView toName;
		TextView startTime;
		TextView priceTag;
		View tagLayout;
		ViewGroup seatLayout;
		RemoteImageView icon;
		LinearLayout tipsLayout;
		TextView tipsText;

		public RecommendOtherHolder(View layout){
			fromName = layout.findViewById(R.id.txtFromStationName);
			toName = layout.findViewById(R.id.recommend_to_name);
			startTime = layout.findViewById(R.id.txtStartTime);
			transferWay = layout.findViewById(R.id.txtTransferWay);
			duration = layout.findViewById(R.id.txtLiShi);
			ticketPrice = layout.findViewById(R.id.txtTicketPrice);
			transferTitle = layout.findViewById(R.id.txtRecommendTag);
			icon = layout.findViewById(R.id.ivRecommend);
			seatLayout = layout.findViewById(R.id.recommend_seat_layout);
			toTime = layout.findViewById(R.id.recommend_to_time);
			tagLayout = layout.findViewById(R.id.recommend_tag_layout);
			priceTag = layout.findViewById(R.id.recommend_price_tag);
			tipsLayout = layout.findViewById(R.id.lay_tips_to_transfer);
			tipsText = layout.findViewById(R.id.txt_tips_for_transfer);
		}

	}

	/**
	 * 直飞中转holder
	 */
	private static class RecommendFlightHolder{

		TextView routeLine;
		TextView ticketPrice;
		TextView transferTag;
		TextView totalTime;
		TextView stationLayout;

		public RecommendFlightHolder(View layout){
			routeLine = layout.findViewById(R.id.txt_routeLine);
			transferTag = layout.findViewById(R.id.txt_transferLineTag);
			stationLayout = layout.findViewById(R.id.txt_stationLayout);
			ticketPrice = layout.findViewById(R.id.txt_ticketPrice);
			totalTime = layout.findViewById(R.id.txt_totalTime);
		}
	}


	/**
	 * Does not refresh the list; the tips strip changes only when rows are bound again.
	 */
	public void setSelectedIndex(int position){
		this.selectedIndex = position;
	}

	/**
	 * Restores -1, so no row matches and every tips strip is hidden on the next bind.
	 */
	public void clearSelectedIndex(){
		this.selectedIndex = -1;
	}

	/**
	 * Notified when a transfer row's tips strip is tapped.
	 */
	public interface OnTransferTipsClickListener{
		void onTipsClick();
	}
}
