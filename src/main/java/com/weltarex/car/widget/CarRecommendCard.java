/*
 * Card view for one trip recommendation, showing a trip number, a departure label, an arrival
 * label and a subtitle, inflated into itself when constructed. setMsg fills those labels and
 * stores the trip, station, terminal, city, coordinate and order data that the getters and public
 * fields hand back later. setHighlightArr picks which of the departure or arrival label is
 * emphasised with a bold face. select colours that same label and sets the view's selected state,
 * so the highlight should be chosen before select is called.
 */
package com.weltarex.car.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zt.ztcar.R;

import hotfix.patch.dispatch.ASMUtils;

public class CarRecommendCard extends ConstraintLayout {

    /**
     * Kept for the resource lookup in applySelectedColor.
     */
    private Context context;
    private String showAddressText = "";
    private String subTitle = "";
    private String cardSubTitle = "";
    private String depAddress = "";
    private String arrAddress = "";

    private String tripNumber;
    private int index = 0;
    /**
     * Defaults to true, so the departure label is the emphasised one until setHighlightArr(true)
     * is called.
     */
    private boolean arrNotHighlighted = true;

    /**
     * Public trip data filled by setMsg; these stay null or 0 until it runs.
     */
    public String orderNumber;
    public String baiduLat;
    public String baiduLng;
    public String arrivalTime;
    public String departTime;
    public int cid;
    public int countryId;
    public String cityName;
    public String oppositeCityName;

    private String stationCode;
    private String stationName;

    private int terminalId;
    private String terminalName;

    private View rootView;
    private TextView tripNumberText;
    private TextView depText;
    private TextView arrText;
    private TextView subTitleText;

    private SelectCallback callback;

    /**
     * Each constructor runs initViews, so the label views exist before setMsg, setHighlightArr or
     * select can touch them.
     */
    public CarRecommendCard(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CarRecommendCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CarRecommendCard(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        this.context = context;
        initViews();
    }

    private void refreshState() {
        if (ASMUtils.getInterface("", 4) != null) {
            ASMUtils.getInterface("", 4).dispatch(4, new Object[0], this);
        }
    }

    /**
     * As in most methods of this class, a non-null ASMUtils interface for this method's index
     * takes the call with its arguments and this instance, and the body below is skipped.
     */
    private void initViews() {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).dispatch(1, new Object[0], this);
            return;
        }
        //inflate
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.car_recommend_card, this);

        tripNumberText = rootView.findViewById(R.id.card_trip_number_tv);
        depText = rootView.findViewById(R.id.card_dep_tv);
        arrText = rootView.findViewById(R.id.card_arr_tv);
        subTitleText = rootView.findViewById(R.id.card_sub_title);

        refreshState();
    }

    public String getShowAddressText() {
        if (ASMUtils.getInterface("", 6) != null)
            return (String) ASMUtils.getInterface("", 6).dispatch(6, new Object[0], this);
        return showAddressText;
    }

    public String getCardSubTitleText() {
        if (ASMUtils.getInterface("", 12) != null)
            return (String) ASMUtils.getInterface("", 12).dispatch(12, new Object[0], this);
        return cardSubTitle;
    }

    public String getDepAddressText() {
        if (ASMUtils.getInterface("", 13) != null)
            return (String) ASMUtils.getInterface("", 13).dispatch(13, new Object[0], this);
        return depAddress;
    }

    public String getArrAddressText() {
        if (ASMUtils.getInterface("", 14) != null)
            return (String) ASMUtils.getInterface("", 14).dispatch(14, new Object[0], this);
        return arrAddress;
    }

    public String getTripNumber() {
        if (ASMUtils.getInterface("", 7) != null)
            return (String) ASMUtils.getInterface("", 7).dispatch(7, new Object[0], this);
        return tripNumber;
    }

    public int getIndex() {
        if (ASMUtils.getInterface("", 2) != null)
            return (Integer) ASMUtils.getInterface("", 2).dispatch(2, new Object[0], this);
        return index;
    }

    public String getStationCode() {
        if (ASMUtils.getInterface("", 8) != null)
            return (String) ASMUtils.getInterface("", 8).dispatch(8, new Object[0], this);
        return stationCode;
    }

    public int getTerminalId() {
        if (ASMUtils.getInterface("", 9) != null)
            return (Integer) ASMUtils.getInterface("", 9).dispatch(9, new Object[0], this);
        return terminalId;
    }

    public String getStationName() {
        if (ASMUtils.getInterface("", 15) != null)
            return (String) ASMUtils.getInterface("", 15).dispatch(15, new Object[0], this);
        return stationName;
    }

    public String getTerminalName() {
        if (ASMUtils.getInterface("", 10) != null)
            return (String) ASMUtils.getInterface("", 10).dispatch(10, new Object[0], this);
        return terminalName;
    }


    /**
     * Returns the overTitle passed to setMsg, not the subtitle shown on screen; the shown one
     * comes from getCardSubTitleText.
     */
    public String getSubTitleText() {
        if (ASMUtils.getInterface("", 11) != null)
            return (String) ASMUtils.getInterface("", 11).dispatch(11, new Object[0], this);
        return subTitle;
    }

    /**
     * Only the currently highlighted label's typeface is set here; the other label is left as it
     * is.
     */
    private void updateTypeface() {
        if (ASMUtils.getInterface("", 3) != null) {
            ASMUtils.getInterface("", 3).dispatch(3, new Object[0], this);
            return;
        }
        TextView hlTv = arrNotHighlighted ? depText : arrText;
        hlTv.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
    }

    /**
     * Stores the inverse flag, then re-applies the bold face; the selection colour is not moved
     * until select runs again.
     */
    public void setHighlightArr(boolean highlightArr) {
        if (ASMUtils.getInterface("", 16) != null) {
            ASMUtils.getInterface("", 16).dispatch(16, new Object[]{new Byte(highlightArr ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.arrNotHighlighted = !highlightArr;
        updateTypeface();
    }

    public void setCallback(SelectCallback callback) {
        if (ASMUtils.getInterface("", 19) != null) {
            ASMUtils.getInterface("", 19).dispatch(19, new Object[]{callback}, this);
            return;
        }
        this.callback = callback;
    }

    public interface SelectCallback {
        void onSelectChanged(boolean selected);
    }

    /**
     * Shows tripNo, dep, arr and overSubTitle on the four labels and stores every argument for the
     * getters and public fields. overTitle is stored but not displayed, and no argument is checked
     * for null.
     */
    public void setMsg(int index, String tripNo, String dep, String arr,
                       String overTitle, String overSubTitle, String address,
                       String stationCode, int tid, String stationName, String tname, String baiduLng, String baiduLat,
                       long cid, String cityName, String oppositeCityName, long countryId, String departTime, String arrivalTime, String orderNumber) {
        if (ASMUtils.getInterface("", 17) != null) {
            ASMUtils.getInterface("", 17).dispatch(17, new Object[]{new Integer(index), tripNo, dep, arr, overTitle, overSubTitle, address, stationCode,
                    new Integer(tid), stationName, tname, baiduLng, baiduLat, new Long(cid), cityName,
                    oppositeCityName, new Long(countryId), departTime, arrivalTime, orderNumber}, this);
            return;
        }
        tripNumberText.setText(tripNo);
        depText.setText(dep);
        arrText.setText(arr);
        subTitleText.setText(overSubTitle);

        this.index = index;
        subTitle = overTitle;
        cardSubTitle = overSubTitle;
        showAddressText = address;
        depAddress = dep;
        arrAddress = arr;
        this.tripNumber = tripNo;

        this.stationCode = stationCode;

        this.terminalId = tid;

        this.stationName = stationName;
        this.terminalName = tname;

        this.orderNumber = orderNumber;

        this.baiduLat = baiduLat;
        this.baiduLng = baiduLng;

        // The narrowing casts keep only the low 32 bits, so a cid or countryId above
        // Integer.MAX_VALUE wraps; for example, 4,294,967,301 becomes 5.
        this.cid = (int) cid;
        this.cityName = cityName;
        this.oppositeCityName = oppositeCityName;
        this.countryId = (int) countryId;
        this.departTime = departTime;
        this.arrivalTime = arrivalTime;


    }

    /**
     * Colours the highlighted label, then sets the view's selected state, which a ViewGroup also
     * passes on to its children.
     */
    public void select(boolean select) {
        if (ASMUtils.getInterface("", 18) != null) {
            ASMUtils.getInterface("", 18).dispatch(18, new Object[]{new Byte(select ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        applySelectedColor(select);
        setSelected(select);
    }

    /**
     * Picks the label with the same arrNotHighlighted test as updateTypeface; the selected colour
     * comes from the app_main_color resource through the stored context.
     */
    private void applySelectedColor(boolean selected) {
        if (ASMUtils.getInterface("", 5) != null) {
            ASMUtils.getInterface("", 5).dispatch(5, new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        TextView tv = arrNotHighlighted ? depText : arrText;
        if (selected) {
            tv.setTextColor(context.getResources().getColor(R.color.app_main_color));
        } else {
            tv.setTextColor(Color.parseColor(""));
        }
    }

}
