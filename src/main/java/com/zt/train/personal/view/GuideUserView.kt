/*
 * Builds a card list that prompts a logged-in user to finish account setup, and shows it only
 * after every status check has reported. loadData clears the pending list, adds the cards it can
 * decide at once, then starts three checks whose callbacks add cards and set a ready flag. Each
 * callback calls refreshGuideView, which does nothing until all three flags are true. It then
 * sorts the cards by order, rebuilds the child views only if the set of card types differs from
 * what is shown, and clears the flags for the next cycle.
 */
package com.zt.train.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.zt.base.business.TZError
import com.zt.base.business.ZTCallbackBase
import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.business.trainScope
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.model.train6.WechatBindModel
import com.zt.base.utils.AppUtil
import com.zt.base.utils.JSONObjectBuilder
import com.zt.common.home.query.Train12306Manager
import com.zt.train.R
import com.zt.train.personal.model.AccountPerfectModel
import com.zt.train.personal.model.CertificationModel
import com.zt.train.personal.model.TrainCheckModel

import patch.runtime.dispatch.PatchDispatcher
import app.train.service.api.HomeRecommendService

import kotlinx.android.synthetic.main.layout_guide_user_view.*

import java.util.Collections

class GuideUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each flag turns true when its check finishes, whether it succeeds, fails or is skipped, so a
     * failed request still lets the view render.
     */
    private var isCheckRealNameReady: Boolean = false
    private var isCheckWechatReady: Boolean = false
    private var isCheck12306MobileReady: Boolean = false

    /**
     * 保存当前需要展示的引导卡片模型
     */
    private val accountModels: ArrayList<AccountPerfectModel> = ArrayList()

    /**
     * 保存当前正在展示的引导卡片模型
     */
    private val displayedModels = ArrayList<AccountPerfectModel>()

    init {
        // Inflates the layout into this FrameLayout, which supplies the container that
        // refreshGuideView fills.
        View.inflate(context, R.layout.layout_guide_user_view, this)
    }

    /**
     * 检测12306手机核验状态，显示核验cell
     */
    private fun check12306Mobile() {
        // In every method here, a handler returned by PatchDispatcher.lookup takes over the call
        // and the code below it is skipped.
        val patch = PatchDispatcher.lookup("", 4)
        if (patch != null) {
            patch.dispatch(4, arrayOf(), this)
            return
        }
        // Kotlin binds && before ||, so the check is skipped if the app is none of the three
        // variants or if Train12306Manager is disabled. It still marks itself ready so the other
        // checks are not blocked.
        if (!AppUtil.isZX() && !AppUtil.isTY() && !AppUtil.isZXLight() || !Train12306Manager.instance.isEnabled) {
            isCheck12306MobileReady = true
            return
        }
        HomeRecommendService.getInstance().checkTrainMobile(object : ZTCallbackBase<TrainCheckModel>() {
            override fun onSuccess(model: TrainCheckModel?) {
                val patch = PatchDispatcher.lookup("", 2)
                if (patch != null) {
                    patch.dispatch(2, arrayOf(model), this)
                    return
                }
                isCheck12306MobileReady = true
                // A null model adds no card; only a verifyStatus of exactly 0 does.
                if (model != null && model.verifyStatus == 0) {
                    AccountPerfectModel.get12306MobileVerifyModel().let {
                        accountModels.add(it)
                    }
                }
                refreshGuideView()
            }

            override fun onError(e: TZError) {
                val patch = PatchDispatcher.lookup("", 1)
                if (patch != null) {
                    patch.dispatch(1, arrayOf(e), this)
                    return
                }
                isCheck12306MobileReady = true
                refreshGuideView()
            }
        })
    }

    /**
     * 添加引导激活账号cell
     */
    private fun addGuideLogin12306Item() {
        val patch = PatchDispatcher.lookup("", 6)
        if (patch != null) {
            patch.dispatch(6, arrayOf(), this)
            return
        }
        // The card is only for users without an enabled Train12306Manager. It appears once the
        // stored count, read with a default of 0, reaches 3 (0, 1 or 2 adds nothing).
        if (Train12306Manager.instance.isEnabled) {
            return
        }
        val launchedTime = ZTSharePrefs.getInstance().getInt("", 0)
        if (launchedTime >= 3) {
            accountModels.add(AccountPerfectModel.getGuideLogin12306Model())
        }
    }

    /**
     * 添加开启通知权限cell
     */
    private fun addPushPermissionItem() {
        val patch = PatchDispatcher.lookup("", 5)
        if (patch != null) {
            patch.dispatch(5, arrayOf(), this)
            return
        }
        if (!AppUtil.isZX() && !AppUtil.isTY()) {
            return
        }
        // Runs synchronously, so the card is already in accountModels before any async check
        // finishes.
        if (!AppUtil.checkNotifyEnabled(context)) {
            accountModels.add(AccountPerfectModel.getPushPemissionModel())
        }
    }

    /**
     * 检测是否需要验证身份
     */
    private fun checkRealNameIdentify() {
        val patch = PatchDispatcher.lookup("", 3)
        if (patch != null) {
            patch.dispatch(3, arrayOf(), this)
            return
        }
        if (!AppUtil.isZX() && !AppUtil.isTY()) {
            isCheckRealNameReady = true
            return
        }
        //Certification
        trainScope {
            val api = Api(14593, "")
            val model =
                ZTRequest.build(api.code, api.name, CertificationModel::class.java)
                    .config(mDefaultConfig)
                    .config(null)
                    .addParams(null)
                    .handleHttpHeader()
                    .await()
            isCheckRealNameReady = true
            // A null response counts as not certified, so the card is added unless
            // certificationStatus is exactly 1.
            if (model == null || model.certificationStatus != 1) {
                accountModels.add(AccountPerfectModel.getRealNameAuthModel())
            }
            refreshGuideView()
        }.catch {
            // On a failed request no card is added. The check only marks itself ready and lets
            // refresh proceed.
            val patch = PatchDispatcher.lookup("", 1)
            if (patch != null) {
                patch.dispatch(1, arrayOf(it), this)
                return@catch
            }
            isCheckRealNameReady = true
            refreshGuideView()
        }
    }

    /**
     * 检测微信绑定状态，显示绑定微信cell
     */
    private fun checkWechatBindStatus() {
        val patch = PatchDispatcher.lookup("", 2)
        if (patch != null) {
            patch.dispatch(2, arrayOf(), this)
            return
        }
        if (!AppUtil.isZX() && !AppUtil.isTY()) {
            isCheckWechatReady = true
            return
        }
        trainScope {
            val json = JSONObjectBuilder.get()
                .add("", "")
                .add("", "")
                .build()
            val api = Api(14289, "")
            val model = ZTRequest.build(api.code, api.name, WechatBindModel::class.java)
                .config(mDefaultConfig)
                .config(null)
                .addParams(json)
                .handleHttpHeader()
                .await()
            isCheckWechatReady = true
            // As with certification, a null model also adds the card, and getWechatBindModel
            // receives that null model.
            if (model == null || model.status != 1) {
                accountModels.add(AccountPerfectModel.getWechatBindModel(model))
            }
            refreshGuideView()
        }.catch {
            val patch = PatchDispatcher.lookup("", 1)
            if (patch != null) {
                patch.dispatch(1, arrayOf(it), this)
                return@catch
            }
            isCheckWechatReady = true
            refreshGuideView()
        }
    }

    /**
     * Runs after each finished refresh, so the next loadData cycle waits again for all three
     * checks.
     */
    private fun resetCheckState() {
        val patch = PatchDispatcher.lookup("", 9)
        if (patch != null) {
            patch.dispatch(9, arrayOf(), this)
            return
        }
        isCheck12306MobileReady = false
        isCheckRealNameReady = false
        isCheckWechatReady = false
    }

    /**
     * 所有的check项是否已经completed
     */
    private fun isAllChecksReady(): Boolean {
        val patch = PatchDispatcher.lookup("", 7)
        if (patch != null) {
            return patch.dispatch(7, arrayOf(), this) as Boolean
        }
        return isCheckRealNameReady && isCheck12306MobileReady && isCheckWechatReady
    }

    /**
     * Compares only the types of the cards, not their content or order. Shown [A, B] with pending
     * [B, A] counts as unchanged, while pending [A, C] counts as changed because C is not shown.
     * An empty list on either side always counts as changed.
     */
    private fun isModelsChanged(): Boolean {
        val patch = PatchDispatcher.lookup("", 10)
        if (patch != null) {
            return patch.dispatch(10, arrayOf(), this) as Boolean
        }
        if (accountModels.isEmpty() || displayedModels.isEmpty() || accountModels.size != displayedModels.size) {
            return true
        } else {
            val displayedTypes = displayedModels.map { it.type }
            return !accountModels.all {
                it.type in displayedTypes
            }
        }
    }

    /**
     * 刷新数据
     */
    private fun refreshGuideView() {
        val patch = PatchDispatcher.lookup("", 8)
        if (patch != null) {
            patch.dispatch(8, arrayOf(), this)
            return
        }
        // Any callback that finishes early lands here and returns. Only the last of the three to
        // finish goes on to render.
        if (!isAllChecksReady()) {
            return
        }
        if (accountModels.isEmpty()) {
            // With no cards the view hides and skips the rebuild, so displayedModels keeps its old
            // entries.
            visibility = View.GONE
            resetCheckState()
            return
        }
        visibility = View.VISIBLE
        for (item in accountModels) {
            // Cards of type 5 log a fixed trace instead of their own ubtView. This logging runs on
            // every ready refresh, even when the views are not rebuilt.
            if (item.type == 5) {
                ZTUBTLogUtil.logTrace("", hashMapOf("" to ""))
                continue
            }
            ZTUBTLogUtil.logTrace(item.ubtView)
        }
        // Sorting happens before the change test. Because that test ignores order, the sort only
        // affects the order of a rebuilt list.
        Collections.sort(accountModels, OrderComparator)
        if (!isModelsChanged()) {
            resetCheckState()
            return
        }
        container.removeAllViews()
        val lastIndex = accountModels.size - 1
        for ((index, model) in accountModels.withIndex()) {
            // The third argument is true only for the final card. With three cards, lastIndex is
            // 2, so only index 2 gets true.
            GuideUserItemView(context, model, index == lastIndex).also {
                container.addView(it)
            }
        }
        // Copies the rendered list so that later refreshes with the same card types skip the
        // rebuild.
        displayedModels.clear()
        displayedModels.addAll(accountModels)
        resetCheckState()
    }

    /**
     * 加载数据
     */
    fun loadData() {
        val patch = PatchDispatcher.lookup("", 1)
        if (patch != null) {
            patch.dispatch(1, arrayOf(), this)
            return
        }
        if (!ZTLoginManager.isLogined()) {
            // When logged out the view only hides. The old cards, flags and displayedModels stay
            // as they were.
            visibility = View.GONE
            return
        }
        accountModels.clear()
        addGuideLogin12306Item()
        addPushPermissionItem()
        checkRealNameIdentify()
        check12306Mobile()
        checkWechatBindStatus()
        // Needed for the case where all three checks return without a request. In that case no
        // callback would ever call refresh.
        refreshGuideView()
    }

    private object OrderComparator : Comparator<AccountPerfectModel> {
        override fun compare(o1: AccountPerfectModel, o2: AccountPerfectModel): Int {
            val patch = PatchDispatcher.lookup("", 1)
            if (patch != null) {
                return patch.dispatch(1, arrayOf(o1, o2), this) as Int
            }
            // Sorts ascending by order; orders 2 and 5 give -3, so the card with order 2 comes
            // first.
            return o1.order - o2.order
        }

    }
}
