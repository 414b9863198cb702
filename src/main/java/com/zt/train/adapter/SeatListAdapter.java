/*
 * Feeds a ListView with one row per seat of a single train, filling in the seat name, price,
 * availability text and an action button. The button's label and enabled state depend on
 * monitorMode, seatType and the seat's and train's flags. Optional guide entries come from
 * bookInfo, a JSON object keyed by seat ztcode; each entry is parsed into a BookItemModel and
 * drawn as extra rows inside the row's guide layout. getView records each position's
 * ExpandableLayoutItem and book button in two maps, which toggleItem and resetItems later walk to
 * open or close rows and to swap the button label with "收起". Clicks go to the SeatActionListener.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.model.train.BookItemModel;
import com.zt.base.model.train.SimpleItemModel;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.uc.ExpandableLayoutItem;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SeatListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<Seat> seats;  
	/**
	 * Row containers keyed by list position, filled as getView binds each position; toggleItem and
	 * resetItems read them by index from 0 up to the map's size.
	 */
	private HashMap<Integer,ExpandableLayoutItem> layoutItems = new HashMap<Integer, ExpandableLayoutItem>();
	/**
	 * Book buttons keyed by the same positions; each button's tag holds its normal label, so the
	 * label can be restored after it was switched to "收起".
	 */
	private HashMap<Integer,Button> bookButtons = new HashMap<Integer, Button>();
	private Train train;

	private SeatActionListener listener;
	public boolean expandAll;
	private boolean monitorMode;
	/**
	 * Maps a seat's ztcode to a JSON object describing its guide rows; while this is null, no
	 * guide rows are drawn.
	 */
	private JSONObject bookInfo = null;
	public boolean allowExpand;
	/**
	 * Selects the button rules in getView: 0 uses the monitor, forward and grab rules, 8 enables
	 * booking without checking train.isPsBookable(), and other values allow booking only when the
	 * train does.
	 */
	private int seatType = 0;
	public Context context;

	/**
	 * Leaves seats, train, listener and inflater null. getView can build the inflater from its
	 * parent, but getCount needs seats, so setTrain must run before the adapter is attached.
	 */
	public SeatListAdapter(){
	}

	/**
	 * Takes the seat list directly from the train, so train must be non-null.
	 */
	public SeatListAdapter(Context context, Train train, SeatActionListener listener,boolean monitor, int seatType) {
		this.train = train;
		this.seats = train.getSeats();
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.listener = listener;
		this.monitorMode = monitor;
		this.seatType = seatType;
	}

	public boolean isExpanded(){
		return expandAll;
	}
	
	public void setExpanded(boolean expand){
		this.expandAll = expand;
	}

	/**
	 * Replaces both the train and its seat list, then asks the list to redraw.
	 */
	public void setTrain(Train train) {
		this.train = train;
		this.seats = train.getSeats();
		this.notifyDataSetChanged();
	}

	/**
	 * Stores the guide data and redraws; each later getView parses its seat's entry again.
	 */
	public void setBookInfo(JSONObject bookInfo) {
		this.bookInfo = bookInfo;
		this.notifyDataSetChanged();
	}

	/**
	 * Looks up ztCode in bookInfo and converts that object into a BookItemModel through its JSON
	 * string form. Returns null when no bookInfo is set or the code has no entry.
	 */
	public BookItemModel getBookItem(String ztCode){
		if (this.bookInfo != null) {
			JSONObject obj = this.bookInfo.optJSONObject(ztCode);
			if (obj != null) {
				return JsonTools.getBean(obj.toString(), BookItemModel.class);
			}
		}
		
		return null;
	}
	
	@Override
	public int getCount() {
		return seats.size();
	}

	@Override
	public Object getItem(int position) {
		return seats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final Seat seat = (Seat) getItem(position);

		// Parses this seat's guide entry, if there is one, into item; guide rows are drawn only
		// when the item's show style is 0.
		JSONObject ioj = null;
		BookItemModel item = null;
		if (this.bookInfo != null) {
			ioj = this.bookInfo.optJSONObject(seat.getZtcode()); 
			if (ioj != null) {
				item = JsonTools.getBean(ioj.toString(), BookItemModel.class);
			}
		}
		// Falls back to the parent's context when the no-argument constructor left both the
		// inflater and the context unset.
		if (inflater == null) {
			if (context == null) {
				context = parent.getContext();
			}
			inflater = LayoutInflater.from(context);
		}
		SeatViewHolder holder;
		if(convertView == null){
			holder = new SeatViewHolder();
			convertView = inflater.inflate(R.layout.view_trainbook_row, null);
			holder.rowLayout = (ExpandableLayoutItem)convertView.findViewById(R.id.row);
			holder.seatName = (TextView) convertView.findViewById(R.id.seatName);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.remark = (TextView) convertView.findViewById(R.id.yupiaoDesc);
			holder.bookButton = (Button)convertView.findViewById(R.id.seatBook);
			holder.priceFlag = (TextView)convertView.findViewById(R.id.priceFalg);
			holder.guideLayout = (LinearLayout)convertView.findViewById(R.id.ly_guide);
			convertView.setTag(holder);
		}else{
			holder = (SeatViewHolder)convertView.getTag();
		}
		
		// Guide rows are rebuilt on every bind, so a recycled row never keeps the rows of the seat
		// it showed before.
		holder.guideLayout.removeAllViews();
		if (item!=null) {
			if (item.getShowStyle() == 0) {
				ArrayList<SimpleItemModel> simpleItems = item.getBookItems();
				if (simpleItems!=null) {
					int len = simpleItems.size();
					// Each simple item inflates its own row. Enabled items get a themed button
					// text colour and dark text; disabled ones grey out their text and disable the
					// button.
					for(int i=0;i<len;i++) {
						final SimpleItemModel simpleItem = simpleItems.get(i);
						View layout = inflater.inflate(R.layout.list_item_x, null);
						ImageView iv = (ImageView)layout.findViewById(R.id.ivLogo);
						TextView txtBook = (TextView)layout.findViewById(R.id.txtBook);
						TextView txtBookDesc = (TextView)layout.findViewById(R.id.txtBookDesc);
						Button btnExpBook = (Button)layout.findViewById(R.id.btnExpBook);
						View line = layout.findViewById(R.id.line);
						txtBook.setText(simpleItem.getTitle());
						txtBookDesc.setText(simpleItem.getDescribe());
						btnExpBook.setText(simpleItem.getButton_text());
						if (simpleItem.isButton_enable()) {
							btnExpBook.setEnabled(true);
							btnExpBook.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.x_expBook_textColor));
							txtBook.setTextColor(Color.parseColor("#222222"));
							txtBookDesc.setTextColor(Color.parseColor("#888888"));
						} else {
							txtBook.setTextColor(Color.parseColor("#999999"));
							txtBookDesc.setTextColor(Color.parseColor("#999999"));
							btnExpBook.setEnabled(false);
							btnExpBook.setTextColor(Color.parseColor("#FFFFFF"));
						}
						// Only the last guide row hides its divider; with three items, rows 0 and
						// 1 show it and row 2 hides it.
						if (i==(len-1)) {
							line.setVisibility(View.GONE);
						} else {
							line.setVisibility(View.VISIBLE);
						}
						
						AppViewUtil.displayImage(iv, simpleItem.getImage());
						// Passes the item's callback string and this row's seat to onButtonClick,
						// using the final copies captured for this bind.
						btnExpBook.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								String callback = simpleItem.getButton_callback();
								listener.onButtonClick(callback, seat);
							}
						});
						
						holder.guideLayout.addView(layout);
					}
				}
			} 
		}
		
		
		// Turns off the row's own touch-to-hide and registers this row and its button under
		// position, so toggleItem and resetItems can reach them.
		holder.rowLayout.enableOntouchHide(false);
		layoutItems.put(position, holder.rowLayout);
		bookButtons.put(position, holder.bookButton);
		holder.seatName.setText(seat.getName());
		String moneyText = PubFun.subZeroAndDot(seat.getPrice());
		holder.price.setText(moneyText);

		// Monitor mode: a bookable seat shows "改签". Otherwise seatType 0 offers "监控" with the
		// btn_rob background, and any other seatType shows a disabled "无票".
		if (this.monitorMode) {
			if (seat.isBookable()) {
				holder.bookButton.setText("改签");
				holder.bookButton.setEnabled(true);
				holder.bookButton.setTextColor(context.getApplicationContext().getResources().getColor(R.color.white));
				holder.bookButton.setBackgroundResource(ThemeUtil.getAttrsId(context, R.attr.x_btn_seat_book));
			} else {

				if (seatType == 0) {
					holder.bookButton.setText("监控");
					holder.bookButton.setEnabled(true);
					holder.bookButton.setTextColor(context.getApplicationContext().getResources().getColor(R.color.white));
					holder.bookButton.setBackgroundResource(ThemeUtil.getAttrsId(context, R.attr.btn_rob));
				}else{
					holder.bookButton.setText("无票");
					holder.bookButton.setEnabled(false);
					holder.bookButton.setBackgroundResource(ThemeUtil.getAttrsId(context, R.attr.x_btn_seat_book));
					holder.bookButton.setTextColor(context.getApplicationContext().getResources().getColor(R.color.white));
				}

			}
		} else {
			// Normal mode with seatType 0: a bookable seat shows "预订". Otherwise
			// train.isForwardable() is checked before seat.isRobable(), giving "预约" or "抢票", and a
			// disabled "无票" when neither holds.
			if (seatType == 0) {
				if (seat.isBookable()) {
					holder.bookButton.setEnabled(true);
					holder.bookButton.setTextColor(context.getApplicationContext().getResources().getColor(R.color.white));
					holder.bookButton.setText("预订");
					holder.bookButton.setBackgroundResource(ThemeUtil.getAttrsId(context, R.attr.x_btn_seat_book));
				} else {
					if(train.isForwardable()){
						holder.bookButton.setText("预约");
						holder.bookButton.setEnabled(true);
						holder.bookButton.setTextColor(context.getApplicationContext().getResources().getColor(R.color.white));
						holder.bookButton.setBackgroundResource(ThemeUtil.getAttrsId(context, R.attr.btn_rob));
					} else if (seat.isRobable()) {
						holder.bookButton.setText("抢票");
						holder.bookButton.setEnabled(true);
						holder.bookButton.setTextColor(context.getApplicationContext().getResources().getColor(R.color.white));
						holder.bookButton.setBackgroundResource(ThemeUtil.getAttrsId(context, R.attr.btn_rob));
					} else {
						holder.bookButton.setText("无票");
						holder.bookButton.setEnabled(false);
						holder.bookButton.setBackgroundResource(ThemeUtil.getAttrsId(context, R.attr.x_btn_seat_book));
						holder.bookButton.setTextColor(context.getApplicationContext().getResources().getColor(R.color.white));
					}
				}	
			}else{
				// Other seat types: a bookable seat shows "预订" and is enabled always for seatType
				// 8, otherwise only when train.isPsBookable(); an unbookable seat shows a disabled
				// "无票".
				if(seat.isBookable()){
					holder.bookButton.setText("预订");
					holder.bookButton.setTextColor(context.getResources().getColor(R.color.white));
					if(seatType==8){
						holder.bookButton.setEnabled(true);
					}else{
						if(train.isPsBookable()){
							holder.bookButton.setEnabled(true);
						}else{
							holder.bookButton.setEnabled(false);
						}
					}
				}else {
					holder.bookButton.setText("无票");
					holder.bookButton.setEnabled(false);
					holder.bookButton.setTextColor(context.getResources().getColor(R.color.white));
				}
			}
		}
		// Saves the label just chosen as the button's tag; toggleItem and resetItems read it back
		// to replace "收起".
		holder.bookButton.setTag(holder.bookButton.getText().toString());
		// Amount descriptions longer than six characters get the smaller px_24 size and no
		// padding. A seven-character text uses px_24, while a six-character one uses px_32 with
		// 2dp padding on each side.
		if(seat.getAmount_desc()!=null && seat.getAmount_desc().length()>6){
			holder.remark.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.px_24));
			holder.remark.setPadding(0, 0, 0, 0);
		}else{
		    holder.remark.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.px_32));
		    holder.remark.setPadding(PubFun.dip2px(context, 2), PubFun.dip2px(context, 2), PubFun.dip2px(context, 2), PubFun.dip2px(context, 2));
		}
		holder.remark.setText(seat.getAmount_desc());
		
		holder.bookButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports whether this position's row is open. The size check and the null check
				// guard the lookup, and expanded stays false when no row is registered.
				boolean expanded = false;
				if(layoutItems.size() > position && layoutItems.get(position) != null) {
					expanded = layoutItems.get(position).isOpened();
				}
				listener.onSeatClick(seat, position, expanded);
			}
		});

		// Only the last seat row hides its bottom divider, using INVISIBLE so its space stays
		// reserved.
		if(position == getCount()-1){
			AppViewUtil.setVisibility(convertView, R.id.view_item_line, View.INVISIBLE);
		}else{
			AppViewUtil.setVisibility(convertView, R.id.view_item_line, View.VISIBLE);
		}
		
		return convertView;
	}
	
	/**
	 * Walks positions 0 to layoutItems.size()-1. The row at index flips between open and closed,
	 * and its button switches between "收起" and the saved tag label. Every other row is hidden, and
	 * any "收起" label on it is put back to its tag. Each position in that range needs a registered
	 * row and a button whose tag is set.
	 */
	public void toggleItem(int index) {
		
		for(int i = 0; i < layoutItems.size(); ++i){
			Button btn = bookButtons.get(i);
			String tag = btn.getTag().toString();
			ExpandableLayoutItem item = layoutItems.get(i);
			if(i == index){
				if(item.isOpened()){
					item.hide();
					btn.setText(tag);
				}else{
					item.show();
					btn.setText("收起");
				}
			}else{
				item.hide();
				if(btn.getText().toString().equals("收起")) {
					btn.setText(tag);
				}
			}
		}
	}
	
	/**
	 * Closes every registered row at once with hideNow and restores any "收起" label from the
	 * button's tag. Returns early when no rows are registered, and skips positions missing a row
	 * or a button.
	 */
	public void resetItems(){
		if(layoutItems == null || layoutItems.size() <= 0 ||  bookButtons == null ){
			return;
		}
		for(int i = 0; i < layoutItems.size(); ++i){
			ExpandableLayoutItem item = layoutItems.get(i);
			
			Button btn = bookButtons.get(i);
			if (btn!=null) {
				String tag = btn.getTag().toString();
				if(btn.getText().toString().equals("收起")) {
					btn.setText(tag);
				}
			}
			if(item != null){
				item.hideNow();
			}
		}
	}
	
	/**
	 * Callbacks for the row button (seat, position, whether its row was open) and for guide
	 * buttons (the item's callback string and the seat).
	 */
	public interface SeatActionListener{
		void onSeatClick(Seat seat, int position, boolean expanded);
		void onButtonClick(String seat, Seat item);
	}
	
	/**
	 * Child views of one seat row, looked up once on inflate and stored as the row view's tag.
	 */
	class SeatViewHolder{
		TextView seatName;
		TextView price;
		TextView remark;
		Button bookButton;
		TextView priceFlag;
		ExpandableLayoutItem rowLayout;
		LinearLayout guideLayout;
	}


}
