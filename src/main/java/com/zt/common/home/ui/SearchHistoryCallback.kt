package com.zt.common.home.ui

/**
 * Told when the search view adds a search to its history.
 */
interface SearchHistoryCallback {

    fun onAddHistory()
}
