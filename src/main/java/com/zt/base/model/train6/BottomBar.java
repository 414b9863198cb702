/*
 * Serializable type with no fields beyond its fixed serialVersionUID.
 */
package com.zt.base.model.train6;

import java.io.Serializable;

public class BottomBar implements Serializable {

    private static final long serialVersionUID = 1L;
}
