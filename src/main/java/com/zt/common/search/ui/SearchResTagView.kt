/*
 * Shows the tag text of a list of SearchResult items as a four-column grid with 8dp gaps.
 * setTagData hides the grid for an empty list; otherwise it wraps the list in a fresh TagAdapter.
 * The adapter's getView inflates one tag layout per new cell and keeps its text view in a
 * TagViewHolder stored as the cell's tag. onMeasure asks for unbounded height so every row is laid
 * out at once instead of scrolling inside the grid. Each method first checks PatchDispatcher for
 * its own index; when a patch exists, it forwards its arguments and skips its own body.
 */
package com.zt.common.search.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import com.zt.base.search.SearchResult
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.PubFun
import com.zt.base.widget.ZTTextView
import com.zt.search.R
import hotfix.patch.dispatch.PatchDispatcher

class SearchResTagView : GridView {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * All three constructors call this, so spacing and column count are set however the view is
     * built.
     */
    private fun initView() {
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).accessDispatch(1, arrayOfNulls<Any>(0), this)
            return
        }
        horizontalSpacing = AppViewUtil.dp2px(8)
        verticalSpacing = AppViewUtil.dp2px(8)
        numColumns = 4
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchDispatcher.getPatch("", 3) != null) {
            PatchDispatcher.getPatch("", 3).accessDispatch(3, arrayOf<Any?>(widthMeasureSpec, heightMeasureSpec), this)
            return
        }
        // MeasureSpec keeps the mode in the top two bits, so the largest size it can carry is
        // Integer.MAX_VALUE shr 2, which is 536870911. Paired with AT_MOST, this lets the grid
        // report the full height of all rows instead of the height offered by its parent.
        val expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }

    fun setTagData(results: List<SearchResult>?) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).accessDispatch(2, arrayOf<Any?>(results), this)
            return
        }
        // An empty list hides the grid and returns before setAdapter, so any earlier adapter stays
        // attached. A non-empty list makes the grid visible again.
        if (PubFun.isEmpty(results)) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val adapter = if (results != null) TagAdapter(results) else null
        // Every call builds a new TagAdapter and replaces the previous one; no adapter is reused
        // across calls.
        setAdapter(adapter)
    }


    private inner class TagAdapter(results: List<SearchResult>) : BaseAdapter() {

        private var results: List<SearchResult> = results

        /**
         * Returns 0 when PubFun.isEmpty considers the list empty and the list size otherwise. For
         * example, five results give five cells.
         */
        override fun getCount(): Int {
            if (PatchDispatcher.getPatch("", 1) != null) {
                return PatchDispatcher.getPatch("", 1).accessDispatch(1, arrayOfNulls<Any>(0), this) as Int
            } else
                return if (!PubFun.isEmpty(results)) results.size else 0
        }

        override fun getItem(position: Int): SearchResult? {

            if (PatchDispatcher.getPatch("", 2) != null) {
                return PatchDispatcher.getPatch("", 2).accessDispatch(2, arrayOf<Any?>(position), this) as SearchResult?
            } else
                return results[position]
        }

        override fun getItemId(position: Int): Long {

            if (PatchDispatcher.getPatch("", 3) != null) {
                return PatchDispatcher.getPatch("", 3).accessDispatch(3, arrayOf<Any?>(position), this) as Long
            } else
                return position.toLong()
        }


        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {

            if (PatchDispatcher.getPatch("", 4) != null) {
                return PatchDispatcher.getPatch("", 4).accessDispatch(4, arrayOf<Any?>(position, convertView, parent), this) as View?
            } else {
                var convertView = convertView

                val holder: TagViewHolder
                // A null convertView means there is no recycled cell. The item layout is inflated
                // without attaching it, because the grid adds the cell itself, and a new holder is
                // saved as its tag. A recycled cell reads its holder back from the tag, so
                // findViewById runs once per cell.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_common_tag_group, parent, false)
                    holder = TagViewHolder()
                    holder.setTextView(convertView!!.findViewById(R.id.tvItemCommonTag))
                    convertView.setTag(holder)
                } else {
                    holder = convertView.getTag() as TagViewHolder
                }
                // The text always comes from results[position].tagText, so a recycled cell is
                // overwritten with the current position's tag.
                holder.getTextView()?.setText(results[position].tagText)
                return convertView
            }
        }

        fun getResults(): List<SearchResult> {

            if (PatchDispatcher.getPatch("", 5) != null) {
                return PatchDispatcher.getPatch("", 5).accessDispatch(5, arrayOfNulls<Any>(0), this) as List<SearchResult>
            } else
                return results
        }

        /**
         * Swaps the list that getCount, getItem and getView read from.
         */
        fun setResults(newResults: List<SearchResult>) {

            if (PatchDispatcher.getPatch("", 6) != null) {
                PatchDispatcher.getPatch("", 6).accessDispatch(6, arrayOf<Any?>(newResults), this)
                return
            }
            this.results = newResults
        }


    }

    /**
     * Caches the ZTTextView of one grid cell; getView stores it through setTextView and reads it
     * with getTextView.
     */
    inner class TagViewHolder {
        private var textView: ZTTextView? = null

        fun getTextView(): ZTTextView? {

            if (PatchDispatcher.getPatch("", 1) != null) {
                return PatchDispatcher.getPatch("", 1).accessDispatch(1, arrayOfNulls<Any>(0), this) as ZTTextView?
            } else
                return textView
        }

        fun setTextView(textView: ZTTextView?) {

            if (PatchDispatcher.getPatch("", 2) != null) {
                PatchDispatcher.getPatch("", 2).accessDispatch(2, arrayOf<Any?>(textView), this)
                return
            }
            this.textView = textView
        }
    }

}
