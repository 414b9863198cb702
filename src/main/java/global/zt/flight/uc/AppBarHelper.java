/*
 * Wraps the round-trip list's title bar views, found once in the layout passed to the constructor,
 * and forwards their taps to a RoundListCallback. It also holds the chosen days and the price
 * trend, because some taps pass them on. setAppBarListener must be called before any tap does
 * something. setDates should come before a date tap, and the trend view stays hidden, with its tap
 * ignored, until setPriceTrend supplies a trend.
 */
package global.zt.flight.uc;

import android.view.View;
import android.widget.TextView;

import com.zt.base.utils.DateUtil;
import com.zt.flight.R;
import com.zt.flight.model.FlightPriceTrendResponse;

import java.util.Date;

import global.zt.flight.mvp.contract.RoundListContract.RoundListCallback;

/**
 * The international round list's title bar: back, the two cities, the outbound and return days (each opens the
 * calendar), the filter and low-price monitor buttons, and the price trend of the route once it is known.
 */
public class AppBarHelper {

    private final View backView;
    private final TextView titleView;
    private final TextView goDateView;
    private final TextView backDateView;
    private final TextView filterView;
    private final TextView monitorView;
    private final TextView priceTrendView;

    /**
     * Kept from setAppBarListener, though the handlers call the parameter they captured. Calling
     * setAppBarListener again replaces every handler with ones bound to the new listener.
     */
    private RoundListCallback listener;
    /**
     * Null until setPriceTrend; while it is null, a tap on the trend view does nothing.
     */
    private FlightPriceTrendResponse priceTrend;
    /**
     * goDate and backDate are written only by setDates and read when a date is tapped, so the
     * calendar always gets the days last shown.
     */
    private Date goDate;
    private Date backDate;

    public AppBarHelper(View appBarLayout) {
        backView = appBarLayout.findViewById(R.id.iv_round_bar_back);
        titleView = appBarLayout.findViewById(R.id.tv_round_bar_title);
        goDateView = appBarLayout.findViewById(R.id.tv_date_go);
        backDateView = appBarLayout.findViewById(R.id.tv_date_back);
        filterView = appBarLayout.findViewById(R.id.tv_round_bar_filter);
        monitorView = appBarLayout.findViewById(R.id.btn_flight_title_monitor_right);
        priceTrendView = appBarLayout.findViewById(R.id.tv_round_bar_price_trend);
        // Hidden from the start; setPriceTrend is the only call in this class that shows it.
        priceTrendView.setVisibility(View.GONE);
    }

    /**
     * Until this runs, no view in the bar has a click listener, so taps have no effect.
     */
    public void setAppBarListener(final RoundListCallback listener) {
        this.listener = listener;
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackClick();
            }
        });
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFilterClick();
            }
        });
        monitorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMonitorClick();
            }
        });
        goDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both date taps pass the same two strings, outbound day first, whichever day was
                // tapped; the listener tells the cases apart by which method is called.
                listener.onGoDateClick(dateText(goDate), dateText(backDate));
            }
        });
        backDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackDateClick(dateText(goDate), dateText(backDate));
            }
        });
        priceTrendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards taps that arrive before setPriceTrend, when there is no trend to hand
                // over.
                if (priceTrend != null) listener.onPriceTrendClick(priceTrend);
            }
        });
    }

    public void setCityNames(String departCityName, String arriveCityName) {
        // The two names are joined by a two-way arrow with a space on each side.
        titleView.setText(departCityName + " \u21c4 " + arriveCityName);
    }

    /** Shows both days ("MM-dd"); the calendar gets them as "yyyy-MM-dd". */
    public void setDates(Date goDate, Date backDate) {
        this.goDate = goDate;
        this.backDate = backDate;
        // "MM-dd" drops the year on screen; the full Date stays in the fields for the calendar and
        // the getters.
        goDateView.setText(DateUtil.DateToStr(goDate, "MM-dd"));
        backDateView.setText(DateUtil.DateToStr(backDate, "MM-dd"));
    }

    public Date getGoDate() {
        return goDate;
    }

    public Date getBackDate() {
        return backDate;
    }

    /** The filter button is marked while any filter is chosen. */
    public void setFilterSelected(boolean selected) {
        filterView.setSelected(selected);
    }

    public void setFilterEnabled(boolean enabled) {
        filterView.setEnabled(enabled);
    }

    public void setMonitorEnabled(boolean enabled) {
        monitorView.setEnabled(enabled);
    }

    /** Shows the route's price trend; a tap on it goes to the list. */
    public void setPriceTrend(FlightPriceTrendResponse priceTrend) {
        // The argument must not be null, since its title is read right away.
        this.priceTrend = priceTrend;
        priceTrendView.setText(priceTrend.getTitle());
        priceTrendView.setVisibility(View.VISIBLE);
    }

    /**
     * Used only for the two date taps; getGoDate and getBackDate return the raw Date.
     */
    private static String dateText(Date date) {
        return DateUtil.DateToStr(date, "yyyy-MM-dd");
    }
}
