/*
 * Inflates an image-and-text row and fills it from JSON. The image loads from imageUrl, and the
 * text and arrow follow text and showArrow. After those fields are set, further properties are
 * applied through renderViewByReflect. The inflated child views are exposed as public fields and
 * getters so callers can adjust them.
 */
package com.zt.train.widget.jsonview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.jsonview.BaseView;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.AppViewUtil;
import com.zt.train.R;

import org.json.JSONObject;

public class SimpleAdView extends BaseView {
    public final TextView textView;
    public final ImageView imageView;
    public final IcoView icoView;
    public final View textParent;

    public SimpleAdView(Context context) {
        this(context, null);
    }

    public SimpleAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.layout_simple_image, this);
        textView = (TextView) findViewById(R.id.simple_text);
        imageView = (ImageView) findViewById(R.id.simple_image);
        icoView = (IcoView) findViewById(R.id.simple_arrow);
        textParent = findViewById(R.id.simple_text_parent);
    }

    @Override
    public void renderView(Context context, JSONObject data) {
        super.renderView(context, data);
        String text = data.optString("text");
        String imageUrl = data.optString("imageUrl");
        boolean showArrow = data.optBoolean("showArrow", true);
        // optString returns an empty string for a missing key, so a missing imageUrl and an empty
        // one both hide the image.
        if (!TextUtils.isEmpty(imageUrl)) {
            AppViewUtil.displayImage(imageView, imageUrl);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // The arrow follows the text. With no text, both are hidden. With text, the arrow stays
        // unless showArrow (default true) is false.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            if (!showArrow) {
                icoView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.GONE);
            icoView.setVisibility(View.GONE);
        }
        // Runs after the fields above are set, so anything it applies lands on top of them.
        renderViewByReflect(data);
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public IcoView getIcoView() {
        return icoView;
    }

    public View getTextParent() {
        return textParent;
    }

}
