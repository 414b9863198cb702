/*
 * Builds the home page list: a header holding the query view and a module container, an optional
 * footer, and product items shown through ContentAdapter wrapped in HeaderFooterAdapter.
 * bindRecyclerView must run first, because it inflates the header, builds mHeaderFooterAdapter and
 * attaches it to the RecyclerView. initContent and getRvData then write into the header views and
 * the items list and notify that adapter. The adapter's reload callback calls getRvData. Scroll
 * events drive refreshes of the rank-list module.
 */
package com.zt.home.widget

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.zt.base.BaseFragment
import com.zt.base.config.ZTConfigManager
import com.zt.base.helper.ZTABWrapper
import com.zt.base.home.module.ModuleManagerCenter
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.PubFun
import com.zt.base.utils.StringUtil
import com.zt.base.widget.adapter.HeaderFooterAdapter
import com.zt.home.moduleimpl.HomeFlowModule
import com.zt.home.moduleimpl.HomeRankListModule
import com.zt.home.service.HomeTrainService
import com.zt.train.R
import com.zt.train.model.flow.ProductEntity

import ctrip.foundation.util.threadUtils.ThreadUtils

import home.kit.base.block.CardMaskHelper
import home.kit.base.block.ContentAdapter
import home.kit.base.block.ModuleKeys

class HomeListManager(private val mFragment: BaseFragment,
                      private val mModuleCenter: ModuleManagerCenter) {

    interface HeaderCallback{
        fun onHeaderAttached(headerView: View)
        fun onFooterAttached(footView: View)
    }

    lateinit var homeTrainQueryView: HomeTrainQueryView
    lateinit var mContainer: LinearLayout
    private lateinit var mHeaderView: View
    private var footerView: View? = null

    private lateinit var mRvMainContent: RecyclerView
    /**
     * Looked up by name on each read until the lookup returns non-null, after which the cached
     * module is reused.
     */
    private var flowModule: HomeFlowModule? = null
        get(){
            if (field == null) {
                field = mModuleCenter.getModuleManger("HomeFlowModule") as HomeFlowModule?
            }
            return field
        }

    private var pullMode = false

    /**
     * Starts at -1, which matches no RecyclerView state, so onScrolled triggers nothing until the
     * first state change arrives.
     */
    private var scrollState = -1
    private lateinit var mHeaderFooterAdapter: HeaderFooterAdapter
    var listener: HeaderCallback? = null

    fun scrollToTop() {
        // Stopping an active fling first keeps it from running against the smooth scroll to
        // position 0.
        mRvMainContent.stopScroll()
        mRvMainContent.layoutManager?.smoothScrollToPosition(mRvMainContent, null, 0)
    }

    /**
     * Passed to ContentAdapter and changed in place by initContent and getRvData; each change is
     * followed by notifying mHeaderFooterAdapter.
     */
    private val items: MutableList<Any> = ArrayList()

    private val contentAdapter = ContentAdapter(items, reloader = {
        getRvData()
    })

    private fun initHeader() {
        val view = LayoutInflater.from(mFragment.activity).inflate(R.layout.layout_home_train_query_header, null)
        mHeaderView = view
        CardMaskHelper.attach(view)
        homeTrainQueryView = view.findViewById(R.id.home_query_view)
        mContainer = view.findViewById(R.id.module_container)
    }

    private fun initFooter() {
        // Outside this branch footerView stays null, so bindRecyclerView adds no footer.
        if (ZTABWrapper.isHTBC()) {

            footerView = LayoutInflater.from(mFragment.activity).inflate(R.layout.layout_home_train_query_footer,null)

            val url = ZTConfigManager.getConfig<String>("home_bottom_module","imageURL", String::class.java)

            val ivFoot = footerView?.findViewById<ImageView>(R.id.ivFoot)

            // A missing or empty configured URL hides the image instead of loading nothing into
            // it.
            if (StringUtil.strIsNotEmpty(url)) {
                ivFoot?.visibility = View.VISIBLE
                ImageLoader.getInstance().display(ivFoot, url)
            } else {
                ivFoot?.visibility = View.GONE
            }
        }

    }

    private fun postScroll() {
        // Runs refresh on the module registered as HomeRankListModule.
        mModuleCenter.subscribeModule(
            "HomeRankListModule"
        ) { module: HomeRankListModule ->
            module.refresh()
        }
    }

    @SuppressLint("InflateParams")
    fun initContent() {

        homeTrainQueryView.initView(mFragment)
        // The loaded modules are placed into the header's module container, which initHeader has
        // already found.
        val module = mModuleCenter.load(ModuleKeys.of())
        module.preInto(mContainer)

        // Runs 2000 ms later and appends one ProductEntity when isHTB holds; mHeaderFooterAdapter
        // must already exist by then.
        ThreadUtils.postDelayed({
            if (ZTABWrapper.isHTB()) {
                items.add(ProductEntity())
                mHeaderFooterAdapter.notifyDataSetChanged()
            }
        }, 2000)

    }

    fun getRvData() {
        if (ZTABWrapper.isHTB()) {
            HomeTrainService.getHomeTrainFlow {
                // A null result or an empty product list leaves the current items and section
                // title unchanged.
                if (it != null && !PubFun.isEmpty(it.productList)) {
                    flowModule?.showSection(it.title)
                    ZTUBTLogUtil.logTrace("homeB_flow_browse")
                    // Clearing before adding replaces the list rather than appending, so repeated
                    // reloads do not duplicate products.
                    items.clear()
                    items.addAll(it.productList!!)
                    mHeaderFooterAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun notifyScrolledOf() {
    }

    fun bindRecyclerView(mRvMainContent: RecyclerView) {
        this.mRvMainContent = mRvMainContent

        initHeader()
        initFooter()

        mRvMainContent.layoutManager = contentAdapter.layoutManager()
        mRvMainContent.setRecycledViewPool(contentAdapter.recycledViewPool())
        contentAdapter.itemDecoration()?.let { mRvMainContent.addItemDecoration(it) }
        // The header and footer wrap the content adapter's item adapter, so the header sits at
        // position 0 and products follow it.
        mHeaderFooterAdapter = HeaderFooterAdapter(contentAdapter.contentItems())
        mHeaderFooterAdapter.addHeaderView(mHeaderView)
        footerView?.let {
            mHeaderFooterAdapter.addFooterView(it)
        }
        mRvMainContent.adapter = mHeaderFooterAdapter

        mRvMainContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollState = newState
                // Refreshes once each time scrolling settles.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    postScroll()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                notifyScrolledOf()
                // Fires on every scroll callback while the user drags, so one drag can request
                // many refreshes.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    postScroll()
                }
            }
        })
    }
}
