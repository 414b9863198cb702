/*
 * Error handler that only prints the throwable's stack trace, without rethrowing or recovering.
 */
package com.zt.flight.main.activity

/**
 * 获取城市数据出错时的默认处理方案（打印堆栈）
 */
object FetchAllCitiesErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
