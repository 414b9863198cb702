// Stand-in for the home kit's block list (home.kit.base.block.ContentAdapter, not served): the adapter, layout
// manager and view pool of the home feed's list. Each item is drawn by the binder registered for its class
// (MultiType); the feed's products (ProductEntity) by the home's PlaceHolderViewBinder, whose first view asks the
// reloader to load the feed.
package home.kit.base.block

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zt.home.binderimpl.PlaceHolderViewBinder
import com.zt.train.model.flow.ProductEntity
import me.drakeet.multitype.MultiTypeAdapter

class ContentAdapter(items: MutableList<Any>, reloader: () -> Unit) {

    private val adapter = MultiTypeAdapter(items)
    private val pool = RecyclerView.RecycledViewPool()

    init {
        adapter.register(ProductEntity::class.java, PlaceHolderViewBinder().apply { createCallback = reloader })
    }

    /** The feed in two columns. */
    fun layoutManager(): RecyclerView.LayoutManager =
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

    fun recycledViewPool(): RecyclerView.RecycledViewPool = pool

    fun itemDecoration(): RecyclerView.ItemDecoration? = null

    fun contentItems(): RecyclerView.Adapter<RecyclerView.ViewHolder> = adapter
}
