package com.zt.base.utils.network

/**
 * Mobile network operator, told from the SIM's operator code (MCC + MNC).
 */
enum class NetworkOperator(vararg val codes: Int) {
    ChinaMobile(46000, 46002, 46004, 46007, 46008),
    ChinaUnicom(46001, 46006, 46009),
    ChinaTelecom(46003, 46005, 46011),
    Other;

    companion object {
        @JvmStatic
        fun from(code: Int): NetworkOperator {
            return values().firstOrNull { it.codes.contains(code) } ?: Other
        }
    }
}
