/*
 * A serializable label type with no fields and a fixed version id.
 */
package com.zt.base.user.data;

import java.io.Serializable;

public class UserLabel implements Serializable {

    private static final long serialVersionUID = 1L;
}
