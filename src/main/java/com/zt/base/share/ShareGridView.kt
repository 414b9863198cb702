/*
 * A RecyclerView that shows share platforms as a grid. initShareView first applies a
 * SharePlatformConfig, which sets the span count, item layout and spacing decoration and builds a
 * new adapter. It then hands the platform list to setDatas, which attaches that adapter. The
 * adapter reads the view's current list and leaves each cell's binding and click handling to the
 * config, and MyViewHolder caches child views by id for the config's convertView.
 */
package com.zt.base.share

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zt.base.utils.AppViewUtil
import ctrip.business.share.CTShareGridSpacingItemDecoration

public class ShareGridView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : RecyclerView(context, attrs, defStyle) {
    private var mAdapter: MyAdapter? = null

    private lateinit var config:SharePlatformConfig

    /**
     * Backing list that MyAdapter reads on every count and bind; null means no items, though
     * setDatas always stores a non-null list here.
     */
    private var platfromDatas: List<SharePlatform>? = null
    /**
     * Fallback platforms used whenever setDatas receives null.
     */
    private val defaultShareDatas= arrayOf(
        SharePlatform.WEIXIN,
        SharePlatform.WEIXIN_CIRCLE,
        SharePlatform.QQ,
        SharePlatform.QZONE,
        SharePlatform.SMS
    )

    /**
     * Skips the rebuild when an equal config is already applied and an adapter exists; otherwise a
     * null argument keeps the previous config. Each rebuild clears old decorations so spacing does
     * not stack, and creates a fresh adapter that only takes effect once setDatas calls
     * setAdapter.
     */
    private fun initWithConfig(config: SharePlatformConfig? = DefaultSharePlatformConfig()): ShareGridView {
        if (this::config.isInitialized && config==this.config && mAdapter!=null) return this

        if (config!=null){
            this.config =  config
        }

        //开始初始化
        if (this.itemDecorationCount > 0) {
            // Removing index 0 once per decoration empties the list because indices shift after
            // each removal; with 3 decorations this removes at 0 three times.
            for (i in this.itemDecorationCount - 1 downTo 0) {
                removeItemDecorationAt(0)
            }
        }
        val spanCount = this.config.getSpanCount()
        this.addItemDecoration(
            CTShareGridSpacingItemDecoration(
                spanCount,
                AppViewUtil.getDipDimenById(this.context, 10).toInt(),
                true
            )
        )
        // The same spanCount drives both the spacing decoration and the grid, so the spacing
        // matches the columns.
        this.layoutManager = GridLayoutManager(
            this.context,
            spanCount
        )
        val itemRes = this.config.getItemResLayout()

        this.mAdapter = MyAdapter(
            itemRes
        )
        return this
    }

     /**
      * The config must be applied before the data so that setDatas attaches the adapter that was
      * just built.
      */
     fun initShareView(
        sharePlatformConfig: SharePlatformConfig? = DefaultSharePlatformConfig(),
        array: Array<SharePlatform>?
    ) {
        initWithConfig(sharePlatformConfig).setDatas(array)
    }

    constructor(context: Context) : this(
        context, null as AttributeSet?
    )

    constructor(context: Context, attrs: AttributeSet?) : this(
        context, attrs, 0
    )

    init {
        // 2 is View.OVER_SCROLL_NEVER, which turns off the overscroll effect.
        this.overScrollMode = 2
        this.isVerticalScrollBarEnabled = false
        this.setHasFixedSize(true)
    }

    /**
     * A null array becomes a null list, which the list overload replaces with the defaults.
     */
    fun setDatas(array: Array<SharePlatform>? = defaultShareDatas) {
        this.setDatas(array?.toMutableList())
    }

    fun setDatas(platfromDatas: MutableList<SharePlatform>?) {
        // Setting the adapter again makes the grid rebind everything from the new list.
        this.platfromDatas = platfromDatas ?: defaultShareDatas.toMutableList()
        this.setAdapter(this.mAdapter)
    }

    inner class MyAdapter(itemRes: Int) : RecyclerView.Adapter<MyViewHolder>() {
        var itemRes: Int = 0
        override fun getItemCount(): Int {
            return if (platfromDatas == null) 0 else platfromDatas!!.size
        }

        /**
         * True only when a list exists and the position is below its size; a size of 5 accepts
         * positions 0 to 4.
         */
        fun legal(position: Int): Boolean {
            return platfromDatas != null && platfromDatas!!.size > position
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            if (this.legal(position)) {
                // The click passes the platform at this position to the config, so the config
                // decides what sharing does.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        config.shareClick(
                            platfromDatas!![position]
                        )
                    }
                })
                config.convertView(holder,platfromDatas!![position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(itemRes, parent, false)
            return MyViewHolder(view)
        }

        init {
            this.itemRes = itemRes
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val sa = SparseArray<View>()

        /**
         * Looks up a child once by id and serves later calls from the SparseArray; the cast to T
         * is unchecked, so the caller must ask for the matching view type.
         */
        fun <T : View> getView(id: Int): T {
            val v = sa[id]
            return if (v != null) {
                v as T
            } else {
                val view = itemView.findViewById<View>(id)
                sa.put(id, view)
                view as T
            }
        }

    }
}
