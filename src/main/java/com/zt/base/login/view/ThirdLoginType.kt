/*
 * Each login way, with the label shown under its entry and the ARGB colour of its round icon.
 */
package com.zt.base.login.view

/**
 * 登录页底部"其他登录方式"的各项
 */
enum class ThirdLoginType(val title: String, val color: Int) {
    /**
     * The 0xFF… literal is a Long; toInt keeps its bits, so the colour is a negative Int.
     */
    FAST("一键登录", 0xFF1E88E5.toInt()),
    SMS("验证码登录", 0xFFFF9800.toInt()),
    PASSWORD("密码登录", 0xFF607D8B.toInt()),
    WEIXIN("微信", 0xFF2E7D32.toInt()),
    QQ("QQ", 0xFF6A1B9A.toInt())
}
