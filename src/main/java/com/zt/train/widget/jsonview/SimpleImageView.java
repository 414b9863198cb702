/*
 * Loads an image in one of two ways, through JsTrainApi: by downloading it with sign_method, or by
 * calling the rule method named in sign_data, whose result carries a Base64 image. The image is
 * then scaled to the configured height and displayed. renderView stores the configuration and
 * starts the first load, and clicks on the image layout reload it when fresh allows. A failed load
 * retries up to simple_image_load_times extra times before showing a toast, and each received
 * stream resets that count. The pending callback is broken before every new request and when the
 * view is detached.
 */
package com.zt.train.widget.jsonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.jsonview.BaseView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.Base64;
import com.zt.base.utils.ImageUtil;
import com.zt.train.R;
import com.zt.train6.api.JsTrainApi;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class SimpleImageView extends BaseView implements View.OnClickListener {
    public final ImageView imageView;
    public final View progressView;
    private int viewHeight;
    private boolean loaded, refreshable;
    private JSONObject signData;
    /**
     * Zero means no request has been made yet.
     */
    private long callbackId;
    private final int defaultHeight = 100;
    private String signMethod = "";
    /**
     * Read from the ZTConfig key simple_image_load_times (default 1). It counts retries after the
     * first attempt, so the default allows two attempts.
     */
    private int maxLoadTimes;
    private int remainingRetries;

    public SimpleImageView(Context context) {
        this(context, null);
    }

    public SimpleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxLoadTimes = ZTConfig.getInt("simple_image_load_times", 1);
        remainingRetries = maxLoadTimes;
        LayoutInflater.from(context).inflate(R.layout.layout_simple_image_view, this);
        imageView = (ImageView) findViewById(R.id.simple_image);
        progressView = findViewById(R.id.simple_progress);
        findViewById(R.id.simple_image_layout).setOnClickListener(this);
    }

    /**
     * The progress indicator shown here is hidden again when a stream arrives or after the final
     * failure.
     */
    public void loadImage() {
        progressView.setVisibility(View.VISIBLE);
        reload();
    }

    @Override
    public void renderView(Context context, JSONObject data) {
        super.renderView(context, data);
        // Height defaults to defaultHeight (100) and is converted once; the result serves both as
        // the layout height and as the target height in scaleBitmap.
        viewHeight = (int) AppViewUtil.getDipDimenById(context, data.optInt("height", defaultHeight));
        refreshable = data.optBoolean("fresh", true);
        signData = data.optJSONObject("sign_data");
        signMethod = data.optString("sign_method");
        LinearLayout.LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.height = viewHeight;
        // With width set to WRAP_CONTENT, the view's width follows the aspect ratio of the scaled
        // image.
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        setLayoutParams(layoutParams);
        renderViewByReflect(data);
        loadImage();
    }

    public boolean isLoaded() {
        return loaded;
    }

    private void reload() {
        if (callbackId != 0) {
            JsTrainApi.getInstance().breakCallback(callbackId);
        }
        // sign_method wins over sign_data. With neither, no request is made and the progress
        // indicator stays visible.
        if (!TextUtils.isEmpty(signMethod)) {
            loadFromUrl();
        } else if (signData != null) {
            loadByRule();
        }
    }

    private void loadFromUrl() {
        callbackId = JsTrainApi.getInstance().downloadImage(signMethod, new ZTCallbackBase<InputStream>() {
            @Override
            public void onSuccess(InputStream bytes) {
                onStreamReceived(bytes);
            }

            public void onStreamReceived(InputStream stream) {
                displayStream(stream);
            }

            @Override
            public void onError(TZError tzError) {
                onLoadError(tzError);
            }
        });
    }

    private void loadByRule() {
        String rule = signData.optString("rule");
        // params may be any JSON value, or null when the key is missing.
        Object param = signData.opt("params");
        callbackId = JsTrainApi.getInstance().callRuleMethod(rule, param, new ZTCallbackBase<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                onRuleResult(jsonObject);
            }

            public void onRuleResult(JSONObject data) {
                // The Base64-decoded image field goes through the same display path as a
                // downloaded stream.
                String imageData = data.optString("image");
                byte[] bytes = Base64.decode(imageData);
                InputStream stream = new ByteArrayInputStream(bytes);
                displayStream(stream);
            }

            @Override
            public void onError(TZError tzError) {
                onLoadError(tzError);
            }
        });
    }

    private void onLoadError(TZError error) {
        // Each failure uses up one retry. With simple_image_load_times 1, the first error takes
        // the count to 0 and reloads; the second takes it to -1, shows the error toast and hides
        // the progress indicator.
        loaded = false;
        remainingRetries--;
        if (remainingRetries < 0) {
            Toast.makeText(getContext(), "获取图片失败:" + error.getMessage(), Toast.LENGTH_LONG).show();
            progressView.setVisibility(INVISIBLE);
        } else {
            reload();
        }
    }

    private void displayStream(InputStream stream) {
        try {
            // Any received stream counts as a success for retries, so the count resets even if
            // decoding then fails.
            remainingRetries = maxLoadTimes;
            progressView.setVisibility(View.GONE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 decodes without alpha at two bytes per pixel, half the memory of ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
            if (bitmap != null) {
                Bitmap scaledBitmap = scaleBitmap(bitmap);
                if (scaledBitmap != null) {
                    imageView.setImageBitmap(scaledBitmap);
                    // The original is recycled only when scaling produced a separate bitmap;
                    // otherwise it is the bitmap now being displayed.
                    if (bitmap != scaledBitmap && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    loaded = true;
                } else {
                    loaded = false;
                }
            } else {
                // A stream that does not decode shows a short toast and is not retried.
                Toast.makeText(getContext(), "获取图片失败", Toast.LENGTH_SHORT).show();
                loaded = false;
            }
        } catch (IOException e) {
        }
    }

    private Bitmap scaleBitmap(Bitmap bitmap) {
        // Scales to the view height and keeps the aspect ratio. For example, a 300x60 bitmap with
        // viewHeight 100 gives a width of 100*300/60 = 500. If the computed width or the height is
        // zero, the bitmap is returned unscaled.
        int desHeight = viewHeight;
        int bitmapHeight = bitmap.getHeight();
        int desWidth = desHeight * bitmap.getWidth() / bitmapHeight;
        if (desWidth == 0 || desHeight == 0) {
            return bitmap;
        }
        // If this returns null, the previous image stays in place and the view is marked not
        // loaded.
        return ImageUtil.createScaledBitmapSafely(bitmap, desWidth, desHeight, true, 2);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.simple_image_layout) {
            // When fresh is false in the data, clicks do nothing; fresh defaults to true.
            if (refreshable) {
                loadImage();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending callback is broken on detach so that a late result is not delivered to a
        // view that has left the window.
        if (callbackId != 0) {
            JsTrainApi.getInstance().breakCallback(callbackId);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

}
