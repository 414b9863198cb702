package com.zt.base.login.ui.sms

/**
 * 短信登录页（手机号 / 验证码两步）向宿主 LoginSmsFragment 回报的操作
 */
interface ISmsFragmentCallback {
    // 快速登录
    fun onFastLogin()

    // 验证码登陆 选中：发送验证码
    fun onFetchSmsCode(phoneNumber: String)

    // 验证码登陆 - 点击登陆
    fun onLoginCode(phoneNumber: String, code: String)

    // 密码登陆
    fun onPasswordLogin()

    // 验证码登陆 - 未选中
    fun onSmsLogin()
}
