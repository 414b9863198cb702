/*
 * Shows city search results: each row is a city name with the typed keyword highlighted,
 * optionally followed by the city's stations, built as TextViews at bind time. isAlphabetic picks
 * one of two ways to highlight. An all-letters keyword is found in the city's sp string and the
 * same offsets are colored in the shown name; any other keyword is split out of the text literally
 * and wrapped in colored font tags. Grouped mode shows three stations plus a "more" link that
 * reveals the rest and records the expansion on the CityModel, while flat mode lists every
 * station. getView reads keyword and mode on every bind, so a change takes effect at the next
 * redraw.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.zt.base.model.CityModel;
import com.zt.base.model.CityStationModel;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;

import java.util.List;
import java.util.regex.Pattern;

public class CitySearchAdapter extends BaseListAdapter<CityModel> {
    /**
     * Values for setMode; a new adapter starts in MODE_GROUPED.
     */
    public static int MODE_GROUPED = 1;
    public static int MODE_FLAT = 2;

    private String keyword;
    private OnStationClickListener listener;
    private int mode = MODE_GROUPED;
    /**
     * The no-list constructor keeps these raw defaults; the list constructor replaces them with
     * dip2px conversions of 7, 6, 10 and 13. itemTextStyle is the value passed to
     * setTextAppearance.
     */
    int itemTextStyle = 8;
    int smallPadding = 7;
    int horizontalPadding =10;
    int verticalPadding = 13;

    public CitySearchAdapter(Context context) {
        super(context);
    }

    public CitySearchAdapter(List<CityModel> list, Context context) {
        super(list, context);

        itemTextStyle = PubFun.dip2px(context,7.0F);
        smallPadding = PubFun.dip2px(context,6.0F);
        horizontalPadding = PubFun.dip2px(context,10.0F);
        verticalPadding = PubFun.dip2px(context, 13.0F);
    }

    /**
     * Replaces the list reference and redraws.
     */
    public void setData(List<CityModel> scheduleTimes) {
        this.items = scheduleTimes;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.layout_bus_city_search_new_item, null);
            holder = new SearchItemHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tvCityName);
            holder.firstThreeLayout = (LinearLayout)convertView.findViewById(R.id.layFirst3Cities);
            holder.restLayout = (LinearLayout)convertView.findViewById(R.id.layAfter3AllCities);
            holder.moreText = (TextView)convertView.findViewById(R.id.tvMorder);
            holder.moreLine = convertView.findViewById(R.id.moreLine);
            convertView.setTag(holder);
        } else {
            holder = (SearchItemHolder) convertView.getTag();
        }
        final CityModel city = this.getItem(position);

        boolean isAlphabetic = isAlphabetic(keyword);

        holder.nameText.setText(city.getNm());

        if(isAlphabetic) {
            // indexOf is case-sensitive, and the offsets found in sp are applied to getNm(). For
            // example, keyword "bj" at startPos 0 colors name characters 0 to 2. If that range
            // runs past the name, substring throws, the exception is swallowed, and the plain name
            // set above stays.
            int startPos = city.getSp().indexOf(keyword);
            if(startPos != -1){

                String createStr = "";
                try{
                    createStr += "<font color='#666666'>" + city.getNm().substring(0,startPos) + "</font>";
                    createStr += "<font color='#fc6e51'>" + city.getNm().substring(startPos,keyword.length()+startPos) + "</font>";
                    createStr += "<font color='#666666'>" + city.getNm().substring(startPos+keyword.length(),city.getNm().length()) + "</font>";
                    holder.nameText.setText(Html.fromHtml(createStr));
                } catch (Exception e){

                }

            }else {

                holder.nameText.setText(city.getNm());
            }
        }
        else {

            bindStationText("", city.getNm(), holder.nameText);
        }

        final LinearLayout restLayout = holder.restLayout;
        final TextView moreText = holder.moreText;
        final View moreLine = holder.moreLine;
        // The "more" label is rebuilt for each city because the TextView is reused across rows.
        holder.moreText.setText("更多 " + city.getNm() + " 出发车站...");


        List<CityStationModel> cityStationModels = city.getSl();
        if(mode == MODE_GROUPED){

            // Both station containers are emptied before anything is appended, since a recycled
            // row still holds the previous city's station views.
            if(!PubFun.isEmpty(cityStationModels)) {
                holder.moreText.setVisibility(View.VISIBLE);
                holder.moreLine.setVisibility(View.VISIBLE);
                holder.restLayout.setVisibility(View.VISIBLE);

                holder.firstThreeLayout.setVisibility(View.VISIBLE);
                holder.firstThreeLayout.removeAllViews();
                holder.restLayout.removeAllViews();

                // With 5 stations, indices 0 to 2 go into firstThreeLayout and 3 to 4 into
                // restLayout. The rest stays hidden unless the city is already marked selected.
                if (cityStationModels.size() > 3) {
                    appendStations(holder.firstThreeLayout, cityStationModels, city, 0, 3);
                    appendStations(holder.restLayout, cityStationModels, city, 3, cityStationModels.size());
                    if (!city.isSelected()) {
                        holder.restLayout.setVisibility(View.GONE);
                        moreText.setVisibility(View.VISIBLE);
                        moreLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.restLayout.setVisibility(View.VISIBLE);
                        moreText.setVisibility(View.GONE);
                        moreLine.setVisibility(View.GONE);
                    }
                    // Tapping "more" marks the CityModel selected so the expanded state survives
                    // scrolling and rebinding. It updates the current views directly, without
                    // notifyDataSetChanged.
                    holder.moreText.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            city.setSelected(true);
                            moreText.setVisibility(View.GONE);
                            moreLine.setVisibility(View.GONE);
                            restLayout.setVisibility(View.VISIBLE);
                        }
                    });
                } else {

                    moreText.setVisibility(View.GONE);
                    moreLine.setVisibility(View.GONE);
                    restLayout.setVisibility(View.GONE);
                    appendStations(holder.firstThreeLayout, cityStationModels, city, 0, cityStationModels.size());
                }
            }
            else {
                // With no stations, every station view is hidden and both containers are cleared.
                moreText.setVisibility(View.GONE);
                moreLine.setVisibility(View.GONE);
                restLayout.setVisibility(View.GONE);
                holder.firstThreeLayout.setVisibility(View.GONE);
                holder.firstThreeLayout.removeAllViews();
                holder.restLayout.removeAllViews();
            }
        } else {
            // Flat mode puts every station in firstThreeLayout; restLayout and the more link stay
            // hidden.
            holder.moreText.setVisibility(View.GONE);
            holder.moreLine.setVisibility(View.GONE);
            holder.restLayout.setVisibility(View.GONE);

            if(PubFun.isEmpty(cityStationModels)){
                holder.firstThreeLayout.setVisibility(View.GONE);
            }
            else {

                holder.firstThreeLayout.setVisibility(View.VISIBLE);
                holder.firstThreeLayout.removeAllViews();
                appendStations(holder.firstThreeLayout, cityStationModels, city, 0, cityStationModels.size());
            }
        }


        return convertView;
    }

    /**
     * Appends stations from index start up to, but not including, end; each is followed by a
     * divider indented by horizontalPadding. Returns the same layout it was given.
     */
    private LinearLayout appendStations(LinearLayout layout, List<CityStationModel> ss, CityModel city, int start, int end){

        for(int i = start; i < end; i ++){

            addStationRow(layout, city.getNm(), ss.get(i).getNm(), R.color.gray_6, itemTextStyle, horizontalPadding);

        }
        return layout;
    }


    private void addStationRow(LinearLayout layout, final String cityName, final String stationName, int color, int textSize, int pad){

        // createStationView sets plain "city - station" text; bindStationText then overwrites it
        // with highlighted HTML when the keyword is not alphabetic.
        TextView textView =  createStationView(cityName, stationName, color, textSize, context);
        bindStationText(cityName, stationName, textView);
        layout.addView(textView);
        layout.addView(createDivider(pad));
    }

    /**
     * A one-pixel, full-width, non-clickable line, indented on the left by paddingLeft.
     */
    private View createDivider(int paddingLeft){
        View v = new View(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layoutParams.leftMargin = paddingLeft;
        v.setLayoutParams(layoutParams);
        v.setBackgroundColor(context.getResources().getColor(R.color.line_color));
        v.setClickable(false);
        return v;
    }

    /**
     * 处理高亮文字
     */
    private void bindStationText(String cityName, String stationName, TextView view){

        // Only a non-alphabetic keyword is highlighted here. keyword is matched literally; if that
        // throws, the stack trace is printed and the name is shown without highlight.
        if(!isAlphabetic(keyword))
        {

            String text = "<font>" + stationName + "</font>";
            try {
                // Station "AxBx" with keyword "x" splits into "A", "B" and "", because limit -1
                // keeps the trailing empty part, so the join puts back both occurrences
                // highlighted. The parts and the keyword are HTML-escaped so markup characters in
                // names show literally.
                String[] parts = stationName.split(Pattern.quote(keyword), -1);
                for (int i = 0; i < parts.length; i++) {
                    parts[i] = TextUtils.htmlEncode(parts[i]);
                }
                text = "<font>" + TextUtils.join("<font color='#fc6e51'>" + TextUtils.htmlEncode(keyword) + "</font>", parts) + "</font>";
            } catch(Exception e){
                e.printStackTrace();
            }

            // This first setText is replaced below when a city prefix is added.
            view.setText(Html.fromHtml(text));
            if(StringUtil.emptyOrNull(cityName))
            {
                view.setText(Html.fromHtml(text));
            }
            else
            {
                view.setText(Html.fromHtml("<font>" + cityName + "</font><font> - </font>" + text));
            }
        }

    }

    /**
     * The listener is read at click time, so one set later still applies, and null makes taps do
     * nothing. The text falls back to the city name alone when the station name is empty.
     */
    private TextView createStationView(String cityName, final String stationName, int color, int textSize, Context context){
        TextView textView = new TextView(context);
        textView.setTextAppearance(context,textSize);
        textView.setTextColor(context.getResources().getColor(color));
        textView.setPadding(horizontalPadding, verticalPadding, 0, verticalPadding);
        textView.setText(StringUtil.emptyOrNull(stationName) ? cityName : cityName + " - " + stationName);
        textView.setBackgroundResource(R.drawable.btn_white_gray_no_oval);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onStationClick(cityName, stationName);
                }
            }
        });
        return textView;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(OnStationClickListener listener) {
        this.listener = listener;
    }

    public static interface OnStationClickListener{
        void onStationClick(String cityName,String stationName);
    }

    /**
     * True only for a non-empty string made entirely of ASCII letters: "bj" is true, while "b1"
     * and "北" are false.
     */
    public static boolean isAlphabetic(String s) {
        if(StringUtil.emptyOrNull(s)){
            return false;
        }

        boolean result = false;

        int i = 0;
        for (i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'))
                result = true;
            else
                return false;
        }
        return result;
    }

    private class SearchItemHolder {
        public TextView nameText;
        public LinearLayout firstThreeLayout;
        public LinearLayout restLayout;
        public TextView moreText;
        public View moreLine;
    }
}
