/*
 * Drives an indexed city picker with three row kinds, chosen from each CityModel's index key: a
 * "common" block and a "hot" block, each a grid of city buttons built from a "|"-separated name
 * string, and plain city rows, where names starting with "-" are letter headers. getViewTypeCount
 * is not overridden, so getView checks the recycled view's holder class against the wanted kind
 * and inflates a fresh view on a mismatch. Button taps pass through this adapter's onClick to the
 * CityClickListener with the button text. setData sets the items and the listener together.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.zt.base.model.CityModel;

import java.util.ArrayList;

public class CityListAdapter extends BaseListAdapter<CityModel> implements View.OnClickListener {
    /**
     * item有3种类型常用、城市、热门
     */
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_HOT = 1;
    public static final int TYPE_CITY = 2;

    /**
     * When null, button taps are ignored.
     */
    private CityClickListener clickListener;

    public CityListAdapter(Context context) {
        super(context);
    }

    /**
     * Stores the list reference and the listener without calling notifyDataSetChanged, so a list
     * already on screen is not redrawn by this call.
     */
    public void setData(ArrayList<CityModel> data, CityClickListener clickListener){
        this.items = data;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Index keys are compared with the two section markers, ignoring case; any other key, such
        // as an ordinary letter, gives a city row. A null index key makes equalsIgnoreCase throw.
        CityModel cityModel = items.get(position);
        if(cityModel.getIndexKey().equalsIgnoreCase("_常用")){
            return TYPE_COMMON;
        } else if(cityModel.getIndexKey().equalsIgnoreCase("_热门")){
            return TYPE_HOT;
        }
        return TYPE_CITY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityHolder hotHolder = null;
        CommonSectionHolder commonHolder = null;
        HotSectionHolder holder = null;
        CityModel item = getItem(position);
        int itemType = getItemViewType(position);
        View itemView = convertView;
        // The list can hand back a row built for another kind. The holder class in the tag is the
        // only record of a row's kind, so a mismatch discards the view and forces a fresh
        // inflation.
        if(itemView != null){
            if(itemType == TYPE_HOT && !(itemView.getTag() instanceof HotSectionHolder)) {
                itemView = null;
            }else if(itemType == TYPE_CITY && !(itemView.getTag() instanceof CityHolder)) {
                itemView = null;
            }else if(itemType == TYPE_COMMON && !(itemView.getTag() instanceof CommonSectionHolder)) {
                itemView = null;
            }
        }
        if(itemView == null){
            // Section views get their buttons only when inflated; a reused section row keeps the
            // buttons it was built with.
            if(itemType == TYPE_HOT){
                holder = new HotSectionHolder();
                itemView =  (LinearLayout)inflater.inflate(R.layout.item_city_layout, null);
                ((LinearLayout)itemView).setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Names are laid out three per row, with lineCount = ceil(n / 3). For 7 names that
                // gives 3 rows, and the last holds only cityNames[6], with btn2 and btn3 INVISIBLE
                // so they still keep their space. An empty name string splits into one empty
                // entry, giving one row with a blank first button.
                String[] cityNames = item.getNm().split("\\|");
                int lineCount = (int)Math.ceil(cityNames.length / 3d);
                for(int i = 0; i < lineCount;i++){
                    View line = inflater.inflate(R.layout.item_city_line, null);
                    Button btn1 = (Button)line.findViewById(R.id.btn_1);
                    Button btn2 = (Button)line.findViewById(R.id.btn_2);
                    Button btn3 = (Button)line.findViewById(R.id.btn_3);
                    btn1.setOnClickListener(this);
                    btn2.setOnClickListener(this);
                    btn3.setOnClickListener(this);
                    btn1.setText(cityNames[i * 3 + 0]);
                    if(i * 3 + 1 <= (cityNames.length - 1)){
                        btn2.setText(cityNames[i * 3 + 1]);
                    }else{
                        btn2.setVisibility(View.INVISIBLE);
                    }
                    if(i * 3 + 2 <= (cityNames.length - 1)){
                        btn3.setText(cityNames[i * 3 + 2]);
                    }else{
                        btn3.setVisibility(View.INVISIBLE);
                    }
                    // Each row gets top and bottom padding from px_10 and is followed by a
                    // one-pixel divider.
                    line.setPadding(0, (int)context.getResources().getDimension(R.dimen.px_10), 0, (int)context.getResources().getDimension(R.dimen.px_10));
                    ((LinearLayout)itemView).addView(line);
                    ((LinearLayout)itemView).addView(createDivider(LinearLayout.VERTICAL));
                }
                holder.container = (LinearLayout)itemView;
                itemView.setTag(holder);
            }else if(itemType == TYPE_COMMON){
                // The common section is built the same way as the hot one; only the holder class
                // that marks its kind differs.
                commonHolder = new CommonSectionHolder();
                itemView =  (LinearLayout)inflater.inflate(R.layout.item_city_layout, null);
                ((LinearLayout)itemView).setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                String[] cityNames = item.getNm().split("\\|");
                int lineCount = (int)Math.ceil(cityNames.length / 3d);
                for(int i = 0; i < lineCount;i++){
                    View line = inflater.inflate(R.layout.item_city_line, null);
                    Button btn1 = (Button)line.findViewById(R.id.btn_1);
                    Button btn2 = (Button)line.findViewById(R.id.btn_2);
                    Button btn3 = (Button)line.findViewById(R.id.btn_3);
                    btn1.setOnClickListener(this);
                    btn2.setOnClickListener(this);
                    btn3.setOnClickListener(this);
                    btn1.setText(cityNames[i * 3 + 0]);
                    if(i * 3 + 1 <= (cityNames.length - 1)){
                        btn2.setText(cityNames[i * 3 + 1]);
                    }else{
                        btn2.setVisibility(View.INVISIBLE);
                    }
                    if(i * 3 + 2 <= (cityNames.length - 1)){
                        btn3.setText(cityNames[i * 3 + 2]);
                    }else{
                        btn3.setVisibility(View.INVISIBLE);
                    }
                    line.setPadding(0, (int)context.getResources().getDimension(R.dimen.px_10), 0, (int)context.getResources().getDimension(R.dimen.px_10));
                    ((LinearLayout)itemView).addView(line);
                    ((LinearLayout)itemView).addView(createDivider(LinearLayout.VERTICAL));
                }
                commonHolder.container = (LinearLayout)itemView;
                itemView.setTag(commonHolder);
            }else {
                // A name starting with "-" is a header: the text after the dash goes into
                // alphaText and the name view is hidden, so "-B" shows "B". isEnabled makes such
                // rows unselectable.
                itemView = inflater.inflate(R.layout.item_city, null);
                hotHolder = new CityHolder();
                hotHolder.alphaText = (TextView)itemView.findViewById(R.id.alpha);
                hotHolder.nameText = (TextView)itemView.findViewById(R.id.stationName);
                hotHolder.checkedIcon = (ImageView) itemView.findViewById(R.id.checkedIv);
                itemView.setTag(hotHolder);

                hotHolder.nameText.setText(item.getNm());
                if (item.getNm().startsWith("-")) {
                    hotHolder.alphaText.setVisibility(View.VISIBLE);
                    hotHolder.alphaText.setText(item.getNm().substring(1, item.getNm().length()));
                    hotHolder.nameText.setVisibility(View.GONE);
                } else {
                    hotHolder.alphaText.setVisibility(View.GONE);
                    hotHolder.nameText.setVisibility(View.VISIBLE);
                }
            }
        }else{
            if(itemType == TYPE_HOT){
                holder = (HotSectionHolder)itemView.getTag();
            }else if(itemType == TYPE_COMMON){
                commonHolder = (CommonSectionHolder)itemView.getTag();
            }else{
                hotHolder = (CityHolder)itemView.getTag();

                // A recycled city row may have been a header, so both visibilities are reset here.
                hotHolder.nameText.setText(item.getNm());
                if (item.getNm().startsWith("-")) {
                    hotHolder.alphaText.setVisibility(View.VISIBLE);
                    hotHolder.alphaText.setText(item.getNm().substring(1, item.getNm().length()));
                    hotHolder.nameText.setVisibility(View.GONE);
                } else {
                    hotHolder.alphaText.setVisibility(View.GONE);
                    hotHolder.nameText.setVisibility(View.VISIBLE);
                }
            }
        }
        return itemView;
    }

    /**
     * The orientation argument only sets the orientation of this empty strip; its size is always
     * full width by one pixel, and its color is light gray.
     */
    private LinearLayout createDivider(int orientation){
        LinearLayout line = new LinearLayout(context);
        line.setBackgroundColor(Color.parseColor("#dcdcdc"));
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        line.setOrientation(orientation);
        return line;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows (names starting with "-") are disabled and null entries are enabled. Any
        // exception during the lookup, such as a position out of range or a null name, disables
        // the row.
        try{
            CityModel c = items.get(position);
            if(c != null){
                return !c.getNm().startsWith("-");
            }else{
                return true;
            }
        }catch (Exception ex){

        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if(clickListener != null){
            clickListener.onCityClick(((Button)v).getText().toString());
        }
    }

    /**
     * Holds only the container; the holder's class is what marks a recycled view's row kind.
     */
    private class  CommonSectionHolder {
        LinearLayout container;
    }

    private class HotSectionHolder {
        LinearLayout container;
    }

    private class CityHolder{
        TextView alphaText;
        TextView nameText;
        ImageView checkedIcon;
    }

    public static interface CityClickListener{
        void onCityClick(String cityName);
    }
}
