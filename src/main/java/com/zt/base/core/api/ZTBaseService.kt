/*
 * Abstract base that keeps a lifecycle owner subclasses can read or replace.
 */
package com.zt.base.core.api

import androidx.lifecycle.LifecycleOwner

abstract class ZTBaseService(lifecycleOwner: LifecycleOwner) {
    protected var lifecycleOwner: LifecycleOwner = lifecycleOwner
}
