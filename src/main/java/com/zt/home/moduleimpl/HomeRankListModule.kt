package com.zt.home.moduleimpl

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout

import com.zt.base.home.module.ModuleManager
import com.zt.base.home.module.ModuleRepository

/**
 * The home header's rank list module. HomeListManager asks it to [refresh] while the feed is scrolled: it then puts
 * its card into the header (once; ModuleManagerCenter.realInto keeps it in its place).
 */
class HomeRankListModule : ModuleManager<ViewGroup, ModuleRepository>() {

    fun refresh() {
        if (isViewAttached()) {
            publishToContainer()
        }
    }

    override fun provideView(context: Context): ViewGroup? {
        return LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    }

    override fun providerRepository(): ModuleRepository? {
        return null
    }
}
