/*
 * Implements IRefreshManagerView around a pull-to-refresh list inflated from
 * R.layout.list_refresh_view, together with an empty-state layout and a PageSizeManager for page
 * numbers. The constructor inflates the layout, binds the empty layout to the list and wires the
 * click, long-click and refresh callbacks. A load can start from the empty layout's retry, a
 * pull-to-refresh or a load-more. Each goes through startLoadData, which updates the page counter
 * and then calls onLoadData. onLoadData records the refresh flag and notifies the registered
 * IOnLoadDataListener. A pull-to-refresh is delayed through a Handler by the time the list passes
 * in.
 */
package com.zt.base.refresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.zt.base.R;

public class ListRefreshView implements IRefreshManagerView {
    private PageSizeManager pageSizeManager;
    private UIOriginalRefreshListView listView;
    private View view;
    private IOnLoadDataListener onLoadDataListener;
    private UIEmptyLayout emptyLayoutView;
    private AdapterView.OnItemClickListener onItemClickListener;
    private AdapterView.OnItemLongClickListener onItemLongClickListener;

    public ListRefreshView(Context context) {
        pageSizeManager = new PageSizeManager();
        // A retry from the empty layout counts as a refresh, so the page resets to 1.
        emptyLayoutView = new UIEmptyLayout(context) {
            @Override
            public void onLoadData() {
                startLoadData(true);
            }
        };
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.list_refresh_view, null);
        listView = (UIOriginalRefreshListView) view.findViewById(R.id.lvRefreshList);
        // Must come after findViewById, since the empty layout is attached to the list found
        // there.
        emptyLayoutView.initEmptyLayoutView(listView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (onItemClickListener != null) {
                    // Positions are shifted down by one before they reach the listener: a tap at
                    // list position 3 arrives as 2, and position 0 as -1.
                    onItemClickListener.onItemClick(parent, view, position - 1, id);
                }

            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                           long id) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(parent, view, position - 1, id);
                    // The long click is consumed only when a listener exists; otherwise returning
                    // false leaves it to the list.
                    return true;
                }
                return false;
            }
        });

        listView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(long timeMillis) {
                // The refresh is deferred by timeMillis through the handler, whose handleMessage
                // then starts a refresh load.
                handler.sendEmptyMessageDelayed(0, timeMillis);
            }

            // isMannual is passed on so that a manual load-more reloads the same page instead of
            // advancing.
            @Override
            public void onLoadMore(boolean isMannual) {
                //是否是手动加载
                startLoadData(false, isMannual);
            }
        });
    }

    public void setEmptyMessage(String emptyMessage) {
        emptyLayoutView.setEmptyMessage(emptyMessage);
    }

    public void setEmptyDrawableId(int emptyDrawableId) {
        emptyLayoutView.setEmptyDrawableId(emptyDrawableId);
    }

    public void setRefreshBackgroundResource(int resID) {
        listView.setRefreshBackgroundResource(resID);
    }

    public void setRefreshBackgroundColor(int color) {
        listView.setRefreshBackgroundColor(color);
    }


    private void startLoadData(boolean isRefresh) {
        startLoadData(isRefresh, false);
    }

    private void startLoadData(boolean isRefresh, boolean isMannual) {
        // Only a refresh sets the list's refresh flag; a load-more leaves it unchanged.
        if (isRefresh) {
            listView.setIsRefresh(isRefresh);
        }
        // The page is updated before onLoadData, so the listener's getCurrentPage already sees the
        // new value: a refresh gives 1, and an automatic load-more from page 2 gives 3.
        pageSizeManager.refreshCurrPage(isRefresh, isMannual);
        onLoadData(isRefresh);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this object, so the
     * delayed refresh runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startLoadData(true);
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater) {
        // The inflater is ignored and the view built in the constructor is returned, so repeated
        // calls give the same instance.
        return view;
    }

    @Override
    public void stopRefresh(boolean hasNextPage) {
        // Ends both the header refresh and the footer load-more; hasNextPage decides the footer
        // state.
        listView.stopRefresh();
        listView.stopLoadMore(hasNextPage);
    }

    @Override
    public void enableLoadMore(boolean isEnable) {
        listView.setPullLoadEnable(isEnable);
    }

    @Override
    public AbsListView getAbsListView() {
        return listView;
    }

    public UIOriginalRefreshListView getRefreshListView() {
        return listView;
    }

    @Override
    public void onLoadData(boolean isRefresh) {
        // On the startLoadData path this repeats the flag refreshCurrPage already set; a direct
        // call sets the flag without touching the page.
        pageSizeManager.setRefresh(isRefresh);
        if (onLoadDataListener != null) {
            onLoadDataListener.onLoadData(isRefresh);
        }
    }

    @Override
    public UIEmptyLayout getEmptyLayoutView() {
        return emptyLayoutView;
    }

    @Override
    public PageSizeManager getPageSizeManager() {
        return pageSizeManager;
    }

    @Override
    public void enableRefresh(boolean enable) {
        listView.setPullRefreshEnable(enable);
    }

    public void addHeadView(View view, boolean refresh) {
        listView.addXHeadView(view, refresh);
    }

    public void showHead() {
        listView.showHeadView();
    }

    public void setAdapter(BaseAdapter baseAdapter) {
        listView.setAdapter(baseAdapter);
    }

    public void setArrowDrawable(int arrowIconId) {
        listView.setArrowDrawable(arrowIconId);
    }

    public void setArrowDrawable(Drawable arrowIcon) {
        listView.setArrowDrawable(arrowIcon);
    }

    public void setHeaderProgressDrawable(int progressDrawableId) {
        listView.setHeaderProgressDrawable(progressDrawableId);
    }

    public void setHeaderProgressDrawable(Drawable progressDrawable) {
        listView.setHeaderProgressDrawable(progressDrawable);
    }

    public void setFooterProgressDrawable(int progressDrawableId) {
        listView.setFooterProgressDrawable(progressDrawableId);
    }

    public void setFooterProgressDrawable(Drawable progressDrawable) {
        listView.setFooterProgressDrawable(progressDrawable);
    }

    public void setHeader_hint_normal(String hint) {
        listView.setHeader_hint_normal(hint);
    }

    public void setHeader_hint_ready(String hint) {
        listView.setHeader_hint_ready(hint);
    }

    public void setHeader_hint_loading(String hint) {
        listView.setHeader_hint_loading(hint);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }


    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnLoadDataListener(IOnLoadDataListener onLoadDataListener) {
        this.onLoadDataListener = onLoadDataListener;
    }

    public int getCurrentPage() {
        return pageSizeManager.getCurrentPage();
    }

    @Override
    public void showNoMoreData() {
        listView.showNoMoreData();
    }
}
