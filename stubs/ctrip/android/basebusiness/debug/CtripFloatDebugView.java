// Stand-in for Ctrip's floating debug entry: an image laid over the page; a tap opens the debug menu.
package ctrip.android.basebusiness.debug;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CtripFloatDebugView extends FrameLayout {
    private final ImageView imageView;
    private OnOpenListener onOpenListener;

    public CtripFloatDebugView(Context context, int imageRes) {
        super(context);
        imageView = new ImageView(context);
        imageView.setImageResource(imageRes);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOpenListener != null) {
                    onOpenListener.onOpen();
                }
            }
        });
    }

    public void setImageBounds(int width, int height) {
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
    }

    public void setImageMargin(int top, int end) {
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.topMargin = top;
        params.setMarginEnd(end);
        imageView.setLayoutParams(params);
    }

    public void setOnOpenListener(OnOpenListener listener) {
        onOpenListener = listener;
    }

    public interface OnOpenListener {
        void onOpen();
    }
}
