package com.zt.base.search;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * One result of the home search: the word searched for, what is shown for it (in the list and in the history),
 * where it leads, its icon, side text and feature line, the child results shown as its tags, and the trace names
 * (source when it is a tag, sourceView when it is shown). type tells a plain hint row from a full result row.
 */
public class SearchResult implements Serializable, ITag {

    private static final long serialVersionUID = 1L;

    private String type;
    private String word;
    private String displayWord;
    private String historyDisplayWord;
    private String jumpUrl;
    private String icon;
    private String rightText;
    private String feature;
    private String source;
    private String sourceView;
    private List<SearchResult> childTagList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getDisplayWord() {
        return displayWord;
    }

    public void setDisplayWord(String displayWord) {
        this.displayWord = displayWord;
    }

    public String getHistoryDisplayWord() {
        return historyDisplayWord;
    }

    public void setHistoryDisplayWord(String historyDisplayWord) {
        this.historyDisplayWord = historyDisplayWord;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceView() {
        return sourceView;
    }

    public void setSourceView(String sourceView) {
        this.sourceView = sourceView;
    }

    public List<SearchResult> getChildTagList() {
        return childTagList;
    }

    public void setChildTagList(List<SearchResult> childTagList) {
        this.childTagList = childTagList;
    }

    @Override
    public String getTagIcon() {
        return icon;
    }

    /** The shown word, else the searched word. */
    @Override
    public String getTagText() {
        return TextUtils.isEmpty(displayWord) ? word : displayWord;
    }
}
