/*
 * Shows the member card in a vertical layout built in code: the constructor adds the grade text
 * above the button text, and setData fills both and tints them and the background from
 * GradeColorHelper by the card's grade.
 */
package com.zt.train.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.train.personal.model.UserCenterVipModel;
import com.zt.train.personal.model.VipCardModel;
import com.zt.train.personal.services.GradeColorHelper;

/**
 * The member card in its old style: the grade's name and the card's button title on the grade's
 * background.
 */
public class VipCardOldStyleView extends LinearLayout {
    private final TextView gradeText;
    private final TextView buttonText;

    public VipCardOldStyleView(Context context) {
        // Delegates so both constructors build the same two children.
        this(context, null);
    }

    public VipCardOldStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gradeText = new TextView(context);
        buttonText = new TextView(context);
        addView(gradeText);
        addView(buttonText);
    }

    public void setData(UserCenterVipModel data) {
        VipCardModel card = data == null ? null : data.userCenterVipEntity;
        // A null reply or a reply without a card leaves the view as it was, keeping any earlier
        // card's texts and colours.
        if (card == null) {
            return;
        }
        setBackground(GradeColorHelper.getCardBackground(card.grade));
        gradeText.setText(card.gradeName);
        gradeText.setTextColor(GradeColorHelper.getTitleTextColor(card.grade));
        buttonText.setText(card.buttonTitle);
        buttonText.setTextColor(GradeColorHelper.getDescTextColor(card.grade));
    }
}
