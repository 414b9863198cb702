package com.zt.base.model.train;

import java.io.Serializable;

public class TrainInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
