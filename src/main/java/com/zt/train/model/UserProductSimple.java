/*
 * Groups the personal center's per-user sections (grade, student, credit, experience, attendance)
 * into one Serializable object; each section is a separate model that can be null on its own, and
 * only the grade decides isNull.
 */
package com.zt.train.model;

import com.zt.train.model.personal.MemberExpInfo;
import java.io.Serializable;

/**
 * The user's product summary shown on the personal center: member grade, student, credit, experience and attendance.
 */
public class UserProductSimple implements Serializable {

    private static final long serialVersionUID = 1L;
    private VipGradeInfo vipGradeInfo;
    private StudentInfo studentInfo;
    private UserCreditInfo memberCreditInfo;
    private MemberExpInfo memberExpInfo;
    /**
     * Can be null even when isNull returns false.
     */
    private AttendanceCenterEntity attendanceCenterEntity;

    public VipGradeInfo getVipGradeInfo() {
        return vipGradeInfo;
    }

    public void setVipGradeInfo(VipGradeInfo vipGradeInfo) {
        this.vipGradeInfo = vipGradeInfo;
    }

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public UserCreditInfo getMemberCreditInfo() {
        return memberCreditInfo;
    }

    public void setMemberCreditInfo(UserCreditInfo memberCreditInfo) {
        this.memberCreditInfo = memberCreditInfo;
    }

    public MemberExpInfo getMemberExpInfo() {
        return memberExpInfo;
    }

    public void setMemberExpInfo(MemberExpInfo memberExpInfo) {
        this.memberExpInfo = memberExpInfo;
    }

    public AttendanceCenterEntity getAttendanceCenterEntity() {
        return attendanceCenterEntity;
    }

    public void setAttendanceCenterEntity(AttendanceCenterEntity attendanceCenterEntity) {
        this.attendanceCenterEntity = attendanceCenterEntity;
    }

    /**
     * True when the reply held no member grade: the user has no product summary.
     */
    public boolean isNull() {
        // Checks only the grade: an object with other sections filled but no grade still counts as
        // null, and one with a grade but no other section does not, so callers still need to
        // null-check each getter.
        return vipGradeInfo == null;
    }
}
