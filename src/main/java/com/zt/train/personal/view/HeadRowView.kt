/*
 * A header row view that inflates its layout and wires its icons in the constructor, then leaves
 * updates to the host, which calls onPageShow, reactToScroll, updateUserAvatar and updateUserInfo.
 * onPageShow asks RedPointChecker and MessageCountService for badge state and applies their
 * results in callbacks. Holding the settings icon long enough toggles debug mode, and
 * refreshDebugIcon then shows or hides the debug icon to match. Each method and listener first
 * asks PatchDispatcher for a redirect under its index; if one exists, the call goes there and the
 * local body is skipped.
 */
package com.zt.train.personal.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zt.base.business.ServiceCallback
import com.zt.base.debug.ZTDebugActivity
import com.zt.base.debug.util.ZTDebugUtils
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.AppUtil
import com.zt.base.utils.listener.DurationLongClickListener
import com.zt.base.utils.uri.URIUtil
import com.zt.common.home.data.MessageCountModel
import com.zt.common.home.services.MessageCountService
import com.zt.train.R
import com.zt.train.model.StudentInfo
import com.zt.train.model.UserProductSimple
import com.zt.train.personal.redpoint.RedPointChecker
import hotfix.patch.runtime.PatchDispatcher
import kotlinx.android.synthetic.main.layout_head_row_view.view.*

class HeadRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
        FrameLayout(context, attrs, defStyleAttr) {

    // Inflation must come before setViews, because the synthetic view properties resolve the
    // children this layout adds to the row.
    init {
        View.inflate(context, R.layout.layout_head_row_view, this)
        setViews()
    }

    // Called once during setup and again after each debug toggle, so the icon always follows the
    // current ZTDebugUtils.isDebugMode value.
    private fun refreshDebugIcon() {
        if (PatchDispatcher.getRedirect("", 6) != null) {
            PatchDispatcher.getRedirect("", 6).dispatch(6, arrayOf<Any>(), this)
            return
        }

        if (ZTDebugUtils.isDebugMode()) {
            img_debug.visibility = View.VISIBLE
        } else {
            img_debug.visibility = View.GONE
        }
    }

    // Runs two independent checks: the settings dot is updated whether or not a user is logged in,
    // while the message dot needs a login.
    fun onPageShow() {
        if (PatchDispatcher.getRedirect("", 2) != null) {
            PatchDispatcher.getRedirect("", 2).dispatch(2, arrayOf<Any>(), this)
            return
        }

        RedPointChecker.checkRedPoint(context, object : RedPointChecker.ResultListener2 {
            override fun onResult(hasRedPoint: Boolean) {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any>((if (hasRedPoint) 1 else 0).toByte()), this)
                    return
                }

                // The callback can arrive later, so it returns early if the view reference is null
                // instead of touching it.
                iv_setting_scroll_red_point ?: return
                iv_setting_scroll_red_point.visibility = if (hasRedPoint) View.VISIBLE else View.GONE
            }
        })


        // Logged-out users get no message request; the dot is hidden straight away so a badge from
        // an earlier session is not left showing.
        if (!ZTLoginManager.isLogined()) {
            iv_message_scroll_red_point.visibility = View.GONE
            return
        }

        MessageCountService.getMessageCount(object : ServiceCallback<MessageCountModel?>() {
            override fun onSuccess(bean: MessageCountModel?) {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(bean), this)
                    return
                }

                iv_message_scroll_red_point ?: return
                bean ?: return

                // Only a positive count shows the dot: unReadCount 3 shows it, while 0 or a
                // negative value hides it.
                iv_message_scroll_red_point.visibility = if (bean.unReadCount <= 0) View.GONE else View.VISIBLE
            }
        })
    }

    // Only endY is compared. The 55 dp limit is converted to pixels, so at a density of 3 it is
    // 165 px: endY 165 shows both views and endY 164 hides them.
    fun reactToScroll(startY: Int, endY: Int) {
        if (PatchDispatcher.getRedirect("", 3) != null) {
            PatchDispatcher.getRedirect("", 3).dispatch(3, arrayOf<Any>(startY, endY), this)
            return
        }

        // 完全露出时
        if (endY >= AppUtil.dip2px(context, 55.0)) {
            tv_mobile.visibility = View.VISIBLE
            iv_user.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps their layout space, so the row does not shift while
            // scrolling.
            tv_mobile.visibility = View.INVISIBLE
            iv_user.visibility = View.INVISIBLE
        }
    }

    // A null summary, a non-student, or an empty portrait all resolve to a null URL, which is
    // passed along with icon_me_avatar as the fallback drawable.
    fun updateUserAvatar(mUserProductSummary: UserProductSimple?) {
        if (PatchDispatcher.getRedirect("", 4) != null) {
            PatchDispatcher.getRedirect("", 4).dispatch(4, arrayOf<Any?>(mUserProductSummary), this)
            return
        }

        val studentInfo: StudentInfo? = mUserProductSummary?.studentInfo
        val studentUrl: String? = if (studentInfo != null && studentInfo.isStudent && !TextUtils.isEmpty(studentInfo.studentPortrait)) {
            studentInfo.studentPortrait
        } else null
        iv_user.setSrcAvatar(studentUrl, R.drawable.icon_me_avatar)
    }

    fun updateUserInfo() {
        if (PatchDispatcher.getRedirect("", 5) != null) {
            PatchDispatcher.getRedirect("", 5).dispatch(5, arrayOf<Any>(), this)
            return
        }

        // A logged-in user sees the masked number from ZTLoginManager; anyone else sees the
        // user_account string.
        tv_mobile.text = if (ZTLoginManager.isLogined()) ZTLoginManager.getMaskMobileNum() else context.resources.getString(R.string.user_account)
    }

    // The suppression covers the Vibrator call made in the long-press callback.
    @SuppressLint("MissingPermission")
    fun setViews() {
        if (PatchDispatcher.getRedirect("", 1) != null) {
            PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any>(), this)
            return
        }

        iv_message_scroll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(v), this)
                    return
                }

                URIUtil.openURI(context, "/app/message")
            }
        })

        // One touch listener serves two actions: the 5000 value and the first callback handle a
        // long hold, and the second callback handles an ordinary tap.
        val settingIconListener = DurationLongClickListener(5000, object : DurationLongClickListener.OnDurationLongClickListener {
            override fun onDurationLongClick() {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any>(), this)
                    return
                }

                // 启动震动器
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(500)

                // 切换调试模式
                if (ZTDebugUtils.isDebugMode()) {
                    ZTDebugUtils.deleteDebugFile()
                } else {
                    ZTDebugUtils.saveDebugFile()
                }

                // Without this call, the debug icon would keep its old visibility until the next
                // refresh.
                refreshDebugIcon()
            }

        }, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(v), this)
                    return
                }

                URIUtil.openURI(context, "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=Setting")
            }
        })
        // It is attached as a touch listener rather than a click listener, so
        // DurationLongClickListener receives the raw events it needs to tell a hold from a tap.
        iv_setting_scroll.setOnTouchListener(settingIconListener)

        refreshDebugIcon()
        img_debug.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchDispatcher.getRedirect("", 1) != null) {
                    PatchDispatcher.getRedirect("", 1).dispatch(1, arrayOf<Any?>(v), this)
                    return
                }

                // The debug screen is opened with the view's own context, so it is only reachable
                // while img_debug is visible in debug mode.
                val intent = Intent(context, ZTDebugActivity::class.java)
                context.startActivity(intent)
            }
        })
    }

}
