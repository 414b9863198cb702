/*
 * Switches a screen between four states (loading, empty, error and content) by toggling
 * visibility. It places a full-size RelativeLayout holding empty, loading and error views in the
 * content view's parent, beside the content view. Every show method and setEmptyType store the
 * state code and call changeEmptyType. That method fills in any missing state view from the
 * default layouts, builds and inserts the container on its first run only, and then sets
 * visibility and the click listener for the chosen state. Custom views, messages and drawable ids
 * reach the screen only if they are set before that first run, because the container and its
 * default views are built once.
 */
package com.zt.base.refresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.base.R;

/**
 * EmptyLayout
 * 空布局控制器
 */
public class UIEmptyLayoutView {

    /**
     * State codes for setEmptyType; any other int skips every visibility change (the default
     * branch), although default views and the container are still built.
     */
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_CONTENT = 4;

    private View contentView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private TextView errorMessageView;
    private TextView loadingMessageView;
    private TextView mEmptyMessageView;
    private int loadingDrawableId;
    private View.OnClickListener mErrorButtonClickListener;
    private View.OnClickListener mEmptyButtonClickListener;

    private RelativeLayout rlayViewLayout;
    private ProgressBar pbLoading;
    private Context mContext;
    /**
     * Becomes true once the container has been inserted into the content view's parent, so later
     * state changes reuse it instead of inserting it again.
     */
    private boolean mViewsAdded;
    /**
     * Starts as loading, but nothing is shown until a show method or setEmptyType runs.
     */
    private int mEmptyType = TYPE_LOADING;
    /**
     * Default texts are copied into a default view's textViewMessage only at the moment that view
     * is inflated.
     */
    private String mErrorMessage = "\n   页面加载失败\n请点击页面更新";
    private String mEmptyMessage = "加载到的数据为空哦！";
    private String mLoadingMessage = "正在努力加载...";

    /**
     * The icon is drawn above the message text of the default empty and error views, and is read
     * only while those views are inflated.
     */
    private int emptyDrawableId = R.drawable.ic_no_data;
    private int errorDrawableId = R.drawable.ic_error;
    private LayoutInflater mInflater;

    /**
     * The content view is the one hidden in the non-content states, and it must already have a
     * ViewGroup parent before the first state change.
     */
    public UIEmptyLayoutView(Context context, View contentView) {
        mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = contentView;
    }

    /**
     * Without a content view, setContentView must be called before the first state change, because
     * that change reads the content view's parent.
     */
    public UIEmptyLayoutView(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public int getEmptyType() {
        return mEmptyType;
    }

    /**
     * Takes any int, but only the four TYPE_ codes alter visibility.
     */
    public void setEmptyType(int emptyType) {
        mEmptyType = emptyType;
        changeEmptyType();
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public void setEmptyMessage(String emptyMessage) {
        mEmptyMessage = emptyMessage;
    }

    public void setLoadingMessage(String loadingMessage) {
        mLoadingMessage = loadingMessage;
    }

    public View.OnClickListener getEmptyButtonClickListener() {
        return mEmptyButtonClickListener;
    }

    /**
     * The listener is attached to the whole container, not to a button, each time the empty state
     * is shown.
     */
    public void setEmptyButtonClickListener(
            View.OnClickListener mEmptyButtonClickListener) {
        this.mEmptyButtonClickListener = mEmptyButtonClickListener;
    }

    public View.OnClickListener getErrorButtonClickListener() {
        return mErrorButtonClickListener;
    }

    public void setErrorButtonClickListener(
            View.OnClickListener mErrorButtonClickListener) {
        // Attached to the whole container each time the error state is shown.
        this.mErrorButtonClickListener = mErrorButtonClickListener;
    }

    /**
     *  emptytype类型更改
     */
    private void changeEmptyType() {
        // Inflates a default for each state view still null, so the container built below always
        // gets three children on its first build.
        setDefaultValues();
        if (mViewsAdded == false) {
            // The container fills its parent; each state view is added WRAP_CONTENT and centred
            // both ways.
            RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rlayViewLayout = new RelativeLayout(mContext);
            rlayViewLayout.setLayoutParams(containerLayoutParams);
            
            if (emptyView != null) {
        		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            	layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            	rlayViewLayout.addView(emptyView, layoutParams);
            }
            if (loadingView != null) {
        		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            	layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            	rlayViewLayout.addView(loadingView, layoutParams);
			}
            if (errorView != null) {
        		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            	layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            	rlayViewLayout.addView(errorView, layoutParams);
			}
            
        	mViewsAdded = true;
            // This runs before the null check further down, so on the first call contentView and
            // its parent must exist or a NullPointerException follows. Removing and re-adding the
            // content view puts the container before it, leaving the content as the later child.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            parent.removeView(contentView);
            parent.addView(rlayViewLayout);
            parent.addView(contentView);
        }
        if(contentView != null){
            switch (mEmptyType) {
                case TYPE_EMPTY:
                    // A UIOriginalRefreshListView with headers stays visible in the empty state so
                    // its headers still show. For example, a list with 1 header stays VISIBLE,
                    // while one with 0 headers goes GONE.
                    if (contentView instanceof UIOriginalRefreshListView) {
                        if (((UIOriginalRefreshListView) contentView).getHeaderViewsCount() > 0){
                            contentView.setVisibility(View.VISIBLE);
                        }else {
                            contentView.setVisibility(View.GONE);
                        }
                    } else {
                        contentView.setVisibility(View.GONE);
                    }
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    if (errorView != null) {
                        errorView.setVisibility(View.GONE);
                    }
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                    if (rlayViewLayout != null) {
                        rlayViewLayout.setVisibility(View.VISIBLE);
                        // The whole container becomes the click target, so a tap anywhere over the
                        // empty area runs the empty listener; a null listener clears clicks.
                        rlayViewLayout.setOnClickListener(mEmptyButtonClickListener);
                    }
                    break;
                case TYPE_LOADING:
                    contentView.setVisibility(View.GONE);
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    if (errorView != null) {
                        errorView.setVisibility(View.GONE);
                    }
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    if (rlayViewLayout != null) {
                        rlayViewLayout.setVisibility(View.VISIBLE);
                        // Clicks are cleared while loading, so a tap cannot fire a stale empty or
                        // error listener.
                        rlayViewLayout.setOnClickListener(null);
                    }
                    break;
                case TYPE_ERROR:
                    contentView.setVisibility(View.GONE);
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    if (errorView != null) {
                        errorView.setVisibility(View.VISIBLE);
                    }
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                    if (rlayViewLayout != null) {
                        rlayViewLayout.setVisibility(View.VISIBLE);
                        // A tap anywhere on the error area runs the error listener, for example to
                        // retry.
                        rlayViewLayout.setOnClickListener(mErrorButtonClickListener);
                    }
                    break;
                case TYPE_CONTENT:
                    contentView.setVisibility(View.VISIBLE);
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    if (errorView != null) {
                        errorView.setVisibility(View.GONE);
                    }
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                    if (rlayViewLayout != null) {
                        // The container is hidden entirely so it cannot cover or catch taps meant
                        // for the content.
                        rlayViewLayout.setVisibility(View.GONE);
                        rlayViewLayout.setOnClickListener(null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Inflates only views that are still null, so user-supplied views are never touched here and
     * get no message or icon. Each default layout must hold a TextView with id textViewMessage.
     */
    private void setDefaultValues() {
        if (emptyView == null) {
        	emptyView = (ViewGroup) mInflater.inflate(R.layout.view_empty,null);
        	mEmptyMessageView = (TextView) emptyView.findViewById(R.id.textViewMessage);
        	mEmptyMessageView.setText(mEmptyMessage);
        	Drawable drawable = mEmptyMessageView.getContext().getResources().getDrawable(emptyDrawableId);
        	// The icon goes in the top compound-drawable slot, above the text.
        	mEmptyMessageView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		}
        if (loadingView == null) {
        	loadingView = (ViewGroup) mInflater.inflate(R.layout.view_loading,null);
      	  	loadingMessageView = (TextView) loadingView.findViewById(R.id.textViewMessage);
      	  	loadingMessageView.setText(mLoadingMessage);
		}
        if (errorView == null) {
        	errorView = (ViewGroup) mInflater.inflate(R.layout.view_error,null);
        	errorMessageView = (TextView) errorView.findViewById(R.id.textViewMessage);
        	errorMessageView.setText(mErrorMessage);
        	Drawable errorDrawable = errorMessageView.getContext().getResources().getDrawable(errorDrawableId);
        	errorMessageView.setCompoundDrawablesWithIntrinsicBounds(null, errorDrawable, null, null);
        }
    }

    /**
     * Each show method is the same as setEmptyType with the matching code.
     */
    public void showEmpty() {
        mEmptyType = TYPE_EMPTY;
        changeEmptyType();
    }

    public void showLoading() {
        mEmptyType = TYPE_LOADING;
        changeEmptyType();
    }

    public void showError() {
        mEmptyType = TYPE_ERROR;
        changeEmptyType();
    }

    public void showContent() {
        mEmptyType = TYPE_CONTENT;
        changeEmptyType();
    }

    public void setEmptyDrawableId(int emptyDrawableId) {
        this.emptyDrawableId = emptyDrawableId;
    }

    public void setErrorDrawableId(int errorDrawableId) {
        this.errorDrawableId = errorDrawableId;
    }

    /**
     * 设置空 布局
     **/
    public void setEmptyView(View emptyview) {
    	// Reaches the container only if it is set before the first state change, which is when the
    	// container gets its children.
    	this.emptyView = emptyview;
    }
    
    /**
     * 设置错误布局
     **/
    public void setErrorView(View errorView) {
    	this.errorView = errorView;
    }
    
    /**
     * 设置加载 布局
     **/
    public void setLoadingView(View loadingView) {
    	this.loadingView = loadingView;
    }
    
    /**
     * 设置空 布局
     **/
    public void setEmptyView(int resid) {
    	// The layout is inflated with no parent, so the root's layout_* attributes are ignored;
    	// the container later gives it centred WRAP_CONTENT params.
    	this.emptyView = mInflater.inflate(resid,null);
    }
    
    /**
     * 设置错误布局
     **/
    public void setErrorView(int resid) {
    	this.errorView = mInflater.inflate(resid,null);
    }
    
    /**
     * 设置加载 布局
     **/
    public void setLoadingView(int resid) {
    	this.loadingView = mInflater.inflate(resid,null);
    }

    public void setLoadingDrawableId(int loadingIconId){
        this.loadingDrawableId = loadingIconId;
    }
}
