// Stand-in for Ctrip's video editor top bar: back on the left, complete on the right.
package ctrip.base.ui.videoeditor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VideoEditorTopMenuView extends FrameLayout {

    public interface OnTopMenuBtnClickListener {
        void onTopBackBtnClick();

        void onTopCompleteBtnClick();
    }

    private OnTopMenuBtnClickListener listener;
    private final TextView backView;
    private final TextView completeView;

    public VideoEditorTopMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        backView = button(context, "\u2039", Gravity.START | Gravity.CENTER_VERTICAL, pad);
        completeView = button(context, "\u2713", Gravity.END | Gravity.CENTER_VERTICAL, pad);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTopBackBtnClick();
                }
            }
        });
        completeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTopCompleteBtnClick();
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

    public void setTopMenuClickListener(OnTopMenuBtnClickListener listener) {
        this.listener = listener;
    }
}
