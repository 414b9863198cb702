/*
 * Vertical list widget that inflates a fixed frame (content area, left and right buttons,
 * empty-state button and text, divider) and fills the content area with one view per passenger
 * from a PassengerAdapter. setAdapter moves the observer registration to the new adapter and
 * redraws at once. After that, each notify call on the adapter rebuilds every row and, while the
 * button bar is visible, switches between the empty button and the left and right buttons.
 */
package com.zt.train.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.utils.AppViewUtil;
import com.zt.train.R;

public class PassengerListLayout extends LinearLayout {

	private final ViewGroup contentLayout;
	public final TextView leftButton;
	public final TextView rightButton;
	public final ViewGroup buttonLayout;
	private PassengerAdapter adapter;

	/**
	 * Both callbacks do the same refresh, since onInvalidated delegates to onChanged.
	 */
	DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			super.onChanged();
			if(adapter != null){
				refreshPassengerViews();
				// Buttons are only updated while buttonLayout is visible; when it is hidden they
				// keep their last state.
				if(buttonLayout.getVisibility() == VISIBLE){
					// No passengers shows only the empty button; otherwise the left button shows,
					// and the right one only if getAdultPassenger finds a passenger of type "1",
					// so two passengers both of type "2" show the left button alone.
					if(adapter.getCount() == 0) {
						leftButton.setVisibility(GONE);
						rightButton.setVisibility(GONE);
						emptyButton.setVisibility(View.VISIBLE);
					}else{
						leftButton.setVisibility(View.VISIBLE);
						emptyButton.setVisibility(GONE);
						if(adapter.getAdultPassenger()!=null){
						    rightButton.setVisibility(View.VISIBLE);
						}else{
						    rightButton.setVisibility(View.GONE);
						}
					}
				}
			}
		}

		@Override
		public void onInvalidated() {
			super.onInvalidated();
			onChanged();
		}
	};
	/**
	 * Assigned in the constructor; the observer above reads these only when called, which comes
	 * after construction.
	 */
	public final View emptyButton;
	public final TextView emptyText;
	public final View divider;

	public PassengerListLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
		LayoutInflater factory = LayoutInflater.from(context);
		// Inflating with this as root attaches the layout's children to this LinearLayout, and the
		// returned root is this view itself.
		View root = factory.inflate(R.layout.layout_list_add_item, this);
		divider = AppViewUtil.findViewById(root,R.id.list_linear_layout_line_divider);
		leftButton = (TextView) AppViewUtil.findViewById(root,R.id.list_linear_layout_left_button);
		rightButton = (TextView) AppViewUtil.findViewById(root,R.id.list_linear_layout_right_button);
		emptyText = (TextView) AppViewUtil.findViewById(root,R.id.add_passenger_text);
		buttonLayout = (ViewGroup) AppViewUtil.findViewById(root,R.id.list_linear_layout_button_layout);
		emptyButton = AppViewUtil.findViewById(root,R.id.list_linear_layout_empty_button);
		contentLayout = (ViewGroup) AppViewUtil.findViewById(root,R.id.list_linear_layout_content);
	}

	public PassengerListLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PassengerListLayout(Context context) {
		this(context, null);
	}

	private void refreshPassengerViews() {
		// Every refresh discards all rows and recreates them through createItemView, so no item
		// view is reused and any row state not kept in the adapter is lost.
		contentLayout.removeAllViews();
		int count = adapter.getCount();

		for (int i = 0; i < count; i++) {
			// Passes this layout, not contentLayout, as the parent argument.
			View child = adapter.createItemView(this, i);
			contentLayout.addView(child,i);
		}

	}

	public void setAdapter(PassengerAdapter adapter) {
		// Unregistering first stops the old adapter from redrawing this layout after it has been
		// replaced.
		if (this.adapter != null) {
			this.adapter.unregisterObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			// Redraws for the new adapter before registering; with a null adapter the current rows
			// and buttons stay as they were.
			observer.onChanged();
			this.adapter.registerObserver(observer);
		}
	}

	public void setLeftTextName(CharSequence text){
		leftButton.setText(text);
	}

	public void setRightTextName(CharSequence text){
		rightButton.setText(text);
	}

	public void setEmptyTextName(CharSequence text){
		emptyText.setText(text);
	}

	public void setLeftTextClickListener(View.OnClickListener listener){
		leftButton.setOnClickListener(listener);
	}

	public void setRightTextClickListener(View.OnClickListener listener){
		rightButton.setOnClickListener(listener);
	}

	public void setEmptyClickListener(View.OnClickListener listener){
		emptyButton.setOnClickListener(listener);
	}

	
	
}
