/*
 * Keeps the adult and child counts, clamped in the constructor and then changed by four buttons.
 * Confirming passes both counts to the listener and closes the dialog. Every click, applied or
 * not, redraws both counts from the fields.
 */
package global.zt.flight.uc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zt.flight.R;

/**
 * Lets the user pick the adult and child counts of a global flight search; confirming hands them
 * to the listener. At least one adult; children at most twice the adults.
 */
public class PassengerCountDialog extends Dialog implements View.OnClickListener {

    public interface OnPassengerCountListener {
        void onCountChanged(int adultCount, int childCount);
    }

    private int adultCount;
    private int childCount;
    private final OnPassengerCountListener listener;

    public PassengerCountDialog(Context context, int adultCount, int childCount, OnPassengerCountListener listener) {
        super(context, R.style.Common_Dialog);
        // Adults are raised to at least one and children to at least zero; the twice-adults limit
        // on children is applied only by the buttons.
        this.adultCount = Math.max(1, adultCount);
        this.childCount = Math.max(0, childCount);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_passenger_count);
        findViewById(R.id.btn_adult_minus).setOnClickListener(this);
        findViewById(R.id.btn_adult_plus).setOnClickListener(this);
        findViewById(R.id.btn_child_minus).setOnClickListener(this);
        findViewById(R.id.btn_child_plus).setOnClickListener(this);
        findViewById(R.id.btn_passenger_count_ok).setOnClickListener(this);
        // Called after setContentView, because it looks up the count views.
        showCounts();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Lowering adults also trims children to the new limit, e.g. 2 adults and 4 children → 1
        // adult and 2 children.
        if (id == R.id.btn_adult_minus && adultCount > 1) {
            adultCount--;
            childCount = Math.min(childCount, adultCount * 2);
        } else if (id == R.id.btn_adult_plus) {
            // This code puts no upper bound on adults.
            adultCount++;
        } else if (id == R.id.btn_child_minus && childCount > 0) {
            childCount--;
        } else if (id == R.id.btn_child_plus && childCount < adultCount * 2) {
            childCount++;
        } else if (id == R.id.btn_passenger_count_ok) {
            if (listener != null)
                listener.onCountChanged(adultCount, childCount);
            // showCounts still runs after the dismiss.
            dismiss();
        }
        // Runs for every click, including ones refused by the conditions above.
        showCounts();
    }

    private void showCounts() {
        ((TextView) findViewById(R.id.txt_adult_count)).setText(String.valueOf(adultCount));
        ((TextView) findViewById(R.id.txt_child_count)).setText(String.valueOf(childCount));
    }
}
