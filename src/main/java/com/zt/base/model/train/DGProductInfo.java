/*
 * Field-less serializable type; only its serialVersionUID is declared.
 */
package com.zt.base.model.train;

import java.io.Serializable;

public class DGProductInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
