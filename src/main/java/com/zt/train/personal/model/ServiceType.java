package com.zt.train.personal.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a String that holds a personal center service's type.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ServiceType {
}
