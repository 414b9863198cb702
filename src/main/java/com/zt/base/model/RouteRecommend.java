package com.zt.base.model;

import java.io.Serializable;

public class RouteRecommend implements Serializable {

    private static final long serialVersionUID = 1L;
}
