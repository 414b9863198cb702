/*
 * Animation helpers that resize or slide a view by rewriting its layout params on every frame and
 * then calling requestLayout. expandSize and collapseSize scale the height or width between 0 and
 * the size measured when the method is called. slideIn and slideOut move a LinearLayout child
 * through its top margin, using the child's layout height.
 */
package com.zt.flight.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class ViewAnimator2 {

	public static final int MODE_HEIGHT = 1, MODE_WIDTH = 2;

	public static void expandSize(final View view, int duration, final int mode) {
		// Read before the animation starts, so the view must already have been measured; an
		// unmeasured view reports 0 and stays at size 0.
		final int height = view.getMeasuredHeight();
		final int width = view.getMeasuredWidth();
		view.setVisibility(View.VISIBLE);
		Animation anim = new Animation() {
			@Override
			protected void applyTransformation(float percentage, Transformation t) {
				// With a mode other than MODE_HEIGHT or MODE_WIDTH, no size changes, but layout is
				// still requested on every frame.
				switch (mode) {
				case MODE_HEIGHT:
					view.getLayoutParams().height = (int) (height * percentage);
					break;
				case MODE_WIDTH:
					view.getLayoutParams().width = (int) (width * percentage);
					break;
				}
				view.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		anim.setDuration(duration);
		view.startAnimation(anim);
	}

	public static void collapseSize(final View view, int duration, final int mode) {
		final int height = view.getMeasuredHeight();
		final int width = view.getMeasuredWidth();
		Animation anim = new Animation() {
			@Override
			protected void applyTransformation(float percentage, Transformation t) {
				// On the final frame the view is hidden with GONE instead of being sized to 0, and
				// its layout params keep the value from the previous frame.
				if (percentage == 1F) {
					view.setVisibility(View.GONE);
				} else {
					switch (mode) {
					case MODE_HEIGHT:
						// For example, a height of 200 at percentage 0.25 gives 200 - 50 = 150.
						view.getLayoutParams().height = (height - (int) (height * percentage));
						break;
					case MODE_WIDTH:
						view.getLayoutParams().width = (width - (int) (width * percentage));
						break;
					}
					view.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		anim.setDuration(duration);
		view.startAnimation(anim);

	}

	public static void slideIn(final View view, int duration) {
		// The cast requires the view to sit in a LinearLayout; otherwise a ClassCastException is
		// thrown.
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		// The margin starts at minus the layout height (a height of 120 gives -120) and moves to
		// 0. A MATCH_PARENT or WRAP_CONTENT height is a negative constant, which gives a small
		// positive starting margin.
		final int topMargin = -params.height;
		Animation anim = new Animation() {
			@Override
			protected void applyTransformation(float percentage, Transformation t) {
				params.topMargin = (int) (topMargin - topMargin * percentage);
				view.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		
		anim.setDuration(duration);
		view.startAnimation(anim);
	}
	
	public static void slideOut(final View view, int duration) {
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		final int height = params.height;
		Animation anim = new Animation() {
			@Override
			protected void applyTransformation(float percentage, Transformation t) {
				// The margin goes from 0 to minus the layout height; a height of 120 at percentage
				// 0.5 gives -60. The view's visibility is left unchanged.
				params.topMargin = -(int)(height * percentage);
				view.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		
		anim.setDuration(duration);
		view.startAnimation(anim);
	}
}
