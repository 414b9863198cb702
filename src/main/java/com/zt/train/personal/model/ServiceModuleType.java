package com.zt.train.personal.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a String that holds a personal center module's type ("module_banner" is the ad banner).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ServiceModuleType {
}
