package com.zt.flight.base.page

/** A flight page that can be shared: its share param tells the mini program which page to open, with what. */
interface PageNameProvider {
    fun getShareParam(): String?
}
