/*
 * Builds a three-column GridLayout of thirteen buttons, each a third of the screen width wide.
 * Every click edits the given EditText's text at its selection start, except the done key, which
 * only dismisses.
 */
package com.zt.base.uc;

import android.content.Context;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;

/**
 * Keypad for ID card numbers: the digits, X and a delete key, typing into the given field at its
 * cursor; the done key closes it.
 */
public class IDCardKeyboardDialog extends Dialog {
    /**
     * Laid out in rows of three: 1-2-3, 4-5-6, 7-8-9, X-0-delete, with the done key alone on a
     * fifth row.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "X", "0", "删除", "完成"};

    public IDCardKeyboardDialog(Context context, final EditText editText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(3);
        // For example, a 1080 px wide screen gives 360 px per button.
        int width = context.getResources().getDisplayMetrics().widthPixels / 3;
        for (final String key : KEYS) {
            Button button = new Button(context);
            button.setText(key);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getSelectionStart is -1 when the field has no selection, so it is clamped to
                    // 0 and edits then happen at the start.
                    int start = Math.max(editText.getSelectionStart(), 0);
                    if ("完成".equals(key)) {
                        dismiss();
                    } else if ("删除".equals(key)) {
                        // Removes the one character before the cursor; at position 0 there is
                        // nothing to remove.
                        if (start > 0) {
                            editText.getText().delete(start - 1, start);
                        }
                    } else {
                        // Only the selection start is used, so a selected range is not replaced;
                        // the key is inserted before it.
                        editText.getText().insert(start, key);
                    }
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = width;
            grid.addView(button, params);
        }
        setContentView(grid);
    }
}
