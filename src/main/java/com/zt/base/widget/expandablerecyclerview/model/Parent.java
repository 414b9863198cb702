package com.zt.base.widget.expandablerecyclerview.model;

import java.util.List;

/**
 * A parent row of an expandable list: its child rows and whether it starts expanded.
 */
public interface Parent<C> {
    List<C> getChildList();

    boolean isInitiallyExpanded();
}
