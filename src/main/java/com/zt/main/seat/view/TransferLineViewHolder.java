/*
 * Summarises one transfer plan as a single row. Departure comes from the first leg, arrival from
 * the last, and the plan-level totals cover price, travel time, layover, transfer cities, transfer
 * types and an optional tag. The endpoints come from the TrafficModel list. The totals come as
 * text from the TransferModel, and the durations are parsed as minutes.
 */
package com.zt.main.seat.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.base.adapter.viewholder.ZTBaseViewHolder;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.model.tranfer.TransferModel;
import com.zt.base.uc.AcrossDaysTextView;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.IntUtil;
import com.zt.base.utils.StringUtil;
import com.zt.main.R;

import java.util.List;

public class TransferLineViewHolder extends ZTBaseViewHolder {
    private TextView startTimeView;//出发时间
    private TextView fromStationNameView;//出发车站
    private TextView jingTingView;//换乘停靠时长
    private TextView transferStationView;//换乘车站
    private TextView transferTypeView;//换乘方式
    private AcrossDaysTextView arrivalTimeView;//到达时间
    private TextView toStationNameView;//到达地名称
    private TextView priceView;//方案总价格
    private TextView totalTimeView;//方案总历时
    private TextView transferTagView;//推荐标签


    public TransferLineViewHolder(Context context, ViewGroup root,@LayoutRes int resId) {
        super(context, root,resId);
        startTimeView = (TextView) $(R.id.txtStartTime);
        fromStationNameView = (TextView) $(R.id.txtFromStationName);
        jingTingView = (TextView) $(R.id.txtJingTing);
        transferStationView = (TextView) $(R.id.txtTransferStation);
        transferTypeView = (TextView) $(R.id.txtTransferType);
        arrivalTimeView = (AcrossDaysTextView) $(R.id.txtArrivalTime);
        toStationNameView = (TextView) $(R.id.txtToStationName);
        priceView = (TextView) $(R.id.txtPrice);
        totalTimeView = (TextView) $(R.id.txtTotalTime);
        transferTagView = (TextView) $(R.id.txtTransferTag);
    }

    /**
     * Unlike the city and seat holders, this one does not call super.updateData.
     */
    @Override
    public void updateData(final int position, Object object) {
        // Needs a non-empty leg list. With one leg, the first and last are the same object and
        // both ends come from it.
        if(object != null && object instanceof TransferModel){
            List<TrafficModel> lines = ((TransferModel) object).getLines();
            TrafficModel firstLine = lines.get(0);
            TrafficModel lastLine = lines.get(lines.size()-1);

            // Plane legs are named by airport and other legs by station. This is decided
            // separately for each end, so a train-then-flight plan shows a station at the start
            // and an airport at the end.
            boolean isPlanFrom = firstLine.isPlane();
            boolean isPlanTo = lastLine.isPlane();

            String startTime = firstLine.getDepartureTime();
            String endTime = lastLine.getArrivalTime();
            String fromStationName = isPlanFrom ? firstLine.getDepartAirportName() : firstLine.getDepartureStation();
            String toStatioinName = isPlanTo ? lastLine.getArrivalAirportName() : lastLine.getArrivalStation();

            String price = ((TransferModel) object).getTotalPrice();
            String totalTime = ((TransferModel) object).getTotalUseTime();
            String jingTing = ((TransferModel) object).getTotalStayTime();
            String transferStation = ((TransferModel) object).getTransferCitys();
            String transferType = ((TransferModel) object).getTransferTypes();
            String transferTag = ((TransferModel) object).getTransferLineTag();


            // Departure text is reduced to HH:mm. The arrival view receives both times rather than
            // the arrival alone.
            startTimeView.setText(DateUtil.formatDate2(startTime,"HH:mm"));
            arrivalTimeView.setTimeText(startTime,endTime);
            fromStationNameView.setText(fromStationName);
            toStationNameView.setText(toStatioinName);

            // Total time text is parsed as minutes, so "270" is passed on as 270; non-numeric text
            // becomes 0.
            totalTimeView.setText("全程" + DateUtil.getTimeDesCHByMins2(IntUtil.Parse(totalTime,0)));
            // Price text is shown as received, after the currency sign, with no number formatting.
            priceView.setText("¥"+price);
            transferStationView.setText(transferStation);
            // Text that does not parse falls back to 0 minutes here as well.
            jingTingView.setText("停留" + DateUtil.getTimeDesCHByMins2(IntUtil.Parse(jingTing,0)));
            transferTypeView.setText(transferType);

            // INVISIBLE rather than GONE keeps the tag's space, so rows with and without a tag
            // keep the same layout.
            if(!StringUtil.emptyOrNull(transferTag)){
                transferTagView.setVisibility(View.VISIBLE);
                transferTagView.setText(transferTag);
            }else{
                transferTagView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
