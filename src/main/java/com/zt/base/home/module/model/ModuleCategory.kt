package com.zt.base.home.module.model

/**
 * Marks a String that is the key (code) of a home module.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class ModuleCategory
