package com.zt.base.home.module.lifecycle

/**
 * Marks the method that LifeCycleWrapperImpl calls when the page reaches [value].
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class OnLifecycleExtraEvent(val value: LifeCycleWrapper.Event)
