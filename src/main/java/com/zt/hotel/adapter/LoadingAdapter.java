/*
 * Gives a one-row section that shows either a loading indicator or an error view with a reload
 * button, chosen by showError. The visible flag decides whether the row exists at all, and callers
 * change the flags before the section is bound again.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.View;

import com.zt.base.utils.AppViewUtil;
import com.zt.hotel.R;

public class LoadingAdapter extends BaseSectionAdapter<Object> {

  private View.OnClickListener retryListener;
  private boolean visible = true;
  private boolean showError = false;

  public LoadingAdapter(Context context) {
    super(context);
  }

  @Override
  void bindView(int groupPosition, int childPosition, View convertView,
      BaseSectionAdapter<Object>.ViewHolderCache holder, boolean isHttpUrl) {
    View loadingView = holder.findView(convertView, R.id.hotel_detail_loading_loading);
    View errorView = holder.findView(convertView, R.id.hotel_detail_loading_error);

    // The retry listener is attached on each bind, so a listener set later takes effect only on
    // the next bind.
    AppViewUtil.setClickListener(errorView, R.id.hotel_detail_loading_reload, getRetryListener());

    if (showError) {
      loadingView.setVisibility(View.GONE);
      errorView.setVisibility(View.VISIBLE);
    } else {
      loadingView.setVisibility(View.VISIBLE);
      errorView.setVisibility(View.GONE);
    }
  }

  @Override
  public int getGroupSize() {
    // Starts visible, so a new instance shows the loading state by default.
    return visible ? 1 : 0;
  }

  @Override
  public int getGroupType2() {
    return R.layout.layout_hotel_detail_loading;
  }

  public View.OnClickListener getRetryListener() {
    return retryListener;
  }

  public void setRetryListener(View.OnClickListener retryListener) {
    this.retryListener = retryListener;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public boolean isShowError() {
    return showError;
  }

  public void setShowError(boolean showError) {
    this.showError = showError;
  }
}
