/*
 * When the Baidu map reports that rendering has finished, asks the helper's map view for a
 * snapshot and passes the bitmap to MapSnapshotCallback.
 */
package com.zt.common.home.helper

import com.baidu.mapapi.map.BaiduMap
import hotfix.patch.dispatch.PatchDispatcher

/**
 * 首页切换动画，地图绘制回调
 * */
internal class MapRenderCallback(val helper: HomeSwitchAnimHelper) : BaiduMap.OnMapRenderCallback {
    override fun onMapRenderFinished() {
        // 存在补丁时交由补丁处理
        if (PatchDispatcher.find("", 1) != null) {
            PatchDispatcher.find("", 1).dispatch(1, arrayOf<Any?>(), this)
            return
        }
        // If the helper returns no map view, no snapshot is requested and nothing else happens.
        helper.getSmartTripMapView()?.snapshot(MapSnapshotCallback(this))
    }

}
