package com.weltarex.bus.model;

import java.io.Serializable;

public class ServiceDescModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
