/*
 * The outer class has no fields of its own; each task is a TaskModel, a plain serializable row of
 * strings.
 */
package com.zt.train.personal.model;

import java.io.Serializable;

/**
 * Member tasks shown on the personal center.
 */
public class VipTaskModel implements Serializable {

    public static class TaskModel implements Serializable {
        public String icon;
        public String title;
        public String desc;
        public String arrowUrl;
        public String jumpUrl;
        public String ubtClick;
    }
}
