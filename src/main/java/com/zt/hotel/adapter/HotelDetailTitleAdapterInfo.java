/*
 * Fills the single title section at the top of a hotel detail screen: score and comment summary,
 * name, logo and picture count, address and distance, opening and renovation years with
 * recommended tags, and the stay dates. The section exists only once data is set, and bindView
 * then runs five bind methods in turn against one layout. Each bind method reads the shared data
 * model plus fields set beforehand, namely the start and end dates, picture group, distance remark
 * and click listener. Data arrives either from a list-page HotelModel through bindHotel or from a
 * full HotelDetailModel through setData, which keeps a logo already shown. Taps on the image,
 * address, score and facility areas reach onClick, while the calendar area goes to the external
 * click listener.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zt.base.callback.CustomBitmapLoader;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.UmengShareUtil;
import com.zt.hotel.R;
import com.zt.hotel.dialog.HotelGalleryDialog;
import com.zt.hotel.model.HotelDetailModel;
import com.zt.hotel.model.HotelModel;
import com.zt.hotel.model.HotelQueryModel;
import com.zt.hotel.model.HotelRecommendTagModel;
import com.zt.hotel.model.HotelRoomImageItemModel;
import com.zt.hotel.model.HotelRoomPictureGroup;
import com.zt.hotel.model.HotelRoomPictureItem;
import com.zt.hotel.navigation.HotelNavigator;

import java.util.Calendar;
import java.util.List;

public class HotelDetailTitleAdapterInfo extends BaseSectionAdapter<HotelDetailModel> implements OnClickListener {
	/**
	 * Dates in yyyy-MM-dd form; bindDates parses both, so they must be set before the section is
	 * bound, and the facility page also receives them.
	 */
	private String startDate;
	private String endDate;
	private HotelQueryModel queryModel;
	/**
	 * Receives taps on the calendar area; if null, that area gets no listener.
	 */
	private OnClickListener clickListener;
	/**
	 * Text appended after the zone; only bindHotel sets it, so it stays empty when data comes only
	 * through setData.
	 */
	private String distanceRemark = "";
	private HotelModel hotelModel;
	public HotelDetailTitleAdapterInfo(Context context) {
		super(context);
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setQueryModel(HotelQueryModel queryModel) {
		this.queryModel = queryModel;
	}

	public OnClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getGroupSize() {
		// One group when data is present and none otherwise, so nothing is bound until data is
		// set.
		return data == null ? 0 : 1;
	}

	@Override
	void bindView(int groupPosition, int childPosition, View convertView, ViewHolderCache holder,
			boolean isLastChild) {
		// Runs for the section's only row, where data is non-null; each bind method looks up its
		// own views through the holder cache.
		bindScore(convertView, holder);
		bindHotelInfo(convertView, holder);
		bindAddress(convertView, holder);
		bindFacilities(convertView, holder);
		bindDates(convertView, holder);
	}

	private void bindHotelInfo(View convertView,
			ViewHolderCache holder) {
		ImageView imagePreview = (ImageView) holder.findView(convertView, R.id.hotel_detail_item_title_image);
		TextView titleView = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_hotel_name);
		TextView starLevelView = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_hotel_star_level);
		TextView attrView = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_hotel_attr);

		TextView txtNum = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_image_num);

		// The logo falls back to the default detail image while loading or when none is available.
		ImageLoader.getInstance(context).display(imagePreview, data.getLogoUrl(), R.drawable.bg_hotel_detail_default_image,
				new CustomBitmapLoader(null));
		titleView.setText(data.getName());
		starLevelView.setText(data.getStar());
		attrView.setText("");	
		
		// The picture count is the number of hotel images followed by a unit, so 12 images give
		// "12张"; the image layout is hidden when there is no picture group or it holds no images.
		if (pictureGroup != null && pictureGroup.getHotelImageList() != null && pictureGroup.getHotelImageList().size()>0){
			AppViewUtil.setVisibility(convertView, R.id.hotel_detail_item_title_image_layout, View.VISIBLE);
			txtNum.setText(pictureGroup.getHotelImageList().size()+"张");
		}else {
			txtNum.setText("");
			AppViewUtil.setVisibility(convertView, R.id.hotel_detail_item_title_image_layout, View.GONE);
		}
		imagePreview.setOnClickListener(this);
	}

	private void bindScore(View convertView, ViewHolderCache holder) {
		TextView scoreView = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_score);
		TextView tvCommentDetail = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_comment_detail);
		TextView tvCommentNum = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_comment_num);
		View commentLayout = holder.findView(convertView, R.id.hotel_detail_item_title_score_layout);
		commentLayout.setOnClickListener(this);
		// A score of "0" or "0.0" counts as no score and shows placeholder text at 13dp normal
		// weight with the points label hidden. Any other value is shown at 24dp bold.
		if (!"0".equals(data.getCommonScore()) && !"0.0".equals(data.getCommonScore())) {

			scoreView.setText(data.getCommonScore());
			AppViewUtil.setVisibility(convertView, R.id.txt_hotel_detail_fen, View.VISIBLE);
			scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
			scoreView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else {
			scoreView.setText("暂无评分");
			AppViewUtil.setVisibility(convertView, R.id.txt_hotel_detail_fen, View.GONE);
			scoreView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		}


		StringBuilder strCommentTitle = new StringBuilder();
		if (!TextUtils.isEmpty(data.getCommentRemark())) {
			strCommentTitle.append(data.getCommentRemark());
		}
		// The comment line is the remark followed by at most two common tags, each after a space;
		// remark R with tags [a, b, c] gives "R a b". getCommonTagList must not return null.
		List<String> commonTagList = data.getCommonTagList();
        int nTagnum = Math.min(commonTagList.size(), 2);
        for (int i = 0; i < nTagnum; i++) {
            strCommentTitle.append(" ").append(commonTagList.get(i));
        }
        tvCommentDetail.setText(strCommentTitle);

        // Counts above 10000 show a capped label; a count of zero or less shows the no-comment
        // text and hides the related label.
        if (data.getCommentNum() > 0) {
            int num = data.getCommentNum();
            if(num>10000){
                tvCommentNum.setText("9999+条");
            }else {
                tvCommentNum.setText(num + "条");

            }
			AppViewUtil.setVisibility(convertView, R.id.hotel_detail_item_title_pinglun, View.VISIBLE);
		} else {
			tvCommentNum.setText("暂无点评");
			AppViewUtil.setVisibility(convertView, R.id.hotel_detail_item_title_pinglun, View.GONE);
		}
	}

	private void bindAddress(View convertView, ViewHolderCache holder) {
		TextView addressView = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_address);
		TextView zoneView = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_zone);
		holder.findView(convertView, R.id.hotel_detail_item_title_address_layout).setOnClickListener(this);
		addressView.setText(data.getAddress());
		// Zone and distance remark are joined with a full-width comma, which still appears when
		// the remark is empty.
		zoneView.setText(data.getZone() + "， " + distanceRemark);	
	}

	private void bindFacilities(View convertView, ViewHolderCache holder) {
		TextView tvFacilityHyphen = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_detail_start_time);
		LinearLayout imgLayout = (LinearLayout) holder.findView(convertView, R.id.hotel_detail_item_title_detail_facility);
		holder.findView(convertView, R.id.hotel_detail_item_title_facility_layout).setOnClickListener(this);
		StringBuilder strBuilder = new StringBuilder();
		// The years line shows the opening year, then the renovation year after two spaces, each
		// with its suffix, and falls back to a generic details label when neither is present.
		// bindHotel sets both years empty, so list-page data shows that label.
		if (!TextUtils.isEmpty(data.getOpenYear())) {
			strBuilder.append(data.getOpenYear()).append("年开业");
		}
		if (!TextUtils.isEmpty(data.getFitmentYear())) {
			strBuilder.append("  ").append(data.getFitmentYear()).append("年装修");
		}
		if (strBuilder.length() == 0) {
			strBuilder.append("酒店详情");
		}
		tvFacilityHyphen.setText(strBuilder);

		// Tags are rebuilt on every bind, removing old children first so a rebound view does not
		// collect duplicates. Each tag becomes an icon ImageView followed by a 12sp grey TextView
		// padded 3dp on the left and 10dp on the right.
		if (data.getRecommendTagList() != null) {

			imgLayout.setVisibility(View.VISIBLE);
			imgLayout.removeAllViews();

			List<HotelRecommendTagModel> recommentds = data.getRecommendTagList();
			int dip_10 = AppUtil.dip2px(context, 10.0);
			int dip_3 = AppUtil.dip2px(context, 3.0);
			for (HotelRecommendTagModel hotelRecommendTagModel : recommentds) {
				ImageView itemImageView = new ImageView(context);
				imgLayout.addView(itemImageView);
				ImageLoader.getInstance(context).display(itemImageView, hotelRecommendTagModel.getImgUrl(), R.drawable.bg_transparent);


				TextView itemTextView = new TextView(context);
				itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				itemTextView.setTextColor(context.getResources().getColor(R.color.gray_9));
				itemTextView.setText(hotelRecommendTagModel.getName());
				itemTextView.setPadding(dip_3, 0, dip_10, 0);
				imgLayout.addView(itemTextView);
			}
		} else {
			imgLayout.setVisibility(View.GONE);
		}
	}

	private void bindDates(View convertView, ViewHolderCache holder) {
		TextView inRoomTextView = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_in_room_text);
		TextView inRoomTimeView = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_in_room_time);

		TextView outRoomTextView = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_out_room_text);
		TextView outRoomTimeView = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_out_room_time);

		TextView liveRoomTimeView = (TextView) holder.findView(convertView, R.id.hotel_detail_item_title_live_room_time);

		// Both dates are parsed from yyyy-MM-dd and shown as month and day plus weekday; the night
		// count comes from DateUtil.getDates over the two calendars.
		Calendar inRoomCalendar = DateUtil.strToCalendar(startDate, "yyyy-MM-dd");
		String inRoomWeek = DateUtil.getShowWeekByCalendar2(inRoomCalendar);

		String inRoomTime = DateUtil.formatDate(inRoomCalendar, "MM月dd日");
		Calendar outRoomCalendar = DateUtil.strToCalendar(endDate, "yyyy-MM-dd");

		String outRoomWeek = DateUtil.getShowWeekByCalendar2(outRoomCalendar);

		String outRoomTime = DateUtil.formatDate(outRoomCalendar, "MM月dd日");
		inRoomTextView.setText("入住");
		inRoomTimeView.setText(buildDateSpan(inRoomTime,inRoomWeek));

		outRoomTextView.setText("离店");
		outRoomTimeView.setText(buildDateSpan(outRoomTime,outRoomWeek));

		int dateSpan = getDaysBetween(inRoomCalendar, outRoomCalendar);
		liveRoomTimeView.setText("共"+dateSpan+"晚");
		// The calendar area goes to the outside listener instead of this adapter's onClick.
		holder.findView(convertView, R.id.hotel_detail_item_title_calendar_layout).setOnClickListener(getClickListener());

	}

	/**
	 * The date part is bold, and the space plus weekday are 13dp and grey. Example: "03月05日" with
	 * a two-character weekday gives a 9-character string, with the bold span on 0..6 and the size
	 * and color spans on 6..9.
	 */
	private CharSequence buildDateSpan(String date, String week) {
		SpannableStringBuilder s = new SpannableStringBuilder();
		s.append(date).append(" ").append(week);
		s.setSpan(new AbsoluteSizeSpan(13, true), date.length(), s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		s.setSpan(new StyleSpan(Typeface.BOLD), 0, date.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		s.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(context.getResources(), R.color.gray_9, null)), date.length(), s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return s;
	}

	private int getDaysBetween(Calendar startDate, Calendar endDate) {
		int days = 0;
		days = DateUtil.getDates(startDate, endDate);
		return days;
	}

	/**
	 * Builds a partial HotelDetailModel from a list-page hotel. It keeps the HotelModel for the
	 * map tap, stores the distance remark and calls super.setData directly, so the logo-keeping
	 * rule in setData does not apply here.
	 */
	public void bindHotel(HotelModel hotel) {
		this.hotelModel = hotel;
		HotelDetailModel hotelModel = new HotelDetailModel();
		hotelModel.setLogoUrl(hotel.getBigLogo());
		hotelModel.setName(hotel.getName());
		hotelModel.setStar(hotel.getHotelStarType());
		hotelModel.setCommonTagList(hotel.getCommonTagList());
		hotelModel.setZone(hotel.getZone());
		hotelModel.setCommentNum(hotel.getCommentNum());
		hotelModel.setCommentRemark(hotel.getCommentRemark());
		hotelModel.setCommonScore(hotel.getCommonScore());
		hotelModel.setAddress(hotel.getAddress());
		hotelModel.setOpenYear("");
		hotelModel.setFitmentYear("");
		distanceRemark = hotel.getDistanceRemak();
		super.setData(hotelModel);
	}
	
	@Override
	public void setData(HotelDetailModel data) {
		// If a logo URL is already shown, it is copied onto the incoming model so the image stays
		// the same; this changes the caller's model, which must be non-null.
		if (getData() != null && !TextUtils.isEmpty(getData().getLogoUrl())) {
			data.setLogoUrl(getData().getLogoUrl());
		}
		super.setData(data);
	}

	@Override
	public int getGroupType2() {
		// Layout resource inflated for the title section.
		return R.layout.layout_hotel_detail_item_title;
	}

	/**
	 * Created lazily by ensureGalleryDialog.
	 */
	HotelGalleryDialog galleryDialog;
	private HotelRoomPictureGroup pictureGroup;

	/**
	 * Must be set before binding for the picture count to show; onClick also reads it when the
	 * logo is tapped.
	 */
	public void setPictureGroup (HotelRoomPictureGroup pictureGroup){
		this.pictureGroup = pictureGroup;
	}
	private void ensureGalleryDialog() {
		if (galleryDialog == null) {
			galleryDialog = new HotelGalleryDialog(context);
		}
	}
	@Override
	public void onClick(View v) {
		// Dispatches by view id, and each branch records an analytics event. The image opens the
		// picture page with the picture group, the score area opens the comment page with the
		// hotel id, and the facility area sends the hotel id plus both dates. With no images, a
		// logo tap only shows a toast, and the map uses the HotelModel kept by bindHotel.
		int id = v.getId();
		if (R.id.hotel_detail_item_title_image == id) {
			UmengShareUtil.addUmentEventWatch(v.getContext(), "JDD_tupian");
			if (pictureGroup != null && pictureGroup.getHotelImageList() != null && !pictureGroup.getHotelImageList().isEmpty()){
				JSONObject object = new JSONObject();
				object.put("hotelPicList",pictureGroup);
				BaseActivityHelper.switchWeexPageActivity(context,"file:///hotel/picture.js",object);
			}else {
				ToastView.showToast("没有更多酒店图片",context);
			}
			//图片展示
		} else if (R.id.hotel_detail_item_title_address_layout == id) {
			UmengShareUtil.addUmentEventWatch(v.getContext(), "JDD_map");
            HotelNavigator.openMap(context,hotelModel,0);
		} else if (R.id.hotel_detail_item_title_score_layout == id) {
			UmengShareUtil.addUmentEventWatch(v.getContext(), "JDD_pinglun");
			JSONObject object = new JSONObject();
			object.put("hotelId", data.getHotelId());
            BaseActivityHelper.switchWeexPageActivity(context,"file:///hotel/dianping.js",object);//点评
		} else if (R.id.hotel_detail_item_title_facility_layout == id) {
			JSONObject object = new JSONObject();
			object.put("hotelId", data.getHotelId());
			object.put("checkInDate",startDate);
			object.put("checkOutDate",endDate);
			BaseActivityHelper.switchWeexPageActivity(context,"file:///hotel/facility.js",object);
			UmengShareUtil.addUmentEventWatch(v.getContext(), "JD_jdd");
		}
	}

	/**
	 * Adapts a HotelRoomPictureItem to HotelRoomImageItemModel: the small and full image URLs both
	 * return the item's single URL, and the title comes from the item.
	 */
	private static class ImageItemModelCousin extends HotelRoomImageItemModel {

		final HotelRoomPictureItem pictureItem;

		public ImageItemModelCousin(HotelRoomPictureItem pictureItem) {
			super();
			this.pictureItem = pictureItem;
		}
		@Override
		public String getSmallImageUrl() {
			return pictureItem.getImageUrl();
		}

		@Override
		public String getImageUrl() {
			return pictureItem.getImageUrl();
		}
		@Override
		public String getPicTitle() {
			return pictureItem.getImageTitle();
		}
	}
}
