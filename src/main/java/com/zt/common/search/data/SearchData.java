/*
 * Response body that adds two SearchResult lists, recommendations and results, to the
 * ZTBaseResponse fields. Each accessor first asks ASMUtils for a replacement under its own index
 * (1 to 4). If one exists, the call goes through accessFunc with the arguments and this. Otherwise
 * the accessor reads or writes the field.
 */
package com.zt.common.search.data;

import com.zt.base.core.api.res.ZTBaseResponse;
import com.zt.base.search.SearchResult;

import hotfix.asm.patch.ASMUtils;

import java.util.List;

public class SearchData extends ZTBaseResponse {
    /**
     * Neither list is initialised here, so each getter returns null until its setter or the
     * response parser fills it.
     */
    private List<SearchResult> recommends;
    private List<SearchResult> results;

    public List<SearchResult> getRecommends() {
        if (ASMUtils.getInterface("", 3) != null) {
            return (List<SearchResult>) ASMUtils.getInterface("", 3).accessFunc(3, new Object[0], this);
        }
        return recommends;
    }

    public List<SearchResult> getResults() {
        if (ASMUtils.getInterface("", 1) != null) {
            return (List<SearchResult>) ASMUtils.getInterface("", 1).accessFunc(1, new Object[0], this);
        }
        return results;
    }

    public void setRecommends(List<SearchResult> recommends) {
        if (ASMUtils.getInterface("", 4) != null) {
            ASMUtils.getInterface("", 4).accessFunc(4, new Object[]{recommends}, this);
            return;
        }
        this.recommends = recommends;
    }

    public void setResults(List<SearchResult> results) {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{results}, this);
            return;
        }
        this.results = results;
    }
}
