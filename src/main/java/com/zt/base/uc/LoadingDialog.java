/*
 * Builds a loading dialog from base_loading_dialog_layout. The Builder stores settings, and
 * create() inflates the layout and wires its progress bar and message text into a CustomerDialog.
 * show(), hide() and setdismiss() then drive that dialog. Call create() before any of them, and
 * before setContent() with non-empty text, because the dialog and view fields stay null until
 * then.
 */
package com.zt.base.uc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.base.R;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	protected LoadingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	/*
	 * 仅仅显示一个加载动画的，loading提示框
	 */
	public static class Builder {
		private Context context = null;
		private String data = null;
		private View layout = null;
		private CustomerDialog dialog = null;

		/**
		 * Assigned by create() from the layout; setContent() checks it for null before making it
		 * visible.
		 */
		private CircleProgressBar progress = null;

		private String title = null;
		private TextView contentText = null;
		private String content = null;
		private boolean cancelable = true;
		private OnCancelListener onCancelListener = null;

		public Builder(Context context) {
			this.context = context;
		}

		public OnCancelListener getOnCancelListener() {
			return onCancelListener;
		}

		public void setOnCancelListener(OnCancelListener onCancelListener) {
			this.onCancelListener = onCancelListener;
		}

		public void setContentText(String data) {
			this.data = data;
		}

		public String getContextText() {
			return this.data;
		}

		public void setTitle(String title) {
			this.title = title;

		}

		public String getTitle() {
			return this.title;
		}

		public void setCancelable(boolean cancal) {
			this.cancelable = cancal;

		}

		/**
		 * Stores the message and, when it is non-empty, renders it as HTML into contentText and
		 * shows the progress bar. An empty or null text only updates the field, so the visible
		 * text stays as it was.
		 */
		public void setContent(String text) {
			this.content = text;
			if (!TextUtils.isEmpty(text)) {
				contentText.setText(Html.fromHtml(text));
				if (progress!=null){
					progress.setVisibility(View.VISIBLE);
				}
			}

		}

		public String getContent() {
			return this.content;
		}

		public View getLayout(int layout) {
			this.layout = LayoutInflater.from(this.context).inflate(layout, null);
			return this.layout;
		}

		public View getLayout(int layout, ViewGroup root) {
			this.layout = LayoutInflater.from(this.context).inflate(layout, root);
			return this.layout;
		}

		public CustomerDialog create() {
			// getLayout stores the inflated view in this.layout, which setContentView uses below,
			// so this call must come first.
			View lay = getLayout(R.layout.base_loading_dialog_layout);
			dialog = new CustomerDialog(this.context, R.style.Base_Dialog);
			progress = (CircleProgressBar) lay.findViewById(R.id.progress);
			contentText = (TextView) lay.findViewById(R.id.content);
			// Writes any stored message into the new view, parsed as HTML; an empty one leaves the
			// layout's own text.
			if (!TextUtils.isEmpty(content)){
				contentText.setText(Html.fromHtml(content));
			}
			// A touch outside never cancels the dialog, and the back key cancels it only when
			// cancelable is true. The cancel listener is attached only when one was set.
			dialog.setCanceledOnTouchOutside(false);
			if (this.onCancelListener!= null){
				dialog.setOnCancelListener(this.onCancelListener);
			}
			dialog.setCancelable(cancelable);
			dialog.setContentView(this.layout);

			return dialog;
		}

		public void setdismiss() {
			dialog.dismiss();
		}

		public CustomerDialog getDialog() {
			return dialog;
		}

		public void show() {
			dialog.show();
		}

		public void hide() {
			dialog.hide();

		}
	}
}
