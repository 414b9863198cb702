/*
 * Renders a view into a bitmap: it measures the view at its own preferred size, lays it out at the
 * origin and takes its drawing cache. The bitmap is then re-encoded as JPEG until it is about 30
 * KB or less, and decoded back. captureWithLayout first puts the view inside a new RelativeLayout
 * built from the stored context and captures that container.
 */
package com.weltarex.bus.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ViewSnapshot {
    Context context;

    public ViewSnapshot(Context context){
        this.context = context;
    }

    public Bitmap captureWithLayout(View snapView) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        relativeLayout.setLayoutParams(lp);
        // addView throws IllegalStateException if snapView already has a parent, so it must be
        // detached first.
        relativeLayout.addView(snapView);
        relativeLayout.buildDrawingCache();
        Bitmap bitmap = captureView(relativeLayout);
        return bitmap;
    }

    public  Bitmap captureView(View snapView) {
        snapView.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs let the view take its preferred size. A view that measures to zero
        // gives no drawing cache, and the compression step then throws.
        snapView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        snapView.layout(0, 0, snapView.getMeasuredWidth(),
                snapView.getMeasuredHeight());

        snapView.buildDrawingCache();

        Bitmap bitmap = compressUnder30Kb(snapView.getDrawingCache());
        return bitmap;
    }

    private Bitmap compressUnder30Kb(Bitmap image) {
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;
            // Size is checked in whole KB, so the loop ends below 31 KB. Quality goes 100, 90 and
            // so on down to 10. Once options reaches 0 the loop breaks even if the data is still
            // larger.
            while (baos.toByteArray().length / 1024 > 30) {  //循环判断如果压缩后图片是否大于30kb,大于继续压缩
                if (options < 10) {
                    break;
                }
                baos.reset();//重置baos即清空baos
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
                options -= 10;//每次都减少10
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
            Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
            return newBitmap;
        }

    }
}
