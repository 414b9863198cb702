package com.zt.base.widget.datafilter.filter;

import java.util.List;

/**
 * One condition of a list filter: whether a row of the list passes, given the menu items chosen for
 * that condition (an empty choice lets every row pass).
 */
public interface ListFilterHook<T, V> {
    boolean test(T data, List<V> targets);
}
