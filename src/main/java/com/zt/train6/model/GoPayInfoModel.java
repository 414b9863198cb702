/*
 * A serializable type with no fields beyond its fixed serial version.
 */
package com.zt.train6.model;

import java.io.Serializable;

public class GoPayInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
