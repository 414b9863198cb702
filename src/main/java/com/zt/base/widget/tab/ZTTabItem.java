/*
 * One tab cell: it inflates item_home_tab into itself and shows an icon, a title and a hint badge
 * from the ZTTabEntity kept as its view tag. reset restores the default icon size, image and text
 * color. select runs reset first, then applies the selected image and color, plus a larger icon
 * when the entity asks for it.
 */
package com.zt.base.widget.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.StringUtil;

public class ZTTabItem extends RelativeLayout {

    private ImageView iv;
    private TextView tv;
    private TextView tvHint;
    private int position;
    private Context mContext;

    //选中图标时的尺寸
    private static final int IMG_SELECTED_SIZE = 50;
    //默认图标尺寸
    private int imgDefaultSize = 0;

    public ImageView getIv() {
        return iv;
    }

    public void setIv(ImageView iv) {
        this.iv = iv;
    }

    public TextView getTv() {
        return tv;
    }

    public void setTv(TextView tv) {
        this.tv = tv;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ZTTabItem(Context context) {
        super(context);
    }

    public ZTTabItem(Context context, ZTTabEntity tabEntity, int postion) {
        this(context);
        mContext = context;
        // TabClickListener reads this position to compare it with the bar's selection.
        this.position = postion;
        initView(context, tabEntity);
    }

    private void initView(Context context, ZTTabEntity tabEntity) {
        setClipChildren(false);
        setClipToPadding(false);

        setId(tabEntity.getViewId());
        // reset and select read the entity back from the tag, so the tag must stay this
        // ZTTabEntity.
        setTag(tabEntity);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_home_tab, this);

        iv = (ImageView) findViewById(R.id.tab_img);
        tv = (TextView) findViewById(R.id.tab_txt_title);
        tvHint = (TextView) findViewById(R.id.tab_txt_tag);

        AppViewUtil.displayImage(iv, tabEntity.getImgDefault());
        tv.setText(tabEntity.getTxtStr());
        tvHint.setText(tabEntity.getTxtTag());
        // The badge is hidden when the entity has no tag text.
        tvHint.setVisibility(StringUtil.strIsEmpty(tabEntity.getTxtTag()) ? View.GONE : View.VISIBLE);

        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        // Captures the icon's inflated pixel height once; reset applies it to both width and
        // height.
        imgDefaultSize = iconParams.height;
    }

    public void showHint(String str) {
        tvHint.setText(str);
        // An empty string hides the badge instead of showing it blank.
        tvHint.setVisibility(StringUtil.strIsEmpty(str) ? View.GONE : View.VISIBLE);
    }

    public void dismissHint() {
        tvHint.setVisibility(View.GONE);
    }

    public void reset() {
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        if (iconParams != null) {
            iconParams.height = imgDefaultSize;
            iconParams.width = imgDefaultSize;
            iv.setLayoutParams(iconParams);
        }
        AppViewUtil.displayImage(iv, ((ZTTabEntity) getTag()).getImgDefault());
        AppViewUtil.displayTextColor(tv, ((ZTTabEntity) getTag()).getTxtColorDefalult());
    }

    public void select() {
        // Resetting first clears the size from any earlier selection before the enlarged one is
        // applied.
        reset();
        if (getTag() != null && ((ZTTabEntity) getTag()).isNeedChangeSize()) {
            RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
            // The selected size is IMG_SELECTED_SIZE passed through dip2px, used for both width
            // and height.
            iconParams.height = AppUtil.dip2px(mContext, IMG_SELECTED_SIZE);
            iconParams.width = AppUtil.dip2px(mContext, IMG_SELECTED_SIZE);
            iv.setLayoutParams(iconParams);
        }
        AppViewUtil.displayImage(iv, ((ZTTabEntity) getTag()).getImgSelected());
        AppViewUtil.displayTextColor(tv, ((ZTTabEntity) getTag()).getTxtColorSelected());
    }
}
