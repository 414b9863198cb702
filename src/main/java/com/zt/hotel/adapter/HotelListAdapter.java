/*
 * Feeds a hotel results list with two row kinds: coupon-tip rows for models whose item type is 1,
 * and hotel rows for every other type. addHotels either appends a page or replaces the list, and
 * getHotels exposes the backing list itself. getView picks the row kind through getItemViewType,
 * so the list recycles views only within the same kind. It then fills the matching holder and
 * loads the hotel logo through ImageLoader at a fixed target size. Visibility, colors and tag
 * views are set in both branches of each condition, so a recycled hotel row carries no look from a
 * previous hotel.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.utils.AppUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店列表适配器
 */
public class HotelListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<HotelModel> hotels = new ArrayList<>();
	/**
	 * Pixel sizes for 90 by 110 dp, computed once in the context constructor and passed to every
	 * logo load.
	 */
	private int imageWidth, imageHeight;
	private ImageLoader imageLoader;
	private Context context;
	
	/**
	 * Leaves the inflater, image loader and context unset; getView and the color lookups rely on
	 * the fields set by the other constructor.
	 */
	public HotelListAdapter() {
		
	}
	
	public HotelListAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoader.getInstance(context);
		this.context = context;
		this.imageWidth = AppUtil.dip2px(context, 90);
		this.imageHeight = AppUtil.dip2px(context, 110);
	}

	/**
	 * Returns the live list, so a caller that changes it must call notifyDataSetChanged itself.
	 */
	public List<HotelModel> getHotels() {
		return this.hotels;
	}

	@Override
	public int getCount() {
		return this.hotels.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getHotel(position);
	}

	public HotelModel getHotel(int position) {
		return this.hotels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void clearHotels() {
		this.hotels.clear();
		notifyDataSetChanged();
	}

	/**
	 * A null list is ignored entirely, even when bNew is true, so addHotels(null, true) keeps the
	 * current hotels and sends no refresh. With bNew false the new page is appended after the
	 * existing items.
	 */
	public void addHotels(List<HotelModel> lData, boolean bNew) {
		if (null != lData) {
			if (bNew) {
				this.hotels.clear();
			}
			this.hotels.addAll(lData);
			notifyDataSetChanged();
		}
	}

	/**
	 * Must match the range that getItemViewType returns (0 and 1), since the list keeps one pool
	 * of reusable views per type.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		HotelModel hotelModel = getHotel(position);
		// Only item type 1 maps to the coupon layout; any other value, such as 0 or 2, maps to the
		// hotel layout.
		return hotelModel.getItemType() == 1 ? 1 : 0;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		HotelModel hotelModel = this.getHotel(position);
		HotelViewHolder holder;
		CouponViewHolder couponHolder;
		int type = getItemViewType(position);
		// 类型 1 为优惠券提示项
		if(type == 1){
			if(convertView == null){
				convertView = inflater.inflate(R.layout.list_item_hotel_query_result_coupon,
						null);
				couponHolder = new CouponViewHolder();
				couponHolder.couponTitleView = ((TextView) convertView.findViewById(R.id.txt_coupon_title));
				couponHolder.couponDescView = ((TextView) convertView.findViewById(R.id.txt_coupon_desc));
				couponHolder.couponButtonView = ((TextView) convertView.findViewById(R.id.btn_coupon));
				convertView.setTag(couponHolder);
			}else {
				couponHolder = (CouponViewHolder) convertView.getTag();
			}
			// With no coupon package the texts are cleared, so a recycled coupon row does not keep
			// its earlier text.
			if (hotelModel.getCouponTipPackage() != null) {
				couponHolder.couponTitleView.setText(hotelModel.getCouponTipPackage().getTitle());
				couponHolder.couponDescView.setText(hotelModel.getCouponTipPackage().getContent());
				couponHolder.couponButtonView.setText(hotelModel.getCouponTipPackage().getButtonText());
			} else {
				couponHolder.couponTitleView.setText("");
				couponHolder.couponDescView.setText("");
				couponHolder.couponButtonView.setText("");
			}
		}else{
			if(convertView == null){
				convertView = inflater.inflate(R.layout.list_item_hotel_query_result,
						null);
				holder = new HotelViewHolder();
				holder.hotelImageView = ((ImageView) convertView.findViewById(R.id.hotel_image));
				holder.tagImageView = ((ImageView) convertView.findViewById(R.id.img_tag));
				holder.hotelNameView = ((TextView) convertView.findViewById(R.id.hotel_name_text));
				holder.commonScoreView = ((TextView) convertView.findViewById(R.id.common_score_text));
				holder.commentNumView = ((TextView) convertView.findViewById(R.id.comment_num_text));
				holder.starTypeView = ((TextView) convertView.findViewById(R.id.star_type_text));
				holder.hourRangeView = ((TextView) convertView.findViewById(R.id.hour_range_text));
				holder.distanceView = ((TextView) convertView.findViewById(R.id.distance_remak_text));
				holder.zoneView = ((TextView) convertView.findViewById(R.id.zone_text));
				holder.priceView = ((TextView) convertView.findViewById(R.id.price_text));
				holder.hourNumView = ((TextView) convertView.findViewById(R.id.hour_num_text));
				holder.lastBookingView = ((TextView) convertView.findViewById(R.id.last_booking_text));
				holder.couponTagView = ((TextView) convertView.findViewById(R.id.coupon_tag_text));
				holder.moneySignView = ((TextView) convertView.findViewById(R.id.money_sign_text));

				holder.commonTagLayout = ((LinearLayout) convertView.findViewById(R.id.common_tag_layout));
				convertView.setTag(holder);
			} else{
				holder = (HotelViewHolder) convertView.getTag();
			}
			holder.hotelNameView.setText(hotelModel.getName());

			// The score strings "0" and "0.0" count as having no score and show a smaller,
			// normal-weight gray placeholder. Any other value gets "分" appended in bold and the
			// theme's main color, for example "4.6" becomes "4.6分". Size, color and typeface are
			// set in both branches because recycled rows keep them.
			if (!"0".equals(hotelModel.getCommonScore()) && !"0.0".equals(hotelModel.getCommonScore())) {
				holder.commonScoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				holder.commonScoreView.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
				holder.commonScoreView.setText(hotelModel.getCommonScore() + "分");
				holder.commonScoreView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			} else {
				holder.commonScoreView.setTextColor(context.getResources().getColor(
						R.color.gray_9));
				holder.commonScoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				holder.commonScoreView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				holder.commonScoreView.setText("暂无评分");
			}
			holder.distanceView.setText(hotelModel.getDistanceRemak());
			// The zone wins when it is not empty; otherwise the location text is shown in the same
			// view.
			if(!TextUtils.isEmpty(hotelModel.getZone())){
				holder.zoneView.setText(hotelModel.getZone());
			} else {
				holder.zoneView.setText(hotelModel.getLocation());
			}
			holder.priceView.setText(PubFun.subZeroAndDot(hotelModel.getPrice()));
			holder.lastBookingView.setText(hotelModel.getLastBookingOrder());
			holder.couponTagView.setText(hotelModel.getCouponTag());
			imageLoader.display(holder.hotelImageView, hotelModel.getLogo(), R.drawable.bg_hotel_query_default_image, false, imageWidth, imageHeight);
			// For hour rooms (flag 1) the price suffix is "/N小时" when the hour count is positive,
			// for example 3 gives "/3小时", and empty otherwise. The comment count and star type are
			// hidden and the hour range is shown. Other hotels get "起" as the suffix, the star
			// type, and the comment count only when it is not empty.
			if (1 == hotelModel.getHourRoomFlag()) {
				if (hotelModel.getHourNum() > 0) {
					holder.hourNumView.setText("/"+hotelModel.getHourNum()+"小时");
				} else {
					holder.hourNumView.setText("");
				}
				holder.commentNumView.setVisibility(View.GONE);
				holder.starTypeView.setVisibility(View.GONE);
				holder.hourRangeView.setVisibility(View.VISIBLE);
				holder.hourRangeView.setText(hotelModel.getHourRange());
			} else {
				holder.hourNumView.setText("起");
				holder.starTypeView.setVisibility(View.VISIBLE);
				holder.hourRangeView.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(hotelModel.getCommentNumber())) {
					holder.commentNumView.setVisibility(View.VISIBLE);
					holder.commentNumView.setText(hotelModel.getCommentNumber());
				} else {
					holder.commentNumView.setVisibility(View.GONE);
				}
				holder.starTypeView.setText(hotelModel.getHotelStarType());
			}
			// Only bit 0x20 of the status is tested, so a status of 0x21 matches and 0x01 does
			// not. When it is set, the tag image is shown and the name, price and currency sign
			// turn gray.
			if ((hotelModel.getHotelStatus() & 0x20)
					== 0x20) {
				holder.tagImageView.setVisibility(View.VISIBLE);
				holder.priceView.setTextColor(context.getResources().getColor(
						R.color.gray_9));
				holder.hotelNameView.setTextColor(context.getResources().getColor(
						R.color.gray_9));
				holder.moneySignView.setTextColor(context.getResources().getColor(
						R.color.gray_9));

			} else {
				holder.tagImageView.setVisibility(View.GONE);
				holder.hotelNameView.setTextColor(context.getResources().getColor(
						R.color.gray_2));
				holder.priceView.setTextColor(context.getResources()
						.getColor(R.color.orange));

				holder.moneySignView.setTextColor(context.getResources().getColor(
						R.color.orange));
			}
			// Tag views are rebuilt on every bind, and removeAllViews first drops the tags left by
			// a recycled row. The single LayoutParams object is shared by all tags of the row and
			// gives each a right margin of px_10.
			holder.commonTagLayout.removeAllViews();
			if (hotelModel.getCommonTagList() != null) {
				int paddingLeftInt = context.getResources().getDimensionPixelSize(R.dimen.px_5);
				int marginLeftInt = context.getResources().getDimensionPixelSize(R.dimen.px_1);
				LinearLayout.LayoutParams layoutParamsObj = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParamsObj.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.px_10), 0);
				for (String str : hotelModel.getCommonTagList()) {
					TextView tagView = new TextView(context);
					tagView.setTextColor(context.getResources().getColor(
							R.color.orange));
					tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
					tagView.setPadding(paddingLeftInt, 0, paddingLeftInt, 0);
					tagView.setBackgroundResource(R.drawable.bg_white_stroke_orange_four_oval);
					tagView.setText(str);
					tagView.setMaxLines(1);
					tagView.setLayoutParams(layoutParamsObj);
					holder.commonTagLayout.addView(tagView);
				}
			}
		}
		return convertView;
	}
	
	/**
	 * Caches the hotel row's child views; only the view kind returned by getItemViewType decides
	 * which holder type sits in a view's tag.
	 */
	public class HotelViewHolder {
		private ImageView hotelImageView,tagImageView;
		private TextView hotelNameView, commonScoreView , commentNumView, starTypeView,hourRangeView;
		private TextView zoneView, priceView,hourNumView,distanceView,lastBookingView,couponTagView;
		private TextView moneySignView;
		private LinearLayout commonTagLayout;
	}

	public class CouponViewHolder {
		private TextView couponTitleView, couponDescView, couponButtonView;
	}
}
