package com.zt.base.mvp;

/**
 * Marker for the presenter side of a contract (PayContract, RouteRecommendContract, ...).
 */
public interface BasePresenter {
}
