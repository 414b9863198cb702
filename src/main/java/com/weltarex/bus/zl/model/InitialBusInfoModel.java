package com.weltarex.bus.zl.model;

import java.io.Serializable;

public class InitialBusInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
