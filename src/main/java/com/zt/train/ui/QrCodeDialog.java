/*
 * Shows a QR code bitmap under a title, with a cancel button and a circular progress indicator.
 * setQrCode may be called before or after the dialog is created: it caches the text and bitmap and
 * applies them at once only if the views exist. initView then applies the cached values when
 * onCreate binds the views. showProgress and hideProgress do nothing until onCreate has run.
 */
package com.zt.train.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.uc.CircleProgressBar;
import com.zt.train.R;

public class QrCodeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageView qrImage;
    private TextView titleText;
    private String content;
    private Bitmap qrBitmap;
    private CircleProgressBar progressBar;

    public QrCodeDialog(Context context) {

        super(context, R.style.Common_Dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qr_code);
        initView();
    }


    public void setQrCode(String text, Bitmap bitmap) {
        this.content = text;
        this.qrBitmap = bitmap;
        // Null or empty text leaves the current title unchanged; a null bitmap likewise keeps the
        // current image.
        if (titleText != null && !TextUtils.isEmpty(text)) {
            titleText.setText(text);
        }
        if (qrImage != null && bitmap != null) {
            qrImage.setImageBitmap(bitmap);
        }
    }

    protected void initView() {

        titleText = (TextView) findViewById(R.id.txt_title);
        qrImage = (ImageView) findViewById(R.id.img_qr_code);
        progressBar = (CircleProgressBar) findViewById(R.id.progress);


        findViewById(R.id.txt_cancel).setOnClickListener(this);
        // Applies values cached by a setQrCode call made before the views existed.
        if (!TextUtils.isEmpty(content)) {
            titleText.setText(content);
        }
        if (qrBitmap != null) {
            qrImage.setImageBitmap(qrBitmap);
        }

    }

    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View view) {
        // Only the cancel view has this listener, and it just dismisses.
        if (view.getId() == R.id.txt_cancel) {
            dismiss();
        }
    }
}
