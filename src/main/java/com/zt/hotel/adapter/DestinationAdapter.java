/*
 * Lists destination suggestions for a search box, highlighting the typed keyword in each name and
 * adding an info line for rows whose keyword type is 64. setModels copies the given list into the
 * adapter's own list, and clear, removeAt and setModels each call notifyDataSetChanged. setKeyword
 * only stores the keyword, which getView reads on the next bind. getView reuses rows through
 * DestinationViewHolder, renders the name and info text as HTML, and sets the type text from the
 * model's key name.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.utils.AppUtil;
import com.zt.base.utils.PubFun;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelDestinationListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DestinationAdapter extends BaseAdapter {

    /**
     * The adapter's own list: setModels copies into it, so later changes to the caller's list
     * don't reach the adapter.
     */
    private ArrayList<HotelDestinationListModel> models = new ArrayList<>();
    private LayoutInflater inflater;

    private String keyword;
    private Context context;

    public DestinationAdapter(Context c) {
        context = c;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    public HotelDestinationListModel getModel(int i) {
        return models.get(i);
    }

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so every row after a removed one gets a new id after removeAt.
        return i;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void clear() {
        models.clear();
        notifyDataSetChanged();
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException, as ArrayList.remove does.
     */
    public void removeAt(int position) {
        models.remove(position);
        notifyDataSetChanged();
    }

    /**
     * A null list leaves the adapter empty instead of failing.
     */
    public void setModels(List<HotelDestinationListModel> m) {
        models.clear();
        if (m != null) {
            models.addAll(m);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HotelDestinationListModel model = getModel(i);

        DestinationViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_destination, null);
            holder = new DestinationViewHolder();
            holder.typeText = (TextView) view.findViewById(R.id.txt_type);
            holder.infoText = (TextView) view.findViewById(R.id.txt_info);
            holder.nameText = (TextView) view.findViewById(R.id.txt_name);
            view.setTag(holder);
        } else {
            holder = (DestinationViewHolder) view.getTag();
        }

        String text = model.getRegion().getDisplayText();
        // Pattern.quote makes the keyword match literally, and quoteReplacement keeps "$" or "\"
        // in it from being read as group references. Any exception is caught here, and the name
        // is shown without highlighting.
        if (!TextUtils.isEmpty(keyword)) {
            try {
                // Example: with keyword "Lake", the name "West Lake Park" becomes "West <font
                // ...>Lake</font> Park"; every occurrence is wrapped, and the match is
                // case-sensitive.
                text = text.replaceAll(Pattern.quote(keyword), Matcher.quoteReplacement(String.format("<font color='#FC6E51'>%s</font>", keyword)));
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        // Html.fromHtml also applies any markup already in the display text; an empty name clears
        // the view so a recycled row shows no earlier name.
        if (!TextUtils.isEmpty(text)) {
            holder.nameText.setText(Html.fromHtml(text));
        } else {
            holder.nameText.setText("");
        }

        holder.typeText.setText(model.getKeyName());

        // Only keyword type 64 shows the info row; every other type hides it with GONE, which also
        // removes its space.
        if (64 == model.getKeyWordType()) {
            holder.infoText.setVisibility(View.VISIBLE);

            // Parts are joined with "/" in the order price, score, zone, and a zero price, a zero
            // score or an empty zone is left out; e.g. price and zone alone give "<price
            // span>/Downtown", and a score alone gives just "<score span>".
            String infoText = "";
            if(model.getHotelInfo() != null) {
                if(model.getHotelInfo().getStartPrice() != 0) {
                    infoText = String.format("<font color='#5495e6'>%s</font>",
                            "¥ " + PubFun.subZeroAndDot(model.getHotelInfo().getStartPrice()) + " 起");
                }

                if(model.getHotelInfo().getCustomerPoint() != 0) {
                    if(TextUtils.isEmpty(infoText)) {
                        infoText = String.format("<font color='#5495e6'>%s</font>",
                                PubFun.subZeroAndDot(model.getHotelInfo().getCustomerPoint()) + " 分");
                    }else {
                        infoText += "/" + String.format("<font color='#5495e6'>%s</font>",
                                PubFun.subZeroAndDot(model.getHotelInfo().getCustomerPoint()) + " 分");
                    }
                }

                if(!TextUtils.isEmpty(model.getHotelInfo().getZoneName())) {
                    if(TextUtils.isEmpty(infoText)) {
                        infoText = model.getHotelInfo().getZoneName();
                    }else {
                        infoText += "/" + model.getHotelInfo().getZoneName();
                    }
                }
                // For the bus and TY app flavors one font color string is swapped for another; the
                // pattern holds no regex metacharacters, so replaceAll acts as a plain text
                // replace.
                if(AppUtil.isBusApp() || AppUtil.isTYApp()){
                    try{
                        infoText = infoText.replaceAll("#5495e6","#fc6e51");
                    }catch (Exception ignored){
                        ignored.printStackTrace();
                    }
                }
            }


            // With no hotel info the row stays visible but shows no text.
            if(!TextUtils.isEmpty(infoText)) {
                holder.infoText.setText(Html.fromHtml(infoText));
            }else {
                holder.infoText.setText("");
            }
        } else {
            holder.infoText.setVisibility(View.GONE);
        }

        return view;
    }

    static class DestinationViewHolder {
        TextView typeText;
        TextView nameText;
        TextView infoText;
    }
}
