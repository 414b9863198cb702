/*
 * Adapts a plain lambda to VhCreateListener so it can be queued.
 */
package com.zt.flight.main.home.binder

import com.zt.flight.main.home.tool.VhCreateListener

class DeferredAction(private val function: () -> Unit) : VhCreateListener {
    override fun onCreated() {
        function()
    }
}
