/*
 * Serializable pair of a student flag and a portrait string, both stored and returned unchanged;
 * the flag is false and the portrait null until set.
 */
package com.zt.train.model;

import java.io.Serializable;

/**
 * Student certification of the user and the portrait shown for it.
 */
public class StudentInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean student;
    private String studentPortrait;

    public boolean isStudent() {
        return student;
    }

    public void setStudent(boolean student) {
        this.student = student;
    }

    public String getStudentPortrait() {
        return studentPortrait;
    }

    public void setStudentPortrait(String studentPortrait) {
        this.studentPortrait = studentPortrait;
    }
}
