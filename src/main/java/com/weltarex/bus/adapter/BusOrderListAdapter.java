/*
 * Binds each bus order to a list row, choosing which buttons show from the order state, the book
 * type, the canPay, canCancel and canReview flags, and a saved comma list of reviewed order
 * numbers. Each bind reattaches click handlers that capture that row's order. Delete, back and
 * punch go to the single OrderActionListener set by addAll. Pay and cancel open the order detail
 * screen through BusNavigator. Review opens a web page by POST.
 */
package com.weltarex.bus.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.weltarex.bus.helper.CommonUtil;
import com.weltarex.bus.model.BusOrderDetailModel;
import com.weltarex.bus.nav.BusNavigator;
import com.zt.base.BaseActivity;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.model.WebDataModel;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.StringUtil;

import ctrip.business.login.CTLoginManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusOrderListAdapter extends BaseListAdapter<BusOrderDetailModel> {

	/**
	 * Holds the row's views in the row view's tag, so a recycled row reuses them without looking
	 * each one up again.
	 */
	public class ViewHolder2 {
		TextView date;
		TextView time;
		TextView fromStation;
		TextView toStation;
		TextView payBtn;
		TextView helpBtn;
		TextView cancelBtn;
        TextView price;
        TextView state;
        TextView reviewBtn;
		TextView backBtn;
		TextView	deleteBtn;
		TextView	punchBtn;
	}

	/**
	 * Callbacks for the delete, back and punch buttons; the adapter only passes on the row's order
	 * and does nothing else on these clicks.
	 */
	public interface OrderActionListener {
		void onDelete(BusOrderDetailModel order);
		void onBack(BusOrderDetailModel order);
		void onPunch(BusOrderDetailModel order);
	}

	public BusOrderListAdapter(Context context) {
		super(context);
	}

	/**
	 * Empties the list without notifying, so the list keeps showing old rows until a refresh
	 * happens, for example through addAll with notify true.
	 */
	@Override
	public void clear() {
		items.clear();
	}
	
	/**
	 * Unlike clear, this notifies at once; position must be inside the list or List.remove throws.
	 */
	public void removeAt(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Every row shares this one listener and reads it at click time, so rows bound earlier use
	 * whichever listener the latest addAll set.
	 */
	private OrderActionListener listener;

	/**
	 * The listener is replaced on every call, even when newOrders is null or empty; then nothing
	 * is added and no refresh happens, whatever notify says.
	 */
	public void addAll(List<BusOrderDetailModel> newOrders, boolean notify, OrderActionListener listener) {

		this.listener = listener;

		if (newOrders != null && newOrders.size() > 0) {
			items.addAll(newOrders);

			if (notify) {
				notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Fills a JSON object with session fields from CTLoginManager; on JSONException the trace is
	 * printed and the partly filled object is still returned.
	 */
	private JSONObject buildHeader() {
		JSONObject headJson = new JSONObject();
		try {
			headJson.put("syscode", CTLoginManager.getInstance().getSystemCode());
			headJson.put("lang", CTLoginManager.getInstance().getLanguage());
			headJson.put("auth", CTLoginManager.getInstance().getUserInfoModel().authentication);
			headJson.put("cid", CTLoginManager.getInstance().getClientID());
			headJson.put("ctok", "");
			headJson.put("cver", CTLoginManager.getInstance().getVersion());
			headJson.put("sid", CTLoginManager.getInstance().getSourceID());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return headJson;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BusOrderDetailModel order = getItem(position);

		ViewHolder2 vh;

		// A new row is inflated and its views are looked up once; a recycled row gets them back
		// from its tag.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.list_item_bus_order, null);
			vh = new ViewHolder2();
            vh.date = (TextView) convertView.findViewById(R.id.txtDate);
            vh.time = (TextView) convertView.findViewById(R.id.txtTime);
			vh.fromStation = (TextView) convertView.findViewById(R.id.txtFromStation);
			vh.toStation = (TextView) convertView.findViewById(R.id.txtToStation);
			vh.payBtn = (TextView) convertView.findViewById(R.id.btnPay);
			vh.helpBtn = (TextView) convertView.findViewById(R.id.btnHelp);
			vh.cancelBtn = (TextView) convertView.findViewById(R.id.btnCancel);
            vh.state = (TextView) convertView.findViewById(R.id.txtState);
            vh.price = (TextView) convertView.findViewById(R.id.txtPrice);
            vh.reviewBtn = (TextView) convertView.findViewById(R.id.btnReview);
            vh.backBtn = (TextView) convertView.findViewById(R.id.btnBack);
            vh.deleteBtn = (TextView) convertView.findViewById(R.id.btnDelete);
            vh.punchBtn = (TextView) convertView.findViewById(R.id.btnPunchCard);

			convertView.setTag(vh);

		} else {
			vh = (ViewHolder2) convertView.getTag();
		}

		// Review needs the exact state 已成交 and canReview of 1, and is hidden when the order number
		// is in the saved list; e.g. saved ",123,456," hides order 123 but not order 23, because
		// the match includes both surrounding commas. An empty saved value shows the button.
		if ("已成交".equals(order.getOrderState()) && order.getCanReview()==1) {
			String reviewIds = SharedPreferencesHelper.getString("bus_review_ids", "");
			if (StringUtil.strIsEmpty(reviewIds)) {
				vh.reviewBtn.setVisibility(View.VISIBLE);
			} else {

				if (reviewIds.contains("," + order.getOrderNumber() + ",")) {
					vh.reviewBtn.setVisibility(View.GONE);
				} else{
					vh.reviewBtn.setVisibility(View.VISIBLE);
				}

			}
		} else {
			vh.reviewBtn.setVisibility(View.GONE);
		}

		// This test uses endsWith, so any state ending in 已成交 shows delete and punch; the punch
		// click then checks for the exact state and shows a toast otherwise.
		if (order.getOrderState().endsWith("已成交")) {
			vh.deleteBtn.setVisibility(View.VISIBLE);
			vh.punchBtn.setVisibility(View.VISIBLE);

		} else {
			vh.deleteBtn.setVisibility(View.GONE);
			vh.punchBtn.setVisibility(View.GONE);
		}

		// Handlers are set again on every bind because a recycled row would otherwise keep the
		// listener holding the previous order.
		vh.reviewBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The event call is guarded, so a context that is not a BaseActivity does not stop
				// the review page from opening.
				try {
					((BaseActivity)context).addUmentEventWatch("home_detail_comment");
				} catch (Exception e) {
				}

				String url = String.format("https://bus.travel.example/index.php?param=/busNative/evaluate");

				long fromTime = 0;

				String ticketDate = order.getTicketDate();
				String ticketFromTime = order.getTicketFromTime();

				String dateStr = "yyyy-MM-dd HH:mm";

				// The pattern follows the length of ticketFromTime: 8 characters, such as
				// "08:30:00", adds seconds; 2 characters, such as "08", keeps the hour only; any
				// other length uses hours and minutes. If parsing throws, fromTime is sent as 0.
				try {
					if (StringUtil.strIsNotEmpty(ticketFromTime)) {
						if (ticketFromTime.length() == 8) {
							dateStr= "yyyy-MM-dd HH:mm:ss";
						} else if(ticketFromTime.length() == 2) {
							dateStr = "yyyy-MM-dd HH";
						}
					}
					fromTime = DateUtil.StrToDate(ticketDate + " " + ticketFromTime, dateStr).getTime();
				}catch (Exception e) {
					fromTime = 0;
				}

				String postJson = "fromCity=" + order.getFromCityName() + "&toCity="
						+  order.getToCityName() + "&fromTime=" + fromTime + "&orderNumber="
						+ order.getOrderNumber() + "&fromStation=" +  order.getFromStationName()
						+ "&toStation="
						+ order.getToStationName() + "&head=" + buildHeader();

				// The page is loaded with a POST whose fields come from postParams, including a
				// login header built by CommonUtil.
				WebDataModel model = new WebDataModel("订单评价", url);
				model.setMethod("post");
				HashMap<String,String> postParams = new HashMap<String,String>();
				postParams.put("head", CommonUtil.buildLoginJson().toString());
				postParams.put("fromCity", order.getFromCityName());
				postParams.put("toCity", order.getToCityName());
				postParams.put("fromTime", fromTime+"");
				postParams.put("orderNumber", order.getOrderNumber());
				postParams.put("fromStation", order.getFromStationName());
				postParams.put("toStation", order.getToStationName());

				model.setPostParams(postParams);
				BusNavigator.openBrowser(context, model, 4);
				
			}
		});

		// Book type "4" hides back whatever the state; otherwise back shows only for the three
		// listed states.
		if("4".equals(order.getBookType())) {
			vh.backBtn.setVisibility(View.GONE);
		} else if (order.getOrderState().equals("购票中")
				|| order.getOrderState().equals("等待购票")
				|| order.getOrderState().equals("已成交")) {
			vh.backBtn.setVisibility(View.VISIBLE);
		} else {
			vh.backBtn.setVisibility(View.GONE);
		}

		// Back, delete and punch only pass the order to the listener and do nothing when none is
		// set.
		vh.backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onBack(order);
				}
			}
		});
		vh.backBtn.setTag(order);

		// Pay and cancel both open the order detail screen and differ only in needPay: true for
		// pay, false for cancel.
		vh.payBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startOrderAction(order.getOrderNumber(), true);
			}
		});

		vh.helpBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// logintype stays "2" unless the ZX app check passes, which gives "3". The chat
				// URL carries the order number and the user's ID and phone from CTLoginManager.
				// Any exception is printed, not thrown.
				try {
					// 在线咨询
					String logintype = "2";
					if (AppUtil.isTYApp()) {
						logintype = "2";
					} else if (AppUtil.isZXApp()) {
						logintype = "3";
					}
					String ourl = "https://m.travel.example/webapp/livechath5/chat?"
							+ "GroupCode=afterbus1" + "&origin=1232" + "&at=2"
							+ "&case=-1" + "&orderid=" + order.getOrderNumber()
							+ "&version=3.1" + "&platform=1" + "&logintype="
							+ logintype + "&isInApp=1" + "&busuid="
							+ CTLoginManager.getInstance().getUserInfoModel().userID
							+ "&busphone="
							+ CTLoginManager.getInstance().getUserInfoModel().mobilephone;
					WebDataModel webData = new WebDataModel("在线咨询", ourl);
					BusNavigator.openBrowserDefault(context, webData);
					((BaseActivity) context).addUmentEventWatch("bus_busorderlist_advisory");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		vh.cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startOrderAction(order.getOrderNumber(), false);
			}
		});

		// Help is hidden on every row, whatever the order's state.
		vh.helpBtn.setVisibility(View.GONE);

		// Pay and cancel follow canPay and canCancel, where 1 means show, except for book type
		// "4", which hides both.
		if ("4".equals(order.getBookType())) {
			vh.payBtn.setVisibility(View.GONE);
		} else{
			if (order.getCanPay() == 1) {
				vh.payBtn.setVisibility(View.VISIBLE);
			} else {
				vh.payBtn.setVisibility(View.GONE);
			}
		}

		if ("4".equals(order.getBookType())) {
			vh.cancelBtn.setVisibility(View.GONE);
		} else if (order.getCanCancel() == 1) {
			vh.cancelBtn.setVisibility(View.VISIBLE);
		} else {
			vh.cancelBtn.setVisibility(View.GONE);
		}

		vh.date.setText(DateUtil.formatDate(order.getTicketDate(), "MM月dd日"));
		vh.time.setText(order.getTicketFromTime());
		vh.fromStation.setText(order.getFromStationName());
		vh.toStation.setText(order.getToStationName());
		vh.state.setText(order.getOrderState());

		// The total fee is appended after the yen sign as is, with no decimal formatting.
		vh.price.setText("¥" + order.getTotalFee());

		vh.deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onDelete(order);
				}
			}
		});

		vh.punchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((BaseActivity)context).addUmentEventWatch("Order_List_Punch");
				if (order.getOrderState().equals("已成交")) {
					if (listener != null) {
						listener.onPunch(order);
					}
				} else {
					ToastView.showToast("只有已完成的订单才可以打卡", context);
				}
			}
		});



		return convertView;
	}

	/**
	 * Casts context to Activity, so the adapter must be built with an Activity for pay and cancel
	 * to work.
	 */
	private void startOrderAction(String orderNumber, boolean needPay) {
		BusNavigator.openOrderDetail((Activity) context, orderNumber, needPay);
	}

}
