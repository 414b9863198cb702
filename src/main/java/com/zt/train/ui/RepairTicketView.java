/*
 * Shows a three-station diagram for a ticket-extension suggestion, filled in by setData and
 * arranged according to mode. In each mode the boarding and alighting stations get HTML tags, and
 * the third station (tail or head) is shown as plain text. One count line is written with
 * String.format and the other is cleared. The four connector lines are set to either the solid
 * main color or a dashed theme drawable.
 */
package com.zt.train.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;

public class RepairTicketView extends FrameLayout {

    private TextView remainNumView;
    private TextView extraNumView;
    private TextView stationView1;
    private TextView stationView2;
    private TextView stationView3;
    private View lineView1;
    private View lineView2;
    private View lineView3;
    private View lineView4;

    /**
     * Mode values accepted by setData. Any other value matches no case, so the views stay as they
     * were.
     */
    private final int MODE_FORWARD = 0;//顺补
    private final int MODE_BACKWARD = 1;//逆补
    private final int MODE_AHEAD = 2;//超过起点站

    private String boardStation;
    private String alightStation;
    private String headStation;
    private String tailStation;
    /**
     * Applied only through setData. Nothing is drawn from these defaults, so the views show the
     * layout's content until setData is called.
     */
    private int mode = 0;
    private int count = 0;

    /**
     * %s is replaced with count, and the number is colored with a fixed hex color rather than a
     * theme attribute.
     */
    private String modeForwardText = "往后多买<font color='#fc6e51'>%s</font>站";
    private String modeBackwardText = "还需补票<font color='#fc6e51'>%s</font>站";
    private String modeAheadText = "向前多买<font color='#fc6e51'>%s</font>站。";

    private String boardingTag = "(<font color='#fc6e51'>上车</font>)";
    private String alightingTag = "(<font color='#fc6e51'>下车</font>)";


    public RepairTicketView(Context context) {
        super(context);
        initViews();
    }

    public RepairTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The cast requires the view to be created with an Activity context. The layout is
        // inflated without a parent and then added with explicit MATCH_PARENT params.
        final View contentView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.view_repair_ticket, null);
        addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        remainNumView = (TextView) contentView.findViewById(R.id.txtNum1);
        extraNumView = (TextView) contentView.findViewById(R.id.txtNum2);
        stationView1 = (TextView) contentView.findViewById(R.id.txtStation1);
        stationView2 = (TextView) contentView.findViewById(R.id.txtStation2);
        stationView3 = (TextView) contentView.findViewById(R.id.txtStation3);

        lineView1 = contentView.findViewById(R.id.line1);
        lineView2 = contentView.findViewById(R.id.line2);
        lineView3 = contentView.findViewById(R.id.line3);
        lineView4 = contentView.findViewById(R.id.line4);
    }

    private void updateViews() {
        switch (mode) {
            // Forward order is board, alight, then tail, with solid lines before and dashed lines
            // after. For example, count=2 fills extraNumView with the text 往后多买2站.
            case MODE_FORWARD:
                stationView1.setText(Html.fromHtml(boardStation + boardingTag));
                stationView2.setText(Html.fromHtml(alightStation + alightingTag));
                stationView3.setText(tailStation);
                remainNumView.setText("");
                extraNumView.setText(Html.fromHtml(String.format(modeForwardText, count)));

                lineView1.setBackgroundColor(ThemeUtil.getAttrsColor(getContext(), R.attr.main_color));
                lineView2.setBackgroundColor(ThemeUtil.getAttrsColor(getContext(), R.attr.main_color));
                lineView3.setBackgroundResource(ThemeUtil.getAttrsId(getContext(), R.attr.line_maincolor_dash));
                lineView4.setBackgroundResource(ThemeUtil.getAttrsId(getContext(), R.attr.line_maincolor_dash));
                break;
            case MODE_BACKWARD:
                // Backward places the tail station between board and alight.
                stationView1.setText(Html.fromHtml(boardStation + boardingTag));
                stationView2.setText(tailStation);
                stationView3.setText(Html.fromHtml(alightStation + alightingTag));
                remainNumView.setText("");
                extraNumView.setText(Html.fromHtml(String.format(modeBackwardText, count)));

                lineView1.setBackgroundColor(ThemeUtil.getAttrsColor(getContext(), R.attr.main_color));
                lineView2.setBackgroundColor(ThemeUtil.getAttrsColor(getContext(), R.attr.main_color));
                lineView3.setBackgroundResource(ThemeUtil.getAttrsId(getContext(), R.attr.line_maincolor_dash));
                lineView4.setBackgroundResource(ThemeUtil.getAttrsId(getContext(), R.attr.line_maincolor_dash));
                break;
            case MODE_AHEAD:
                // Ahead puts the head station before boarding, with dashed first lines and solid
                // last ones. The count goes in remainNumView instead of extraNumView.
                stationView1.setText(headStation);
                stationView2.setText(Html.fromHtml(boardStation + boardingTag));
                stationView3.setText(Html.fromHtml(alightStation + alightingTag));
                remainNumView.setText(Html.fromHtml(String.format(modeAheadText, count)));
                extraNumView.setText("");

                lineView1.setBackgroundResource(ThemeUtil.getAttrsId(getContext(), R.attr.line_maincolor_dash));
                lineView2.setBackgroundResource(ThemeUtil.getAttrsId(getContext(), R.attr.line_maincolor_dash));
                lineView3.setBackgroundColor(ThemeUtil.getAttrsColor(getContext(), R.attr.main_color));
                lineView4.setBackgroundColor(ThemeUtil.getAttrsColor(getContext(), R.attr.main_color));
                break;
        }
    }

    /**
     * Stores every field before redrawing, so updateViews always sees a complete set of values.
     */
    public void setData(String boardStation, String alightStation, String headStation, String tailStation, int mode, int count) {
        this.boardStation = boardStation;
        this.alightStation = alightStation;
        this.headStation = headStation;
        this.tailStation = tailStation;
        this.mode = mode;
        this.count = count;

        updateViews();
    }
}
