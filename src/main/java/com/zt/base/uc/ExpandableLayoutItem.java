package com.zt.base.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row with a header (its first child) and a content part (its second child) that shows below it
 * on show() and goes on hide(). With enableOntouchHide(true) a tap on the header of an opened row
 * closes it.
 */
public class ExpandableLayoutItem extends LinearLayout {
    private boolean opened;
    private boolean ontouchHide;

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContentView();
        if (content != null) {
            content.setVisibility(GONE);
        }
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ontouchHide && opened) {
                        hide();
                    }
                }
            });
        }
    }

    private View getContentView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    public void show() {
        opened = true;
        if (getContentView() != null) {
            getContentView().setVisibility(VISIBLE);
        }
    }

    public void hide() {
        hideNow();
    }

    public void hideNow() {
        opened = false;
        if (getContentView() != null) {
            getContentView().setVisibility(GONE);
        }
    }

    public void showNow() {
        show();
    }

    public boolean isOpened() {
        return opened;
    }

    public void enableOntouchHide(boolean ontouchHide) {
        this.ontouchHide = ontouchHide;
    }
}
