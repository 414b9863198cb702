package com.zt.base.home.module.lifecycle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.reflect.Method

/**
 * Keeps the observers of the page's lifecycle and, for each event, calls every method of theirs marked with
 * [OnLifecycleExtraEvent] for that event (found on the class or its superclasses; overrides are called).
 */
class LifeCycleWrapperImpl(val mOwner: LifecycleOwner) : LifeCycleWrapper() {

    private val observers = LinkedHashSet<LifecycleObserver>()

    override fun addObserver(observer: LifecycleObserver) {
        observers.add(observer)
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    fun handleLifecycleEvent(event: Event) {
        for (observer in observers.toList()) {
            for (method in handlers(observer.javaClass, event)) {
                method.invoke(observer)
            }
        }
    }

    private fun handlers(clazz: Class<*>, event: Event): List<Method> {
        val found = LinkedHashMap<String, Method>()
        var c: Class<*>? = clazz
        while (c != null && c != Any::class.java) {
            for (method in c.declaredMethods) {
                val mark = method.getAnnotation(OnLifecycleExtraEvent::class.java)
                if (mark != null && mark.value == event && method.parameterTypes.isEmpty() && !found.containsKey(method.name)) {
                    method.isAccessible = true
                    found[method.name] = method
                }
            }
            c = c.superclass
        }
        return found.values.toList()
    }
}
