/*
 * Serializable wrapper of one int grade; an unset grade reads as 0, not null.
 */
package com.zt.train.model;

import java.io.Serializable;

/**
 * The user's member grade.
 */
public class VipGradeInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int vipGrade;

    public int getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(int vipGrade) {
        this.vipGrade = vipGrade;
    }
}
