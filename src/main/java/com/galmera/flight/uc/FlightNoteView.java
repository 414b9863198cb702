/*
 * Builds one row per note string, inflating each from a shared layout and splitting it on "|" into
 * up to three text segments, with separators only between non-empty neighbours. setData clears the
 * view, makes it visible and calls addNoteRow for each entry. A row gets a trip-type tag only when
 * there is more than one note. After layout, a listener on the third segment checks whether its
 * text was cut off with an ellipsis and, if so, moves that text to a separate line group.
 */
package com.galmera.flight.uc;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.StringUtil;

import java.util.List;

public class FlightNoteView extends LinearLayout{

    private Context context;
    private LayoutInflater inflater;
    private int dividerOffset;
    private int dividerSize;
    private int dividerColor;
    private int noteSize;
    private int noteColor;

    public FlightNoteView(Context context) {
        this(context, null);
    }

    public FlightNoteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FlightNoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        loadStyledAttributes(context, attrs);
    }

    /**
     * getDimension returns pixels, and a fallback is used unchanged, so an absent note_size gives
     * 12 px, not 12 dp. Colors fall back to the gray_d8 and gray_3 resources. The TypedArray is
     * recycled at the end, so nothing may read it after that.
     */
    private void loadStyledAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlightNoteView);
        dividerOffset = (int) array.getDimension(R.styleable.FlightNoteView_divider_offset, 4);
        dividerSize = (int) array.getDimension(R.styleable.FlightNoteView_divider_size, 12);
        dividerColor = array.getColor(R.styleable.FlightNoteView_divider_color, getResources().getColor(R.color.gray_d8));
        noteSize = (int) array.getDimension(R.styleable.FlightNoteView_note_size, 12);
        noteColor = array.getColor(R.styleable.FlightNoteView_note_color, getResources().getColor(R.color.gray_3));
        array.recycle();
    }

    private boolean enabled = true;

    /*
    这里将改签tip展示部分和改签信息展示部分作为一个行 对其进行重用
     */
    public void setData(List<String> noteList) {
        // Old rows are removed first, so repeated calls replace the content instead of appending
        // to it. An empty list leaves a visible view with no rows.
        removeAllViews();
        setVisibility(VISIBLE);
        for (int i = 0;i < noteList.size();i++) {
            // The tag shows only for lists of two or more. Index 0 gets "去" and every later index
            // gets "返", so with three notes the second and third rows carry the same tag.
            addNoteRow(i, noteList.size() > 1,  noteList.get(i));
        }
    }

    private void addNoteRow(int i, boolean tripTypeVisible, String data) {
        // attachToRoot is false, so the row takes layout params from this view but is added only
        // at the end, after its segments and listener are set.
        ConstraintLayout noteRowView = (ConstraintLayout) inflater.inflate(com.zt.flight.R.layout.view_flight_cabin_item_refund_trip_type, this, false);

        if (tripTypeVisible) {
            AppViewUtil.setVisibility(noteRowView, com.zt.flight.R.id.txt_flight_cabin_item_trip_type, VISIBLE);
            AppViewUtil.setText(noteRowView, com.zt.flight.R.id.txt_flight_cabin_item_trip_type, i == 0 ? "去" : "返");
        } else {
            AppViewUtil.setVisibility(noteRowView, com.zt.flight.R.id.txt_flight_cabin_item_trip_type, GONE);
        }

        // String.split drops trailing empty strings, so "A|B|" gives two segments. A note made
        // only of pipes, such as "||", gives an empty array and takes the else branch.
        String[] refundNoteArray = data.split("\\|");
        if (refundNoteArray != null && refundNoteArray.length > 0) {
            AppViewUtil.setText(noteRowView, com.zt.flight.R.id.txt_flight_cabin_item_note_1, StringUtil.strIsNotEmpty(refundNoteArray[0]) ? refundNoteArray[0] : "");
            AppViewUtil.setVisibility(noteRowView, com.zt.flight.R.id.txt_flight_cabin_item_note_1, StringUtil.strIsNotEmpty(refundNoteArray[0]) ? VISIBLE : GONE);

            AppViewUtil.setText(noteRowView, com.zt.flight.R.id.txt_flight_cabin_item_note_2, refundNoteArray.length > 1 && StringUtil.strIsNotEmpty(refundNoteArray[1]) ? refundNoteArray[1] : "");
            AppViewUtil.setVisibility(noteRowView, com.zt.flight.R.id.txt_flight_cabin_item_note_2, refundNoteArray.length > 1 && StringUtil.strIsNotEmpty(refundNoteArray[1]) ? VISIBLE : GONE);

            // A separator needs both neighbours non-empty. "A|B|C" shows both separators, while
            // "A||C" hides segment 2 and both separators, leaving A and C with no line between
            // them.
            AppViewUtil.setVisibility(noteRowView, com.zt.flight.R.id.txt_flight_cabin_item_note_line1, refundNoteArray.length > 1 && StringUtil.strIsNotEmpty(refundNoteArray[0]) && StringUtil.strIsNotEmpty(refundNoteArray[1]) ? VISIBLE : GONE);

            AppViewUtil.setText(noteRowView, com.zt.flight.R.id.txt_flight_cabin_item_note_3, refundNoteArray.length > 2 && StringUtil.strIsNotEmpty(refundNoteArray[2]) ? refundNoteArray[2] : "");
            AppViewUtil.setVisibility(noteRowView, com.zt.flight.R.id.txt_flight_cabin_item_note_3, refundNoteArray.length > 2 && StringUtil.strIsNotEmpty(refundNoteArray[2]) ? VISIBLE : GONE);

            AppViewUtil.setVisibility(noteRowView, com.zt.flight.R.id.txt_flight_cabin_item_note_line2, refundNoteArray.length > 2 && StringUtil.strIsNotEmpty(refundNoteArray[1]) && StringUtil.strIsNotEmpty(refundNoteArray[2]) ? VISIBLE : GONE);

            AppViewUtil.setVisibility(noteRowView, com.zt.flight.R.id.icon_view, VISIBLE);
            AppViewUtil.setVisibility(noteRowView, com.zt.flight.R.id.changeLineGroup, GONE);
            TextView note3 = (TextView) AppViewUtil.findViewById(noteRowView, com.zt.flight.R.id.txt_flight_cabin_item_note_3);

            // 第三段文字被省略时改为换行展示
            note3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // An ellipsis on the last line means segment 3 was cut off. The listener is
                    // removed once the text has a layout, or at once when segment 3 is hidden
                    // (a hidden text gets no layout), so this check runs only once.
                    if (note3.getLayout() == null && note3.getVisibility() == VISIBLE) {
                        return;
                    }
                    note3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int lineCount = note3.getLayout() == null ? 0 : note3.getLayout().getLineCount();
                    // When segment 3 is absent its text is empty and cannot be ellipsized, so
                    // refundNoteArray[2] is read only when it exists.
                    if (lineCount > 0 && note3.getLayout().getEllipsisCount(lineCount - 1) > 0) {
                        AppViewUtil.setVisibility(noteRowView, com.zt.flight.R.id.icon_view, GONE);
                        AppViewUtil.setVisibility(noteRowView, com.zt.flight.R.id.txt_flight_cabin_item_note_3, GONE);
                        AppViewUtil.setVisibility(noteRowView, com.zt.flight.R.id.txt_flight_cabin_item_note_line2, GONE);
                        AppViewUtil.setVisibility(noteRowView, com.zt.flight.R.id.changeLineGroup, VISIBLE);
                        AppViewUtil.setText(noteRowView, com.zt.flight.R.id.txt_flight_cabin_item_note_change_line, refundNoteArray[2]);
                    }
                }
            });
            addView(noteRowView);
        } else {
            // A note with no segments hides the whole view. setData sets VISIBLE only before its
            // loop, so later rows are still added but stay hidden.
            setVisibility(GONE);
        }
    }
}
