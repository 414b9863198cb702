package ctrip.android.imkit.location;

import android.os.Bundle;
import android.widget.TextView;

import ctrip.android.imkit.BaseActivity;

/**
 * Shows the place of a location message: its coordinates, name and country as the opener passes them.
 */
public class LocShowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView place = new TextView(this);
        Bundle extras = getIntent().getExtras();
        StringBuilder text = new StringBuilder();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) {
                    text.append(value).append('\n');
                }
            }
        }
        place.setText(text.toString().trim());
        setContentView(place);
    }
}
