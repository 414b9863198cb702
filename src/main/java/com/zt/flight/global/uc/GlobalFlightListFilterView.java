/*
 * Toolbar with detail, direct, time and price buttons that keeps one state per button and reports
 * clicks to a single listener. Constructors inflate and find the buttons, clear the direct text,
 * then attach click handlers. That order matters, because the later steps dereference the buttons
 * that initView found. A click on direct, price or time first updates the states through
 * toggleStatus, which clears the other two, then passes all three values to the listener.
 * setFilterStatus and getFilterStatus address the states by index: 0 detail, 1 direct, 2 price, 3
 * time.
 */
package com.zt.flight.global.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zt.flight.R;

import patch.runtime.core.PatchDispatcher;

/**
 * Description : 详情 / 直飞 / 时间 / 价格 , 工具栏
 */
public class GlobalFlightListFilterView extends LinearLayout implements View.OnClickListener {

    public interface FilterClickListener {
        void onDetailClick();

        void onDirectFilter(int direct, int time, int price);

        void onPriceFilter(int direct, int time, int price);

        void onTimeFilter(int direct, int time, int price);
    }

    /**
     * Indexed by timeStatus, which runs from 0 to 2, so this array must keep three entries.
     */
    private static final String[] filterLabels = new String[]{"", "", ""};
    private static final String[] emptyLabels = new String[]{""};

    private Button detailButton;
    private Button directButton;
    private Button timeButton;
    private Button priceButton;


    /**
     * 0 means unselected. Direct and price toggle only between 0 and 1, time cycles through 0, 1
     * and 2, and detail changes only through setFilterStatus.
     */
    private int detailStatus = 0;  //0未选中 1 选中
    private int directStatus = 0;
    private int priceStatus = 0;
    private int timeStatus = 0;


    /**
     * Null until set; every notification checks for null, so clicks still update state when no
     * listener is attached.
     */
    private FilterClickListener filterClickListener;

    public GlobalFlightListFilterView(Context context) {
        this(context, null);
    }

    public GlobalFlightListFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalFlightListFilterView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        resetDirectText();
        bindClickListeners();
    }

    private void initView() {
        if (PatchDispatcher.getInterface("", 1) != null) {
            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.layout_global_flight_list_filter, this);
        detailButton = (Button) findViewById(R.id.btn_filter_detail);
        directButton = (Button) findViewById(R.id.btn_filter_direct);
        timeButton = (Button) findViewById(R.id.btn_filter_time);
        priceButton = (Button) findViewById(R.id.btn_filter_price);

    }

    private void resetDirectText() {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[0], this);
            return;
        }
        directButton.setText("");
    }

    private void bindClickListeners() {
        if (PatchDispatcher.getInterface("", 3) != null) {
            PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this);
            return;
        }
        detailButton.setOnClickListener(this);
        directButton.setOnClickListener(this);
        timeButton.setOnClickListener(this);
        priceButton.setOnClickListener(this);
    }

    public FilterClickListener getFilterClickListener() {
        if (PatchDispatcher.getInterface("", 4) != null) {
            return (FilterClickListener) PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[0], this);
        }
        return filterClickListener;
    }

    public void setFilterClickListener(FilterClickListener filterClickListener) {
        if (PatchDispatcher.getInterface("", 5) != null) {
            PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[]{filterClickListener}, this);
        } else {
            this.filterClickListener = filterClickListener;
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchDispatcher.getInterface("", 6) != null) {
            PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[]{v}, this);
            return;
        }
        int vId = v.getId();
        if (vId == R.id.btn_filter_detail) {
            if (filterClickListener != null) {
                filterClickListener.onDetailClick();
            }
        } else if (vId == R.id.btn_filter_direct) {
            // State is changed before the listener runs, so the listener receives the new values,
            // already made mutually exclusive.
            toggleStatus(DIRECT);
            if (filterClickListener != null) {
                filterClickListener.onDirectFilter(directStatus, timeStatus, priceStatus);
            }
        } else if (vId == R.id.btn_filter_price) {
            toggleStatus(PRICE);
            if (filterClickListener != null) {
                filterClickListener.onPriceFilter(directStatus, timeStatus, priceStatus);
            }
        } else if (vId == R.id.btn_filter_time) {
            toggleStatus(TIME);
            if (filterClickListener != null) {
                filterClickListener.onTimeFilter(directStatus, timeStatus, priceStatus);
            }
        }
    }

    private void setButtonSelected(Button button, boolean selected) {
        if (PatchDispatcher.getInterface("", 10) != null) {
            // The boolean travels to the dispatcher as a Byte of 1 or 0.
            PatchDispatcher.getInterface("", 10).accessFunc(10, new Object[]{button, new Byte(selected ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // A null button is skipped rather than throwing.
        if (button == null) {
            return;
        }
        button.setSelected(selected);
    }

    /**
     * These type codes equal the getFilterStatus indices for the same buttons.
     */
    private static final int DIRECT = 1;
    private static final int PRICE = 2;
    private static final int TIME = 3;

    //type 1直飞 2价格 3时间
    public void toggleStatus(int type) {
        if (PatchDispatcher.getInterface("", 7) != null) {
            PatchDispatcher.getInterface("", 7).accessFunc(7, new Object[]{new Integer(type)}, this);
            return;
        }
        // Toggling one filter resets the other two to 0 and unselects their buttons. Example: with
        // time at 2, a direct click sets direct to 1, time to 0 with label filterLabels[0], and
        // price to 0. Any other type leaves everything unchanged.
        switch (type) {
            case DIRECT:
                directStatus = (directStatus + 1) % 2;
                setButtonSelected(directButton, directStatus == 1);
                timeStatus = 0;
                setButtonSelected(timeButton, false);
                // The time label is reset as well, since it shows the current time state.
                timeButton.setText(filterLabels[timeStatus]);
                priceStatus = 0;
                setButtonSelected(priceButton, false);
                break;
            case PRICE:
                priceStatus = (priceStatus + 1) % 2;
                setButtonSelected(priceButton, priceStatus == 1);
                timeStatus = 0;
                setButtonSelected(timeButton, false);
                timeButton.setText(filterLabels[timeStatus]);
                directStatus = 0;
                setButtonSelected(directButton, false);
                break;
            case TIME:
                // Time cycles 0, 1, 2, then back to 0. The button counts as selected for 1 and 2,
                // and its label follows the index.
                timeStatus = (timeStatus + 1) % 3;
                setButtonSelected(timeButton, timeStatus != 0);
                timeButton.setText(filterLabels[timeStatus]);
                priceStatus = 0;
                setButtonSelected(priceButton, false);
                directStatus = 0;
                setButtonSelected(directButton, false);
                break;
        }
    }


    public void setFilterStatus(int filter, int status) {
        if (PatchDispatcher.getInterface("", 8) != null) {
            PatchDispatcher.getInterface("", 8).accessFunc(8, new Object[]{new Integer(filter), new Integer(status)}, this);
            return;
        }
        // Indices outside 0 to 3 throw IllegalArgumentException. Inside that range only detail (0)
        // is written, so calls for 1 to 3 return with no effect.
        if (filter < 0 || filter > 3) {
            throw new IllegalArgumentException("");
        }
        if (filter == 0) {
            // A negative detail status is ignored. Any other value is stored as given, and only
            // values above 0 mark the button selected.
            if (status < 0) {
                return;
            }
            this.detailStatus = status;
            setButtonSelected(detailButton, status > 0);
        }
    }

    public int getFilterStatus(int filter) {
        if (PatchDispatcher.getInterface("", 9) != null) {
            return (int) PatchDispatcher.getInterface("", 9).accessFunc(9, new Object[]{new Integer(filter)}, this);
        }
        if (filter < 0 || filter > 3) {
            throw new IllegalArgumentException("");
        }
        switch (filter) {
            case 0:
                return detailStatus;
            case 1:
                return directStatus;
            case 2:
                return priceStatus;
            case 3:
                return timeStatus;
        }
        // Not reachable after the range check, since the cases cover 0 to 3; Java still requires a
        // return here.
        return -1;
    }

}
