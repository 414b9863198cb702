/*
 * Feeds a keyword search result list in which position 0 is a fixed header line and each later
 * position shows one match, offset by one. For a match, bindMatch builds the name and city text
 * with every occurrence of the current keyword wrapped in a font tag. It also builds a detail line
 * from the hotel's start price, score and zone, and both texts are rendered through Html.fromHtml.
 * setMatches and setKeyword only store values, so the caller notifies afterwards; clicks go to
 * itemClickListener with the match in the view's tag.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelKeyWordMatchHotel;
import com.zt.hotel.model.HotelKeyWordMatchItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  关键字匹配 Adapter
 */
public class HotelKeyWordMatchAdapter extends BaseAdapter {

    private final List<HotelKeyWordMatchItem> matches = new ArrayList<HotelKeyWordMatchItem>();

    private final LayoutInflater inflater;
    /**
     * Header text and background colors, read once in the constructor.
     */
    private final int textColor;
    private final int backgroundColor;

    /**
     * Text to highlight in match names; null or empty turns highlighting off.
     */
    private String keyword;

    private View.OnClickListener itemClickListener;

    public HotelKeyWordMatchAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        textColor = ResourcesCompat.getColor(context.getResources(), R.color.gray_6, null);
        backgroundColor = ResourcesCompat.getColor(context.getResources(), R.color.bg_color, null);
    }

    public View.OnClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Copies the list; null clears it. No notify happens here.
     */
    public void setMatches(List<HotelKeyWordMatchItem> matches) {
        this.matches.clear();
        if (matches != null) {
            this.matches.addAll(matches);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        // Example: three matches give a count of 4, the header plus three rows; no matches give 0,
        // so no header either.
        return PubFun.isEmpty(this.matches) ? 0 : (1 + this.matches.size());
    }

    @Override
    public Object getItem(int index) {
        if (index == 0) {
            return "当前城市查询结果（酒店起价为参考价格）： ";
        }

        // Positions after the header shift down by one, so position 1 is matches[0].
        return matches.get(index - 1);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        int type = getItemViewType(index);

        // Header and matches use different layouts, and getItemViewType keeps recycled views of
        // one kind from being bound as the other.
        if (type == 0) {
            return bindHeader(index, view, parent);
        }

        return bindMatch(index, view, parent);
    }

    private View bindHeader(int index, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.layout_item_text, parent, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.item_text);

        textView.setText(getItem(index).toString());
        textView.setTextColor(textColor);

        view.setBackgroundColor(backgroundColor);
        return view;
    }

    private View bindMatch(int index, View view, ViewGroup parent) {
        HotelKeyWordMatchItem match = (HotelKeyWordMatchItem) getItem(index);

        if (view == null) {
            view = inflater.inflate(R.layout.list_item_hot_key_match, parent, false);
        }

        //标签
        AppViewUtil.setText(view, R.id.hot_key_match_tag, match.getKeyName());

        //名称，地址
        StringBuilder nameAddr = new StringBuilder();
        // A null city info leaves only the item name.
        nameAddr.append(match.getItemName());
        if(match.getMatchCityInfo()!=null){
            nameAddr.append("，").append(match.getMatchCityInfo().getCityName());
        }
        String temp = nameAddr.toString();
        if (!TextUtils.isEmpty(this.keyword)) {
            try {
                // Pattern.quote makes the keyword literal, and quoteReplacement keeps any $ or
                // backslash in it from being read as a group reference. The match is
                // case-sensitive, and a failure leaves the text unhighlighted.
                temp = temp.replaceAll(Pattern.quote(this.keyword), Matcher.quoteReplacement(String.format("<font color='#FC6E51'>%s</font>", this.keyword)));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(temp)) {
            AppViewUtil.setText(view, R.id.hot_key_match_name_address, Html.fromHtml(temp));
        } else {
            AppViewUtil.setText(view, R.id.hot_key_match_name_address, "");
        }

        //特殊信息 如起价
        String specialStr;
        TextView mTextView = (TextView) view.findViewById(R.id.hot_key_match_price);
        // Cleared first so a reused view does not keep the previous match's detail text.
        AppViewUtil.setText(view, R.id.hot_key_match_price, "");
        if(match.getHotelInfo() != null){
            HotelKeyWordMatchHotel hotel = match.getHotelInfo();
            specialStr = "";
            // A zero price or score is treated as absent, and the parts present are joined with
            // "/". Example: no price, a score and a zone give the score, then "/", then the zone.
            if(hotel.getStartPrice() != 0.0d ){
                specialStr = String.format("<font color='#5495e6'>%s</font>","¥ "+PubFun.subZeroAndDot(hotel.getStartPrice())+" 起");
            }
            if(hotel.getCustomerPoint() != 0.0d){
                if (TextUtils.isEmpty(specialStr)){
                    specialStr = String.format("<font color='#5495e6'>%s</font>",PubFun.subZeroAndDot(hotel.getCustomerPoint())+" 分");
                }else{
                    specialStr += "/"+String.format("<font color='#5495e6'>%s</font>",PubFun.subZeroAndDot(hotel.getCustomerPoint())+" 分");
                }
            }
            if(!TextUtils.isEmpty(hotel.getZoneName())){
                if(TextUtils.isEmpty(specialStr)){
                    specialStr = hotel.getZoneName();
                }else{
                    specialStr += "/" + hotel.getZoneName();
                }
            }
            // These app variants swap the color literal in the built markup; the zone name part
            // has no font tag, so it is not recolored.
            if(AppUtil.isBusApp() || AppUtil.isTYApp()){
                try {
                    specialStr = specialStr.replaceAll("#5495e6","#fc6e51");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(specialStr)) {
                mTextView.setText(Html.fromHtml(specialStr));
            } else {
                mTextView.setText("");
            }
            mTextView.setVisibility(View.VISIBLE);
        }else{
            // Matches without hotel info hide the detail line entirely.
            mTextView.setVisibility(View.GONE);
        }

        // The click listener reads this tag to learn which match was tapped.
        view.setTag(match);
        view.setOnClickListener(this.getItemClickListener());

        return view;
    }

    @Override
    public int getItemViewType(int index) {
        return index == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
