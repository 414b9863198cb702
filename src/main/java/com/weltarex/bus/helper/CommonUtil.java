/*
 * Collects static helpers with no shared state. They capture a view's drawing cache to a PNG file,
 * size an ImageView or a bitmap by aspect ratio, and re-encode a bitmap under a size limit. They
 * also stamp centred text on a copy of a bitmap and turn minute and metre counts into Chinese hour
 * and kilometre labels. The rest do dp, px and sp conversion, query screen size and permissions,
 * and build a login JSON object from the login manager singleton. Each method works alone, and
 * none needs another to be called first.
 */
package com.weltarex.bus.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;

import ctrip.business.login.CTLoginManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

    /**
     * @destination 获取View的快照保存到sdcard中
     * @parameter [activity, view]
     * @return android.graphics.Bitmap
     */
    public static Bitmap captureViewToFile(Activity activity, View view) {
        Bitmap bitmap;
        // The name comes from the current time to the second, so two captures in the same second
        // write the same path and the later one overwrites the earlier.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        String filePath = Environment.getExternalStorageDirectory() + "/" + s.format(new Date()) + ".png";
        // The cache is left enabled after return, and the returned bitmap is the view's own cache
        // bitmap.
        view.setDrawingCacheEnabled(true);//允许生成快照
        view.buildDrawingCache();
        bitmap = view.getDrawingCache();//生成bitmap
        if (bitmap != null) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(filePath);
                // PNG is lossless, so Android ignores the quality value 80 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);//写入到sdcard
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            SYLog.error("bitmap is NULL!");
        }
        // The bitmap is returned whether or not the file write succeeded; write errors are only
        // printed.
        return bitmap;
    }

    /**
     * t is in minutes and is rounded up to half hours: 45 gives "0.5小时", 75 gives 1.5, 90 and 120
     * both give 2. When t is 0 or less, queryTimeView comes back unchanged; queryTime prefixes
     * every other result.
     */
    public static String formatDuration(int t, String queryTime, String queryTimeView) {
        if (t > 0) {
            if (t / 60 <= 0) {
                queryTimeView = (queryTime + "0.5" + "小时");
            } else {
                int timeWait = t / 60;
                int temp = t % 60;
                if (temp <= 0) {
                    queryTimeView = (queryTime + timeWait + "小时");
                } else if (temp < 30) {
                    // timeWait + 0.5 is a double, so it prints as "1.5"; the integer branches
                    // print without a decimal point.
                    queryTimeView = (queryTime + (timeWait + 0.5) + "小时");
                } else {
                    queryTimeView = (queryTime + (timeWait + 1) + "小时");
                }
            }
        }

        return queryTimeView;
    }

    /**
     * Above 1000 the metres are integer-divided and the remainder dropped, so 2500 becomes 2
     * kilometres. Exactly 1000 stays in the metre branch.
     */
    public static String formatDistance(int t, String queryDistance, String queryDistanceView) {
        if (t > 1000) {
            queryDistanceView = queryDistance + PubFun.subZeroAndDot(t / 1000) + "公里";
        } else {
            queryDistanceView = (queryDistance + PubFun.subZeroAndDot(t) + "米");
        }
        return queryDistanceView;
    }


    /**
     * 按屏幕宽度(减去padding)和图片宽高比设置ImageView的尺寸
     */
    public static void scaleImageToWidth(Activity activity, Bitmap origin, ImageView view, int w, int h, int padding) {
        int windowWidth = AppUtil.getWindowWidth(activity) - padding;


        SYLog.error("windowWidth = " + AppUtil.getWindowWidth(activity) + ",windowHeight = " + AppUtil.getWindowHeigh(activity));
        // Height keeps the w:h ratio at the new width. A window of 1080 with padding 40 and w=4,
        // h=3 gives 1040 by 780. w must not be zero, and the view must already have layout params,
        // or the next lines throw.
        int windowHeight = (windowWidth * h) / w;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = windowHeight;
        layoutParams.width = windowWidth;
        view.setLayoutParams(layoutParams);
    }

    public static void scaleImageToHeight(Activity activity, Bitmap origin, ImageView view, int w, int h, int padding) {
        int windowHeight = AppUtil.getWindowHeigh(activity) - padding;

        SYLog.error("windowWidth = " + AppUtil.getWindowWidth(activity) + ",windowHeight = " + AppUtil.getWindowHeigh(activity));
        // Height is fixed and width follows. A window height of 1920 with padding 120, w=9 and
        // h=16 gives 1800 high and 16200 / 16 = 1012 wide after integer division.
        int windowWidth = (windowHeight * w) / h;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = windowHeight;
        layoutParams.width = windowWidth;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 按比例缩放图片
     *
     * @param origin 原图
     * @param ratioW 宽度比例
     * @param ratioH 高度比例
     * @return 新的bitmap
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratioW, float ratioH) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(ratioW, ratioH);// 使用后乘
        // Filtering is on. A 200x100 origin with ratios 0.5 and 2 gives a 100x200 bitmap; origin
        // itself is not modified.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Size is checked in whole KB by integer division, so the loop ends once the data is under
        // 103424 bytes. Quality goes 100, 100, 90 and so on down to 0. After the pass at 0,
        // options becomes -10 and the loop stops even if the data is still too large.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The decoded JPEG is a new bitmap; the input bitmap is only read, never drawn on.
        Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return newBitmap;
    }


    public static Bitmap drawTextOnBitmap(Context context, Bitmap bitmap, String text) {
        Resources resources = context.getResources();
        float scale = resources.getDisplayMetrics().density;

        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        // Drawing happens on the mutable copy, and that copy is returned; the caller's bitmap is
        // untouched.
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.rgb(226, 233, 112));
        // text size in pixels
        paint.setTextSize((int) (14 * scale));
        // text shadow
        paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);


        // Text is centred horizontally and set low. A 300x200 bitmap with 100x20 text bounds gives
        // x=100 and y=(200+20)/1.2=183, which drawText uses as the baseline.
        int x = (bitmap.getWidth() - bounds.width()) / 2;
        int y = (int) ((bitmap.getHeight() + bounds.height()) / 1.2);


        SYLog.error("drawTextToBitmap ... x = " + x + ",y = " + y + ",scale = " + scale);
        canvas.drawText(text, x, y, paint);


        return bitmap;
    }


    public static int getScreenWidth(Context context) {
        // 720 here and 1080 in getScreenHeight are the pixel sizes returned when the window
        // service or display lookup throws.
        int width = 720;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            width = metrics.widthPixels;
        } catch (Exception e) {
        }
        return width;
    }

    public static int getScreenHeight(Context context) {

        int height = 1080;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            height = metrics.heightPixels;
        } catch (Exception e) {
        }

        return height;
    }

    public static int dpToPx(Context context, double dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before the int cast rounds positive values to nearest: 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5 px.
        int px = (int) (metrics.density * dp + 0.5);
        return px;
    }

    public static int pxToDp(Context context,double pixelValue){
        final float scale=context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 45 px at density 1.5 gives 30.5, cast to 30 dp.
        return (int)(pixelValue/scale+0.5f);
    }
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static float pxToSp(Context context,float pxValue) {
        // Unlike pxToDp there is no rounding, and scaledDensity includes the user's font size
        // setting.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (pxValue / fontScale);
    }

    /**
     * 判断是否拥有权限
     *
     * @param permName android.Manifest.permission
     */
    public static boolean hasPermission(Context context, String permName) {
        try {
            SYLog.error("packageName = " + context.getPackageName());
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_PERMISSIONS);

            // requestedPermissions is null when the app declares none. The logging loop then
            // throws and the catch returns false.
            String[] permissions = packageInfo.requestedPermissions;
            for (int i = 0; i < permissions.length; i++) {
                SYLog.error("permission " + i + "=" + permissions[i]);

            }
            // The answer comes only from checkPermission for this package; the loop above only
            // logs.
            if (packageManager.checkPermission(permName,
                    context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        } catch (Exception e) {
            // Do Nothing
        }
        return false;
    }

    public static JSONObject buildLoginJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // An exception from any login manager call stops the remaining puts, and the partly
            // filled object is still returned.
            jsonObject.put("syscode", CTLoginManager.getInstance().getSystemCode());
            jsonObject.put("lang", CTLoginManager.getInstance().getLanguage());
            jsonObject.put("auth", CTLoginManager.getInstance().getUserInfoModel().authentication);
            jsonObject.put("cid", CTLoginManager.getInstance().getClientID());
            // The ctok key is always the empty string.
            jsonObject.put("ctok", "");
            jsonObject.put("cver", CTLoginManager.getInstance().getVersion());
            jsonObject.put("sid", CTLoginManager.getInstance().getSourceID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Maps a zero-based index to a one-based English word: 0 gives "one" and 6 gives "seven". Any
     * other index, negative ones included, gives the empty string.
     */
    public static String numberToWord(int index) {
        if (0 == index) {
            return "one";
        }
        if (1 == index) {
            return "two";
        }
        if (2 == index) {
            return "three";
        }
        if (3 == index) {
            return "four";
        }

        if (4 == index) {
            return "five";
        }
        if (5 == index) {
            return "six";
        }
        if (6 == index) {
            return "seven";
        }

        return "";
    }
}
