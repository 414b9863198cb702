package com.zt.base.jsonview;

/**
 * Listener held by input views built from JSON.
 */
public interface ZTInputListener {
}
