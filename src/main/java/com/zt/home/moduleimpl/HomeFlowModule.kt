/*
 * Builds a home-page section from one inflated layout and keeps its container hidden until content
 * arrives. provideView must run first, because it fills the three view fields that showSection and
 * both getters read. The section stays hidden after inflation; a later showSection call reveals
 * the container and title and may replace the title text. The module supplies no repository.
 */
package com.zt.home.moduleimpl

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zt.base.home.module.ModuleManager
import com.zt.base.home.module.ModuleRepository
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.StringUtil
import com.zt.train.R

class HomeFlowModule : ModuleManager<ViewGroup, ModuleRepository>() {

    /**
     * Set only in provideView; reading it earlier throws because it is lateinit.
     */
    private lateinit var mContainerView: ViewGroup
    private lateinit var mDismountView: ViewGroup
    private lateinit var mTitleView: TextView

    fun showSection(sectionName: String?) {

        mContainerView.visibility = View.VISIBLE
        mTitleView.visibility = View.VISIBLE

        // A null or empty name keeps whatever title text the layout already shows.
        if (StringUtil.strIsNotEmpty(sectionName)) {
            mTitleView.text = sectionName
        }
    }

    fun getContainerView(): ViewGroup = mContainerView

    fun getDismountView(): View = mDismountView

    companion object {
        val defaultHeight = AppViewUtil.dp2px(50)
        const val DEBUG = false
    }



    @SuppressLint("InflateParams")
    override fun provideView(context: Context): ViewGroup? {
        val rootView = LayoutInflater.from(context).inflate(R.layout.module_home_flow, null)
        mContainerView = rootView.findViewById(R.id.containerView)
        mDismountView = rootView.findViewById(R.id.dismountView)
        mTitleView = rootView.findViewById(R.id.tvSection)

        // Hidden until showSection, so an empty section takes no space.
        mContainerView.visibility = View.GONE

        return rootView as ViewGroup
    }

    override fun providerRepository(): ModuleRepository? {
        return null
    }


    override fun onPageShow() {
        super.onPageShow()
        publishToContainer()
    }
}
