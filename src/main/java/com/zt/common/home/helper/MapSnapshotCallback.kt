/*
 * Receives the map snapshot bitmap and shows it in the helper's map image view. It reaches the
 * helper through the render callback that created it.
 */
package com.zt.common.home.helper

import android.graphics.Bitmap
import hotfix.patch.dispatch.PatchDispatcher

/**
 * 首页切换动画，地图截图之后的回调
 * */
internal class MapSnapshotCallback(
        private val renderCallback: MapRenderCallback
) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        // 存在补丁时交由补丁处理
        if (PatchDispatcher.find("", 1) != null) {
            PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(bitmap), this)
            return
        }
        // If the helper returns no image view, the bitmap is dropped.
        renderCallback.helper.getMapImageView()?.setImageBitmap(bitmap)

    }
}
