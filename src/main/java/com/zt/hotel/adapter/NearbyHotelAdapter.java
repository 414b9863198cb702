/*
 * Fills a fixed two-slot card with the first two nearby hotels in data and ignores any further
 * entries. Each shown slot stores its HotelModel as its tag. onClick reads that tag back, logs an
 * event and asks the hosting HotelDetailActivity to open the hotel. The section has one row when
 * data is non-empty and none otherwise.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zt.base.callback.CustomBitmapLoader;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.UmengShareUtil;
import com.zt.hotel.R;
import com.zt.hotel.activity.HotelDetailActivity;
import com.zt.hotel.model.HotelModel;

import java.util.List;

public class NearbyHotelAdapter extends BaseSectionAdapter<List<HotelModel>> implements View.OnClickListener {

  private String nearbyTitle = "附近同类型酒店";

  public NearbyHotelAdapter(Context context) {
    super(context);
  }

  @Override
  void bindView(int groupPosition, int childPosition, View convertView,
      BaseSectionAdapter<List<HotelModel>>.ViewHolderCache holder, boolean isHttpUrl) {
    // Null or empty data counts as 0. Example: 5 hotels fill both slots from indices 0 and 1,
    // while 1 hotel fills the first slot and hides the second.
    int dataSize = PubFun.isEmpty(data) ? 0 : data.size();

    AppViewUtil.setText(convertView, R.id.hotel_recommend_nearby_title, nearbyTitle);
    View item1 = convertView.findViewById(R.id.hotel_recommend_nearby_stub_1);
    View item2 = convertView.findViewById(R.id.hotel_recommend_nearby_stub_2);

    // Listeners are set on both slots on every bind; a hidden slot can't be tapped, so setting
    // them unconditionally is harmless.
    item1.setOnClickListener(this);
    item2.setOnClickListener(this);

    if (dataSize > 1) {
      item1.setVisibility(View.VISIBLE);
      item2.setVisibility(View.VISIBLE);
      bindHotel(item1, data.get(0));
      bindHotel(item2, data.get(1));
      // The tag is the only link between a slot and its hotel; onClick reads it back.
      item1.setTag(data.get(0));
      item2.setTag(data.get(1));
    } else if (dataSize > 0) {
      item1.setVisibility(View.VISIBLE);
      item2.setVisibility(View.GONE);
      bindHotel(item1, data.get(0));
      item1.setTag(data.get(0));
    } else {
      item1.setVisibility(View.GONE);
      item2.setVisibility(View.GONE);
    }
  }

  private void bindHotel(View view, HotelModel hotel) {
    ImageView image = (ImageView) view.findViewById(R.id.hotel_recommend_nearby_image);
    ImageLoader.getInstance(context).display(image, hotel.getLogo(), R.drawable.bg_transparent,
      new CustomBitmapLoader(null));
    AppViewUtil.setText(view, R.id.hotel_recommend_nearby_hotel_title, hotel.getName());
    // The common score is followed by a unit character.
    AppViewUtil.setText(view, R.id.hotel_recommend_nearby_hotel_score_num, hotel.getCommonScore() + "分");
    AppViewUtil.setText(view, R.id.hotel_recommend_nearby_hotel_score, hotel.getCommentRemark());// 点评
    AppViewUtil.setText(view, R.id.hotel_recommend_nearby_hotel_comment, hotel.getCommentNumber());
    // The distance remark and the address are joined with a comma into one line.
    AppViewUtil.setText(view, R.id.hotel_recommend_nearby_hotel_address,
      hotel.getDistanceRemak() + " , " + hotel.getAddress());// 距离远近+地址
    AppViewUtil.setText(view, R.id.hotel_recommend_nearby_hotel_privilege, "");// 优惠
    AppViewUtil.setText(view, R.id.hotel_recommend_nearby_hotel_pos, hotel.getHotelStarType());// 酒店星级
    AppViewUtil.setText(view, R.id.hotel_recommend_nearby_hotel_price, formatPrice(hotel));
  }

  private CharSequence formatPrice(HotelModel hotel) {
    String price = PubFun.subZeroAndDot(hotel.getPrice());
    // The price string from PubFun.subZeroAndDot is prefixed with the yuan sign.
    return new StringBuilder().append("¥").append(price);
  }

  @Override
  public int getGroupSize() {
    return PubFun.isEmpty(data) ? 0 : 1;
  }

  @Override
  public int getGroupType2() {
    return R.layout.layout_hotel_recommend_nearby;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (R.id.hotel_recommend_nearby_stub_1 == id || R.id.hotel_recommend_nearby_stub_2 == id) {
      // The event is logged for either slot before the tag is checked, so it is recorded even when
      // no hotel is attached.
      UmengShareUtil.addUmentEventWatch(context,"JDD_near");
      HotelModel hotel = (HotelModel) v.getTag();
      if (hotel != null) {
        openHotelDetail(hotel);
      }
    }
  }

  void openHotelDetail(HotelModel hotel) {
    // A hotel opens only when the context is a HotelDetailActivity; in any other context the click
    // does nothing.
    if (context instanceof HotelDetailActivity) {
      ((HotelDetailActivity) context).openHotel(hotel);
    }
  }
}
