package com.zt.base.login.protocol

/**
 * How the user logs in; the one-key logins through an operator (China Mobile, Unicom, Telecom) add that operator's
 * own terms to the login protocol.
 */
enum class LoginScene {
    VERIFICATION_CODE_LOGIN,
    OPERATOR_ONE_KEY_LOGIN_YD,
    OPERATOR_ONE_KEY_LOGIN_LT,
    OPERATOR_ONE_KEY_LOGIN_DX
}
