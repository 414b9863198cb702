/*
 * Delivers requests to modules by key through handleModuleRequest, looking each one up in the
 * shared store. Keys with no stored module are skipped.
 */
package com.zt.base.home.module

/**
 * 模块组件消息转发
 *
 * poster按组件key转发消息，接收方在ModuleManager的[handleModuleRequest]回调方法内做相应处理
 *
 * @property mModuleStore ModuleManagerStore 存储单元.
 */
class  ModulePoster(private val mModuleStore: ModuleManagerStore) {


    /**
     * 供外部对指定组件发送消息
     *
     * @param key 对应一处业务的module的key
     * @param request 发送给该组件的请求
     */
    fun dispatchRequest(key : String ,request: ModuleRequest?) {
        // A missing key is logged by the provider and nothing is delivered; a null request is
        // still passed on.
        val moduleManager = ModuleManagerProvider(mModuleStore).get<ModuleManager<*,*>>(key)
        moduleManager?.handleModuleRequest(request)


    }

    fun dispatchRequest(map : Map<String ,ModuleRequest?>){
        if(map.isEmpty()) return
        // Requests go out one per key, in the map's iteration order.
        map.entries.forEach {
            dispatchRequest(it.key ,it.value)
        }
    }

}
