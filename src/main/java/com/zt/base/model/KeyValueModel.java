package com.zt.base.model;

import java.io.Serializable;

public class KeyValueModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
