/*
 * Adapter that shows gif emotions, each as an image with a description underneath, from a list it
 * owns. updateEmojis replaces that list's contents and notifies the view. getView builds each item
 * view, asking IMFileDownloader to load the cover image and setting the description text. Like the
 * other classes here, each method first checks ASMUtils.getInterface for its index and returns the
 * dispatched result when that is non-null.
 */
package ctrip.android.imkit.widget.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.IMGifImageView;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.kit.widget.IMTextView;

import hotfix.patch.dispatcher.ASMUtils;

import java.util.ArrayList;
import java.util.List;

public class GifEmotionAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and never replaced, only cleared and refilled by updateEmojis; starts
     * empty, so getCount is 0 until the first update.
     */
    private List<GifEmotionItemInfo> emotionIcons;
    private Context mContext;

    public GifEmotionAdapter(Context context) {
        this.mContext = context;
        emotionIcons = new ArrayList<>();
    }

    @Override
    public int getCount() {
        if (ASMUtils.getInterface("", 2) != null) {
            return (int) ASMUtils.getInterface("", 2).accessDispatch(2, new Object[0], this);
        }
        return emotionIcons.size();
    }

    @Override
    public Object getItem(int position) {
        if (ASMUtils.getInterface("", 3) != null) {
            return ASMUtils.getInterface("", 3).accessDispatch(3, new Object[]{position}, this);
        }
        return emotionIcons.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (ASMUtils.getInterface("", 4) != null) {
            return (long) ASMUtils.getInterface("", 4).accessDispatch(4, new Object[]{position}, this);
        }
        // The position doubles as the id, so ids are not stable once updateEmojis changes the
        // contents.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (ASMUtils.getInterface("", 5) != null) {
            return (View) ASMUtils.getInterface("", 5)
                    .accessDispatch(5, new Object[]{position, convertView, parent}, this);
        }
        // A new item view is inflated on every call; convertView is not reused.
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.imkit_emoji_gif_item, null);
        holder.imageView = (IMGifImageView) convertView.findViewById(R.id.iv_emoji_gif);
        holder.gifDes = (IMTextView) convertView.findViewById(R.id.iv_emoji_des);
        GifEmotionItemInfo iconPath = emotionIcons.get(position);
        // Cover loading goes through the IMFileDownloader singleton, which gets the target view
        // and the item.
        IMFileDownloader.getInstance().loadEmotionCover(holder.imageView, iconPath);
        holder.gifDes.setText(iconPath.getDes());
        LogUtils.d(""+position +emotionIcons.get(position).toString());
        return convertView;
    }

    static class ViewHolder {
        public IMGifImageView imageView;
        public IMTextView gifDes;
    }

    public void updateEmojis(List<GifEmotionItemInfo> listImg) {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessDispatch(1, new Object[]{listImg}, this);
            return;
        }
        // A null or empty list is ignored, so the previous emotions stay on screen instead of
        // being cleared.
        if (listImg != null && listImg.size() > 0) {
            emotionIcons.clear();
            // The elements are copied into the adapter's own list, so later changes to the
            // caller's list don't affect what is shown.
            emotionIcons.addAll(listImg);
            notifyDataSetChanged();
        }
    }

}
