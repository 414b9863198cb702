package com.zt.base.login.model;

import com.zt.base.user.data.UserLabel;

import java.io.Serializable;
import java.util.List;

public class ZTUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<UserLabel> userLabels;

    public void setUserLabels(List<UserLabel> userLabels) {
        this.userLabels = userLabels;
    }
}
