/*
 * Shows one guide model as a slogan, a title and a button. The view is hidden from construction
 * until setData gets a non-null model, and a null model hides it again. The click listener set in
 * the constructor reads the model field when the button is clicked, so each later setData call
 * changes the page the button opens without binding it again. isShowing reports whether a model is
 * held, whatever the current visibility.
 */
package com.zt.common.home.smart;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.utils.uri.URIUtil;
import com.zt.common.R;
import com.zt.common.home.data.SmartGuideModel;

/**
 * The guide above the smart home page: slogan, title and a button that opens the guide's page.
 */
public class SmartGuideView extends LinearLayout {

    private final TextView sloganText;
    private final TextView titleText;
    private final TextView buttonText;
    private SmartGuideModel model;

    public SmartGuideView(Context context) {
        this(context, null);
    }

    public SmartGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_smart_guide, this);
        sloganText = findViewById(R.id.tv_guide_slogan);
        titleText = findViewById(R.id.tv_guide_title);
        buttonText = findViewById(R.id.tv_guide_button);
        // With no model or an empty button URL, a click does nothing.
        buttonText.setOnClickListener(v -> {
            if (model != null && !TextUtils.isEmpty(model.getButtonURL())) {
                URIUtil.openURI(getContext(), model.getButtonURL());
            }
        });
        // Stays hidden until setData supplies a guide, so an unfilled layout never shows.
        setVisibility(GONE);
    }

    public void setData(SmartGuideModel model) {
        this.model = model;
        if (model == null) {
            setVisibility(GONE);
            return;
        }
        sloganText.setText(model.getGuideSlogan());
        titleText.setText(model.getTitle());
        buttonText.setText(model.getButtonTitle());
        // Only the button hides on an empty text; slogan and title are set and shown even when
        // empty.
        buttonText.setVisibility(TextUtils.isEmpty(model.getButtonTitle()) ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }

    /** Whether a guide is set to show (it hides while the header is collapsed). */
    public boolean isShowing() {
        return model != null;
    }
}
