/*
 * Declares no fields; serializing an instance writes only its class description.
 */
package com.zt.train.model;

import java.io.Serializable;

public class SubmitPassengerModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
