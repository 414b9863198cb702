/*
 * Predicate that is true only when a station's uId equals the captured station's uId; other fields
 * are ignored.
 */
package com.zt.flight.main.activity

import com.zt.base.model.StationModel

/**
 * 按uId匹配与给定站点相同的站点
 */
class RemoveTagPredicate(private val data: StationModel) : (StationModel) -> Boolean {
    override fun invoke(matcher: StationModel): Boolean {
        return matcher.uId == data.uId
    }
}
