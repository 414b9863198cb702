/*
 * Builds one swipeable row per passenger with the name, type and ID number. The document type is
 * also shown when it is not 身份证. Swiping the row, or tapping the delete icon, opens it to reveal a
 * delete area, and the icon turns as the row moves. Tapping that area slides the row out with a
 * shared animation; when the animation ends, the row's position goes to the listener set by
 * setOnDeleteListener.
 */
package com.weltarex.bus.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.zt.base.model.PassengerModel;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.MyAdapter;
import com.zt.base.uc.SwipeLayout;
import com.zt.base.utils.AppUtil;

public class PassengerListAdapter extends MyAdapter<PassengerModel>{

	/**
	 * The slide-out animation is loaded once, and every row reuses the same instance.
	 */
	public PassengerListAdapter(Activity activity) {
		this.activity = activity;
		slideAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.umeng_fb_slide_out_from_right);
	}
	
	public void setOnDeleteListener(OnPassengerDeleteListener listener){
		this.deleteListener = listener;
	}
	
	public interface OnPassengerDeleteListener{
		void onDeleted(int position);
	}

	@Override
	public View extralView(final int position, View convertView, ViewGroup parent) {
		
		PassengerModel passenger=(PassengerModel) getItem(position);
		View view = activity.getLayoutInflater().inflate(R.layout.list_item_passenger, null);

		final IcoView deleteImageView = (IcoView)view.findViewById(R.id.img_del);
		final SwipeLayout swipeLayout = (SwipeLayout)view.findViewById(R.id.swipe);
		final LinearLayout lyDelete=(LinearLayout) view.findViewById(R.id.ly_delete);
		final RelativeLayout rlBody = (RelativeLayout)view.findViewById(R.id.rl_body);
		
		final TextView passengerNameView = (TextView) view.findViewById(R.id.txtName);
		final TextView passengerTypeView = (TextView) view.findViewById(R.id.txtType);
		final TextView passengerIdView = (TextView) view.findViewById(R.id.txtId);
		final TextView txtPassportType = (TextView) view.findViewById(R.id.txtPassportType);
		final View line = view.findViewById(R.id.line);

		// The last row hides its separator line.
		if(position==getCount()-1){
			line.setVisibility(View.GONE);
		}else{
			line.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(passenger.getPassportType()) && !"身份证".equals(passenger.getPassportType())){
			txtPassportType.setVisibility(View.VISIBLE);
			txtPassportType.setText(passenger.getPassportType());
		}else{
			txtPassportType.setVisibility(View.GONE);
		}
		passengerNameView.setText(passenger.getPassengerName());
		passengerTypeView.setText(passenger.getPassengerType());
		passengerIdView.setText(passenger.getPassportCode());


		swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
			
			@Override
			public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
				// Rotation is -leftOffset*90 divided by 80 dp in pixels, so a leftward drag of
				// exactly 80 dp turns the icon 90 degrees, and a shorter drag turns it in
				// proportion.
				deleteImageView.setRotation(-leftOffset*90
							/ AppUtil.dip2px(activity,80.0));
			}
			
			@Override
			public void onStartOpen(SwipeLayout layout) {
				
			}
			
			@Override
			public void onStartClose(SwipeLayout layout) {
				
			}
			
			@Override
			public void onOpen(SwipeLayout layout) {
				
			}
			
			@Override
			public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
				
			}
			
			@Override
			public void onClose(SwipeLayout layout) {
				
			}
			
		});
		
		deleteImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The icon acts as a toggle: it closes the row when the delete area is showing and
				// opens it otherwise.
				if(lyDelete.isShown()){
					swipeLayout.close();
				}else{
					swipeLayout.open();
				}
				
			}
		});
		
		lyDelete.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				rlBody.startAnimation(slideAnimation);
				// Each tap attaches a new listener to the shared animation, replacing the one from
				// any earlier tap; it fires when the animation ends, after this click has
				// returned.
				slideAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// Passes the position captured at bind time; the adapter removes nothing
					// itself, so the listener must update the data.
					deleteListener.onDeleted(position);
				}
				});
				
			}
			
		});
		return view;
	}
	private Activity activity;
	private OnPassengerDeleteListener deleteListener;
    boolean deleteEnabled = false;
    private Animation slideAnimation;
}
