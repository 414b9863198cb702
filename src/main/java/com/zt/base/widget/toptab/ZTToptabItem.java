/*
 * A vertical tab cell for a top tab bar. The constructor that takes an entity inflates
 * item_home_top_tab into this layout and fills the title and tag text from a ZTToptabEntity. It
 * also stores that entity as the view tag and uses its view id as this view's id. reset and select
 * later read the entity back from the tag to switch between its default and selected image and
 * title colour, so they need that constructor to have run. showHint and dismissHint drive the
 * small tag label after creation.
 */
package com.zt.base.widget.toptab;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.StringUtil;

/**
 * A custom view for the tab item in the TopTabBar.
 */
public class ZTToptabItem extends LinearLayout {

    private ImageView toptab_img;
    private TextView toptab_txt_title, toptab_txt_tag;
    /**
     * Index of this tab in its bar, given at construction and changeable through setPosition;
     * nothing in this class reads it.
     */
    private int mPosition;


    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public ZTToptabItem(Context context) {
        super(context);
    }

    public ZTToptabItem(Context context, ZTToptabEntity ztToptabEntity, int position) {
        this(context);
        this.mPosition = position;
        initView(context, ztToptabEntity);

    }


    private void initView(Context context, ZTToptabEntity ztToptabEntity) {
        // Turning off clipping lets children, such as the tag label, draw beyond this item's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
        setOrientation(VERTICAL);
        setId(ztToptabEntity.getViewId());
        setTag(ztToptabEntity);

        LayoutInflater.from(context).inflate(R.layout.item_home_top_tab, this);

        toptab_img = findViewById(R.id.toptab_img);
        toptab_txt_tag = findViewById(R.id.toptab_txt_tag);
        toptab_txt_title = findViewById(R.id.toptab_txt_title);

        toptab_txt_title.setText(ztToptabEntity.getTxtStr());
        toptab_txt_tag.setText(ztToptabEntity.getTxtTag());
        // The tag label starts hidden when the entity's tag text counts as empty for
        // StringUtil.strIsEmpty.
        toptab_txt_tag.setVisibility((StringUtil.strIsEmpty(ztToptabEntity.getTxtTag()) ? GONE : VISIBLE));
    }

    public void showHint(String hintStr) {
        toptab_txt_tag.setText(hintStr);
        toptab_txt_tag.setVisibility(StringUtil.strIsEmpty(hintStr) ? GONE : VISIBLE);
    }

    public void dismissHint() {
        toptab_txt_tag.setVisibility(GONE);
    }

    public void reset() {
        AppViewUtil.displayImage(toptab_img, ((ZTToptabEntity) getTag()).getImgDefault());
        // The unselected title is always white; only the selected colour comes from the entity.
        AppViewUtil.displayTextColor(toptab_txt_title, "#FFFFFF");
    }

    public void select() {
        AppViewUtil.displayImage(toptab_img, ((ZTToptabEntity) getTag()).getImgSelected());
        AppViewUtil.displayTextColor(toptab_txt_title, ((ZTToptabEntity) getTag()).getTxtColorSelected());
    }

    public ImageView getTabImg(){
        return toptab_img;
    }
}
