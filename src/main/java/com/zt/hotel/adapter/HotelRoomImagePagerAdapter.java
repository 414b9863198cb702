/*
 * Pages through hotel room images. For each position, inflaterView finds the image and progress
 * views in the page layout and loads that item's full image URL, using a default placeholder and
 * handing the progress view to the bitmap loader. The scale type can be set beforehand; if it is
 * null, pages use FIT_XY.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.zt.base.adapter.BasePagerAdapter;
import com.zt.base.callback.CustomBitmapLoader;
import com.zt.base.utils.ImageLoader;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelRoomImageItemModel;

import java.util.List;

public class HotelRoomImagePagerAdapter extends BasePagerAdapter<HotelRoomImageItemModel>{

	/**
	 * Applied on each bind, so a change affects only pages bound afterwards.
	 */
	private ScaleType scaleType;

	public HotelRoomImagePagerAdapter(Context context,
			List<HotelRoomImageItemModel> objects, int layout) {
		super(context, objects, layout);
	}

	@Override
	public void inflaterView(ViewGroup parent, View convertView, int pos) {
		HotelRoomImageItemModel item = getItemModelList().get(pos);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.room_image_image);
		View loadView = convertView.findViewById(R.id.room_image_progress);
		if (getScaleType() != null) {
			imageView.setScaleType(getScaleType());
		} else {
			imageView.setScaleType(ScaleType.FIT_XY);
		}
		ImageLoader.getInstance(context).display(imageView, item.getImageUrl(), R.drawable.bg_hotel_detail_default_image, new CustomBitmapLoader(loadView));
	}

	public ScaleType getScaleType() {
		return scaleType;
	}

	public void setScaleType(ScaleType scaleType) {
		this.scaleType = scaleType;
	}
}
