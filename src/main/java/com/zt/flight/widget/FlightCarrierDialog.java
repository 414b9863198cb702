/*
 * Builds a dialog that shows an airline image loaded from a URL, a flight number and a fixed
 * check-in notice. The constructor only stores the three inputs. Each buildDialog call inflates a
 * fresh view and returns a new Dialog.
 */
package com.zt.flight.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zt.base.dialog.CommonDialog;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.flight.R;

public class FlightCarrierDialog {
    private Context context;
    private String imageUrl;
    private String flightNumber;

    public FlightCarrierDialog(Context context, String imageUrl, String flightNumber) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.flightNumber = flightNumber;
    }

    @SuppressLint("InflateParams")
    public Dialog buildDialog() {
        // Inflated with a null parent because CommonDialog receives the view through
        // setContentView; the lint warning about ignored layout params is suppressed for this
        // reason.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_flight_carrier, null);
        ImageView imageView = (ImageView) AppViewUtil.findViewById(view, R.id.flight_carrier_remark_image);
        // Passes the transparent drawable as the placeholder resource for the image load.
        ImageLoader.getInstance(context).display(imageView, imageUrl, R.drawable.bg_transparent);
        AppViewUtil.setText(view, R.id.flight_carrier_flight_num, flightNumber);
        AppViewUtil.setText(view, R.id.flight_carrier_detail, "请根据航空公司规定时间至机场柜台，按实际承运航班办理值机。");
        return new CommonDialog.Builder(context)
                .setContentView(view)
                .setPositive("确定").setOnPositiveClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button only closes the dialog; no result is reported back
                        // to the code that built it.
                        dialog.dismiss();
                    }
                }).create();
    }
}
