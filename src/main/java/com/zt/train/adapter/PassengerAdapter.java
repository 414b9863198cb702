/*
 * Shows saved passengers in swipeable rows, built on MyAdapter, whose mlist holds the items and
 * whose extralView hook builds each row. Each row shows the name, ticket type name and ID number.
 * For ID types other than "1", it also shows the card type name looked up in the cardTypes note
 * list from ZTConfig. Swiping, or tapping the delete icon, reveals a delete area. Tapping that
 * area plays a slide-out animation and, when the animation ends, passes the row index to the
 * registered OnDeleteListener.
 */
package com.zt.train.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.base.config.ZTConfig;
import com.zt.base.model.Note;
import com.zt.base.model.NoteList;
import com.zt.base.model.Passenger;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.MyAdapter;
import com.zt.base.uc.SwipeLayout;
import com.zt.base.utils.AppViewUtil;
import com.zt.train.R;

public class PassengerAdapter extends MyAdapter<Passenger> {
	protected final NoteList cardTypes;

	private Activity activity;
	private int swipeWidth;
	private Animation deletedAnim;
	private OnDeleteListener deleteListener;


	public PassengerAdapter(Activity activity) {
		super();
		cardTypes = ZTConfig.getNoteList("cardTypes");
		this.activity = activity;
		// Pixel width used to scale the delete icon's rotation during a swipe.
		swipeWidth = activity.getResources().getDimensionPixelSize(R.dimen.width_80);
		// One animation instance, shared by every row.
		deletedAnim = AnimationUtils.loadAnimation(activity, R.anim.umeng_fb_slide_out_from_right);
	}

	// 获取成人
	public Passenger getAdultPassenger() {
		// Returns the first passenger whose type is "1", or null when none matches.
		for (Passenger p : mlist) {
			if ("1".equals(p.getType())) {
				return p;
			}
		}
		return null;
	}

	public void setDeleteListener(OnDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	boolean swiping = false;

	@Override
	public View extralView(final int i, View convertView, ViewGroup mvg) {
		Passenger passenger = (Passenger) getItem(i);

		// Inflates a fresh row on every call without reusing convertView, so no listeners or state
		// carry over between rows.
		convertView = activity.getLayoutInflater().inflate(R.layout.list_item_passenger,  null);
		final IcoView deleteIcon = (IcoView) convertView.findViewById(R.id.img_del);
		final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
		final LinearLayout layoutDelete = (LinearLayout) convertView.findViewById(R.id.ly_delete);
		final RelativeLayout layoutBody = (RelativeLayout) convertView.findViewById(R.id.rl_body);
		TextView txtName = (TextView) convertView.findViewById(R.id.txtName); // 乘客姓名
		TextView txtType = (TextView) convertView.findViewById(R.id.txtType); // 乘客类型，成人or儿童
		TextView txtId = (TextView) convertView.findViewById(R.id.txtId);// 证件号码
		TextView txtPassportType = (TextView) convertView.findViewById(R.id.txtPassportType); // 证件类型
		View line = convertView.findViewById(R.id.line);//底下的线

		// Hides the divider under the last row only.
		if(i == getCount()- 1){
			line.setVisibility(View.GONE);
		}else{
			line.setVisibility(View.VISIBLE);
		}

		// The ID-type label stays hidden both for ID type "1" and for codes that cardTypes does
		// not contain.
		if (!"1".equals(passenger.getId_type())) {
			txtPassportType.setVisibility(View.VISIBLE);
			Note cardType = cardTypes.getByCode(passenger.getId_type());
			if (cardType != null) {
				txtPassportType.setText(cardType.getName());
			} else {
				txtPassportType.setVisibility(View.GONE);
			}
		} else {
			txtPassportType.setVisibility(View.GONE);
		}

		txtName.setText(passenger.getName());
		txtType.setText(passenger.getTicket_type_name());
		txtId.setText(passenger.getId_no());

		swipeLayout.addSwipeListener(new AppViewUtil.BaseSwipeListener() {

			@Override
			public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
				// Rotation grows with the swipe offset. With swipeWidth 160, an offset of -80
				// gives 80*90/160 = 45 degrees, and -160 gives 90. The integer division drops
				// fractions.
				deleteIcon.setRotation(-leftOffset * 90 / swipeWidth);
			}
		});
		deleteIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Works as a toggle: it closes when the delete area is on screen and opens it
				// otherwise.
				if (layoutDelete.isShown()){
					swipeLayout.close();
				}else{
					swipeLayout.open();
				}
			}
		});
		layoutDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				layoutBody.startAnimation(deletedAnim);
				// Because the animation object is shared, each tap replaces its listener. The end
				// callback therefore reports this row's index i, and deleteListener must be set
				// before any delete tap.
				deletedAnim.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						deleteListener.onDelete(i);
					}
				});
			}
		});

		return convertView;
	}

	public interface OnDeleteListener {
		public void onDelete(int i);
	}
}
