/*
 * Holds two mutable, process-wide boolean switches, both off by default.
 */
package com.zt.base.config

object OtherConfig {
    var switchMailPopLimit: Boolean = false

    var switchNextGuestAnim: Boolean = false

}
