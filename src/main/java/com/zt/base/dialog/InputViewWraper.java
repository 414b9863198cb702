/*
 * Builds a vertical form of labelled text fields for a dialog built through CommonDialogFactory,
 * and reads the typed values back out. Callers set a message and parallel arrays of titles, hints
 * and initial values. getView then rebuilds the layout from scratch, placing the message at index
 * 0 and one horizontal title/input row per title after it. getData walks those rows in order and
 * returns their text under the "result" key, so it only makes sense after getView has populated
 * the layout.
 */
package com.zt.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.R;

public class InputViewWraper implements CommonDialogFactory.ViewWraper {
    private CharSequence mMessage;
    private CharSequence[] mTitle;
    private CharSequence[] mHint;
    private CharSequence[] mData;


    private LinearLayout mLayout;

    private Context mContext;

    public InputViewWraper(Context context) {
        mContext = context;
        // The container fills the parent's width and wraps its content height; it is created once
        // and reused by every getView call.
        mLayout = generateLayout(context, new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT),LinearLayout.VERTICAL);
        int hPadding = mContext.getResources()
                .getDimensionPixelSize(R.dimen.margin_8);
        mLayout.setPadding(hPadding, 0, hPadding, hPadding);
        mLayout.setFocusable(true);
        mLayout.setFocusableInTouchMode(true);
    }

    /**
     * The setters only store references; nothing appears on screen until the next getView.
     */
    public void setMessage(CharSequence mMessage) {
        this.mMessage = mMessage;
    }

    public void setInputTitle(CharSequence[]title) {
        this.mTitle = title;
    }

    public void setInputHint(CharSequence[]hint) {
        this.mHint = hint;
    }

    public void setInputData(CharSequence[]data) {
        this.mData = data;
    }


    private void inflaterViewMessage(CharSequence message){

        TextView msgText = new TextView(mContext);
        msgText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimensionPixelSize(R.dimen.text_size_16));
        msgText.setTextColor(mContext.getResources().getColor(R.color.gray_3));
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.margin_5);
        msgText.setPadding(padding,padding,padding,padding);
        msgText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        // A null message still adds an empty TextView, which keeps the message at index 0 and the
        // rows starting at index 1, as getData expects.
        if(message!=null){
            // The text is parsed as HTML, so markup in the message is rendered rather than shown
            // literally.
            msgText.setText(Html.fromHtml(message.toString()));
        }
        mLayout.addView(msgText, 0);
    }

    private void inflaterView(CharSequence[]title,CharSequence[]data,CharSequence[]hint){
        int count = 0;
        int count_1 = 0;
        int count_2=0;
        // The number of titles decides how many rows are built; a null title array yields no rows.
        count = title != null ? title.length : 0;
        count_1 = data != null ? data.length : 0;
        count_2 = hint != null ? hint.length : 0;

        // A data or hint array whose length differs from the title count is replaced as a whole,
        // not padded: with 3 titles and 2 data values, all 3 fields start empty.
        if (count_1 != count) {
            data = new String[count];
        }

        if (count_2 != count) {
            hint = new String[count];
        }

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View itemView = generateItem(title[i], data[i],hint[i]);
                // Rows go at i + 1 because index 0 holds the message view added just before.
                mLayout.addView(itemView, i + 1);
            }
        }
    }

    private View generateItem(CharSequence title,CharSequence data,CharSequence hint){
       // Each row is a horizontal layout with the title label at index 0 and the EditText at index
       // 1; getData depends on that order.
       LinearLayout mLayout = generateLayout(mContext, new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT),LinearLayout.HORIZONTAL);

        TextView mTitleText = new TextView(mContext);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimensionPixelSize(R.dimen.text_size_16));
        mTitleText.setTextColor(mContext.getResources().getColor(R.color.gray_3));
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.margin_5);
        mTitleText.setPadding(padding,padding,padding,padding);
        mTitleText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));

        if(title!=null){
            mTitleText.setText(Html.fromHtml(title.toString()));
        }

        EditText inputEdit = new EditText(mContext);
        inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimensionPixelSize(R.dimen.text_size_16));
        inputEdit.setTextColor(mContext.getResources().getColor(R.color.gray_6));
        inputEdit.setHintTextColor(mContext.getResources().getColor(R.color.gray_e));
        // Resource id 0 removes the EditText's default background drawable, leaving only the text
        // and padding.
        inputEdit.setBackgroundResource(0);
        inputEdit.setPadding(padding,padding,padding,padding);
        inputEdit.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        inputEdit.setText(data);
        inputEdit.setHint(hint);

        mLayout.addView(mTitleText, 0);
        mLayout.addView(inputEdit, 1);

        return mLayout;
    }

    private LinearLayout generateLayout(Context context, ViewGroup.LayoutParams lp, int orientation){
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(lp);
        layout.setOrientation(orientation);
        return layout;
    }

    @Override
    public View getView() {
        // Clearing first means repeated calls rebuild the rows from the current setter values
        // instead of appending duplicates.
        mLayout.removeAllViews();
        inflaterViewMessage(mMessage);
        inflaterView(mTitle,mData,mHint);

        return mLayout;
    }

    @Override
    public Bundle getData() {


        Bundle mBundle = new Bundle();
        int count = mLayout.getChildCount();
        // One slot per row, i.e. the child count minus the message view: for a message plus 2
        // rows, count is 3 and the array has length 2.
        String[] input =new String[count-1];
        // child 0 is the message view; each following child is a title/input row
        for (int i=1;i<count;i++) {
            View itemView = mLayout.getChildAt(i);

            // Index 1 of a row is the EditText, read here through its superclass TextView.
            TextView inputText = (TextView)((ViewGroup)itemView).getChildAt(1);

            input[i - 1] = inputText.getText().toString();
        }

        // Values keep the title order, so result[i] holds the text typed for title i.
        mBundle.putStringArray("result", input);


        return mBundle;
    }
}
