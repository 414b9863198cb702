/*
 * Field-less serializable type; only its serialVersionUID is declared.
 */
package com.zt.base.model.train6;

import java.io.Serializable;

public class OrderDetailRecommend implements Serializable {

    private static final long serialVersionUID = 1L;
}
