package com.zt.base.search;

import java.io.Serializable;

/**
 * Words recommended for the home search box.
 */
public class SearchRecommendData implements Serializable {

    private static final long serialVersionUID = 1L;
}
