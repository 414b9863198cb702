/*
 * Serializable type that declares no fields, so instances carry no data.
 */
package com.zt.train.model;

import java.io.Serializable;

public class SubmitAppendProductModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
