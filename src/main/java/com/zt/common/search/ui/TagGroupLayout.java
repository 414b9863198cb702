/*
 * Builds a wrapping group of clickable tag chips from two sources: a list of ITag objects and a
 * list of plain strings. Calling setTagData or setStringTagList stores the list and runs
 * rebuildTags. That method clears every child, then adds chips for the ITag list first and the
 * strings after. The icon and half-width flags are read only during that rebuild, so set them
 * before the data. The click listeners are read when a chip is tapped, so they can be set at any
 * time.
 */
package com.zt.common.search.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zt.base.search.ITag;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.StringUtil;
import com.zt.base.widget.FlexboxLayout;
import com.zt.base.widget.IZTView;
import com.zt.base.widget.ZTTextView;
import com.zt.search.R;

import hotfix.patch.dispatch.DispatchTarget;
import hotfix.patch.dispatch.PatchDispatcher;

import java.util.List;

/**
 * 标签布局控件
 */
public class TagGroupLayout extends FlexboxLayout implements IZTView {

    /**
     * Only init assigns it here, and every view builder below needs it non-null.
     */
    private Context context;
    private List<? extends ITag> tagData;       //实体tag数据
    private List<String> stringTags;            //字符串tag数据
    /**
     * Read only by rebuildTags and createIconTagView, so changing it does not alter chips already
     * built.
     */
    private boolean showTagIcon = false;        //是否显示tag中的小图标
    private boolean halfWidthStyle = false;     //tag宽度是否占据行宽的一半
    /**
     * Both listeners are read at click time rather than captured, so replacing one also affects
     * chips already shown; a null listener makes taps do nothing.
     */
    private TagClickListener tagClickListener;  //实体tag点击监听
    private StringTagClickListener stringTagClickListener;  //字符串tag点击监听

    public TagGroupLayout(Context context) {
        super(context);
        // Passes -1 as the style attribute when none is given.
        init(context, null, -1);
    }

    public TagGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public TagGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // When the dispatcher has an entry for this method, the arguments are boxed into an Object
        // array and the call goes there instead, skipping the body; the same guard opens every
        // method below.
        if (PatchDispatcher.lookup("", 1) != null) {
            PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{context, attrs, new Integer(defStyleAttr)}, this);
            return;
        }
        this.context = context;
    }

    /**
     * Tag样式是否占满行宽一半
     */
    public void setHalfWidthStyle(boolean halfWidthStyle) {
        if (PatchDispatcher.lookup("", 10) != null) {
            // The flag reaches the dispatcher as a Byte, 1 for true and 0 for false.
            PatchDispatcher.lookup("", 10)
                    .dispatch(10, new Object[]{new Byte(halfWidthStyle ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Takes effect only at the next rebuildTags, so call it before setTagData.
        this.halfWidthStyle = halfWidthStyle;
    }

    /**
     * 是否显示tag标签内的小图标
     */
    public void setShowTagIcon(boolean showTagIcon) {
        if (PatchDispatcher.lookup("", 9) != null) {
            PatchDispatcher.lookup("", 9)
                    .dispatch(9, new Object[]{new Byte(showTagIcon ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.showTagIcon = showTagIcon;
    }

    /**
     * 设置字符串tag点击监听
     */
    public void setStringTagClickListener(StringTagClickListener stringTagClickListener) {
        if (PatchDispatcher.lookup("", 8) != null) {
            PatchDispatcher.lookup("", 8).dispatch(8, new Object[]{stringTagClickListener}, this);
            return;
        }
        this.stringTagClickListener = stringTagClickListener;
    }

    /**
     * 设置字符串tag数据列表
     */
    public void setStringTagList(List<String> stringTags) {
        if (PatchDispatcher.lookup("", 3) != null) {
            PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{stringTags}, this);
            return;
        }
        // Replacing the strings rebuilds the whole layout, so ITag chips are recreated too; null
        // removes only the string chips.
        this.stringTags = stringTags;
        rebuildTags();
    }

    /**
     * 设置tag点击监听器
     */
    public <T extends ITag> void setTagClickListener(TagClickListener<T> tagClickListener) {
        if (PatchDispatcher.lookup("", 7) != null) {
            PatchDispatcher.lookup("", 7).dispatch(7, new Object[]{tagClickListener}, this);
            return;
        }
        // Stored without its type argument; onTagClick gets the same ITag object that was in the
        // list.
        this.tagClickListener = tagClickListener;
    }

    /**
     * 设置渲染的Tag数据
     */
    public <T extends ITag> void setTagData(List<T> tagData) {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{tagData}, this);
            return;
        }
        // Keeps the caller's list reference, and null removes the ITag chips at this rebuild.
        this.tagData = tagData;
        rebuildTags();
    }

    /**
     * 重新构建Tag视图
     */
    private void rebuildTags() {
        DispatchTarget target = PatchDispatcher.lookup("", 4);
        if (target != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[0], this);
            return;
        }
        // Clearing first stops repeated setter calls from stacking duplicate chips.
        this.removeAllViews();

        if (tagData != null) {
            for (int i = 0; i < tagData.size(); i++) {
                ITag tag = tagData.get(i);
                String tagText = tag.getTagText();
                // Tags with null or empty text get no chip, so chip positions can differ from list
                // indices.
                if (TextUtils.isEmpty(tagText))
                    continue;

                View tagView;
                //是否显示标签小图标
                if (showTagIcon) {
                    tagView = createIconTagView(tag.getTagIcon(), tagText);
                } else {
                    tagView = createTextTagView(tagText);
                }
                // The listener captures this iteration's tag, so each chip reports its own item.
                tagView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchDispatcher.lookup("", 1) != null) {
                            PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{v}, this);
                            return;
                        }
                        if (tagClickListener != null) {
                            tagClickListener.onTagClick(tag);
                        }
                    }
                });
                //是否占满行宽的一半
                if (halfWidthStyle) {
                    // Text chips carry FlexboxLayout.LayoutParams, and icon chips get theirs from
                    // being inflated with this layout as parent.
                    FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) tagView.getLayoutParams();
                    // A basis of 0.5 asks for half of the row width for each ITag chip.
                    params.flexBasisPercent = 0.5f;
                    tagView.setLayoutParams(params);
                }

                this.addView(tagView);
            }

        }

        // String chips are always plain text and never get the icon or the half-width basis.
        if (stringTags != null) {
            for (String tag : stringTags) {
                if (TextUtils.isEmpty(tag))
                    continue;
                View tagView = createTextTagView(tag);
                tagView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchDispatcher.lookup("", 1) != null) {
                            PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{v}, this);
                            return;
                        }
                        if (stringTagClickListener != null) {
                            stringTagClickListener.onStringTagClick(tag);
                        }
                    }
                });

                this.addView(tagView);

            }
        }

    }

    /**
     * 创建有小图标的Tag
     */
    private View createIconTagView(String imgUrl, String tagText) {
        if (PatchDispatcher.lookup("", 5) != null) {
            return (View) PatchDispatcher.lookup("", 5).dispatch(5, new Object[]{imgUrl, tagText}, this);
        }
        int layoutId = halfWidthStyle ? R.layout.item_icon_label_tag_half_style : R.layout.item_icon_label_tag;
        // attachToRoot is false because rebuildTags adds the view itself; passing this still
        // supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, this, false);
        ImageView ivTag = (ImageView) itemView.findViewById(R.id.iv_tag_icon);
        TextView tvTag = (TextView) itemView.findViewById(R.id.tv_tag_label);

        // With no URL the icon is GONE, so it takes no space in the chip.
        if (!TextUtils.isEmpty(imgUrl)) {
            ivTag.setVisibility(View.VISIBLE);
            ImageLoader.getInstance(context).display(ivTag, imgUrl);
        } else {
            ivTag.setVisibility(View.GONE);
        }

        // Text longer than 10 characters is cut to its first 9. For example, a 12-character label
        // shows 9 characters, while a label of exactly 10 stays whole.
        tagText = StringUtil.strIsNotEmpty(tagText) && tagText.length() > 10 ? tagText.substring(0, 9) + "" : tagText;
        tvTag.setText(tagText);

        return itemView;
    }

    /**
     * 创建没有图片的Tag
     */
    private View createTextTagView(String tagText) {
        if (PatchDispatcher.lookup("", 6) != null) {
            return (View) PatchDispatcher.lookup("", 6).dispatch(6, new Object[]{tagText}, this);
        }
        // Builds the chip in code: size-13 gray_3 text on a gray_f5 background.
        TextView tvTag = new ZTTextView.Builder(context).setTextSize(13).setTextColor(com.zt.base.R.color.gray_3)
                .setBackgroundCorner("").setBackgroundColor(com.zt.base.R.color.gray_f5).build();
        // At most 11 ems wide, ending in an ellipsis if the text still overflows after the cut
        // below.
        tvTag.setMaxEms(11);
        tvTag.setEllipsize(TextUtils.TruncateAt.END);
        int textPadding = AppUtil.dip2px(context, 14d);
        tvTag.setPadding(textPadding, 0, textPadding, 0);
        // Fixed 30dp height; the 10dp right and bottom margins make the gaps between chips and
        // between rows.
        ViewGroup.MarginLayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtil.dip2px(context, 30d));
        params.setMargins(0, 0, AppUtil.dip2px(context, 10d), AppUtil.dip2px(context, 10d));
        tvTag.setLayoutParams(params);
        tvTag.setSingleLine();
        tvTag.setGravity(Gravity.CENTER);
        // Same cut as icon chips: over 10 characters keeps the first 9.
        tagText = StringUtil.strIsNotEmpty(tagText) && tagText.length() > 10 ? tagText.substring(0, 9) + "" : tagText;
        tvTag.setText(tagText);

        return tvTag;
    }

    /**
     * Tag点击监听
     */
    public interface TagClickListener<T extends ITag> {
        /**
         * Receives the tapped ITag exactly as it was in tagData.
         */
        void onTagClick(T tag);
    }

    /**
     * 字符串tag点击监听
     */
    public interface StringTagClickListener {
        /**
         * Receives the original list string, not the shortened text shown on the chip.
         */
        void onStringTagClick(String tag);
    }

}
