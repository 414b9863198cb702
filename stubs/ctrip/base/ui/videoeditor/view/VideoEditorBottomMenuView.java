// Stand-in for Ctrip's video editor bottom bar: cancel on the left, confirm on the right.
package ctrip.base.ui.videoeditor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VideoEditorBottomMenuView extends FrameLayout {

    public interface OnBottomMenuBtnClickListener {
        void onBottomCancleBtnClick();

        void onBottomConfirmBtnClick();
    }

    private OnBottomMenuBtnClickListener listener;

    public VideoEditorBottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView cancelView = button(context, "\u2715", Gravity.START | Gravity.CENTER_VERTICAL, pad);
        TextView confirmView = button(context, "\u2713", Gravity.END | Gravity.CENTER_VERTICAL, pad);
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBottomCancleBtnClick();
                }
            }
        });
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBottomConfirmBtnClick();
                }
            }
        });
    }

    private TextView button(Context context, String text, int gravity, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(20);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setBottomMenuClickListener(OnBottomMenuBtnClickListener listener) {
        this.listener = listener;
    }
}
