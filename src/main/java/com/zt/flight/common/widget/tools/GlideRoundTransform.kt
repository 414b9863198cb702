/*
 * Draws the source bitmap through a clamped shader into a same-sized rounded rectangle, giving
 * rounded corners; the corner radius is turned from dp to pixels once, at construction.
 */
package com.zt.flight.common.widget.tools

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.zt.base.BaseApplication

/** Glide transformation that rounds the image's corners by [radiusDp] dp. */
class GlideRoundTransform(radiusDp: Int) : BitmapTransformation(BaseApplication.getContext()) {

    /**
     * For example, 8 dp on a display of density 3 gives a 24-pixel radius.
     */
    private val radius: Float = BaseApplication.getContext().resources.displayMetrics.density * radiusDp

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The output keeps the source size, ignoring outWidth and outHeight; a fresh bitmap is
        // made when the pool has none to give.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
            ?: Bitmap.createBitmap(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        Canvas(result).drawRoundRect(RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat()), radius, radius, paint)
        return result
    }

    /**
     * The radius is part of the id so Glide caches each radius separately.
     */
    override fun getId(): String = "GlideRoundTransform$radius"
}
