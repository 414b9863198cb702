/*
 * Builder collects a title, option names, a preselected index and a selection callback. create()
 * turns them into a CustomerDialog holding a padded vertical layout with a title TextView and a
 * RadioGroup of one RadioButton per name. The fields are read only inside create(), so the setters
 * must be called before it. setdismiss and setALLWidth act on the dialog made by the most recent
 * create().
 */
package com.zt.base.uc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zt.base.R;

import java.util.ArrayList;

/**
 * Dialog with a title and a list of single-choice options; picking one closes it and hands the
 * option to the listener.
 */
public class CommonRadioDialog extends Dialog {

    public CommonRadioDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private selectOnItem selectOn;
        private ArrayList<String> nameList = new ArrayList<String>();
        /**
         * -1, or any index outside the list, leaves every option unchecked.
         */
        private int defaultItem = -1;
        private String title;
        private CustomerDialog dialog;

        public interface selectOnItem {
            void onSelect(String selectedItem);
        }

        public Builder(Context context, selectOnItem selectOn) {
            this.context = context;
            this.selectOn = selectOn;
        }

        public void setSelectOn(selectOnItem selectOn) {
            this.selectOn = selectOn;
        }

        public void setNameList(ArrayList<String> nameList) {
            this.nameList = nameList;
        }

        public void setDefaultItem(int defaultItem) {
            this.defaultItem = defaultItem;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public CustomerDialog create() {
            dialog = new CustomerDialog(context, R.style.Base_Dialog);
            // The padding is 16 dp converted to pixels. For example, a density of 3 gives 48 px on
            // each side.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(0xFFFFFFFF);
            layout.setPadding(padding, padding, padding, padding);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            layout.addView(titleView);
            RadioGroup group = new RadioGroup(context);
            for (int i = 0; i < nameList.size(); i++) {
                // Each click listener captures its own final name, so it reports the option it
                // belongs to rather than the loop's last value.
                final String name = nameList.get(i);
                RadioButton button = new RadioButton(context);
                button.setText(name);
                button.setChecked(i == defaultItem);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the callback runs, and the callback gets
                        // the option's text, not its index.
                        dialog.dismiss();
                        if (selectOn != null) {
                            selectOn.onSelect(name);
                        }
                    }
                });
                group.addView(button);
            }
            layout.addView(group);
            dialog.setContentView(layout);
            return dialog;
        }

        public void setdismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * Stretches the shown dialog to the full width of the screen.
         */
        public void setALLWidth() {
            // This uses the window of the dialog from create(), so create() must have run first.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
        }
    }
}
