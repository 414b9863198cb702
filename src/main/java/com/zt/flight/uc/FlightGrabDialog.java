package com.zt.flight.uc;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asked before booking a grab cabin of the flight detail's cabin list (FlightCabinListViewHolder0926: a
 * time-limited grab cabin, type 0, shown once per run through FlightGlobalFlags.needShowGrabDialog). Confirming
 * books the cabin through the listener; cancelling leaves the list as it is.
 */
public class FlightGrabDialog {

    /** Booking the grab cabin was confirmed. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    public static class Builder {
        private final Context context;
        private final OnConfirmListener listener;
        private int type;
        private AlertDialog dialog;

        public Builder(Context context, OnConfirmListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** 0: a time-limited grab cabin (grab 3). */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public AlertDialog create() {
            dialog = new AlertDialog.Builder(context)
                    .setTitle(type == 0 ? "限时抢" : null)
                    .setPositiveButton("确定直接预订", (d, which) -> {
                        d.dismiss();
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    })
                    .setNegativeButton("取消", (d, which) -> d.dismiss())
                    .create();
            return dialog;
        }

        public void show() {
            if (dialog == null) {
                create();
            }
            dialog.show();
        }
    }
}
