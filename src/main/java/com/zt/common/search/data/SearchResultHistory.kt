/*
 * Holds one search-history entry built from a SearchResult: the text to show and the link to open,
 * offered as a tag that has text and no icon. Equality and hashing use only displayWord, so
 * entries with the same word but different links count as duplicates.
 */
package com.zt.common.search.data

import com.zt.base.search.ITag
import com.zt.base.search.SearchResult
import java.io.Serializable

class SearchResultHistory : Serializable, ITag {
    var displayWord: String? = null
    var jumpUrl: String? = null

    constructor() {

    }

    constructor(searchResult: SearchResult) {
        // Falls back to word only when historyDisplayWord is null; an empty historyDisplayWord is
        // still kept.
        displayWord = if (searchResult.historyDisplayWord != null) searchResult.historyDisplayWord else searchResult.word
        jumpUrl = searchResult.jumpUrl
    }

    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (other !is SearchResultHistory) return false
        return other.displayWord.equals(displayWord, false)
    }

    override fun getTagIcon(): String? {
        return null
    }

    override fun getTagText(): String? {
        return displayWord
    }

    override fun hashCode(): Int {
        return displayWord?.hashCode() ?: 0
    }


}
