/*
 * Sort and filter tab bar for the international flight list, with four buttons: detailed filter,
 * direct flights, departure time and lowest price. Direct, price and time are mutually exclusive
 * sort modes. toggleStatus sets the state of the tapped mode, clears the other two and updates
 * each button's selected highlight. onClick then reports all three states to the
 * FilterClickListener. The A/B flag read when the view is built chooses the direct button's label
 * and whether low price starts selected. The detail filter count is set from outside and is
 * separate from the three sort modes.
 */
package global.zt.flight.uc;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zt.base.helper.ZTABHelper;
import com.zt.flight.R;

/**
 * 国际机票列表排序Tab栏
 */

public class GlobalFlightListFilterView extends LinearLayout implements View.OnClickListener {

    // 筛选排序按钮
    private Button detailButton, directButton, timeButton, priceButton;

    /*
    仅/优先 直飞状态 0无， 1有
    **/
    private int directStatus = 0;
    // 时间状态 -1时间，0早-晚，1晚-早
    private int timeStatus = -1;
    // 低价优先状态 0取消，1选择
    private int priceStatus = 1;

    // 详细筛选状态 0无，大于0有
    private int detailStatus;
    // 低价直飞切换：false-仅看直飞，true-直飞优先
    private boolean isTagNew;

    /**
     * Optional; every callback is null-checked, so clicks with no listener still update the button
     * states.
     */
    private FilterClickListener filterClickListener;

    /**
     * Indexed by timeStatus + 1, so -1 gives "时间", 0 gives "早-晚" and 1 gives "晚-早".
     */
    private String[] timeLabels = new String[]{"时间", "早-晚", "晚-早"};
    private String[] priceLabels = new String[]{"低价优先"};

    public interface FilterClickListener {
        void onDetailClick();

        void onDirectClick(int directStatus, int timeStatus, int priceStatus);

        void onTimeClick(int directStatus, int timeStatus, int priceStatus);

        void onPriceClick(int directStatus, int timeStatus, int priceStatus);
    }

    public GlobalFlightListFilterView(Context context) {
        this(context, null);
    }

    public GlobalFlightListFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: initStatus and bindClickListeners use the buttons that initViews finds.
     */
    public GlobalFlightListFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initStatus();
        bindClickListeners();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_global_flight_list_filter,
                this);
        isTagNew = ZTABHelper.isFlightGlobalListTagNew();
        detailButton = (Button) findViewById(R.id.btn_filter_detail);
        directButton = (Button) findViewById(R.id.btn_filter_direct);
        timeButton = (Button) findViewById(R.id.btn_filter_time);
        priceButton = (Button) findViewById(R.id.btn_filter_price);
    }

    private void initStatus() {
        directButton.setText(isTagNew ? "直飞优先" : "仅看直飞");
        // Under the new tag, nothing starts selected; otherwise low price is the default sort.
        priceStatus = isTagNew ? 0 : 1;
        setButtonSelected(priceButton, priceStatus == 1);
    }

    private void bindClickListeners() {
        detailButton.setOnClickListener(this);
        directButton.setOnClickListener(this);
        timeButton.setOnClickListener(this);
        priceButton.setOnClickListener(this);
    }

    public FilterClickListener getFilterClickListener() {
        return filterClickListener;
    }

    /**
     * 机票列表排序筛选监听
     * @param filterClickListener
     */
    public void setFilterClickListener(FilterClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    /**
     * Each sort button first updates the state through toggleStatus, so the listener always gets
     * the new values. The detail button changes no state and only notifies the listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_filter_detail) {
            // 详细筛选
            if (filterClickListener != null) {
                filterClickListener.onDetailClick();
            }
        } else if (id == R.id.btn_filter_direct) {
            // 直飞
            toggleStatus(1);
            if (filterClickListener != null) {
                filterClickListener.onDirectClick(directStatus, timeStatus, priceStatus);
            }
        } else if (id == R.id.btn_filter_price) {
            // 低价优先
            toggleStatus(2);
            if (filterClickListener != null) {
                filterClickListener.onPriceClick(directStatus, timeStatus, priceStatus);
            }
        } else if (id == R.id.btn_filter_time) {
            // 时间先后
            toggleStatus(3);
            if (filterClickListener != null) {
                filterClickListener.onTimeClick(directStatus, timeStatus, priceStatus);
            }
        }
    }

    /**
     * 状态切换
     *
     * @param type
     */
    public void toggleStatus(int type) {
        // Type 1 is direct, 2 is price and 3 is time; any other value changes nothing. Direct and
        // price are always set to selected rather than toggled, so tapping them again keeps them
        // on.
        switch (type) {
            case 1:
                directStatus = 1;
                setButtonSelected(directButton, directStatus == 1);

                timeStatus = -1;
                setButtonSelected(timeButton, false);
                priceStatus = 0;
                setButtonSelected(priceButton, false);

                timeButton.setText(timeLabels[timeStatus + 1]);
                break;
            case 2:
                priceStatus = 1;
                setButtonSelected(priceButton, priceStatus != -1);
                timeButton.setText(timeLabels[timeStatus + 1]);

                timeStatus = -1;
                setButtonSelected(timeButton, false);
                directStatus = 0;
                setButtonSelected(directButton, false);

                timeButton.setText(timeLabels[timeStatus + 1]);
                break;
            case 3:
                // Cycles the time order: -1 becomes 0 (early to late), 0 becomes 1, 1 becomes 0.
                // After the first tap it swaps between the two orders and never goes back to the
                // plain "时间" label.
                timeStatus = 1 - timeStatus * timeStatus;
                setButtonSelected(timeButton, timeStatus != -1);
                timeButton.setText(timeLabels[timeStatus + 1]);

                priceStatus = 0;
                setButtonSelected(priceButton, false);
                directStatus = 0;
                setButtonSelected(directButton, false);
                break;
        }
    }

    /**
     * 设置筛选状态
     *
     * @param type
     * @param status
     */
    public void setFilterStatus(int type, int status) {
        // Types 0–3 pass the check, but only type 0 (detail count) is stored; types 1–3 are
        // accepted and ignored. A negative status is ignored too, so the old count stays.
        if (type < 0 || type > 3)
            throw new IllegalArgumentException("Argument type is not supported");

        switch (type) {
            case 0:
                if (status >= 0) {
                    detailStatus = status;
                    setButtonSelected(detailButton, detailStatus > 0);
                }
                break;
        }
    }

    /**
     * 获取筛选状态 -1该状态不存在
     *
     * @param type
     * @return
     */
    public int getFilterStatus(int type) {
        // Returns the state for type 0 detail, 1 direct, 2 price, 3 time; values outside 0–3 throw
        // instead of returning -1.
        if (type < 0 || type > 3)
            throw new IllegalArgumentException("Argument type is not supported");

        int status = -1;
        switch (type) {
            case 0:
                status = detailStatus;
                break;
            case 1:
                status = directStatus;
                break;
            case 2:
                status = priceStatus;
                break;
            case 3:
                status = timeStatus;
                break;
        }
        return status;
    }

    /**
     * 设置筛选和排序按钮的高亮状态
     *
     * @param button
     * @param selected
     */
    private void setButtonSelected(Button button, boolean selected) {
        // Selection only drives the button's selected state, which the layout's drawables use for
        // highlighting.
        if (button != null)
            button.setSelected(selected);
    }
}
