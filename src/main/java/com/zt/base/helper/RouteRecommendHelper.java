/*
 * Splits route recommendations by their position field and shows them in a ViewGroup through a
 * list adapter that inflates one row per item. Each row keeps its RouteRecommend as the view tag,
 * so a single click listener can find the clicked item. The default listener wraps that item and a
 * shared extra object into JSON and passes it to an overridable hook, which does nothing unless a
 * subclass overrides it.
 */
package com.zt.base.helper;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.model.RouteRecommend;
import com.zt.base.uc.RemoteImageView;
import com.zt.base.utils.JsonUtil;
import com.zt.base.widget.adapter.ListLinearLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 行程推荐列表绑定工具
 */
public class RouteRecommendHelper {

    /**
     * 执行 默认的 DefaultRouteRecommendClickListener
     * @param routeRecommendList
     * @param viewGroup
     * @param layoutId
     */
    public static void bindLayout(List<RouteRecommend> routeRecommendList , ViewGroup viewGroup, int layoutId) {
        // A new default listener is made on each call, so its extra object starts empty; callers
        // who need extra data use the four-argument form with their own listener.
        bindLayout( routeRecommendList,  viewGroup,  layoutId, new DefaultRouteRecommendClickListener());
    }

    public static void bindLayout(List<RouteRecommend> routeRecommendList , ViewGroup viewGroup, int layoutId, View.OnClickListener onClickListener) {
        // The adapter takes its Context from viewGroup, and the listener is set before binding so
        // each inflated row gets it.
        RecommendTripAdapter adapter = new RecommendTripAdapter(viewGroup.getContext(), routeRecommendList, layoutId);
        adapter.setOnClickListener(onClickListener);
        RecommendTripAdapter.bindLayout(viewGroup, adapter);
    }

    public static List<RouteRecommend> getTopRouteRecommend(List<RouteRecommend> routeRecommendList) {
        // Position 1 marks top items and 0 bottom items; example: positions [1, 0, 1] give the
        // first and third items for top and the second for bottom.
        return getRouteRecommendListByPosition(routeRecommendList, 1);
    }

    public static List<RouteRecommend> getBottomRouteRecommend(List<RouteRecommend> routeRecommendList) {
        return getRouteRecommendListByPosition(routeRecommendList, 0);
    }

    public static List<RouteRecommend> getRouteRecommendListByPosition(List<RouteRecommend> routeRecommendList, int position) {
        List<RouteRecommend> routeRecommends = new ArrayList<>();
        // The input list must not be null; input order is kept, and items with any other position
        // value end up in neither the top nor the bottom list.
        for(RouteRecommend item : routeRecommendList) {
            if (item.getPosition() == position) {
                routeRecommends.add(item);
            }
        }
        return routeRecommends;
    }

    public static class RecommendTripAdapter extends ListLinearLayoutAdapter<RouteRecommend> {

        private View.OnClickListener onClickListener;

        public RecommendTripAdapter(Context context) {
            super(context);
        }

        public RecommendTripAdapter(Context context, List<RouteRecommend> datas, int layoutResId) {
            super(context, datas, layoutResId);
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @Override
        public View getView(RouteRecommend item, ViewGroup viewGroup, int position) {
            // A fresh view is inflated for each item, so hiding the tag or description below never
            // carries over to another row.
            View view = mLayoutInflater.inflate(getLayoutResId(),viewGroup,false);

            RemoteImageView route_image = (RemoteImageView)view.findViewById(R.id.route_image);
            TextView route_price = (TextView)view.findViewById(R.id.route_price);
            TextView route_tag = (TextView)view.findViewById(R.id.route_tag);
            TextView route_name = (TextView)view.findViewById(R.id.route_name);
            TextView route_desc = (TextView)view.findViewById(R.id.route_desc);

            route_image.setImage(item.getIcon());

            route_price.setText(item.getPrice());

            if (!TextUtils.isEmpty(item.getTag())) {
                route_tag.setText(item.getTag());

            } else {
                route_tag.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getTitle())) {
                // Title and description are parsed as HTML, so markup in them is rendered rather
                // than shown as text.
                route_name.setText(Html.fromHtml(item.getTitle()));
            } else {
                route_name.setText("");
            }

            if (!TextUtils.isEmpty(item.getDesc())) {
                route_desc.setText(Html.fromHtml(item.getDesc()));
            } else {
                route_desc.setVisibility(View.GONE);
            }

            // The click listener reads this tag back to know which item was tapped.
            view.setTag(item);

            // This is the row index, not the item's position field; the third row, index 2, hides
            // its divider line.
            if (position == 2) {
                View routeLine = view.findViewById(R.id.route_line);
                routeLine.setVisibility(View.GONE);
            }

            // Without a listener, rows get no click handling from this adapter.
            if(getOnClickListener() != null) {
                view.setOnClickListener(onClickListener);
            }

            return view;
        }

    }

    public static class DefaultRouteRecommendClickListener implements View.OnClickListener {

        /**
         * Public and final: callers fill it before a click, and it is sent under "extra" with
         * every click.
         */
        public final JSONObject extra = new JSONObject();

        @Override
        public  void onClick(View v) {
            // A view whose tag is not a RouteRecommend object is ignored.
            RouteRecommend routeRecommend = (RouteRecommend) v.getTag();
            if (routeRecommend != null) {
                runRouteRecommendAction(routeRecommend);
            }
        }

        protected void runRouteRecommendAction(RouteRecommend routeRecommend) {
            final JSONObject params = new JSONObject();
            try {
                // Any exception while building the JSON is swallowed, so the hook may receive
                // params without one or both keys.
                params.putOpt("routeRecommend", JsonUtil.toJsonObject(routeRecommend));
                params.putOpt("extra", extra);
            } catch (Exception ex) {

            }
            callRuleMethod(params);
        }

        // 默认空实现
        protected void callRuleMethod(JSONObject params) {
        }

    }

}
