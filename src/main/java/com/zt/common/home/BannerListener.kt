/*
 * Handles marketing banner clicks: a banner click shows a fixed toast and a close click sets the
 * passed view GONE. Each method first hands its call to a patch when one is returned, skipping its
 * own body.
 */
package com.zt.common.home

import android.view.View

import com.zt.base.uc.ToastView
import com.zt.base.widget.marketingbanner.MarketingBannerView

import hotfix.patch.dispatch.PatchDispatcher

class BannerListener internal constructor() : MarketingBannerView.OnBannerClickListener {

    override fun onBannerClick(parmas: View) {
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, arrayOf(parmas), this)
            return
        }

        ToastView.showToast("TTTTT")
    }

    override fun onCloseClick(parmas: View) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, arrayOf(parmas), this)
            return
        }

        // GONE also removes the view from layout, so surrounding views close the gap.
        parmas.visibility = View.GONE

    }
}
