/*
 * Shows a membership card whose content comes from one user-center VIP request, in either an older
 * single-view style or a newer layout coloured by member grade. loadData runs the request inside
 * trainScope and switches on the response style. Style 1 hands the whole model to the old card
 * view. Style 3 calls setNewVipView, which fills the card and renders two ViewFlippers (rights
 * pages and task pages) plus a bottom banner. Each flipper logs a page's exposure when it first
 * appears, and keeps that page's index in its own ArraySet so the page is logged once per render.
 * After every load, success or failure, the grade or 0 is posted on the EventBus under
 * "set_member_info".
 */
package com.zt.train.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.collection.ArraySet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.business.trainScope
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.uc.IcoView
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.train.R
import com.zt.train.personal.model.CarouselModel
import com.zt.train.personal.model.UserCenterVipModel
import com.zt.train.personal.model.VipBannerItemModel
import com.zt.train.personal.model.VipCardModel
import com.zt.train.personal.model.VipDetailModel
import com.zt.train.personal.services.GradeColorHelper
import org.simple.eventbus.EventBus

class VipCardModuleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // Inflating with this view as parent attaches the layout's children here, so every
        // findViewById below resolves inside this module.
        View.inflate(context, R.layout.layout_vipcard_module_view, this)

    }

    /**
     * 老版本的会员卡片样式
     */
    private fun setOldVipView(data: UserCenterVipModel) {
        // The old style takes the whole response model rather than only the card entity.
        findViewById<VipCardOldStyleView>(R.id.view_vip_card).setData(data)

    }

    /**
     * Holds indexes of rights pages already logged. renderRightsFlipper clears it on each render,
     * so a reload logs every page again.
     */
    private var mTracedVipItems = ArraySet<Int>()//记录已曝光过的vip项
    /**
     * Holds indexes of task pages already logged, in the same way, and is reset by
     * renderTaskFlipper.
     */
    private var mTracedTaskItems = ArraySet<Int>()//记录已曝光过的任务项
    /**
     * Every colour and background is chosen from vipCard.grade through GradeColorHelper. The
     * flippers and banner each hide themselves when their list is null or empty.
     */
    private fun setNewVipView(vipCard: VipCardModel) {
        //会员卡片背景
        findViewById<ConstraintLayout>(R.id.cl_card).background = com.zt.train.personal.services.GradeColorHelper.getCardBackground(vipCard.grade)
        //会员图标
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_icon), vipCard.icon)
        //会员等级标题
        findViewById<TextView>(R.id.tv_title).text = vipCard.gradeName
        findViewById<ZTTextView>(R.id.tv_title).setTextColor(com.zt.train.personal.services.GradeColorHelper.getTitleTextColor(vipCard.grade))
        //会员描述
        findViewById<TextView>(R.id.tv_desc).text = vipCard.buttonTitle
        findViewById<ZTTextView>(R.id.tv_desc).setTextColor(com.zt.train.personal.services.GradeColorHelper.getDescTextColor(vipCard.grade))
        //箭头
        findViewById<IcoView>(R.id.iv_arrow).setTextColor(com.zt.train.personal.services.GradeColorHelper.getArrowColor(vipCard.grade))
        //分割线
        findViewById<View>(R.id.line).background = com.zt.train.personal.services.GradeColorHelper.getLineBackground(vipCard.grade)
        //整个卡片跳转链接
        findViewById<ConstraintLayout>(R.id.cl_card).setOnClickListener {
            // A user who is not logged in is sent to the login route instead of jumpUrl. The login
            // check runs at click time, not when the card is rendered.
            if (!ZTLoginManager.isLogined()) {
                URIUtil.openURI(context, "base/login")
                return@setOnClickListener
            }
            URIUtil.openURI(context, vipCard.jumpUrl)
        }

        //滚动vip曝光
        renderRightsFlipper(vipCard.centerVipInfoEntity?.moreCenterVipRightsList, vipCard.grade)
        //任务滚动
        renderTaskFlipper(vipCard.carouselEntitys, vipCard.grade)

        //底部banner背景
        findViewById<LinearLayout>(R.id.ll_bottom_banner).background = GradeColorHelper.getBannerBackground(vipCard.grade)
        //底部banner
        renderBottomBanner(vipCard.jumpCards, vipCard.grade)
    }

    /**
     * 渲染底部banner
     */
    private fun renderBottomBanner(list: List<VipBannerItemModel>?, grade: Int) {
        // With no banner items the whole strip is hidden and the old children are left in place.
        if (null == list || list.isEmpty()) {
            findViewById<LinearLayout>(R.id.ll_bottom_banner).visibility = View.GONE
            return
        }

        findViewById<LinearLayout>(R.id.ll_bottom_banner).visibility = View.VISIBLE
        // weightSum equals the item count and each child has width 0 and weight 1, so items share
        // the width equally. For example, three items each get one third.
        findViewById<LinearLayout>(R.id.ll_bottom_banner).weightSum = list.size.toFloat()
        // Clearing first keeps repeated loads from stacking duplicate banner items.
        findViewById<LinearLayout>(R.id.ll_bottom_banner).removeAllViews()

        val totalCount = list.size
        list.forEachIndexed { index, item ->
            val view = VipBannerItemView(context)
            // Only the final index is flagged as last. With three items, only index 2 gets true.
            view.setView(item, index == totalCount - 1, grade)
            val layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT)
            layoutParams.weight = 1f
            // Banner exposure is logged once for each item on every render, with no record set to
            // dedupe it.
            ZTUBTLogUtil.logTrace(item.ubtShow)
            findViewById<LinearLayout>(R.id.ll_bottom_banner).addView(view, layoutParams)
        }

    }

    /**
     * 渲染滚动轮播的vip项
     */
    private fun renderRightsFlipper(rightLists: List<VipDetailModel.RightList>?, grade: Int) {
        // An empty list hides the rights flipper, leaves its old pages in place and adds no
        // listener.
        if (null == rightLists || rightLists.isEmpty()) {
            findViewById<ViewFlipper>(R.id.vf_vip_content).visibility = View.GONE
            return
        }
        findViewById<ViewFlipper>(R.id.vf_vip_content).visibility = View.VISIBLE
        findViewById<ViewFlipper>(R.id.vf_vip_content).removeAllViews()
        // Resetting the set here means the rights pages of a fresh render are treated as unseen.
        mTracedVipItems?.clear()
        rightLists.forEach {
            findViewById<ViewFlipper>(R.id.vf_vip_content).addView(createContentContainerView(it, grade))
        }

        // This list is shared by the first-page trace and the animation listener, which clears it
        // before each reuse.
        val entryList = mutableListOf<String>()

        //记录已曝光项
        if (null != rightLists.get(0).dataList) {
            // The first page is shown without any animation, so its rights are logged right away.
            rightLists.get(0).dataList.forEach {
                entryList.add(it.ubtRightShow)
            }
            traceShownItems(0, entryList, mTracedVipItems)

        }

        // With a single page nothing flips, so no listener is needed.
        if (rightLists.size <= 1) {
            findViewById<ViewFlipper>(R.id.vf_vip_content).stopFlipping()
        } else {
            findViewById<ViewFlipper>(R.id.vf_vip_content).isAutoStart = true
            findViewById<ViewFlipper>(R.id.vf_vip_content).startFlipping()
            // The listener sits on the out animation. When it ends, displayedChild already points
            // at the page that just came in.
            findViewById<ViewFlipper>(R.id.vf_vip_content).outAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    val viewFlipper = findViewById<ViewFlipper>(R.id.vf_vip_content)
                    val current = viewFlipper.displayedChild
                    entryList.clear()
                    // This skips indexes outside the list and pages already logged. With three
                    // pages flipping 0→1→2→0, pages 1 and 2 are logged once each, and the return
                    // to 0 stops here because 0 was recorded at render time.
                    if (current < 0 || current >= rightLists.size || mTracedVipItems.contains(current)) {
                        return
                    }
                    //记录已曝光项
                    rightLists.get(current).dataList?.forEach {
                        entryList.add(it.ubtRightShow)
                    }

                    traceShownItems(current, entryList, mTracedVipItems)

                }

                override fun onAnimationStart(animation: Animation?) {
                }

            })
        }

    }

    /**
     * 打点
     */
    private fun traceShownItems(foucesPostition: Int, entryList: List<String?>, recordSet: ArraySet<Int>) {
        // Every entry is logged first, and then the page index is added to the caller's set. A
        // duplicate index leaves the set unchanged.
        entryList.forEach {
            ZTUBTLogUtil.logTrace(it)
        }
        recordSet.add(foucesPostition)
    }

    /**
     * 渲染滚动类型的任务项
     */
    private fun renderTaskFlipper(carousels: List<CarouselModel>?, grade: Int) {

        // An empty task list hides the task flipper.
        if (null == carousels || carousels.isEmpty()) {
            findViewById<ViewFlipper>(R.id.vf_vip_task).visibility = View.GONE
            return
        }
        findViewById<ViewFlipper>(R.id.vf_vip_task).visibility = View.VISIBLE
        findViewById<ViewFlipper>(R.id.vf_vip_task).removeAllViews()
        // Resetting the set here means the task pages of a fresh render are logged again.
        mTracedTaskItems?.clear()
        carousels.forEach {
            findViewById<ViewFlipper>(R.id.vf_vip_task).addView(createTaskItemView(it, grade))
        }
        //记录已曝光项
        val entryItemList = mutableListOf<String>()
        // A task page has a single ubtShow value, while a rights page logs one value per entry in
        // its dataList.
        entryItemList.add(carousels[0].ubtShow)
        traceShownItems(0, entryItemList, mTracedTaskItems)
        // With one task there is nothing to flip, so no exposure listener is attached.
        if (carousels.size <= 1) {
            findViewById<ViewFlipper>(R.id.vf_vip_task).stopFlipping()
        } else {
            findViewById<ViewFlipper>(R.id.vf_vip_task).isAutoStart = true
            findViewById<ViewFlipper>(R.id.vf_vip_task).startFlipping()
            findViewById<ViewFlipper>(R.id.vf_vip_task).outAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                // This works like the rights listener: the page now shown is logged once, guarded
                // by its index range and mTracedTaskItems.
                override fun onAnimationEnd(animation: Animation?) {
                    val viewFlipper = findViewById<ViewFlipper>(R.id.vf_vip_task)
                    val current = viewFlipper.displayedChild
                    //记录已曝光项
                    entryItemList.clear()
                    if (current < 0 || current >= carousels.size || mTracedTaskItems.contains(current)) {
                        return
                    }
                    entryItemList.add(carousels[current].ubtShow)
                    traceShownItems(current, entryItemList, mTracedTaskItems)


                }

                override fun onAnimationStart(animation: Animation?) {
                }

            })
        }
    }

    /**
     * 获取任务项
     */
    private fun createTaskItemView(vipCardEntity: CarouselModel, grade: Int): VipTaskItemView {
        // Each carousel entry becomes its own flipper page.
        val view = VipTaskItemView(context)
        view.setView(vipCardEntity, grade)
        return view
    }

    private fun createContentContainerView(rightItemEntity: VipDetailModel.RightList, grade: Int): VipContentContainerView {
        // Each rights group becomes its own flipper page.
        val view = VipContentContainerView(context)
        view.setData(rightItemEntity, grade)
        return view
    }

    /**
     * Both flippers are stopped when the view leaves the window, so they don't keep flipping while
     * detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewById<ViewFlipper>(R.id.vf_vip_content)?.let {
            it.stopFlipping()
        }
        findViewById<ViewFlipper>(R.id.vf_vip_task)?.let {
            it.stopFlipping()
        }
    }

    /**
     * This can be called again to refresh. Each render clears the old flipper pages and banner
     * items and rebuilds them.
     */
    fun loadData() {
        trainScope {
            val api = Api(18497, "getUserCenterVipInfo")
            // await suspends inside trainScope until the typed UserCenterVipModel arrives.
            val result = ZTRequest.build(api.code, api.name, UserCenterVipModel::class.java)
                    .config(mDefaultConfig)
                    .config(null)
                    .addParams(null)
                    .handleHttpHeader()
                    .await()

            if (null != result?.userCenterVipEntity) {
                 // Only styles 1 and 3 are drawn. Any other style hides the whole module, even
                 // when a card entity is present.
                 when(result.style){
                    1->{
                        visibility= VISIBLE
                        // Exactly one of the two card containers is visible at a time.
                        findViewById<VipCardOldStyleView>(R.id.view_vip_card).visibility=View.VISIBLE
                        findViewById<View>(R.id.view_vip_card_new).visibility=View.GONE

                        setOldVipView(result)
                    }
                    3->{
                        visibility= VISIBLE
                        findViewById<VipCardOldStyleView>(R.id.view_vip_card).visibility=View.GONE
                        findViewById<View>(R.id.view_vip_card_new).visibility=View.VISIBLE
                        setNewVipView(result.userCenterVipEntity)

                    }
                    else->  visibility= GONE
                }
            } else {
                visibility = GONE
            }
                //会员信息
                if (null != result?.userCenterVipEntity?.grade){
                    // The grade is posted whatever the style. A style-2 response with grade 3
                    // hides the card but still posts 3.
                    EventBus.getDefault().post(result.userCenterVipEntity.grade, "set_member_info")

                }else{
                    // A null result or missing grade posts 0 instead.
                    EventBus.getDefault().post(0, "set_member_info")
                }

        } catch { it ->
            visibility = GONE
            // On failure the module is hidden, and 0 is still posted so listeners always get a
            // value.
            EventBus.getDefault().post(0, "set_member_info")

        }
    }
}
