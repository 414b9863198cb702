// Stand-in for the home kit's module keys (home.kit.base.block.ModuleKeys, not served): the modules the home header
// loads, by key, each with its ModuleManager class and its place in the header (lower first).
package home.kit.base.block

import com.zt.base.home.module.model.ModuleData
import com.zt.home.moduleimpl.HomeFlowModule
import com.zt.home.moduleimpl.HomeRankListModule

object ModuleKeys {

    const val HOME_RANK_LIST = "HomeRankListModule"
    const val HOME_FLOW = "HomeFlowModule"

    private val modules: Map<String, Class<*>> = linkedMapOf(
        HOME_RANK_LIST to HomeRankListModule::class.java,
        HOME_FLOW to HomeFlowModule::class.java
    )

    /** The modules of the given keys in that order; no key: the feed's section module (HomeFlowModule). */
    @JvmStatic
    fun of(vararg keys: String): List<ModuleData> {
        val codes = if (keys.isEmpty()) listOf(HOME_FLOW) else keys.toList()
        return codes.mapIndexedNotNull { index, code -> modules[code]?.let { ModuleData(code, it, index) } }
    }
}
