/*
 * Serializable data holder for the daily sign-in entry; each field is read and written through a
 * plain getter and setter with no checks, so the strings stay null and the flag false until set.
 */
package com.zt.train.model;

import java.io.Serializable;

/**
 * Daily sign-in state: whether the user signed in today, the text shown then, the sign-in page and its trace keys.
 */
public class AttendanceCenterEntity implements Serializable {

    /**
     * With an explicit serial version, Java serialization does not compute one from the class
     * shape, so adding a field does not break reading older forms.
     */
    private static final long serialVersionUID = 1L;
    private boolean attendanceFlag;
    private String title;
    private String url;
    private String ubtView;
    private String ubtClick;

    public boolean isAttendanceFlag() {
        return attendanceFlag;
    }

    public void setAttendanceFlag(boolean attendanceFlag) {
        this.attendanceFlag = attendanceFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUbtView() {
        return ubtView;
    }

    public void setUbtView(String ubtView) {
        this.ubtView = ubtView;
    }

    public String getUbtClick() {
        return ubtClick;
    }

    public void setUbtClick(String ubtClick) {
        this.ubtClick = ubtClick;
    }
}
