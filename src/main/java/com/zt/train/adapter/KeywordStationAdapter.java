/*
 * Shows keyword station search results in a RecyclerView by turning each KeywordSearchResult into
 * one flat list of rows. showResult rebuilds that list: a found header followed by the train
 * stations, then a suggest header followed by the other stations. When both groups are empty it
 * holds a single no-result row instead. Header and no-result rows are shared static sentinels;
 * getItemViewType recognises them by reference and maps them to the plain text layout, and every
 * other row uses the station layout. Station rows carry their station as the view tag, which the
 * shared click listener reads to call OnStationClickListener, and their names show the current
 * keyword highlighted.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;
import com.zt.train6.model.KeywordSearchResult;
import com.zt.train6.model.KeywordStation;

import java.util.ArrayList;
import java.util.List;

/**
 * 火车站页面适配器
 */
public class KeywordStationAdapter extends RecyclerView.Adapter<KeywordStationAdapter.KeywordStationViewHolder>{
    /**
     * Sentinel rows are told apart by identity, not content, so a real station with the same show
     * name still counts as a station row. They are static, so every adapter instance shares them.
     */
    private final static KeywordStation noResultStation =new KeywordStation();
    private static final KeywordStation foundHeaderStation = new KeywordStation();
    private static final KeywordStation suggestHeaderStation = new KeywordStation();
    /**
     * Flat row list in display order that mixes sentinels with result stations; getItemCount,
     * getItemViewType and bindItem all index into it.
     */
    private final List<KeywordStation> stations;
    private final LayoutInflater inflater;
    private final View.OnClickListener clickListener;
    private OnStationClickListener listener;
    private String keyword;
    private final ForegroundColorSpan highlightSpan;

    public KeywordStationAdapter(Context context){
        noResultStation.setShowName("没有结果");
        foundHeaderStation.setShowName("为您找到以下火车站 :");
        suggestHeaderStation.setShowName("您要找的是不是 :");
        stations = new ArrayList<>();
        // One listener serves every station row and learns the tapped station from the view tag
        // set in bindItem. It reads the listener at click time, so setListener also takes effect
        // for rows that are already bound.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeywordStation station=(KeywordStation)v.getTag();
                if(station!=null&&getListener()!=null){
                    getListener().onStationClick(station);
                }
            }
        };
        inflater= LayoutInflater.from(context);
        // The highlight colour comes from the theme's main_color attribute, and this single span
        // instance is reused for every highlighted name.
        int highlightColor = ThemeUtil.getAttrsColor(context, R.attr.main_color);
        highlightSpan=new ForegroundColorSpan(highlightColor);

    }

    public void setListener(OnStationClickListener listener) {
        this.listener = listener;
    }

    public OnStationClickListener getListener() {
        return listener;
    }

    public void showResult(KeywordSearchResult result){
        stations.clear();
        // A null result leaves keyword null, so no name gets highlighted.
        keyword=result != null ? result.getKeyword() : null;
        if(isEmptyResult(result)){
            stations.add(noResultStation);
        }else{
            addResultStations(result);
        }
    }

    boolean isEmptyResult(KeywordSearchResult result){
        // A non-null result must return non-null lists, since both are read without a null check.
        return result==null||(result.getOthers().isEmpty()&&result.getTrainStations().isEmpty());
    }

    void addResultStations(KeywordSearchResult result){
        List<KeywordStation> stationList =result.getTrainStations();
        // Each group gets its header only when it has stations; for example, two train stations
        // and no others give three rows: the found header plus the two stations.
        if(!stationList.isEmpty()){
            stations.add(foundHeaderStation);
            stations.addAll(stationList);
        }
        stationList =result.getOthers();
        if(!stationList.isEmpty()){
            stations.add(suggestHeaderStation);
            stations.addAll(stationList);
        }
    }

    public void clearResults(){
        stations.clear();
    }

    @Override
    public KeywordStationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }
    
    public KeywordStationViewHolder createItem(ViewGroup parent , int viewType){
        if (R.layout.list_item_text == viewType) {
            return new TextItemViewHolder(inflater.inflate(R.layout.list_item_text, parent, false));
        } 
        if (R.layout.list_item_keyword_station == viewType) {
            return new KeywordStationViewHolder(inflater.inflate(R.layout.list_item_keyword_station, parent, false));
        } 
        // getItemViewType only returns the two layout ids above, so this null is reached only when
        // the method is called directly with another type.
        return null;
    }

    @Override
    public void onBindViewHolder(KeywordStationViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public void bindItem(KeywordStationViewHolder viewHolder, int position) {
        KeywordStation station =stations.get(position);
       viewHolder.bindStation(station);
        if (getItemViewType(position) == R.layout.list_item_keyword_station) {
            viewHolder.itemView.setTag(station);
            viewHolder.itemView.setOnClickListener(clickListener);
        } else {
            viewHolder.itemView.setTag(null);
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    // The layout id doubles as the view type; header rows use the plain text layout
    @Override
    public int getItemViewType(int position) {
        KeywordStation station=stations.get(position);
            if((station ==noResultStation)||(station == foundHeaderStation)||
                    (station == suggestHeaderStation)) {
                return R.layout.list_item_text;
            }

        return R.layout.list_item_keyword_station;
    }

    private CharSequence buildHighlightedName(KeywordStation station) {
        String fullName=station.getShowName();
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullName);
        // Only the first occurrence is highlighted. For name "Beijingnan" and keyword "jing",
        // indexOf gives 3 and end is 7, so characters 3 to 6 take the colour. A null name or
        // keyword, or no match, gives -1 and no span.
        int start = fullName != null && keyword != null ? fullName.indexOf(keyword) :-1;
        if (start >= 0) {
            int end = start + keyword.length();
            ssb.setSpan(highlightSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * Holder for header and no-result rows that extends the station holder so it fits the
     * adapter's generic type. Its override only sets the plain name and ignores the station views
     * that the super constructor looked up.
     */
    public class TextItemViewHolder extends KeywordStationViewHolder{
        TextView textView;

        public TextItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.item_text);
        }

        @Override
        public void bindStation(KeywordStation station) {
            textView.setText(station.getShowName());
        }
    }

    public class KeywordStationViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        TextView tagView;
        TextView distanceView;
        View lineView;

        public KeywordStationViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.keyword_station_name);
            tagView = (TextView)itemView.findViewById(R.id.keyword_station_tag);
            distanceView = (TextView)itemView.findViewById(R.id.keyword_station_distance);
            lineView =  itemView.findViewById(R.id.keyword_station_line);
        }

        public void bindStation(KeywordStation station) {

            nameView.setText(buildHighlightedName(station));
            tagView.setText(station.getTypeName());
            distanceView.setText(station.getTag());
            // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not shift
            // when a station has no type name.
            if (TextUtils.isEmpty(station.getTypeName())) {
                tagView.setVisibility(View.INVISIBLE);
            } else {
                tagView.setVisibility(View.VISIBLE);
            }

        }
    }

    public interface OnStationClickListener{
        void onStationClick(KeywordStation station);
    }
}
