package com.zt.train.model;

import java.io.Serializable;

public class TransferStationModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
