/*
 * Header bar of the hotel list with four tabs (filter, location, price level and sort), each a
 * clickable layout holding a text label. The constructors inflate the layout and cache the views,
 * colors and arrow drawables. Callers then set labels through the text setters, mark a tab open or
 * closed with its set…Selected method, and register one click listener shared by all four tabs. A
 * selected tab shows the theme's main color with the up arrow; an unselected one shows gray with
 * the down arrow.
 */
package com.zt.hotel.uc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.hotel.R;
import com.zt.hotel.model.NameValueModel;

import java.util.List;

/**
 *    此class 可以优化
 *    a)四个tab方法合并
 *    b)设置文本只有一个setter
 *
 */
public class HotelFilterBarView extends FrameLayout {

    private View fillerLayout;
    private View locationLayout;
    private View priceLevelLayout;
    private View sortLayout;

    private TextView fillerText;
    private TextView locationText;
    private TextView priceLevelText;
    private TextView sortText;

    private int grayTextColor;

    private int lightGrayColor;

    private int mainColor;

    private Drawable upArrow;
    private Drawable downArrow;

    private OnClickListener clickListener;

    private Context context;

    public HotelFilterBarView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public HotelFilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Must run in every constructor before any setter, because each tab view, color and
        // drawable used by the setters is assigned here.
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated with a null parent and then added with match-parent params, so the inner layout
        // fills this FrameLayout.
        View view = layoutInflater.inflate(R.layout.layout_hotel_list_sort, null);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fillerLayout = view.findViewById(R.id.lay_filler);
        locationLayout = view.findViewById(R.id.lay_location);
        priceLevelLayout = view.findViewById(R.id.lay_price_level);
        sortLayout = view.findViewById(R.id.lay_sort);

        fillerText = (TextView) view.findViewById(R.id.txt_filler);
        locationText = (TextView) view.findViewById(R.id.txt_location);
        priceLevelText = (TextView) view.findViewById(R.id.txt_price_level);
        sortText = (TextView) view.findViewById(R.id.txt_sort);

        grayTextColor = getResources().getColor(R.color.gray_2);
        lightGrayColor = getResources().getColor(R.color.gray_c);
        mainColor = ThemeUtil.getAttrsColor(context, R.attr.main_color);

        upArrow = getResources().getDrawable(R.drawable.icon_solid_up_gray);
        // Explicit bounds are needed because setCompoundDrawables draws a drawable with its
        // existing bounds, and both arrows are shared by all four tabs.
        upArrow.setBounds(0, 0, upArrow.getMinimumWidth(), upArrow.getMinimumHeight());

        downArrow = getResources().getDrawable(R.drawable.icon_solid_down_gray);
        downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
    }

    /**
     * A selected tab takes the main color and up arrow; an unselected tab takes gray_2 and the
     * down arrow. The other three tab methods apply the same rule to their own label.
     */
    public void setSortSelected(boolean select){
        if (select){
            sortText.setTextColor(mainColor);
            sortText.setCompoundDrawables(null, null, upArrow, null);
        }else{
            sortText.setTextColor(grayTextColor);
            sortText.setCompoundDrawables(null, null, downArrow, null);
        }
    }

    public void setLocationSelected(boolean select){
        if (select){
            locationText.setTextColor(mainColor);
            locationText.setCompoundDrawables(null, null, upArrow, null);
        }else{
            locationText.setTextColor(grayTextColor);
            locationText.setCompoundDrawables(null, null, downArrow, null);
        }
    }

    public void setFillerSelected(boolean select){
        if (select){
            fillerText.setTextColor(mainColor);
            fillerText.setCompoundDrawables(null, null, upArrow, null);
        }else{
            fillerText.setTextColor(grayTextColor);
            fillerText.setCompoundDrawables(null, null, downArrow, null);
        }
    }


    public void setPriceLevelSelected(boolean select){
        if (select){
            priceLevelText.setTextColor(mainColor);
            priceLevelText.setCompoundDrawables(null, null, upArrow, null);
        }else{
            priceLevelText.setTextColor(grayTextColor);
            priceLevelText.setCompoundDrawables(null, null, downArrow, null);
        }
    }

    public void setSortText(String text){
        if (sortText != null){
            sortText.setText(text);
        }
    }

    /**
     * Builds the price-level label. The price part stays empty when the range spans the whole
     * scale (min under 50 and max over 550), when max is 0, or when min is over 550. Otherwise it
     * is the yen sign and the min, followed by the max or by --不限 when max is over 550. Example:
     * min 100, max 600 gives the yen sign, 100 and --不限; min 0, max 0 gives no price part.
     */
    public void setPriceLevelInfo(double minPrice1, double maxPrice1, List<NameValueModel> priceList){
        String name = "";
        double min = minPrice1;
        double max = maxPrice1;
        if ((minPrice1 < 50 && maxPrice1 > 550) || maxPrice1 == 0 || minPrice1 > 550 ) {
        }else {
            name = "¥ ";
            name = name + PubFun.subZeroAndDot(min);
            if(max>550 ){
                name += "--不限";
            }else{
                name += "--" + PubFun.subZeroAndDot(max) ;
            }
        }

        // Each entry with a non-empty value adds its name, comma-joined after the price part.
        // Example: with no price part and two valued entries named X and Y, the label becomes X,Y.
        if (priceList != null){
            for (NameValueModel nameValueModel : priceList) {
                if (!TextUtils.isEmpty(nameValueModel.getValue())) {
                    if (TextUtils.isEmpty(name)) {
                        name = nameValueModel.getName();
                    } else {
                        name = name + "," + nameValueModel.getName();
                    }
                }
            }
        }

        // With neither a price part nor any valued entry, the default label is shown.
        if (TextUtils.isEmpty(name)){
            name = "价格/星级";
        }

        if (priceLevelText != null){
            priceLevelText.setText(name);
        }

    }

    public void setLocationText(String text){
        if (locationText != null){
            locationText.setText(text);
        }
    }

    public void setFillerText(String text){
        if (fillerText != null){
            fillerText.setText(text);
        }
    }

    /**
     * One listener serves all four tabs, so it must tell them apart by the clicked view, for
     * example by its id.
     */
    public void setFillerClickListener(OnClickListener listener){
        this.clickListener = listener;
        fillerLayout.setOnClickListener(listener);
        locationLayout.setOnClickListener(listener);
        priceLevelLayout.setOnClickListener(listener);
        sortLayout.setOnClickListener(listener);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
