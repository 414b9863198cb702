package ctrip.android.imkit.widget.pulltorefresh.interfaces;

/**
 * The footer of a pull-to-refresh list that loads more.
 */
public interface FooterViewFactory {
    interface LoadMoreListener {
        void loadMore();
    }
}
