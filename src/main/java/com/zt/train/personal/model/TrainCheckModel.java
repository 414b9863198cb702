package com.zt.train.personal.model;

import java.io.Serializable;

/**
 * Whether the user's 12306 mobile number is verified (verifyStatus 0: not yet).
 */
public class TrainCheckModel implements Serializable {

    public int verifyStatus;
}
