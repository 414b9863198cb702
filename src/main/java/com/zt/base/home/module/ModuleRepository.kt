package com.zt.base.home.module

/**
 * The data side (model) of a home module; each ModuleManager provides its own.
 */
interface ModuleRepository
