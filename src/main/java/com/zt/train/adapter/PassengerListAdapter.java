/*
 * Builds one passenger row per position, filling name, passenger type and document number, and
 * showing the document type only when it is set and is not the identity-card value. Each row has a
 * swipe-to-reveal delete area. Dragging rotates the delete icon in step with the drag, and tapping
 * the icon opens or closes the swipe. Tapping the revealed area slides the row body out and, when
 * that animation ends, reports the row position to the registered OnDeleteListener. One animation
 * instance is shared by all rows, and its listener is replaced on each delete tap.
 */
package com.zt.train.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.base.model.PassengerModel;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.MyAdapter;
import com.zt.base.uc.SwipeLayout;
import com.zt.base.utils.AppUtil;
import com.zt.train.R;

public class PassengerListAdapter extends MyAdapter<PassengerModel> {

	boolean swipeOpened = false;
	private Activity activity;
	private Animation slideOutAnimation;
	private OnDeleteListener deleteListener;


	public PassengerListAdapter(Activity activity) {
		this.activity = activity;
		// Loaded once per adapter and reused by every row's delete tap, so only one row's
		// slide-out can meaningfully run at a time.
		slideOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.umeng_fb_slide_out_from_right);
	}

	/**
	 * Must be set before any delete animation finishes, because the animation-end callback calls
	 * this listener directly.
	 */
	public void setOnDeleteListener(OnDeleteListener deleteListener){
		this.deleteListener = deleteListener;
	}

	@Override
	public View extralView(final int i, View view, ViewGroup viewGroup) {
		final PassengerModel passengerModel = (PassengerModel) getItem(i);
		// A fresh row is inflated on every call and the recycled view is ignored, so no state such
		// as swipe position or icon rotation carries over between rows.
		view = activity.getLayoutInflater().inflate(R.layout.list_item_dgpassenger, null);
		final IcoView icon = (IcoView)view.findViewById(R.id.img_del);
		final SwipeLayout swipeLayout = (SwipeLayout)view.findViewById(R.id.swipe);
		final LinearLayout deleteLayout = (LinearLayout) view.findViewById(R.id.ly_delete);
		final RelativeLayout bodyLayout = (RelativeLayout) view.findViewById(R.id.rl_body);
		TextView nameText = (TextView)view.findViewById(R.id.txtName);
		TextView typeText = (TextView)view.findViewById(R.id.txtType);
		TextView idText = (TextView)view.findViewById(R.id.txtId);
		TextView passportTypeText = (TextView)view.findViewById(R.id.txtPassportType);
		View lineView = view.findViewById(R.id.line);
		// The last row hides its divider; every other row shows it, which must be set explicitly
		// in both branches.
		if (i == getCount()-1){
			lineView.setVisibility(View.GONE);
		}else{
			lineView.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(passengerModel.getPassportType()) && !"身份证".equals(passengerModel.getPassportType())){
			passportTypeText.setVisibility(View.VISIBLE);
			passportTypeText.setText(passengerModel.getPassportType());
		}else{
			passportTypeText.setVisibility(View.GONE);
		}


		nameText.setText(passengerModel.getPassengerName());
		typeText.setText(passengerModel.getPassengerType());
		idText.setText(passengerModel.getPassportCode());

		//侧滑监听
		swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
			@Override public void onStartOpen(SwipeLayout layout) {

			}

			@Override public void onOpen(SwipeLayout layout) {
			}

			@Override public void onStartClose(SwipeLayout layout) {

			}

			@Override public void onClose(SwipeLayout layout) {

			}

			@Override public void onUpdate(SwipeLayout layout, int viewX, int viewY) {
				// Rotation is proportional to drag distance over an 80dp width, times -90 degrees,
				// using integer division. With 80dp at 160px, viewX -160 gives 90 degrees and -80
				// gives 45.
				icon.setRotation(-viewX*90 / AppUtil.dip2px(activity, 80));
			}

			@Override public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

			}
		});
		//图标转动或收回监听
		icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isShown is true only while the delete area and all its ancestors are visible, so
				// it stands for "swipe currently open".
				if (deleteLayout.isShown()){
					swipeLayout.close();
				}else{
					swipeLayout.open();
				}
			}
		});
		//删除按钮监听
		deleteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bodyLayout.startAnimation(slideOutAnimation);
				// Setting the listener after starting is enough because the end callback fires on
				// a later frame; each tap replaces the listener on the shared animation with one
				// bound to this row.
				slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Reports the position captured when the row was bound, not a position
						// looked up at animation end.
						deleteListener.onDelete(i);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
			}
		});
		return view;
	}

	public interface OnDeleteListener{
		void onDelete(int index);
	}
}
