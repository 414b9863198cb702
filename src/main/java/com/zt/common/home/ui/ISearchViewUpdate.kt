package com.zt.common.home.ui

import java.util.Date

/**
 * What the smart home page changes on its search view: the route, the date and the guide.
 */
interface ISearchViewUpdate {

    fun hideGuideInstructionView()

    fun updateDate(date: Date)

    fun updateSearchInfo(fromInfo: String?, toInfo: String?)

    fun updateSearchInfoAndDate(fromInfo: String?, toInfo: String?, date: Date)
}
