/*
 * Renders recommended trains as checkable rows, with the train number as the title and "from(time)
 * － to(time)" as the body. Selection state and separator lines come from CheckTextAdapter, reached
 * through super.convert.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zt.base.utils.DateUtil;
import com.zt.base.widget.adapter.CommonViewHolder;
import com.zt.train.R;
import com.zt.train6.model.RecommendTrain;

import java.util.List;

public class RecommendTrainAdapter extends CheckTextAdapter{
    public RecommendTrainAdapter(Context context, List listData, List selectedData) {
        super(context, listData, selectedData);
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item) {
        RecommendTrain recommendTrain = (RecommendTrain) item;
        bindRecommendTrain(holder,recommendTrain);
    }

    protected void bindRecommendTrain(CommonViewHolder holder, RecommendTrain recommendTrain){
        // super.convert sets the check icon and the separator line. Without this call, selection
        // would not be shown.
        super.convert(holder,recommendTrain);
        holder.setText(R.id.check_text, buildRouteText(recommendTrain));
        holder.setText(R.id.check_text_title,recommendTrain.getTrainNum());
    }

    private CharSequence buildRouteText(RecommendTrain recommendTrain) {
        StringBuilder sb = new StringBuilder();
        // For example, this gives "A(08:30) － B(12:05)" when both times are formatted with the
        // HH:mm pattern.
        sb.append(recommendTrain.getFromName()).append("(").append(formatTime(recommendTrain.getFromTime())).append(")");
        sb.append(" ").append("－").append(" ");
        sb.append(recommendTrain.getToName()).append("(").append(formatTime(recommendTrain.getToTime())).append(")");
        return sb;
    }

    private CharSequence formatTime(String time) {
        // An empty or null time is returned unchanged. StringBuilder then appends nothing, or
        // "null" for a null value.
        if (!TextUtils.isEmpty(time)) {
            return DateUtil.formatDate2(time, "HH:mm");
        }else {
            return time;
        }
    }
}
