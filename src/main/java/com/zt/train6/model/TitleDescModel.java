package com.zt.train6.model;

import java.io.Serializable;

public class TitleDescModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
