/*
 * Lists the login ways a page can switch to.
 */
package com.zt.base.login.utils

import com.zt.base.login.view.ThirdLoginType

object ThirdLoginTypeUtils {

    /**
     * 当前页以外可切换的登录方式（按 ThirdLoginType 的顺序）
     */
    @JvmStatic
    fun supportTypeExcept(current: ThirdLoginType): List<ThirdLoginType> {
        // Filters values(), so the list keeps declaration order. For example, a current value of
        // SMS gives FAST, PASSWORD, WEIXIN, QQ.
        return ThirdLoginType.values().filter { it != current }
    }
}
