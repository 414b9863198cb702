package com.zt.train.model;

import java.io.Serializable;
import java.util.List;

/**
 * The tabs of the query result summary, preloaded from the home card.
 */
public class QuerySummaryTag implements Serializable {

    private static final long serialVersionUID = 1L;
    private List tableTags;

    public List getTableTags() {
        return tableTags;
    }
}
