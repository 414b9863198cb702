package com.zt.flight.main.home.tool

/** Told once the home binder's view holder has been created (work deferred until its views exist). */
interface VhCreateListener {
    fun onCreated()
}
