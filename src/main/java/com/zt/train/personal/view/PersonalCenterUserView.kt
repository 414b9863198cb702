/*
 * Builds the personal-centre header: it inflates its layout, shows the account line and avatar,
 * and fills in the points, experience and attendance entries from a UserProductSimple.
 * updateUserInfo copies the login model into userInfoModel, and isLogined and the header click
 * read that cached copy, so the view behaves as logged out until updateUserInfo has run.
 * updateMemberInfo passes one summary to three private updaters, and each one hides its section
 * when its part of the summary is null. Both updateUserInfo and updateCreditAndExp set the
 * account-manager entry's visibility, so whichever runs last decides it.
 */
package com.zt.train.personal.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zt.base.helper.BaseActivityHelper
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.router.ZTRouter
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.uri.URIUtil
import com.zt.train.R
import com.zt.train.helper.TrainQueryLauncher
import com.zt.train.model.AttendanceCenterEntity
import com.zt.train.model.StudentInfo
import com.zt.train.model.UserCreditInfo
import com.zt.train.model.UserProductSimple
import com.zt.train.model.personal.MemberExpInfo
import ctrip.android.login.manager.LoginManager
import ctrip.android.login.provider.LoginUserInfoViewModel
import kotlinx.android.synthetic.main.layout_personal_center_header.*

class PersonalCenterUserView
@JvmOverloads constructor(context: Context,
                          attrs: AttributeSet? = null,
                          defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    // Cached login model, where null means logged out; only updateUserInfo sets it, so it can lag
    // behind the real login state until that method runs again.
    private var userInfoModel: LoginUserInfoViewModel? = null

    private fun openUserInfo() {
        val currentContext = context
        // Personal info opens only when the view sits in an Activity; with any other context the
        // tap does nothing.
        if (currentContext is Activity) {
            TrainQueryLauncher.openPersonalInfo(currentContext)
        }
    }

    private fun goToLogin() {
        BaseActivityHelper.switchToLoginTyActivity(context)
    }

    private fun initClickListeners() {
        // The branch is chosen at tap time from the cached userInfoModel, not from a fresh login
        // query.
        layUserInfo.setOnClickListener {
            if (!isLogined()) {
                goToLogin()
            } else {
                openUserInfo()
            }
        }
    }

    fun isLogined(): Boolean {
        return userInfoModel != null
    }

    companion object {
        const val SIGNIN_GIF_URL = "https://images.static.example/train/personal/coin.gif"
    }

    init {
        // The layout must be inflated into this view before the listeners are set, because
        // layUserInfo is one of the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_personal_center_header, this)
        initClickListeners()
    }

    // A null summary hides points, experience and attendance, and the avatar falls back to the
    // default icon.
    fun updateMemberInfo(mUserProductSummary: UserProductSimple?) {
        updateAvatar(mUserProductSummary)
        updateCreditAndExp(mUserProductSummary)
        updateAttendance(mUserProductSummary)
    }

    /**
     * 更新用户头部基本资料
     */
    fun updateUserInfo() {
        // The model is fetched again on every call, so a login or logout shows up only after this
        // method is called again.
        userInfoModel = LoginManager.safeGetUserModel()

        if (isLogined()) {
            txtUserAccount.text = ZTLoginManager.getMaskMobileNum()
            //已登录时隐藏管理入口
            tv_account_manager.visibility = View.GONE

        } else {
            // When logged out, the account line shows the fixed resource string instead of a
            // masked phone number.
            txtUserAccount.text = context.resources.getString(R.string.user_account)

            //向未登录用户开放账号管理
            tv_account_manager.visibility = View.VISIBLE
        }
    }

    private fun updateAvatar(simple: UserProductSimple?) {
        val studentInfo: StudentInfo? = simple?.studentInfo
        // The portrait is used only when all three checks pass; for example, a non-student who has
        // a portrait still gets null and therefore the default icon.
        val avatar = if (studentInfo != null && studentInfo.isStudent
                && !TextUtils.isEmpty(studentInfo.studentPortrait)) {
            studentInfo.studentPortrait
        } else {
            null
        }
        ivUserHeader.setSrcAvatar(avatar, R.drawable.icon_me_avatar)
    }

    @SuppressLint("")
    private fun updateCreditAndExp(simple: UserProductSimple?) {
        val creditInfo: UserCreditInfo? = simple?.memberCreditInfo
        // Points and experience are shown or hidden independently, and either one being present
        // hides the account-manager entry; neither one shows it again.
        if (creditInfo == null) {
            tvPoint.visibility = View.GONE
        } else {
            //有积分信息时隐藏管理入口
            tv_account_manager.visibility = View.GONE
            tvPoint.visibility = View.VISIBLE
            tvPoint.text = creditInfo?.buttonTitle
            tvPoint.setRelativeSrc(creditInfo?.buttonIcon, 0)
            // A view trace is logged on each call, so repeated updates log repeated views.
            ZTUBTLogUtil.logTrace(creditInfo?.ubtView)
            // Each update replaces the click listener, so the tap always uses the latest
            // creditInfo.
            tvPoint.setOnClickListener {
                ZTUBTLogUtil.logTrace(creditInfo?.ubtClick)
                ZTRouter.openURI(context, creditInfo?.buttonJumpUrl)
            }
        }

        val expInfo: MemberExpInfo? = simple?.memberExpInfo
        // Unlike the points entry, experience logs no view trace and traces only the click.
        if (expInfo == null) {
            tvExp.visibility = View.GONE
        } else {
            //有经验值信息时隐藏管理入口
            tv_account_manager.visibility = View.GONE

            tvExp.visibility = View.VISIBLE
            tvExp.text = expInfo?.buttonTitle
            tvExp.setRelativeSrc(expInfo?.buttonIcon, 0)
            tvExp.setOnClickListener {
                ZTUBTLogUtil.logTrace(expInfo?.ubtClick)
                ZTRouter.openURI(context, expInfo?.buttonJumpUrl)
            }
        }
    }

    private fun updateAttendance(simple: UserProductSimple?) {
        val entity: AttendanceCenterEntity? = simple?.attendanceCenterEntity
        // With no attendance data the whole block is hidden and nothing is traced.
        if (entity == null) {
            rl_attendance.visibility = View.GONE
            return
        } else {
            rl_attendance.visibility = View.VISIBLE
        }
        ZTUBTLogUtil.logTrace(entity?.ubtView)
        if (entity == null) {
            rl_attendance.visibility = View.GONE
            return
        }
        rl_attendance.visibility = View.VISIBLE
        // Once signed in, the title moves to the after-sign-in text and the animated icon is
        // hidden; before sign-in, the icon shows and the title goes in the before-sign-in text.
        if (entity.isAttendanceFlag) {
            iv_signin.visibility = View.GONE
            tv_before_signin.visibility = View.GONE
            tv_after_signin.visibility = View.VISIBLE
            tv_after_signin.text = entity.title
        } else {
            iv_signin.visibility = View.VISIBLE
            ImageLoader.displayWithGlide(context, iv_signin, SIGNIN_GIF_URL)
            AppViewUtil.displayImage(iv_signin, SIGNIN_GIF_URL)
            tv_before_signin.visibility = View.VISIBLE
            tv_after_signin.visibility = View.GONE
            tv_before_signin.text = entity.title
        }
        // The tap traces and opens entity.url whether or not the user has signed in today.
        rl_attendance.setOnClickListener() {
            ZTUBTLogUtil.logTrace(entity.ubtClick)
            URIUtil.openURI(context, entity.url)
        }
    }

}
